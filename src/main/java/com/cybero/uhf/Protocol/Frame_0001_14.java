/*
 * Builds the MID 0x14 frame from one hex string, or wraps received bytes through the byte-array
 * constructor of BaseFrame, and maps the first reply byte to a "code|text" entry.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_14 extends BaseFrame
{
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{
		{
			put(0x00, "0|OK");
			put(0x01, "1|Other error");
		}
	};

	public Frame_0001_14()
	{

	}

	public Frame_0001_14(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x14;

			// Data
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			listData.put(Helper_String.hexStringToBytes(param));
			// The length is fixed at four whatever hexStringToBytes returned, so a shorter result
			// leaves zeros from the newly allocated buffer in the tail, and bytes past the fourth
			// are not copied.
			dataLen += 4;

			this._Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

			// Data_Len
			this._Data_Len = this._Data.length;
		} catch (Exception ex)
		{
			// Errors are logged with the "Debug" tag and not rethrown, so construction returns
			// normally.
			MyLog.P("Debug", "Frame_0010_14(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 返回数据构造方法
	 * 
	 * @param data
	 *            byte[] 数据
	 */
	public Frame_0001_14(byte[] data)
	{
		super(data);
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Widening the byte to int matches the Integer keys, and codes other than 0 and 1 return
		// null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
}

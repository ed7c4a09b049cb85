/*
 * Builds the MID 0x04 frame from three dotted quads separated by '|', packing them into twelve
 * bytes, and maps the first reply byte to a "code|text" entry.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_04 extends BaseFrame
{
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{
		{
			put(0, "0|OK");
			put(1, "1|Reader IP parameter error");
		}
	};

	public Frame_0001_04()
	{

	}

	public Frame_0001_04(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x04;

			// Data
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;

			// The pipe is escaped because a bare '|' in the regex would split between every
			// character, and any count other than three parts leaves dataLen at 0 so the data
			// block is empty.
			String[] arrParam = param.split("\\|");
			if (arrParam.length == 3)
			{
				for (String item : arrParam)
				{
					String[] byteParam = item.split("\\.");
					// A part without exactly four dot-separated numbers stops parsing with message
					// "01", which the catch below only logs.
					if (byteParam.length != 4) throw new Exception("01");

					for (String bItem : byteParam)
					{
						// Each number goes through Integer.parseInt and is then cast, so "192" is
						// stored as the byte 0xC0.
						listData.put((byte) Integer.parseInt(bItem));
						dataLen++;
					}
				}

			}

			this._Data = new byte[dataLen];
			// Only the dataLen bytes written into the 256-byte buffer are copied, for example 12
			// for "a.b.c.d|e.f.g.h|i.j.k.l".
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (Exception ex)
		{
			// Failures are logged through MyLog.P and not rethrown, so construction returns
			// normally.
			MyLog.P("Frame_0001_04(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// The byte widens to int to match the Integer keys, so a reply byte 0xFF becomes -1 and
		// finds no entry.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
}

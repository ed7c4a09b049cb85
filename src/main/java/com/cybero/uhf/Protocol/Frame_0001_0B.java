/*
 * Builds the MID 0x0B frame from "a|b|text|c" with an optional fifth "x,value" field, and maps the
 * first reply byte to one of three "code|text" entries. The text is preceded by its byte count as
 * a reversed U16, the same layout Frame_0001_0C reads back.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_0B extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|The port parameter is not supported in hardware of reader");
		DIC_RESPONSE_CODE.put((byte) 2, "2|parameter miss");
	}

	public Frame_0001_0B()
	{

	}

	public Frame_0001_0B(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0B;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			String[] arrParam = param.split("[|]", -1);

			// Fewer than four fields leave the list empty, so an empty data block is sent, and
			// more than five fields encode only the first four.
			if (arrParam.length >= 4)
			{
				listData.add(Byte.parseByte(arrParam[0]));
				listData.add(Byte.parseByte(arrParam[1]));

				// The prefix counts the bytes that StringToByte returns and is cast to short
				// before GetReverseU16.
				byte[] bData = Helper_String.StringToByte(arrParam[2]);
				listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short) bData.length)));
				listData.addAll(Helper_String.BytesToArraylist(bData));

				listData.add(Byte.parseByte(arrParam[3]));
			}

			// With five fields the block above has already run, so the 0x01 tag and GetReverseU16
			// of the part after the comma come after the trailing byte.
			if (arrParam.length == 5)
			{
				String[] varParam = arrParam[4].split("[,]", -1);

				listData.add((byte) 0x01);
				listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));
			}

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0B(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

/*
 * Builds the MID 0x13 frame from '-'-separated hex groups by concatenating the bytes that
 * hexStringToBytes returns for each, and maps the first reply byte to a "code|text" entry.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_13 extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|MAC parameter error");
	}

	public Frame_0001_13()
	{

	}

	public Frame_0001_13(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x13;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// A plain split drops trailing empty groups, so "AA-BB-" gives two items, and neither
			// the number nor the length of groups is checked.
			String[] strParam = param.split("-");

			for (String item : strParam)
			{
				// Groups are appended in order, so the data length is the sum of the decoded group
				// lengths.
				listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(item)));
			}

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_13(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Codes other than 0 and 1 return null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}

}

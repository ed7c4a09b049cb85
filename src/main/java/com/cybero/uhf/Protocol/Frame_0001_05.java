/*
 * Sends the data-less MID 0x05 request and decodes the reply into dotted groups of four unsigned
 * bytes, with the groups joined by '|'.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0001_05 extends BaseFrame
{
	public Frame_0001_05()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x05;

			// Data
			this._Data_Len = 0x00;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_05(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		int index = 0;
		for (byte item : this._Data)
		{
			if (index % 4 == 0 && index != 0) rt = Helper_String.trimEnd(rt, '.') + "|";
			// Bytes print 0 to 255, so 192 shows as 192.
			rt += (item & 0xFF) + ".";
			index++;
		}

		// This drops the dot left after the last byte, and an empty reply gives "".
		rt = Helper_String.trimEnd(rt, '.');

		return rt;
	}
}

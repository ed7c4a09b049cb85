/*
 * Sends the data-less MID 0x06 request and renders each reply byte through
 * Helper_String.ByteToString, joined with '-'.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0001_06 extends BaseFrame
{
	public Frame_0001_06()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x06;

			// Data
			this._Data_Len = 0x00;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_06(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		for (byte item : this._Data)
		{
			// Each byte is followed by '-' and the last one is trimmed after the loop, so three
			// bytes give three items with two separators, and no bytes give "".
			rt += Helper_String.ByteToString(item) + "-";
		}

		rt = Helper_String.trimEnd(rt, '-');

		return rt;
	}
}

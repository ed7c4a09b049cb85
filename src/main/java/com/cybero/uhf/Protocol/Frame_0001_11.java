/*
 * Sends the data-less MID 0x11 request and decodes two S32 values at offsets 0 and 4, shown as
 * "first.second/1000".
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0001_11 extends BaseFrame
{
	public Frame_0001_11()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x11;

			// Data
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_10(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		rt += Helper_String.GetS32ByBytes(this._Data, 0) + ".";
		// Integer division drops the remainder, so 5999 prints as 5, and the values 1700 and 5000
		// give "1700.5".
		rt += Helper_String.GetS32ByBytes(this._Data, 4) / 1000;

		return rt;
	}
}

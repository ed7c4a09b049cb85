/*
 * Sends the data-less MID 0x0E request and shows the first three reply bytes as signed decimals
 * joined by '|'.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

public class Frame_0001_0E extends BaseFrame
{
	public Frame_0001_0E()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0E;

			// Data
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0E(),Error！" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		// An empty reply returns "", while a non-empty one must hold at least three bytes, so
		// 1,2,3 gives "1|2|3".
		if (this._Data.length > 0)
		{
			rt += this._Data[0] + "|";
			rt += this._Data[1] + "|";
			rt += this._Data[2];
		}

		return rt;
	}
}

/*
 * Sends the data-less MID 0x0A request and decodes the reply into '&'-joined "a,b" pairs, the same
 * text form that Frame_0001_09 parses.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0001_0A extends BaseFrame
{
	public Frame_0001_0A()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0A;

			// Data
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0A(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		// An empty reply skips the loop and returns "".
		if (this._Data.length > 0)
		{
			int copyIndex = 0;

			// Two bytes are consumed per pass, so the reply must have an even length, and bytes
			// print signed, so 1,5,2,7 gives "1,5&2,7".
			while (copyIndex < this._Data.length)
			{
				rt += this._Data[copyIndex++] + ",";
				rt += this._Data[copyIndex++] + "&";
			}

			rt = Helper_String.trimEnd(rt, '&');
		}

		return rt;
	}
}

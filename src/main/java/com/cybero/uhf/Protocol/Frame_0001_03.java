/*
 * Sends the data-less frame with control word "0001" and MID 0x03, then reports the first reply
 * byte as a signed decimal string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

public class Frame_0001_03 extends BaseFrame
{
	public Frame_0001_03()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x03;

			// Data
			this._Data_Len = 0x00;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_03(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Byte.toString keeps the sign, so a reply byte 0xFF shows as "-1", and the reply must
		// hold at least one byte.
		return Byte.toString(this._Data[0]);
	}
}

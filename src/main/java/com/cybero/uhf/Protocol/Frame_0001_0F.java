/*
 * Sends the MID 0x0F request with no data bytes and leaves reply formatting to the GetReturnData
 * method of BaseFrame.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

public class Frame_0001_0F extends BaseFrame
{
	public Frame_0001_0F()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0F;

			// Data
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0F(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// The override only calls super, so the result is whatever BaseFrame produces.
		return super.GetReturnData();
	}
}

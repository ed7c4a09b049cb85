/*
 * Builds the command frame with control-word group "0001" and MID 0x02, whose single data byte is
 * parsed from a decimal string, and turns the reader's reply code into a "code|text" string
 * through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_02 extends BaseFrame
{
	/**
	 * 波特率返回代码字典
	 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|Failure,This baud rate is not supported");
	}

	public Frame_0001_02()
	{

	}

	public Frame_0001_02(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x02;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();
			// Byte.parseByte accepts only -128 to 127, so "9" becomes the single data byte 9,
			// while "200" throws and is rewrapped below with the frame name.
			listData.add(Byte.parseByte(param));

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_02(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Only the first reply byte is looked up, and any code other than 0 or 1 returns null from
		// the map.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

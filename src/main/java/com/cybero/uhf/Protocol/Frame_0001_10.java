/*
 * Builds the MID 0x10 frame from "x.y", writing x and y times 1000 as two S32 values from
 * GetReverseS32, and maps the first reply byte to a "code|text" entry. Frame_0001_11 reads the
 * same pair back.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_10 extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|RTC error");
	}

	public Frame_0001_10()
	{

	}

	public Frame_0001_10(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x10;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			String[] arrParam = param.split("[.]", -1);
			// Only exactly two dot-separated parts fill the list, so "5" or "1.2.3" sends an empty
			// data block.
			if (arrParam.length == 2)
			{
				listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseS32(Integer.parseInt(arrParam[0]))));
				// The second part is scaled before encoding, so "1700.5" encodes 1700 then 5000,
				// and "1700.05" also gives 5000 because parseInt reads "05" as 5.
				listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseS32(Integer.parseInt(arrParam[1]) * 1000)));
			}
			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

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
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

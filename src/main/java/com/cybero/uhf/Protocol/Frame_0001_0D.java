/*
 * Builds the MID 0x0D frame from three '|'-separated decimal bytes and maps the first reply byte
 * to one of four "code|text" entries.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_0D extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|hardware of reader does not support Wiegand access");
		DIC_RESPONSE_CODE.put((byte) 2, "2|The Wiegand communication format does not support in the reader");
		DIC_RESPONSE_CODE.put((byte) 3, "3|The data content does not support in the reader");
	}

	public Frame_0001_0D()
	{

	}

	public Frame_0001_0D(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0D;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// The -1 limit keeps empty fields, so "1|2|" splits into three parts, then fails
			// parsing the empty one and is rewrapped below.
			String[] arrParam = param.split("[|]", -1);
			// Any count other than three leaves the list empty, so "1|2" sends a frame with no
			// data instead of throwing.
			if (arrParam.length == 3)
			{
				listData.add(Byte.parseByte(arrParam[0]));
				listData.add(Byte.parseByte(arrParam[1]));
				// Each value must fit the -128 to 127 range of Byte.parseByte, so "1|2|200"
				// throws.
				listData.add(Byte.parseByte(arrParam[2]));
			}

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0D(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Reply codes 0 to 3 map to text, and any other first byte returns null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

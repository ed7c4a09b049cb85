/*
 * Builds the MID 0x07 frame from a '|'-separated string whose first field selects the layout, and
 * maps the first reply byte to a "code|text" entry. Mode "0" carries one sub-field tagged 0x01.
 * Mode "1" carries '&'-joined sub-fields tagged 0x02, holding four address bytes, or tagged 0x03,
 * holding the bytes from GetReverseU16.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_07 extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|Reader IP parameter error");
	}

	public Frame_0001_07()
	{

	}

	public Frame_0001_07(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x07;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// The -1 limit keeps trailing empty fields, so "1|" splits into two parts rather than
			// one.
			String[] strParam = param.split("[|]", -1);

			// A lone field sends just that byte, and more than two fields throw "00".
			if (strParam.length == 1)
			{
				listData.add(Byte.parseByte(strParam[0]));
			} else if (strParam.length == 2)
			{
				listData.add(Byte.parseByte(strParam[0]));

				// The byte is parsed and written first, but the mode is chosen by the text, so
				// "00" parses to 0 yet matches neither branch and throws "01".
				if (strParam[0].equals("0"))
				{
					// Only the part after the comma is encoded, so "0|x,8080" gives 0, then 0x01,
					// then GetReverseU16 of "8080", and a sub-field with no comma throws.
					String[] varParam = strParam[1].split("[,]", -1);

					listData.add((byte) 0x01);
					listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));
				} else if (strParam[0].equals("1"))
				{
					String[] varParam = strParam[1].split("[&]", -1);

					for (String item : varParam)
					{
						String[] strItem = item.split("[,]", -1);

						if (Byte.parseByte(strItem[0]) == 0x02)
						{
							listData.add((byte) 0x02);
							for (String ipItem : strItem[1].split("[.]", -1))
							{
								// Each address part is parsed as an int and cast, so 0 to 255 is
								// accepted.
								listData.add((byte) Integer.parseInt(ipItem));
							}
						} else if (Byte.parseByte(strItem[0]) == 0x03)
						{
							listData.add((byte) 0x03);
							listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(strItem[1])));
						}
					}
				} else
				{
					throw new RuntimeException("01");
				}

			} else
			{
				throw new RuntimeException("00");
			}

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_07(),Error\ufffd\ufffd" + ex.getMessage());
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

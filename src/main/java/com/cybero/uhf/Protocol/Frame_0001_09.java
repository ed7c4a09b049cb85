/*
 * Builds the MID 0x09 frame from '&'-separated "a,b" pairs, two bytes per pair, and maps the first
 * reply byte to a "code|text" entry.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_09 extends BaseFrame
{
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{
		{
			put(0, "0|OK");
			put(1, "1|The port parameter is not supported in hardware of reader");
		}
	};

	public Frame_0001_09()
	{

	}

	public Frame_0001_09(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x09;

			// Data

			ByteBuffer listData = ByteBuffer.allocate(256);

			int dataLen = 0;

			// A plain split drops trailing empty strings, so "1,2&" gives one item, and an item
			// without exactly one comma is skipped.
			String[] arrParam = param.split("&");
			for (String item : arrParam)
			{
				String[] arrItem = item.split(",");
				if (arrItem.length == 2)
				{
					// Byte.parseByte rejects values above 127, so "1,200" throws
					// NumberFormatException, which is rewrapped below with the frame name.
					listData.put(Byte.parseByte(arrItem[0]));
					listData.put(Byte.parseByte(arrItem[1]));
					dataLen += 2;
				}
			}

			// dataLen counts the bytes written, so "1,2&3,4" gives 4.
			this._Data = new byte[dataLen];

			// Only the written bytes leave the 256-byte buffer; more than 128 pairs overflow it,
			// and the error reaches the caller.
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (Exception ex)
		{
			throw new RuntimeException("Frame_0001_09(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		// Widening the byte to int matches the Integer keys, and codes other than 0 and 1 return
		// null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
}

/*
 * Builds the MID 0x0C frame from one byte parsed from a decimal string. It decodes a reply laid
 * out as a byte, a U16 length, that many string bytes, a byte and a U16.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0001_0C extends BaseFrame
{
	public Frame_0001_0C()
	{

	}

	public Frame_0001_0C(String param)
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0C;

			// Data
			ArrayList<Byte> listData = new ArrayList<Byte>();

			listData.add(Byte.parseByte(param));

			this._Data = Helper_String.ArraylisttoBytes(listData);

			// Data_Len
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0C(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		rt += this._Data[0] + "|";

		// The length at offset 1 fixes every later offset, so with ulen 3 the string spans 3 to 5,
		// the byte sits at 6 and the final U16 starts at 7.
		short ulen = Helper_String.GetU16ByBytes(this._Data, 1);

		byte[] cmdByte = new byte[ulen];

		System.arraycopy(this._Data, 3, cmdByte, 0, cmdByte.length);

		// The string bytes go through Helper_String.ByteToString, and the reply must hold 6 + ulen
		// bytes.
		rt += Helper_String.ByteToString(cmdByte) + "|";

		rt += this._Data[3 + ulen] + "|";

		rt += Helper_String.GetU16ByBytes(this._Data, 4 + ulen);

		return rt;
	}
}

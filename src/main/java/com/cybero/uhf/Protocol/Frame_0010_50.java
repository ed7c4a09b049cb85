/*
 * Builds the command frame with control-word group "0010" and MID 0x50 from "a|b" or "a|b|items",
 * where items are "&"-separated "type,hex" pairs. Each pair becomes a type byte followed by its
 * data. Type 1 also gets a two-byte length prefix. Replies are read by looking up the first
 * payload byte in a status table. The table is static, but the constructors fill it, and each
 * construction puts the same six entries again.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0010_50 extends BaseFrame {
	/**
	 * Empty until a constructor of this class runs, so a lookup made before any construction finds
	 * nothing.
	 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	public Frame_0010_50() {
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|The antenna pore parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x02, "2|Select read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x03, "3|TID read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x04, "4|Userdata read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x05, "5|Other parameter error");
	}

	public Frame_0010_50(String param) {

		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|The antenna pore parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x02, "2|Select read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x03, "3|TID read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x04, "4|Userdata read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x05, "5|Other parameter error");

		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0010";
			_CW._CW_MID = 0x50;

			ArrayList<Byte> listData = new ArrayList<Byte>();

			// The limit of -1 keeps trailing empty fields, so "1|2|" yields three fields. Fewer
			// than two fields throws, and the exception is rewrapped below.
			String[] arrParam = param.split("[|]", -1);

			listData.add(Byte.parseByte(arrParam[0]));// Param1
			listData.add(Byte.parseByte(arrParam[1]));// Param2

			if (arrParam.length == 3) {
				String[] varParams = arrParam[2].split("[&]", -1);

				for (String item : varParams) {
					// Each item needs a comma; without one, reading tempItem[1] throws.
					String[] tempItem = item.split("[,]", -1);
					if (tempItem[0].equals("1")) {
						// Type 1 carries a u16 length prefix before its data
						listData.add(Byte.parseByte(tempItem[0]));
						// Prepends the byte length as hex, so "1,AABBCC" has length 3, and that is
						// encoded by GetReverseU16 and rendered by ByteToString before the data.
						tempItem[1] = ByteToString(Helper_String.GetReverseU16((short) (tempItem[1].length() / 2)))
								+ tempItem[1];
						listData.addAll(Helper_String.BytesToArraylist(Helper_String.StringToByte(tempItem[1])));
					} else {
						listData.add(Byte.parseByte(tempItem[0]));
						listData.addAll(Helper_String.BytesToArraylist(Helper_String.StringToByte(tempItem[1])));
					}
				}
			}

			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			// Any runtime failure is rethrown with only the original message kept.
			throw new RuntimeException("Frame_0010_50(),Error\ufffd\ufffd" + ex.getMessage());
		}

	}
	

	@Override
	public String GetReturnData() {
		// The first byte is boxed as a Byte key; statuses outside 0 to 5 return null.
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}

	/**
	 * Renders each byte as two uppercase hex digits, with negatives unsigned, so {0x03, -1} gives
	 * "03FF"; an empty array gives "".
	 */
	public static String ByteToString(byte[] vArrData) {
		String ByteString = "";

		for (int i = 0; i < vArrData.length; i++)
			ByteString += String.format("%02X", vArrData[i]);

		return ByteString;
	}
}

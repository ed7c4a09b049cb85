/*
 * Builds the command frame with control-word group "0010" and MID 0x51 from
 * "ANT|MEM|addr|hex[|optional]". The payload is the antenna byte, the memory byte, a u16 built
 * from the address field, a u16 data length, and the data bytes. After these come type-tagged
 * entries that BaseFrame.GetOptionalParam parses from the fifth field. Replies of one or four
 * bytes are decoded here; other lengths fall back to BaseFrame.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_51 extends BaseFrame {
	/**
	 * Status table for codes 0 to 13, filled once when the class loads.
	 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	static {
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|The antenna pore parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x02, "2|Select read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x03, "3|Write parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x04, "4|CRC check error");
		DIC_RESPONSE_CODE.put((byte) 0x05, "5|Power shortage");
		DIC_RESPONSE_CODE.put((byte) 0x06, "6|Data area overflow");
		DIC_RESPONSE_CODE.put((byte) 0x07, "7|The data area is locked");
		DIC_RESPONSE_CODE.put((byte) 0x08, "8|Access password error");
		DIC_RESPONSE_CODE.put((byte) 0x09, "9|Insufficient permissions");
		DIC_RESPONSE_CODE.put((byte) 0x0a, "10|Authentication failed");
		DIC_RESPONSE_CODE.put((byte) 0x0b, "11|Other tag error");
		DIC_RESPONSE_CODE.put((byte) 0x0c, "12|Tag lost");
		DIC_RESPONSE_CODE.put((byte) 0x0d, "13|Instruction error");
	}

	public Frame_0010_51() {

	}

	public Frame_0010_51(String Param) {

		_CW = new ControlWord();
		_CW._CW_8_11 = "0010";
		_CW._CW_MID = 0x51;

		ArrayList<Byte> listData = new ArrayList<Byte>();

		String[] arr_Param = Param.split("[|]", -1);
		// With fewer than four fields none of the fixed part is written, and the payload may be
		// empty.
		if (arr_Param.length >= 4) {
			listData.add(Byte.parseByte(arr_Param[0]));// ANT
			listData.add(Byte.parseByte(arr_Param[1]));// MEM
			listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(arr_Param[2])));
			byte[] tempData = Helper_String.StringToByte(arr_Param[3]);
			// The length field counts converted bytes in tempData, not hex characters.
			listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short) tempData.length)));
			listData.addAll(Helper_String.BytesToArraylist(tempData));
		}

		// Optional entries are added only when there are exactly five fields; types other than 1
		// and 2 are dropped.
		if (arr_Param.length == 5) {
			HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[4]);

			Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Byte, byte[]> entry = iter.next();
				Object key = entry.getKey();

				// Type 1 data gets a u16 length prefix; type 2 bytes are appended with no length.
				if (entry.getKey().equals((byte) 1)) {
					listData.add((byte) 0x01);// Type(Data)
					listData.addAll(Helper_String
							.BytesToArraylist(Helper_String.GetReverseU16((short) entry.getValue().length)));
					listData.addAll(Helper_String.BytesToArraylist(entry.getValue()));
				} else if (entry.getKey().equals((byte) 2)) {
					listData.add((byte) 0x02);// Type(Access password)
					listData.addAll(Helper_String.BytesToArraylist(entry.getValue()));
				}
			}
		}

		this._Data = Helper_String.ArraylisttoBytes(listData);
		this._Data_Len = _Data.length;
	}


	@Override
	public String GetReturnData() {
		// A one-byte reply is the status alone. A four-byte reply adds the u16 read from offset 2,
		// giving for example "0|OK|" plus that number. Byte 1 is not read.
		if (_Data.length == 1) {
			return DIC_RESPONSE_CODE.get(_Data[0]);
		} else if (_Data.length == 4) {
			return DIC_RESPONSE_CODE.get(_Data[0]) + "|" + Helper_String.GetU16ByBytes(_Data, 2);
		}
		return super.GetReturnData();
	}
}

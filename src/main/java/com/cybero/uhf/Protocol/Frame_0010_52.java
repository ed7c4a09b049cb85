/*
 * Builds the command frame with control-word group "0010" and MID 0x52 from
 * "ANT|MEM|Lock[|optional]". It writes three fixed bytes and then any type-tagged optional entries
 * parsed by BaseFrame.GetOptionalParam. A reply is read by looking up its first byte in a status
 * table that is filled once when the class loads.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_52 extends BaseFrame {
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	static {
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|The antenna port parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x02, "2|Select parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x03, "3|Lock parameter error");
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

	public Frame_0010_52() {

	}

	public Frame_0010_52(String Param) {

		_CW = new ControlWord();
		_CW._CW_8_11 = "0010";
		_CW._CW_MID = 0x52;

		ArrayList<Byte> listData = new ArrayList<Byte>();

		// The limit of -1 keeps trailing empty fields, so "1|2|3|" counts as four fields with an
		// empty optional part.
		String[] arr_Param = Param.split("[|]", -1);
		// Three or more fields give the fixed bytes, so "1|2|3" becomes {1, 2, 3}; with fewer, the
		// payload is empty. Each field must parse as a signed byte, from -128 to 127, or the
		// constructor throws.
		if (arr_Param.length >= 3) {
			listData.add(Byte.parseByte(arr_Param[0]));// ANT
			listData.add(Byte.parseByte(arr_Param[1]));// MEM
			listData.add(Byte.parseByte(arr_Param[2]));// Lock
		}

		// Optional entries are read only when there are exactly four fields; five or more keep
		// just the fixed part.
		if (arr_Param.length == 4) {
			HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[3]);

			Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Byte, byte[]> entry = iter.next();
				Object key = entry.getKey();

				// Type 1 data is preceded by its u16 byte length, and type 2 bytes are copied with
				// no length; other types are skipped.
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
		// Statuses outside 0 to 13 return null.
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}

}

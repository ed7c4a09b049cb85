/*
 * Builds the command frame with control-word group "0010" and MID 0x53 from "ANT[|optional]". It
 * writes the antenna byte and then any type-tagged entries parsed by BaseFrame.GetOptionalParam
 * from the second field. A reply is decoded by looking up its first byte in a status table that
 * runs from 0 to 10.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_53 extends BaseFrame {
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	static {
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|The antenna pore parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x02, "2|Select read parameter error");
		DIC_RESPONSE_CODE.put((byte) 0x03, "3|CRC check error");
		DIC_RESPONSE_CODE.put((byte) 0x04, "4|Power shortage");
		DIC_RESPONSE_CODE.put((byte) 0x05, "5|Kill password error");
		DIC_RESPONSE_CODE.put((byte) 0x06, "6|Insufficient permissions");
		DIC_RESPONSE_CODE.put((byte) 0x07, "7|Authentication failed");
		DIC_RESPONSE_CODE.put((byte) 0x08, "8|Other tag error");
		DIC_RESPONSE_CODE.put((byte) 0x09, "9|Tag lost");
		DIC_RESPONSE_CODE.put((byte) 0x0a, "10|Instruction error");
	}

	public Frame_0010_53() {

	}

	public Frame_0010_53(String Param) {

		_CW = new ControlWord();
		_CW._CW_8_11 = "0010";
		_CW._CW_MID = 0x53;

		ArrayList<Byte> listData = new ArrayList<Byte>();

		String[] arr_Param = Param.split("[|]", -1);
		// String.split returns at least one element, so the antenna field is parsed for every
		// input. An empty Param throws NumberFormatException out of the constructor.
		if (arr_Param.length >= 1) {
			listData.add(Byte.parseByte(arr_Param[0]));// ANT
		}

		// Optional entries are added only with exactly two fields.
		if (arr_Param.length == 2) {
			HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[1]);

			Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Byte, byte[]> entry = iter.next();
				Object key = entry.getKey();

				// Type 1 is written as type, u16 length and data; type 2 as type and raw bytes. So
				// a type 1 entry of 4 bytes adds 7 payload bytes.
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
		// Unknown statuses return null.
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}

}

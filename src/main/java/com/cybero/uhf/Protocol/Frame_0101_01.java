/*
 * Builds the command frame with control-word group "0101" and MID 0x01, whose payload is the two
 * given bytes in order. A reply's first byte is looked up in a three-entry status table.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0101_01 extends BaseFrame {
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	static {
		DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|Parameter save failed");
		DIC_RESPONSE_CODE.put((byte) 2, "2|Other error");
	}

	public Frame_0101_01() {

	}

	public Frame_0101_01(byte quasiParam, byte optionType) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 0x01;

			ArrayList<Byte> listData = new ArrayList<Byte>();

			listData.add(quasiParam);
			listData.add(optionType);

			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			// A runtime failure is rethrown with the constructor's name and the original message.
			throw new RuntimeException("Frame_0101_01(),Error\ufffd\ufffd" + ex.getMessage());
		}

	}

	@Override
	public String GetReturnData() {
		// Statuses other than 0, 1 and 2 return null.
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}// GetReturnData()

}

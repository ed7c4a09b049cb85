/*
 * Builds the command frame with control-word group "0010", MID -1 and an empty payload, and
 * decodes a reply's first byte into a status string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.util.HashMap;

public class Frame_0010_FF extends BaseFrame {
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|System error");
		}
	};

	public Frame_0010_FF() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0010";
			_CW._CW_MID = -1;

			// Only the length is set; _Data is not assigned by this constructor.
			_Data_Len = 0;
		} catch (Exception ex) {
			MyLog.P("Debug", "Frame_0010_FF(),Error\ufffd\ufffd" + ex.getMessage());
		}

	}

	public Frame_0010_FF(byte[] data) {
		super(data);
	}

	@Override
	public String GetReturnData() {
		// The signed first byte is the key; only 0 and 1 map to text, and others return null.
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}// GetReturnData()

}

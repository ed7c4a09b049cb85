/*
 * Builds the command frame with control-word group "0010" and MID 67 from a pipe-separated string,
 * and turns a reply payload into a "code|text" or "0|value" string. The string constructor writes
 * the fields into a scratch buffer and copies the used prefix into _Data. The byte-array
 * constructor hands a received payload to BaseFrame for GetReturnData to read.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_43 extends BaseFrame {
	/**
	 * Reply status table keyed by int; any status other than 0 or 1 looks up null.
	 */
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|Other error");
		}
	};
	/**
	 * Maps a lock-state value to its label: 0 is Lock, 1 is Unlock.
	 */
	public static HashMap<Integer, String> DIC_LOCK = new HashMap<Integer, String>() {
		{
			put(0, "Lock");
			put(1, "Unlock");
		}
	};

	public Frame_0010_43() {
		
	}

	public Frame_0010_43(String param) {

		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0010";
			_CW._CW_MID = 67;

			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;

			// Only exactly three fields produce bytes; any other count leaves _Data empty. For
			// example, "1|0A0B|0" gives 1, 0x0A, 0x0B, 0 and dataLen 4.
			String[] arrParam = param.split("\\|");
			if (arrParam.length == 3) {
				listData.put(Byte.parseByte(arrParam[0]));// Param1
				dataLen++;

				listData.put(Helper_String.hexStringToBytes(arrParam[1]));// Param2, hex string
				// Counts two hex characters per byte, so "0A0B" adds 2.
				dataLen += arrParam[1].length() / 2;

				listData.put(Byte.parseByte(arrParam[2]));// Param3，1byte
				dataLen++;
			}

			this._Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, this._Data.length);
			this._Data_Len = _Data.length;
		} catch (Exception ex) {
			// Parse or buffer-overflow failures are only logged, so construction completes without
			// _Data being assigned.
			MyLog.P("Debug", "Frame_0010_42(),Error\ufffd\ufffd" + ex.getMessage());
		}

	}

	public Frame_0010_43(byte[] data) {
		super(data);
	}

	@Override
	public String GetReturnData() {
		int index = _Data[0];
		// A non-zero status maps to its table entry; a zero status reports the lock state, the
		// byte at index 2.
		if ((_Data[0] & 0xFF) != 0) {
			return DIC_RESPONSE_CODE.get(index);
		}
		return "0|" + _Data[2];
	}// GetReturnData()

}

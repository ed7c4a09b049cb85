/*
 * Builds the command frame with control-word group "0101" and MID 0x00, whose payload is the
 * antenna-port byte followed by the frequency-number byte. A reply's first byte is looked up in a
 * status table with codes 0 to 4. The byte-array constructor passes received data to BaseFrame.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0101_00 extends BaseFrame {
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|The frequency parameter is not supported in reader hardware");
			put(2, "2|The port parameter is not supported in reader hardware");
			put(3, "3|PLL lock failure");
			put(4, "4|Other error");
		}
	};

	public Frame_0101_00() {

	}

	public Frame_0101_00(byte antenna_Port, byte frequency_Number) {
		try {

			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 0x00;

			// The buffer has room for far more than the two bytes written; only those two are
			// copied into _Data.
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;

			listData.put(antenna_Port);// Param1
			dataLen += 1;

			listData.put(frequency_Number);// Param2
			dataLen += 1;

			this._Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, this._Data.length);
			this._Data_Len = _Data.length;
		} catch (Exception ex) {
			// Any failure is only logged, and construction still completes.
			MyLog.P("Debug", "Frame_0010_01(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	public Frame_0101_00(byte[] data) {
		super(data);
	}

	@Override
	public String GetReturnData() {
		// The first byte is widened with its sign, so 3 gives "3|PLL lock failure" and values
		// outside 0 to 4 return null.
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
}

/*
 * Builds the data-transfer frame with control-word group "0100" and MID 0x00: a u32 index, a u16
 * data length and up to 1000 data bytes. A reply is read back as the u32 index at offset 0 and the
 * status byte at offset 4.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0100_00 extends BaseFrame {
	
	public Frame_0100_00() {

	}

	public Frame_0100_00(long dataIndex, byte[] data) {
		try {
			// Payloads over 1000 bytes are rejected with an exception that is rewrapped below.
			if (data.length > 1000) {
				throw new RuntimeException("Overflow\ufffd\ufffd");
			}
			_CW = new ControlWord();
			_CW._CW_8_11 = "0100";
			_CW._CW_MID = 0x00;

			ArrayList<Byte> listData = new ArrayList<Byte>();

			// Three data bytes, for example, give a 4 + 2 + 3 = 9 byte payload.
			listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU32(dataIndex)));// Data
																									// Index(u32)
			listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short) data.length)));// Data
																												// Length(u16)
			listData.addAll(Helper_String.BytesToArraylist(data));// Data

			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0100_00(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		String rt = "";
		try {
			// A reply shorter than five bytes makes the reads throw; the exception is swallowed
			// and "" is returned.
			int dataIndex = Helper_String.GetU32ByBytes(_Data, 0);
			rt = dataIndex + "|" + _Data[4];
		} catch (Exception ex) {
		}
		return rt;
	}
}

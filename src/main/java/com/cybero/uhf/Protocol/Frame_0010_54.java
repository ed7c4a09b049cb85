/*
 * Builds the command frame with control-word group "0010", _CW_12 set to "1" and MID 0x54, whose
 * payload is Param decoded from hex.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0010_54 extends BaseFrame {
	public Frame_0010_54() {

	}

	public Frame_0010_54(String Param) {
		_CW = new ControlWord();
		_CW._CW_8_11 = "0010";
		_CW._CW_12 = "1";
		_CW._CW_MID = 0x54;

		ArrayList<Byte> listData = new ArrayList<Byte>();

		// Two hex characters make one byte, so "0A0B" gives a two-byte payload.
		listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(Param)));

		_Data = Helper_String.ArraylisttoBytes(listData);
		_Data_Len = _Data.length;
	}

}

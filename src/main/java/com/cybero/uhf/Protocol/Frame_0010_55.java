/*
 * Builds a frame with control-word group "0001" and MID 0x55 whose payload is the given bytes.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0010_55 extends BaseFrame {
	

	public Frame_0010_55() {

	}

	public Frame_0010_55(byte[] _data) {
		_CW = new ControlWord();
		_CW._CW_8_11 = "0001";
		_CW._CW_MID = 0x55;

		ArrayList<Byte> listData = new ArrayList<Byte>();

		// The payload takes the bytes in order with nothing added; _Data_Len equals the length of
		// _data.
		listData.addAll(Helper_String.BytesToArraylist(_data));

		_Data = Helper_String.ArraylisttoBytes(listData);
		_Data_Len = _Data.length;
	}
}// class

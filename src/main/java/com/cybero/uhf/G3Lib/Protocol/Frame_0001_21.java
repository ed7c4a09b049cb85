/*
 * Builds a request frame whose control word has _CW_8_11 "0001", message id 0x21 and no payload,
 * and turns the first data byte of a reply into a "code|text" string.
 */
package com.cybero.uhf.G3Lib.Protocol;

public class Frame_0001_21 extends BaseFrame {
	public Frame_0001_21() {
		try {
			//
			// 只有控制字，数据长度为0
			//
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = (byte) 33; // 0x21
			_Data_Len = 0;
		} catch (Exception ex) {
			throw new RuntimeException("Frame_0001_21()," + "Error！" + ex.getMessage());
		}
	}

	/// <summary>返回信息解析</summary>
	public String GetReturnData() {
		String rt = "";
		if (_Data[0] == 0) {
			rt = "0|Configuration is successful";
		} else {
			// Any nonzero status, for example 7, yields "7|Configuration failed"; bytes of 0x80
			// and above print as negative numbers.
			rt = String.valueOf(_Data[0]) + "|Configuration failed";
		}
		return rt;
	}
}

/*
 * Builds a request frame whose control word has _CW_8_11 "0001", message id 0x20 and no payload,
 * and turns the first data byte of a reply into a "code|text" string.
 */
package com.cybero.uhf.G3Lib.Protocol;

public class Frame_0001_20 extends BaseFrame {
	public Frame_0001_20() {

		try {
			//
			// 只有控制字，数据长度为0
			//
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = (byte) 32; // 0x20
			_Data_Len = 0;

		} catch (Exception ex) {
			throw new RuntimeException("Frame_0001_20()," + "Error！" + ex.getMessage());
		}
	}

	/// <summary>返回信息解析</summary>
	public String GetReturnData() {
		String rt = "";
		if (_Data[0] == 0) {
			rt = "0|Configuration is successful";
		} else {
			// _Data[0] is a signed byte, so a status of 0xFF is printed as "-1|Configuration
			// failed".
			rt = String.valueOf(_Data[0]) + "|Configuration failed";
		}
		return rt;
	}
}

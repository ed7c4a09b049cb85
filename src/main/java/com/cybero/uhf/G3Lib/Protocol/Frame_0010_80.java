/*
 * Builds a frame with message id 0x80 whose payload is one type byte followed by bytes decoded
 * from a hex string. GetReturnData reads replies in two ways: a multi-byte reply is converted as a
 * whole with Bytes2String, and a one-byte reply is treated as a status code and looked up in
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_80 extends BaseFrame {

	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|Configuration is successful");
			put(1, "1|Read the model error");
			put(2, "2|Request model error");
			put(3, "3|Has been configured to continuously read");
			put(4, "4|Other errors");
		}
	};

	public Frame_0010_80() {
	}

	/**
	 * @param type
	 * @param data
	 */
	public Frame_0010_80(String type, String data) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0010";
			_CW._CW_MID = (byte) -128; // 0x80

			ByteBuffer listData = ByteBuffer.allocate(256);
			int datLen = 0;
			// type is parsed as a decimal, so it must fit in -128..127.
			listData.put(Byte.parseByte(type));
			datLen += 1;

			// 数据
			byte[] dataBytes = Helper_String.hexStringToBytes(data);
			listData.put(dataBytes);
			// The length counts the decoded bytes, so "0A0B" adds 2 and the payload becomes 3
			// bytes. The 256-byte buffer caps the data at 255 bytes; more overflows and is
			// rethrown as a RuntimeException.
			datLen += dataBytes.length;

			_Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);

			_Data_Len = _Data.length;

		} catch (Exception ex) {
			throw new RuntimeException("Frame_0010_80()," + "Error！" + ex.getMessage());
		}
	}

	/**
	 * 返回信息解析
	 * 
	 * @return
	 */
	public String GetReturnData() {

		String ret = "";
		if (_Data.length > 1) {
			ret = Helper_String.Bytes2String(_Data);
		} else {
			int index = _Data[0];
			// A single status byte outside 0..4 returns null.
			ret = DIC_RESPONSE_CODE.get(index);
		}
		return ret;
	}
}

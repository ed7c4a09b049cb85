/*
 * Builds a frame with message id 0x22 whose payload is a type byte, a block byte and key bytes
 * taken from a hex string. GetReturnData maps the first byte of a reply to a fixed "code|text"
 * message.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>修改设备密钥</summary>
public class Frame_0001_22 extends BaseFrame {
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|Configuration is successful");
			put(1, "1|The key category mistake");
			put(2, "2|The key code error");
			put(3, "3|The key length error");
			put(4, "4|Other failure");
		}
	};

	public Frame_0001_22() {
	}

	public Frame_0001_22(String type, String block, String key) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = (byte) 34; // 0x22

			ByteBuffer listData = ByteBuffer.allocate(256);
			int datLen = 0;
			// 类型
			listData.put(Byte.parseByte(type));
			datLen += 1;
			// 块区
			listData.put(Byte.parseByte(block));
			datLen += 1;
			// 密钥
			listData.put(Helper_String.hexStringToBytes(key));
			// The length is taken from the trimmed hex text, not from the decoded array; for
			// example, key "A1B2C3" adds 3, giving a 5-byte payload.
			datLen += key.trim().length() / 2;

			_Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);

			_Data_Len = _Data.length;

		} catch (Exception ex) {
			throw new RuntimeException("Frame_0001_22()," + "Error！" + ex.getMessage());
		}
	}

	/// <summary>返回信息解析</summary>
	public String GetReturnData() {

		// A status outside 0..4 has no entry, so null is returned.
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}

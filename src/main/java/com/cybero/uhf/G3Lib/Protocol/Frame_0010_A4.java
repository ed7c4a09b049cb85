/*
 * Builds a one-byte request with group "0010" and id 0xA4 that carries the decimal API value, and
 * returns the reply payload as text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;

// 获取模块信息
public class Frame_0010_A4 extends BaseFrame {

	public Frame_0010_A4() {
	}

	// 获取模块信息
	// API
	public Frame_0010_A4(String api) {
		try {
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte) 0xA4;

			int datLen = 0;
			ByteBuffer listData = ByteBuffer.allocate(256);

			listData.put(Byte.parseByte(api));
			datLen += 1;

			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		} catch (Exception ex) {
			throw new RuntimeException("Frame_0010_A4(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		// Decodes every payload byte with the platform default charset, with no status-code
		// lookup.
		return new String(this._Data);
	}

}

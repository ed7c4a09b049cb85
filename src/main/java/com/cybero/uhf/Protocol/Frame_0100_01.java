/*
 * Builds the data-transfer frame with control-word group "0100" and MID 0x01. The payload is a u32
 * index, a u16 length and the data, written into a buffer and copied out at the used length. A
 * reply is read back as "index|status". Unlike the 0x00 frame, failures here are logged rather
 * than thrown.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;

public class Frame_0100_01 extends BaseFrame {
	public Frame_0100_01() {

	}

	public Frame_0100_01(long dataIndex, byte[] data) {
		try {
			if (data.length > 1000) {
				// The overflow exception is caught just below and only logged, leaving the frame
				// without a payload.
				throw new Exception("Overflow\ufffd\ufffd");
			}

			_CW = new ControlWord();
			_CW._CW_8_11 = "0100";
			_CW._CW_MID = 0x01;

			// 1024 bytes covers the largest payload allowed, 4 + 2 + 1000 = 1006.
			ByteBuffer listData = ByteBuffer.allocate(1024);
			int dataLen = 0;

			// Data Index(u32)
			listData.put(Helper_Protocol.ReverseLongToU32Bytes(dataIndex));
			dataLen += 4;

			// Data Length(u16)
			listData.put(Helper_Protocol.ReverseIntToU16Bytes(data.length));
			dataLen += 2;

			// Data
			listData.put(data);
			dataLen += data.length;

			// Only the written prefix of the buffer is copied, so a 10-byte data array gives a
			// 16-byte payload.
			this._Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, this._Data.length);
			this._Data_Len = _Data.length;
		} catch (Exception ex) {
			MyLog.P("Debug", "Frame_0100_01(),Error\ufffd\ufffd" + ex.getMessage());
		}

	}

	@Override
	public String GetReturnData() {
		String rt = "";
		try {
			// A reply shorter than five bytes makes the reads fail, and the result is "".
			int dataIndex = Helper_Protocol.ReverseU32BytesToInt(_Data, 0);
			rt = dataIndex + "|" + _Data[4];
		} catch (Exception ex) {
			rt = "";
		}
		return rt;
	}// GetReturnData()
}

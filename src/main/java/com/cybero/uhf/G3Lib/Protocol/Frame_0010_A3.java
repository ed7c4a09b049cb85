/*
 * Builds the request with group "0010" and id 0xA3 from a decimal API byte. When the timeout
 * string is not empty, it appends a marker byte 1 followed by the timeout byte. GetReturnData
 * treats the first byte of the reply as a status code.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

//标签连续读取
public class Frame_0010_A3 extends BaseFrame {

	// 应答状态代码
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|Success"); // 返回标签数据
			put(1, "1|Module busy"); // 模块忙
			put(2, "2|Parameter error"); // 参数错误
			put(3, "3|Other errors"); // 其它错误
		}
	};

	public Frame_0010_A3() {

	}
	
	
	
	// <summary>
	// 标签连续读取
	// </summary>
	// <param name="API">命令API</param>
	// <param name="OverTime">超时参数</param>
	public Frame_0010_A3(String api, String overTime){
		try {
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte) 0xA3;

			int datLen = 0;
			ByteBuffer listData = ByteBuffer.allocate(256);

			listData.put(Byte.parseByte(api));
			datLen += 1;

			if (!"".equals(overTime)) {
				listData.put((byte) 1);
				datLen += 1;

				// Parsed as decimal: "30" becomes byte 30, and values above 127 throw, surfacing
				// as a RuntimeException.
				listData.put(Byte.parseByte(overTime));
				datLen += 1;
			}

			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		} catch (Exception ex) {
			throw new RuntimeException("Frame_0010_A3(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		// Only the first byte is read; a code outside 0 to 3 returns null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}

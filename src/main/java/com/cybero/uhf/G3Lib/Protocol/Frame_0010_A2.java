/*
 * Builds the request with group "0010" and id 0xA2: an API byte, a two-byte length, optional
 * address and count bytes, then the EPC bytes from a hex string. GetReturnData returns converted
 * data for multi-byte replies and a status text for a single byte.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_A2 extends BaseFrame {
	// 应答状态代码
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|Write to successful"); // 写入成功
			put(1, "1|Module busy"); // 模块忙
			put(2, "2|Parameter error"); // 参数错误
			put(3, "3|Other errors"); // 其它错误
		}
	};

	public Frame_0010_A2() {

	}

	/// <summary>
	/// 标签写
	/// </summary>
	/// <param name="API">命令API</param>
	/// <param name="PwdAreaAddress">密码区起始地址</param>
	/// <param name="PwdAreaCount">操作密码区的长度</param>
	/// <param name="EPC">需要写入的具体EPC号码</param>
	public Frame_0010_A2(String api, String pwdAreaAddress, String pwdAreaCount, String epc) {
		try {
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte) 0xA2;

			int datLen = 0;
			ByteBuffer listData = ByteBuffer.allocate(256);

			listData.put(Byte.parseByte(api));
			datLen += 1;
			// The EPC bytes are counted here but written last, after the length and the optional
			// bytes.
			byte[] epcByte = Helper_String.hexStringToBytes(epc);
			datLen += epcByte.length;
			
			if (!"".equals(pwdAreaAddress)) {
				// The length covers the EPC, plus two when an address is given: a 12-byte EPC
				// gives 14 here and 12 without an address. The count byte is added to datLen under
				// its own separate test.
				listData.put(Helper_Protocol.ReverseIntToU16Bytes(2 + epcByte.length));
				datLen += 2;
			}else{
				listData.put(Helper_Protocol.ReverseIntToU16Bytes(epcByte.length));
				datLen += 2;
			}

			if (!"".equals(pwdAreaAddress)) {
				listData.put(Byte.parseByte(pwdAreaAddress));
				datLen += 1;
			}

			if (!"".equals(pwdAreaCount)) {
				listData.put(Byte.parseByte(pwdAreaCount));
				datLen += 1;
			}

			
			listData.put(epcByte);
			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		} catch (Exception ex) {
			throw new RuntimeException("Frame_0010_A2(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		String ret = "";
		if (this._Data.length > 1) {
			ret = Helper_String.Bytes2String(this._Data);
			return ret;
		}
		// A one-byte reply is a status 0 to 3; other values give null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}

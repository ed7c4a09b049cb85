/*
 * Sends a request with no payload and returns the first three reply bytes as signed decimals
 * joined by |.
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 * 获取WIEGAND 配置帧(0x0001,0x0E)
 *
 */
public class Frame_0001_0E extends BaseFrame {

	/** 默认构造函数 */
	public Frame_0001_0E() {
		try {
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0E;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0001_0E(),Error！"
					+ ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		String rt = "";
		// 数据参数：前三个字节以|连接
		if (_Data.length > 0)
			rt += _Data[0] + "|" + _Data[1] + "|" + _Data[2];
		return rt;
	}
}

/*
 * Sends a request with an empty payload and maps the one-byte reply to a "code|text" entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 清除EPCEntry的帧(0x0001,0x1C)
 *
 */
public class Frame_0001_1C extends BaseFrame
{
	/** 错误代码集 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	/** 默认构造函数 */
	public Frame_0001_1C()
	{
		// 初始化响应代码
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		// The map is filled here rather than in a static block, so lookups return null until one
		// instance has been built this way. Later builds rewrite the same two entries.
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|Clear failure");

		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x1C;
			// 组开负载数据
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// 数据附予
			this._Data = Helper_String.ArraylisttoBytes(listData);
			// The empty list gives a zero-length _Data and _Data_Len 0.
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_17()," + "Error！"
					+ ex.getMessage());
		}
	}

	/** 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// Codes other than 0 and 1 return null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

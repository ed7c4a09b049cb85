/*
 * Sends one signed byte taken from a decimal string and maps the one-byte reply to a "code|text"
 * entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置PowerConsumption的帧(0x0001,0x17)
 *
 */
public class Frame_0001_17 extends BaseFrame
{
	/** 错误代码集 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		// 初始化响应代码
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|Error");
	}

	/** 无参数构造函数 */
	public Frame_0001_17()
	{
	}
	
	/**
	 * 构造新实例
	 * @param param
	 * 例如：10
	 */
	public Frame_0001_17(String param)
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x17;
			// 组开负载数据
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// The value must fit -128..127, otherwise NumberFormatException is rethrown with the
			// class prefix.
			listData.add(Byte.parseByte(param));
			// 数据附予
			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_17()," + "Error！"
					+ ex.getMessage());
		}
	}

	/**  获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// Codes other than 0 and 1 return null, and an empty reply throws.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

/*
 * Sends a request with no payload and returns the reply's first byte as a signed decimal string.
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 * 获取PowerConsumption的帧(0x0001,0x18)
 *
 */
public class Frame_0001_18 extends BaseFrame
{
	/** 默认构造函数 */
	public Frame_0001_18()
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			// A reply byte of 0xFF is returned as "-1".
			this._CW._CW_MID = 0x18;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_18()," + "Error！" + ex.getMessage());
		}
	}

	/** 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// 数据参数，代码说明如下：
		// [PowerConsumption]
		return Byte.toString(this._Data[0]);
	}
}

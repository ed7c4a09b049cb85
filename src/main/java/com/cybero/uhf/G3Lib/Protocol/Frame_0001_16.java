/*
 * Sends a request with no payload and formats the reply as its first byte unsigned and its second
 * byte signed, joined by |.
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 * 获取Select table的的帧(0x0001,0x16)
 *
 */
public class Frame_0001_16 extends BaseFrame
{
	/** 默认构造函数 */
	public Frame_0001_16()
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			// The reply must hold at least two bytes.
			this._CW._CW_MID = 0x16;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_16()," + "Error！"
					+ ex.getMessage());
		}
	}

	/** 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// 数据参数，代码说明如下：
		// [total]
		return (_Data[0] & 0x00FF) + "|" + Byte.toString(this._Data[1]);
	}
}

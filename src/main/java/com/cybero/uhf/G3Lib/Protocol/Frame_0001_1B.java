/*
 * Sends a request with no payload and returns the first reply byte as a signed decimal.
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 * 获取EPCEntry的帧(0x0001,0x1B)
 *
 */
public class Frame_0001_1B extends BaseFrame
{

	/** 默认构造函数 */
	public Frame_0001_1B()
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x1B;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_1B()," + "Error！" + ex.getMessage());
		}
	}

	/**  获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// An empty reply throws ArrayIndexOutOfBoundsException.
		return Byte.toString(this._Data[0]);
	}
}

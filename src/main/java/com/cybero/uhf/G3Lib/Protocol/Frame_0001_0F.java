/*
 * Sends a request with no payload and leaves reply decoding to BaseFrame.
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 *获取进程升级状态(0x0001,0x0F)
 *
 */
public class Frame_0001_0F extends BaseFrame
{
	/** 默认构造函数 */
	public Frame_0001_0F()
	{
		try
		{

			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x0F;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_0F(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData()
	{
		// No decoding specific to this frame is done.
		return super.GetReturnData();
	}

}

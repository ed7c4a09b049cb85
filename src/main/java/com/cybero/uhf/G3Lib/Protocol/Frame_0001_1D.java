package com.cybero.uhf.G3Lib.Protocol;

/**
 * GPIO Monitor(0x0001,0x1D)
 *
 */
public class Frame_0001_1D extends BaseFrame
{
    /** 默认构造函数 */
    public Frame_0001_1D()
    {
    }
    /**
     * 构造新实例
     * @param data 负载数据
     */
    public Frame_0001_1D(byte[] data)
    {
		// 组赋控制字
		this._CW = new ControlWord();
		this._CW._CW_8_11 = "0001";
		this._CW._CW_MID = 0x1D;
		// 组开负载数据
		this._Data = data;
		// The array is kept as given, not copied. A null argument throws here.
		this._Data_Len = this._Data.length;
	}
}

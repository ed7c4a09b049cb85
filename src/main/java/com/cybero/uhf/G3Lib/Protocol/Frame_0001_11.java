/*
 * Sends a request with no payload and reads the reply as two big-endian 32-bit integers, printing
 * them as "first.second/1000".
 */
package com.cybero.uhf.G3Lib.Protocol;

/**
 * 获取RTC(0x0001,0x11)
 *
 */
public class Frame_0001_11 extends BaseFrame
{

	// 默认构造函数
	public Frame_0001_11()
	{
		try
		{
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x11;

			// 数据附予
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_10()," + "Error！" + ex.getMessage());
		}
	}

	// 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现
	@Override
	public String GetReturnData()
	{
		// This reverses the ×1000 applied when setting: a second value of 3000 prints as 3.
		// Integer division drops the remainder, so 3999 also prints as 3.
		return (GetS32ByBytes(this._Data, 0) + "." + GetS32ByBytes(this._Data, 4) / 1000);
	}

	/**
	 * 功能：按起始索引将Byte数组转换成大头字节序Int
	 * 参数：data
	 * 返回：整数
	 */
	public static int GetS32ByBytes(byte[] data, int startIndex)
	{
		int rt = Integer.MAX_VALUE;

		try
		{
			// 移到大头字节数组
			byte[] tempByte = new byte[4];
			// Fewer than four bytes from startIndex, or a null array, make this throw; the catch
			// replaces that exception with one fixed message.
			System.arraycopy(data, startIndex, tempByte, 0, 4);

			rt = ByteArrayToInt(tempByte);
			return rt;
		} catch (Exception e)
		{
			throw new RuntimeException("网络字节序转换成Int32异常！");
		}
	}

	/**
	 * 功能：将字节序默认Byte数组转换成Int
	 * 参数：b
	 * 返回：整数
	 */
	public static int ByteArrayToInt(byte[] b)
	{
		// Masking with 0xFF stops sign extension; bytes {00,00,01,2C} give 300.
		return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
	}

}

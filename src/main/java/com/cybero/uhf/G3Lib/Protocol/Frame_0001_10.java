/*
 * Turns an "int.int" string into two big-endian 32-bit values for the request and maps the
 * one-byte reply to a "code|text" entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置RTC(0x0001,0x10)
 *
 */
public class Frame_0001_10 extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static	{
		// 初始化响应代码
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|RTC error");
	}

	// 无参数构造函数
	public Frame_0001_10()
	{
	}

	// 构造新实例
	// <param name="param">格式：整数.整数（第二部分乘以1000后发送）</param>
	public Frame_0001_10(String param)
	{
		try
		{
			// 负载长度：8
			// 负载数据:参见USERMANUAL文档说明
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x10;
			// 组开负载数据
			ArrayList<Byte> listData = new ArrayList<Byte>();

			// 模拟字符串分隔作器
			String[] arrParam_Item = param.split("[.]", -1);

			// 参数个数等于2时才组装数据
			if (arrParam_Item.length == 2)
			{
				listData.addAll(Helper_String.BytesToArraylist(GetReverseS32(Integer.parseInt(arrParam_Item[0]))));
				// The second part is read as a whole integer, not as decimal digits. "12.3" sends
				// 12 and 3000 (00 00 0B B8), and "12.30" sends 30000. Values above 2147483 wrap
				// when multiplied.
				listData.addAll(Helper_String.BytesToArraylist(GetReverseS32(Integer.parseInt(arrParam_Item[1]) * 1000)));
			}

			// 数据附予
			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_10()," + "Error！" + ex.getMessage());
		}
	}

	/**
	 *  功能：将Int转换成大头字节序Byte数组
	 *  参数：data
	 *  返回：Byte数组
	 */
	public static byte[] GetReverseS32(int data)
	{
		// IntToBytes puts the low byte first and reversing puts the high byte first: 0x0A0B0C0D
		// gives {0D,0C,0B,0A}, then {0A,0B,0C,0D}.
		byte[] rt = new byte[4];
		rt = IntToBytes(data);
		rt = ArrayReverse(rt);
		return rt;
	}

	/**
	 *  功能：将Int转换成字节序默认Byte数组
	 *  参数：data
	 *  返回：Byte数组
	 */
	public static byte[] IntToBytes(int s)
	{
		// Casting to byte keeps the low eight bits, so the sign-extending >> on the top byte still
		// gives the right value.
		return new byte[]
			{ (byte) (s & 0x000000FF), (byte) ((s & 0x0000FF00) >> 8), (byte) ((s & 0x00FF0000) >> 16), (byte) ((s & 0xFF000000) >> 24) };
	}

	/**
	 * 功能：Byte数组反序
	 * 参数：Array
	 * 返回：Byte数组
	 */
	public static byte[] ArrayReverse(byte[] Array)
	{
		byte[] new_array = new byte[Array.length];
		for (int i = 0; i < Array.length; i++)
		{
			new_array[i] = Array[Array.length - i - 1];
		}
		return new_array;
	}

	// 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现
	@Override
	public String GetReturnData()
	{
		// An empty reply throws ArrayIndexOutOfBoundsException; an unlisted code returns null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

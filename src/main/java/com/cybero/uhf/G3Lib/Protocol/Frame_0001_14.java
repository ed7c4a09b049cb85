/*
 * Copies hex-decoded bytes into a fixed four-byte request payload; it can also be built from reply
 * bytes through BaseFrame. The reply's first byte is mapped to a "code|text" entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 获取MAC 地址帧(0x0001,0x14)
 *
 */
public class Frame_0001_14 extends BaseFrame
{
	/** 错误代码集 */
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{{
			put(0, "0|OK");
			put(1, "1|Other error");
		}};

	/** 默认构造函数 */
	public Frame_0001_14()
	{
	}

	/**
	 * 构造新实例
	 * @param param 十六进制字符串
	 */
	public Frame_0001_14(String param)
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x14;
			// 组开负载数据
			ByteBuffer listData = ByteBuffer.allocate(256);

			int dataLen = 0;

			// Input longer than the 256-byte buffer throws BufferOverflowException, which is
			// rewrapped below.
			listData.put(Helper_String.hexStringToBytes(param));
			
			// The payload is always four bytes: shorter input is padded with the buffer's zeroed
			// bytes, and longer input is cut after its fourth byte.
			dataLen += 4;
			
			this._Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			// 数据附予
			this._Data_Len =  this._Data.length;

		} catch (Exception ex)
		{
			throw new RuntimeException("Frame_0001_14()," + "Error！"
					+ ex.getMessage());
		}
	}

	/**
	 * 通过返回帧数据构造实例
	 * @param data 返回的命令帧字节数组
	 */
	public Frame_0001_14(byte[] data)
	{
		super(data);
	}

	// 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现
	@Override
	public String GetReturnData()
	{
		// 0:OK
		// 1:Other error
		int index = this._Data[0];
		// The byte widens with sign extension, so a code of 0xFF becomes -1 and returns null.
		return DIC_RESPONSE_CODE.get(index);
	}
}

/*
 * Sends the data-less MID 0x08 request and decodes the reply into "byte|U16|a.b.c.d|U16". It reads
 * a signed byte at offset 0, big-endian U16 values at offsets 1 and 7, and four unsigned address
 * bytes at offsets 3 to 6. GetU16ByBytes copies two bytes, passes them through byteConvert and
 * combines them in ByteArrayToInt.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

public class Frame_0001_08 extends BaseFrame
{
	public Frame_0001_08()
	{
		try
		{
			// CW
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x08;

			// Data
			this._Data_Len = 0;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_08(),Error\ufffd\ufffd" + ex.getMessage());
		}
	}

	/**
	 * 获取返回数据
	 */
	@Override
	public String GetReturnData()
	{
		String rt = "";

		// The reply needs at least nine bytes, since the last U16 ends at index 8.
		rt += this._Data[0] + "|";
		rt += GetU16ByBytes(this._Data, 1) + "|";

		// IP
		rt += String.valueOf(this._Data[3] & 0xFF) + ".";
		rt += String.valueOf(this._Data[4] & 0xFF) + ".";
		rt += String.valueOf(this._Data[5] & 0xFF) + ".";
		rt += String.valueOf(this._Data[6] & 0xFF) + "|";
		rt += GetU16ByBytes(this._Data, 7);

		return rt;
	}

	/**
	 * 从字节数据中拿到参数，U16类型
	 * 
	 * @param startIndex
	 *            从哪个下标开始，截取
	 * @return 数据
	 */
	public int GetU16ByBytes(byte[] data, int startIndex)
	{
		int rt = Integer.MAX_VALUE;

		try
		{
			byte[] tempByte = new byte[2];

			// An out-of-range startIndex makes arraycopy throw, and the error is rewrapped as a
			// RuntimeException with a fixed message.
			System.arraycopy(data, startIndex, tempByte, 0, 2);

			// byteConvert writes into the same two-byte array and returns it, so tempByte keeps
			// the same object.
			tempByte = byteConvert(tempByte);

			rt = ByteArrayToInt(tempByte);

		} catch (Exception e)
		{
			throw new RuntimeException("\ufffd\ufffd\ufffd\ufffd\ufffd\u05bd\ufffd\ufffd\ufffd\u05ea\ufffd\ufffd\ufffd\ufffdU16\ufffd\ucce3\ufffd\ufffd");
		}

		return rt;
	}

	// 整个数组颠倒
	public byte[] ArrayReverse(byte[] array)
	{
		// This returns a new array and leaves the input untouched, so {1,2,3} becomes {3,2,1}.
		byte new_array[] = new byte[array.length];

		for (int i = 0; i < array.length; ++i)
		{
			new_array[i] = array[array.length - i - 1];
		}

		return new_array;
	}

	// 字节数组转整数
	public int ByteArrayToInt(byte[] bytes)
	{
		// The first byte is the high byte, so {0x1F, 0x90} gives 0x1F90 = 8080, and masking with
		// 0xFF stops negative bytes from sign-extending.
		return bytes[1] & 0xFF | ((bytes[0] & 0xFF) << 8);
	}

	public byte[] byteConvert(byte[] bytes)
	{
		// result aliases bytes, so the loop edits the caller's array in place.
		byte[] result = bytes;

		for (int i = 0; i < bytes.length; i++)
		{
			if (bytes[i] < 0x00) result[i] = (byte) (bytes[i] & 0xFF);
			else result[i] = bytes[i];
		}

		return result;
	}

}

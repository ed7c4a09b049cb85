/*
 * Builds the request whose control word carries group "0010" and message id 0x92. It packs mode,
 * block, data, a transfer block, a key-confirm byte and, when given, a key type and a
 * length-prefixed key into _Data. GetReturnData reads the first byte of a reply back as a status
 * text from DIC_RESPONSE_CODE. Each field is appended to a scratch buffer while datLen counts its
 * bytes, and only that counted prefix is copied out.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_92 extends BaseFrame{
	// 返回代码
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|Success"); // 设定入网标签成功
			put(1, "1|Error writing"); // 写入KEY参数错误
			put(2, "2|Other errors");
			put(3, "3|Other errors");
		}
	};
	
	public Frame_0010_92()
	{
		
	}
	
	
	/// <summary>
	///  设定入网标签
    /// </summary>
	/// <param name="Mode">入网模式</param>
	/// <param name="Length">入网长度</param>
	/// <param name="Data">入网数据</param>
	/// <param name="TransBlock">传输密钥的起始块号</param>
	/// <param name="KeyComfi">入网匹配密钥</param>
	/// <param name="Key1Type">第一个键类型</param>
	/// <param name="Key1">第一个键的值</param>
	public Frame_0010_92(String mode,String block,String data,String transBlock,String keyComfi,String keyType,String key)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte)0x92;
			
			int datLen = 0 ;
			ByteBuffer listData = ByteBuffer.allocate(256);
			
			datLen +=1;
			listData.put(Helper_String.hexStringToBytes(mode));
			
			datLen +=1;
			// Byte.parseByte reads decimal from -128 to 127, so "200" throws and surfaces as the
			// RuntimeException below.
			listData.put(Byte.parseByte(block));
			
			byte[] dataBytes = Helper_String.hexStringToBytes(data);
			datLen +=dataBytes.length;
			listData.put(dataBytes);
			
			datLen +=1;
			listData.put(Byte.parseByte(transBlock));
			
			datLen +=1;
			listData.put(Byte.parseByte(keyComfi));
			
			if(!"".equals(keyType))
			{
				datLen +=1;
				listData.put(Byte.parseByte(keyType));
			}
			
			if(!"".equals(key))
			{
				byte[] keyBytes = Helper_String.hexStringToBytes(key);
				datLen +=2;
				// A two-byte length from ReverseIntToU16Bytes precedes the key, so a 16-byte key
				// adds 2 + 16 to datLen.
				listData.put(Helper_Protocol.ReverseIntToU16Bytes(keyBytes.length));
				datLen +=keyBytes.length;
				listData.put(keyBytes);
			}
			
			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch(Exception ex)
		{
			throw new RuntimeException("Frame_0010_92(),Error！" + ex.getMessage());
		}
	}
	
	
	@Override
	public String GetReturnData() {
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}

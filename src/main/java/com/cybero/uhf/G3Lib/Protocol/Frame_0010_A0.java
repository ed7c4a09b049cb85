/*
 * Builds the request with group "0010" and id 0xA0 from two hex-string parameters, each counted as
 * one payload byte. It turns a reply into text: a multi-byte payload comes back as converted data,
 * and a single byte as a status from DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_A0 extends BaseFrame{
	// 应答状态代码
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
    	{
        put(0, "0|Read the success"); // 返回标签数据
        put(1, "1|Module busy"); // 模块忙
        put(2, "2|Parameter error"); // 参数错误
        put(3, "3|Other errors"); // 其它错误
    	}
    };
	
	public Frame_0010_A0() 
	{
		
	}
	
	///<summary>
    /// 标签读取标签参数设定
    /// </summary>
    /// <param name="RetryCount">标签重试次数</param>
    /// <param name="ForeverCount">扫描设定是否为一直扫描</param>
	public Frame_0010_A0(String retryCount,String foreverCount)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte)0xA0;
			
			int datLen = 0 ;
			ByteBuffer listData = ByteBuffer.allocate(256);
			
			// datLen counts one byte per field, so each hex string should hold exactly one byte;
			// any extra bytes stay in the buffer and are not copied into _Data.
			listData.put(Helper_String.hexStringToBytes(retryCount));
			datLen +=1;
			
			listData.put(Helper_String.hexStringToBytes(foreverCount));
			datLen +=1;
			
			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;	
		}
		catch(Exception ex)
		{
			throw new RuntimeException("Frame_0010_A0(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() 
	{
		String ret = "";
		if(this._Data.length > 1 ){
			ret = Helper_String.Bytes2String(this._Data);
			return ret;
		}
		// A single-byte reply is a status code 0 to 3; any other value yields null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
	
	
}

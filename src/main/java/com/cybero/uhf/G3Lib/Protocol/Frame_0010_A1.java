/*
 * Builds the request with group "0010" and id 0xA1: a decimal API byte, then an optional read mode
 * preceded by a marker byte 1, then an optional power byte. An empty string omits an optional
 * part. Replies longer than one byte come back as converted data, and a one-byte reply as a status
 * text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_A1 extends BaseFrame{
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
    
	public Frame_0010_A1() {
	}
	
	/// <summary>
    /// 标签读取参数
    /// </summary>
    /// <param name="API">命令API</param>
    /// <param name="CurReadMode">当前读模式</param>
    /// <param name="CurRadioPower">当前功率值</param>
	public Frame_0010_A1(String api,String curReadMode,String curRadioPower)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0010";
			this._CW._CW_MID = (byte)0xA1;
			
			int datLen = 0 ;
			ByteBuffer listData = ByteBuffer.allocate(256);
	
			listData.put(Byte.parseByte(api));
			datLen +=1;
			
			if(!"".equals(curReadMode))
			{
				// Marker 1 precedes the read-mode value; with both options given the payload is
				// API, 1, mode, power, four bytes in all.
				listData.put((byte)1);
				datLen +=1;
				
				// Padding "5" to "05" leaves the parsed decimal value at 5.
				if(curReadMode.length() == 1)
					curReadMode = "0"+curReadMode;
				listData.put(Byte.parseByte(curReadMode));
				datLen +=1;
			}
			
			if(!"".equals(curRadioPower))
			{
				listData.put(Byte.parseByte(curRadioPower));
				datLen +=1;
			}
			
			this._Data = new byte[datLen];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;	
		}
		catch(Exception ex)
		{
			throw new RuntimeException("Frame_0010_A1(),Error！" + ex.getMessage());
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
		// A lone byte is a status 0 to 3; other values map to null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}

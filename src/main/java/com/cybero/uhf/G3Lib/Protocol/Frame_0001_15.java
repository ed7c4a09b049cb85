/*
 * Encodes a table count plus an optional "1,value" entry into the request and maps the one-byte
 * reply to a "code|text" entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置Select table的的帧(0x0001,0x15)
 *
 */
public class Frame_0001_15 extends BaseFrame
{
	/** 错误代码集 */
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		// 初始化响应代码
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 1, "1|Other error");
	}
	
	/** 无参数构造函数 */
	public Frame_0001_15()
	{
	}
	
	/**
	 * 构造新实例
	 * @param param
	 * 格式：个数[|1,值]
	 */
	public Frame_0001_15(String param)
	{
		try
		{
			// 组赋控制字
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x15;
			// 组开负载数据
			ArrayList<Byte> listData = new ArrayList<Byte>();
			String[] varParam=null;
			String[] arr_Param = param.split("[|]", -1);
			        
            // Counts 128..255 are stored as the signed byte with the same bits: 200 becomes -56,
            // which is 0xC8.
            if (Integer.parseInt(arr_Param[0]) > 127)
            {
                listData.add((byte)(Integer.parseInt(arr_Param[0]) - 256)); // 命令参数，Select表个数
            }
            else
            {
                // Counts below -128 fail here with NumberFormatException.
                listData.add(Byte.parseByte(arr_Param[0])); // 命令参数，Select表个数
            }
            // The optional part is read only when exactly two |-items exist. Only tag "1" adds
            // bytes; any other tag adds nothing.
            if (arr_Param.length==2)
            {
                varParam = arr_Param[1].split("[,]", -1);
                if (varParam[0].equals("1"))
                {
                    listData.add((byte)1);
                    listData.add(Byte.parseByte(varParam[1]));
                }
            }
			// 数据附予
			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			throw new RuntimeException("Frame_0001_15()," + "Error！"
					+ ex.getMessage());
		}
	}

	/** 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// An unlisted code returns null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

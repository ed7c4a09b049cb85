/*
 * Converts a dash-separated hex address string into the request payload and maps the one-byte
 * reply to a "code|text" entry.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置MAC 地址(0x0001,0x13)
 *
 */
public class Frame_0001_13 extends BaseFrame
{
	public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

	static
	{
		// 初始化响应代码
		DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
		DIC_RESPONSE_CODE.put((byte) 0x01, "1|MAC parameter error");
	}

	/** 无参数构造函数 */
	public Frame_0001_13()
	{
	}
	
	/**
	 * 构造新实例
	 * @param param
	 * 例如：12-13-14-15-16-30
	 */
	public Frame_0001_13(String param)
	{
		try
		{
            // 负载长度：6
            // 负载数据:参见USERMANUAL文档说明
			// 组赋控制字
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0001";
			this._CW._CW_MID = 0x13;
			// 组开负载数据
			ArrayList<Byte> listData = new ArrayList<Byte>();
			// 模拟字符串分隔作器
            String[] strParam = param.split("-");
			// The number of parts is not checked, so the payload length is the total number of
			// bytes decoded from all parts. The example string gives six.
			for (String strParam1 : strParam)
			{
				listData.addAll(Helper_String.BytesToArraylist(Helper_String
						.hexStringToBytes(strParam1)));
            }
			// 数据附予
			this._Data = Helper_String.ArraylisttoBytes(listData);
			this._Data_Len = this._Data.length;

		} catch (RuntimeException ex)
		{
			// Failures keep only the message of the original exception.
			throw new RuntimeException("Frame_0001_13()," + "Error！"
					+ ex.getMessage());
		}
	}

	/** 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现 */
	@Override
	public String GetReturnData()
	{
		// An empty reply throws; an unlisted code returns null.
		return DIC_RESPONSE_CODE.get(this._Data[0]);
	}
}

/*
 * Builds the message-type 0x02 request, whose one-byte body is the decimal param, and maps the
 * first byte of the response body to a status text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
///  01 02 发送 02 H 消息类型
/// </summary>
public class Frame_0001_02 extends BaseFrame
{

    /// <summary>
    /// RS232字典:返回码
    /// </summary>
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>()
    {
        {
            put((byte)0x00,"0|OK");
            put((byte)0x01,"1|Failure,This baud rate is not supported");
        }
    };

    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_02()
    {

    }

    /// <summary>
    /// 构造函数
    /// </summary>
    /// <param name="param"></param>
    public Frame_0001_02(String param)
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x02;

            ArrayList<Byte> listData = new ArrayList<>();
            // param is parsed as a decimal byte, so "3" gives body {0x03} with length 1; a value
            // outside -128..127 throws and is rethrown with the constructor name.
            listData.add( Byte.parseByte(param));
            this._Data =Helper_String.ArraylisttoBytes(listData);
            //数据体
            this._Data_Len = this._Data.length;

        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_02(),Error！" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        // Codes other than 0 and 1 are not in the map and return null; a null or empty _Data
        // throws.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }

}

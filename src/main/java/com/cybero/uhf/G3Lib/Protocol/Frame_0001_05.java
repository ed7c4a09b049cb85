/*
 * Builds the message-type 0x05 request with an empty body, and renders the response body as dotted
 * groups of four bytes joined by '|'.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/// <summary>
///  01 05 发送 05 H 消息类型
/// </summary>
public class Frame_0001_05 extends BaseFrame
{

    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_05()
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x05;
            //数据体
            this._Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_05(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        int i = 0;
        for (byte item : _Data)
        {
            if (i % 4 == 0 && i != 0)
            {
                rt = Helper_String.trimEnd(rt, '.') + "|";
            }
            rt += item + ".";
            i++;
        }
        rt=Helper_String.trimEnd(rt,'.');
        return rt;
    }

}

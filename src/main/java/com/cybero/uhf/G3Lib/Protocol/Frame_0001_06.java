/*
 * Builds the message-type 0x06 request with an empty body, and renders the response body as each
 * byte's ByteToString text joined by '-'.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/// <summary>
///  01 06 发送 06 H 消息类型
/// </summary>
public class Frame_0001_06 extends BaseFrame
{

   /// <summary>
   /// 构造函数(无参数)
   /// </summary>
   public Frame_0001_06()
   {
    try
    {
        this._CW = new ControlWord();
        this._CW._CW_8_11 = "0001";
        this._CW._CW_MID = 0x06;
        //数据体
        this._Data_Len = 0;
    }
    catch (RuntimeException ex)
    {
        throw new RuntimeException("Frame_0001_06(),Error！" + ex.getMessage());
    }

   }

    @Override
    public String GetReturnData()
    {
        String rt = "";

        for (byte item : _Data)
        {
            rt += Helper_String.ByteToString(item) + "-";
        }

        // Trims the separator left after the last byte, so a one-byte body yields just that byte's
        // text.
        rt=Helper_String.trimEnd(rt,'-');
        return rt;
    }

}

/*
 * Builds the message-type 0x0A request with an empty body, and renders the response body as "a,b"
 * pairs joined by '&'.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/// <summary>
///  01 0A 发送 0A H 消息类型
/// </summary>
public class Frame_0001_0A extends BaseFrame
{

    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_0A()
    {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x0A;
            //数据体
            this._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_0A(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String  GetReturnData()
    {
        String rt = "";

        if (_Data.length > 0)
        {
            int copyIndex = 0;
            while (copyIndex < _Data.length)
            {
                // Each pass reads two bytes, left operand first, so {1, 2, 3, 4} gives "1,2&3,4";
                // an odd-length body throws on the last, unpaired read.
                rt += _Data[copyIndex++] + "," + _Data[copyIndex++] + "&";
            }
            rt=Helper_String.trimEnd(rt,'&');
        }
        return rt;
    }

}

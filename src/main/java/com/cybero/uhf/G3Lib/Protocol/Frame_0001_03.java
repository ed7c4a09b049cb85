/*
 * Builds the message-type 0x03 request with an empty body, and returns the first byte of the
 * response body as a signed decimal string.
 */
package com.cybero.uhf.G3Lib.Protocol;

/// <summary>
///  01 03 发送 03 H 消息类型
/// </summary>
public class Frame_0001_03 extends BaseFrame
{

    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_03()
    {

        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x03;
            //数据体
            this._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_03(),Error！" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        // Needs a non-empty _Data; a null or empty body throws.
        return Byte.toString(_Data[0]);
    }

}

/*
 * Builds the parameterless query frame with _CW_8_11 "0001" and _CW_MID 24 (0x18), and returns the
 * first byte of its reply as a decimal string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

/// <summary>
/// ********************************************************************************
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h18:读功放状态
/// ********************************************************************
/// Data,返回功放状态的资料,｛0：关闭，1：打开｝
/// ********************************************************************************
/// </summary>
public class Frame_0001_18 extends BaseFrame {

    public Frame_0001_18()
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 24;

            // The request carries no data bytes, and _Data is not assigned here.
            _Data_Len = 0;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_18(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // Converts signed: the documented values 0 and 1 print unchanged, but a byte 0xFF would
        // print as -1.
        return Byte.toString(_Data[0]);
    }

}

/*
 * Builds the parameterless query frame with _CW_8_11 "0001" and _CW_MID 27 (0x1B), and returns the
 * first byte of its reply as decimal text.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

/// <summary>
/// ********************************************************************************
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h1B:获取USB的状态
/// ********************************************************************
/// Data,返回USB的状态,｛0：未连接，1：已连接｝
/// ********************************************************************************
/// </summary>
public class Frame_0001_1B extends BaseFrame {
    public Frame_0001_1B(){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 27;

            // No payload is sent, and _Data is not assigned here.
            _Data_Len = 0;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_1B(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // Needs at least one byte in _Data. The value prints signed.
        return Byte.toString(_Data[0]);
    }

}

/*
 * Builds the parameterless query frame with _CW_8_11 "0001" and _CW_MID 22 (0x16), and renders its
 * reply as the first two data bytes joined by "|".
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

/// <summary>
/// ********************************************************************************
/// ========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h16
/// ********************************************************************
/// Data = ：｛硬件版本, 软件版本）
/// ********************************************************************************
/// </summary>
public class Frame_0001_16 extends BaseFrame {
    public Frame_0001_16(){
         try
         {
             _CW = new ControlWord();
             _CW._CW_8_11 = "0001";
             _CW._CW_MID = 22;
             // The request carries no payload, and _Data is not assigned here.
             _Data_Len = 0;
         }
         catch(RuntimeException ex)
         {
             throw new RuntimeException("Frame_0001_16(),Error\ufffd\ufffd" + ex.getMessage());
         }
     };

    @Override
    public String GetReturnData()
    {
        // Needs at least two bytes in _Data. Values print signed, so a byte 0xC8 shows as -56.
        return Byte.toString(_Data[0]) + "|" + Byte.toString(_Data[1]);
    }

}

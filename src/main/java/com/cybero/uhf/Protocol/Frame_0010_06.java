/*
 * Builds the parameterless query frame with _CW_8_11 "0010" and _CW_MID 6. It formats the reply as
 * the first byte, a "|", then every byte from index 3 onward joined by commas.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/// <summary>
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h06
/// ********************************************************************************
/// </summary>
public class Frame_0010_06 extends BaseFrame {

    public Frame_0010_06() {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 6;

            _Data_Len = 0;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_06(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    /// 返回：首字节|其后各字节（跳过第1、2字节的个数字段）
    @Override
    public String GetReturnData()
    {
        String rt =  _Data[0] + "|";
        Helper_String.GetU16ByBytes(_Data,1);
        // The loop runs from index 3 to the end of _Data instead of counting by the length field.
        // {0,x,x,5,6,7} gives "0|5,6,7", and a reply of three bytes gives "0|". Bytes print
        // signed.
        for(int i=3;i<_Data.length;i++)
        {
            rt += Byte.toString(_Data[i]) + ",";
        }

        rt = Helper_String.trimEnd(rt,',');
        return rt;
    }
}

/*
 * Builds the parameterless band query with _CW_8_11 "0010" and _CW_MID 4, and returns the first
 * reply byte as an unsigned decimal. Errors in the no-argument constructor are logged through
 * MyLog.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// ********************************************************************************
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1     :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h04:读取系统频率工作区
/// ********************************************************************
/// Data = ：｛频率区域｝
/// ********************************************************************************
/// </summary>
public class Frame_0010_04 extends BaseFrame {

    public  Frame_0010_04(){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 4;

            _Data_Len = 0;
        }
        catch(Exception ex){
            MyLog.P("Debug","Frame_0001_04(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_0010_04(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData()
     {
        // Masking with 0xFF reads the byte as unsigned, so 0xC8 prints as 200 instead of -56. An
        // empty _Data throws.
        return (_Data[0] & 0xFF) + "";
    }

}

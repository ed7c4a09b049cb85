/*
 * Builds the parameterless query frame with _CW_8_11 "0010" and _CW_MID 2. It formats a reply of
 * byte pairs as "antenna,power&antenna,power". Errors in the no-argument constructor are logged
 * through MyLog, not thrown.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// ********************************************************************************
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h02:读天线功率
/// ********************************************************************
/// Data = ：{天线号（byte）,天线功率（byte）}
/// ********************************************************************************
/// </summary>
public class Frame_0010_02 extends BaseFrame {

    public Frame_0010_02()
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 2;

            _Data_Len = 0;
        }
        catch(Exception ex){
            MyLog.P("Debug","Frame_0001_02(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_0010_02(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        // Steps two bytes at a time and reads _Data[i+1], so the reply must have an even length.
        // {1,30,2,25} gives "1,30&2,25", and an empty _Data gives "". Values print signed.
        for(int i=0;i<_Data.length;i=i+2)
        {
            rt += _Data[i] + "," + _Data[i+1] + "&";
        }
        if(rt.endsWith("&")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        return rt;
    }

}

/*
 * Builds the parameterless query frame with _CW_8_11 "0010" and _CW_MID 10. It reads a reply of a
 * 16-bit time followed by one byte into "time|value". Errors in the no-argument constructor are
 * logged through MyLog, not thrown.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Byte;
import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_0A extends BaseFrame {

    public Frame_0010_0A()
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 10;

            _Data_Len = 0;
        }
        catch(Exception ex){
            MyLog.P("Debug","Frame_0010_0A(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_0010_0A(byte[] data){
        super(data);
    }

    /// <summary>
    /// ********************************************************************
    /// Data = ：｛时间（16bit,单位毫秒）|单字节值｝
    /// ********************************************************************
    /// <returns></returns>
    @Override
    public String GetReturnData()
    {
        String rt = "";

        byte[] shortArr = new byte[2];
        // Needs at least three bytes in _Data. The time's byte order follows
        // Helper_Byte.byte2Short.
        System.arraycopy(_Data,0,shortArr,0,2);
        rt += Helper_Byte.byte2Short(shortArr) + "|";//时间（16bit,单位毫秒）
        // The third byte prints signed, so 0xFF shows as -1.
        rt += _Data[2] + "";

        return rt;
    }

}

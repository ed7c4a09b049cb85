/*
 * Builds the parameterless query frame with _CW_8_11 "0010" and _CW_MID 0. GetReturnData parses a
 * reply into a "|"-separated string: three single bytes, then two blocks, each led by a 2-byte
 * length. The byte-array constructor hands raw bytes to BaseFrame. Errors in the no-argument
 * constructor are logged through MyLog instead of being thrown.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Byte;
import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// ********************************************************************************
/// ========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h00:读取网络资料
/// ********************************************************************************
/// </summary>
    public class Frame_0010_00 extends BaseFrame {

    public  Frame_0010_00(){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0;

            _Data_Len = 0;
        }
        catch(Exception ex){
            MyLog.P("Debug","Frame_0010_00(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }


    public Frame_0010_00(byte[] data){
        // GetReturnData expects _Data to follow the three-bytes-then-two-length-prefixed-blocks
        // layout.
        super(data);
    }

    /// 返回：三个单字节值，后接两段带2字节长度前缀的数据
    @Override
    public String GetReturnData()
    {
        String rt = "";
        int copyIndex = 0;
        // For example, bytes 1, 2, 3, a length field reading 2, then 10, 20, and a length field
        // reading 0 produce "1|2|3|10,20|".
        rt += (_Data[copyIndex++]) + "|";
        rt += (_Data[copyIndex++]) + "|";
        rt += (_Data[copyIndex++]) + "|";
        byte[] temp_Byte = new byte[2];
        // Bytes 3 and 4 hold the first block's length. Their byte order is the one
        // Helper_Byte.byte2Short applies.
        System.arraycopy(_Data,copyIndex,temp_Byte,0,2);
        short len1 = Helper_Byte.byte2Short(temp_Byte);// byte转为short数据类型
        copyIndex = copyIndex+2;
        // A length that converts to a negative short runs no iterations. A length longer than the
        // remaining data throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<len1;i++)
        {
            rt += (_Data[copyIndex++]) + ",";
        }
        // Removes only the comma after the last value. An empty block leaves nothing between the
        // separators.
        if(rt.endsWith(",")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        rt += "|";

        // copyIndex now sits just past the first block, so the second length is read from there.
        System.arraycopy(_Data,copyIndex,temp_Byte,0,2);
        short len2 = Helper_Byte.byte2Short(temp_Byte);// byte转为short数据类型
        copyIndex = copyIndex+2;
        for(int i=0;i<len2;i++)
        {
            rt += (_Data[copyIndex++]) + ",";
        }
        if(rt.endsWith(",")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        return rt;
    }
}

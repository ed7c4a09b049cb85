/*
 * Builds the frame with _CW_8_11 "0001" and _CW_MID 23 (0x17), whose payload is one signed byte
 * parsed from the parameter. The first reply byte is mapped to a "code|text" string through
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// *************************控制字符**********************************
/// 消息类别 [bit 4 - 0] = 5'h17
/// **********************************************************************
/// >Data = ：{单字节参数}
/// </summary>
public class Frame_0001_17 extends BaseFrame {
    public  static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0x00,"0|OK");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|Error");
    }

    public Frame_0001_17(){};

    public Frame_0001_17(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 23;

            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The whole string must be a single number in -128..127: "7" gives {7}, while "200" or
            // "1,2" throws NumberFormatException. That exception is rethrown below as a
            // RuntimeException with the constructor name.
            listData.add(Byte.parseByte(param));

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_17(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // Any code other than 0 or 1 yields null, and an empty _Data throws.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

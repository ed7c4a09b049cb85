/*
 * Frame with message id 0x86. The no-argument constructor builds it with an empty payload, and the
 * two-argument constructor assigns no fields. GetReturnData maps the first reply byte through
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.util.HashMap;

public class Frame_0010_86 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Returns an error");
            put(3, "3|Other failure");
        }
    };
    public Frame_0010_86(String type,String data)
    {
    }
    public Frame_0010_86(){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-122;//0x86

            _Data_Len = 0;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_86()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        // Any further reply bytes are ignored. Codes outside 0..3 give null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

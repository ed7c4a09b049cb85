/*
 * Frame with message id 0x81. The no-argument constructor builds it with an empty payload, and the
 * two-argument constructor assigns no fields. GetReturnData turns the first reply byte into a
 * "code|text" string.
 */
package com.cybero.uhf.G3Lib.Protocol;

public class Frame_0010_81 extends BaseFrame {
    public Frame_0010_81(String type,String data)
    {
    }

    public Frame_0010_81(){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-127;//0x81

            _Data_Len = 0;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_81()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        String ret = "";
        if (_Data[0] == 0)
        {
            ret = "0|Configuration is successful";
        }
        else if (_Data[0] == 1)
        {
            ret = "1|The module is busy";
        }
        else
        {
            // Statuses other than 0 and 1, for example 3, yield "3|Configuration failed".
            ret = String.valueOf(_Data[0]) + "|Configuration failed";
        }

        return ret;
    }
}

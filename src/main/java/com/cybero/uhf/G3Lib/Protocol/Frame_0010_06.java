/*
 * Builds the payload-free query with group "0010" and MID 6. GetReturnData formats the reply as
 * "first|b3,b4,...", listing the bytes from index 3 onward.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0010_06 extends BaseFrame{
    public Frame_0010_06()
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 6;
            _Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_06()," +
                    "Error！"+ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        String rt = _Data[0] + "|";
        Helper_String.GetU16ByBytes(_Data, 1);
        // Bytes print as signed values, so 0xC8 shows as -56.
        for (int i = 3; i < _Data.length; i++)
        {
            rt += Byte.toString(_Data[i]) + ",";
        }
        rt = Helper_String.trimEnd(rt,',');
        return rt;
    }
}

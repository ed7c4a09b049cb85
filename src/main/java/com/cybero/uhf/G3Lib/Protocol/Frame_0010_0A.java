/*
 * Builds the payload-free query with group "0010" and MID 10. GetReturnData prints the reply as
 * "first two bytes as one number|third byte as 0..255". The reply must hold at least three bytes.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_0A extends BaseFrame {
    public Frame_0010_0A() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 10;
            _Data_Len = 0;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_0A()," +
                    "Error！" + ex.getMessage());
        }
    }

    /**
     * Hands received bytes to BaseFrame for parsing.
     */
    public Frame_0010_0A(byte[] data)// 只收
    {
        super(data);
    }

    public String GetReturnData() {
        String rt = "";
        byte[] shortArr = new byte[2];
        System.arraycopy(_Data, 0, shortArr, 0, 2);

        int usForce = Helper_String.ByteArrayToInt1(shortArr);
        rt += usForce + "|";
        rt += _Data[2] & 0xff;
        return rt;
    }
}

/*
 * Builds the payload-free query with group "0010" and MID 12. GetReturnData prints the first four
 * reply bytes as 0..255 values joined by "|". For example, 1, -1, 0, 5 gives "1|255|0|5".
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_0C extends BaseFrame {

    public Frame_0010_0C() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 12;
            _Data_Len = 0;
        } catch (Exception ex) {

            MyLog.P("Debug", "Frame_0001_0C()," +
                    "Error！" + ex.getMessage());
        }
    }

    public Frame_0010_0C(byte[] data)// 只收
    {
        super(data);
    }

    public String GetReturnData() {

        String rt = "";
        rt = rt + (_Data[0] & 0xff) + "|" + (_Data[1] & 0xff) + "|" + (_Data[2] & 0xff) + "|" + (_Data[3] & 0xff);

        return rt;
    }
}

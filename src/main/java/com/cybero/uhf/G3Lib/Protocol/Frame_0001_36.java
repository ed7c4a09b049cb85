package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/**
 * Builds an empty-payload request and prints the reply as dotted groups of four bytes separated by
 * "|".
 */
public class Frame_0001_36 extends BaseFrame {
    public Frame_0001_36() {
        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 54;
            super._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_36(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        String rt = "";

        int index = 0;
        for (byte item : _Data) {

            if (index > 0)
                if (index % 4 == 0) {
                    rt = Helper_String.trimEnd(rt, '.') + "|";
                }
            rt += item + ".";
            ++index;
        }

        rt = Helper_String.trimEnd(rt, '.');
        return rt;

    }
}

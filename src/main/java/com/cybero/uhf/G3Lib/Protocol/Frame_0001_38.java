/*
 * Builds an empty-payload request and maps the first reply byte, 0 or 1, to an off or on text. The
 * static table is filled in the constructor, and other codes give null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.util.HashMap;

public class Frame_0001_38 extends BaseFrame {
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_38() {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|关闭");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|打开");
        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 56;
            super._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_38(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

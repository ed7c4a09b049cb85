/*
 * Builds a one-byte request from a decimal text and maps the reply's first byte to a result text.
 * The static table is filled by the constructors, so lookups need an instance built first, and
 * unknown codes give null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_2F extends BaseFrame {
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_2F() {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|配置失败");
    }

    public Frame_0001_2F(String param) {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|配置失败");

        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 47;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // Accepts only -128 to 127; anything else throws NumberFormatException, rewrapped
            // below with the class name.
            listData.add(Byte.parseByte(param));
            super._Data = Helper_String.ArraylisttoBytes(listData);
            super._Data_Len = super._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_2F(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

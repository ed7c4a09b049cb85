/*
 * Builds an empty-payload request and reads a reply holding a length-prefixed ASCII text, returned
 * with trailing newlines removed.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.io.UnsupportedEncodingException;

public class Frame_0001_34 extends BaseFrame {
    public Frame_0001_34() {
        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 52;
            super._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_34(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // Returned unchanged when no reply data is present.
        String ret = "-1|error";


        if (_Data != null) {
            // The two bytes at offset 0 give the text length; a length beyond the remaining bytes
            // makes the copy below throw.
            int ulen = Helper_String.GetU16ByBytes(_Data, 0);
            byte[] v_data = new byte[ulen];
            System.arraycopy(_Data, 2, v_data, 0, v_data.length);
            String data = " ";
            try {
                data = new String(v_data, "ascii");//value
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = Helper_String.trimEnd(data, '\n');
        }

        return ret;
    }
}

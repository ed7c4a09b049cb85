/*
 * Packs three dotted addresses given as "a|b|c" into twelve payload bytes, four per address in
 * input order. The reply's first byte maps to a result text through a static table that the
 * constructors fill; unknown codes give null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_35 extends BaseFrame {
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_35() {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|读写器IP参数错误");
    }

    public Frame_0001_35(String param) throws Exception {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|读写器IP参数错误");

        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 53;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            String[] strParam = param.split("\\|");//ip1|ip2|ip3
            // A count other than three throws a checked Exception "00", and a bad octet count
            // below throws "01". Neither is rewrapped, since only RuntimeException is caught.
            if (strParam.length != 3)
                throw new Exception("00");
            for (String item : strParam) {
                String[] byteParam = item.split("\\.");
                if (byteParam.length != 4)
                    throw new Exception("01");
                // Values above 127 wrap: 255 is stored as byte -1, the same bits 0xFF.
                for (String bItem : byteParam)
                    listData.add((byte) Integer.parseInt(bItem));
            }
            super._Data = Helper_String.ArraylisttoBytes(listData);
            super._Data_Len = super._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_35(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

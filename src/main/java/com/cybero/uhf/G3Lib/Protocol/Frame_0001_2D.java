/*
 * Builds a request whose first payload byte comes from the text before "|" and, when an "a.b.c.d"
 * part follows, adds four more bytes from its dotted values. The reply's first byte is looked up
 * in a static table of result texts that the constructors fill, so GetReturnData finds entries
 * only after an instance has been built.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_2D extends BaseFrame {
    /**
     * Shared by all instances; a code missing from the table yields null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_2D() {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|配置失败,参数错误");
    }

    public Frame_0001_2D(String param) throws Exception {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|配置失败,参数错误");

        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 45;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            String[] strParam = param.split("\\|");
            // Must fit a signed byte (-128 to 127), or NumberFormatException is thrown and
            // rewrapped below with the class name.
            listData.add(Byte.parseByte(strParam[0]));
            // With three or more "|" parts the length is not 2, so only the first byte is sent.
            if (strParam.length == 2) {

                String[] byteParam = strParam[1].split("\\.");
                // A wrong octet count throws a checked Exception "01", which is not rewrapped
                // because only RuntimeException is caught.
                if (byteParam.length != 4)
                    throw new Exception("01");
                for (String bItem : byteParam)
                    listData.add((byte) Integer.parseInt(bItem));
            }

            super._Data = Helper_String.ArraylisttoBytes(listData);
            super._Data_Len = super._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_2D(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

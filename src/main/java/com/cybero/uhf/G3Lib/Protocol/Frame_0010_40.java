/*
 * Packs three one-byte values and optional "key,hex" pairs into the data payload for control word
 * "0010" with message id 0x40. Each pair becomes a key byte followed by its hex value left-padded
 * to four digits, so short values always take two bytes. Errors, including too few fields, are
 * logged and swallowed.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_40  extends BaseFrame {

    public Frame_0010_40() {
    }

    public Frame_0010_40(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x40;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            // No field count is checked before indexing, so fewer than three fields throw
            // ArrayIndexOutOfBoundsException, which the catch logs.
            String[] arrParam = param.split("\\|");

            listData.put((byte) Integer.parseInt(arrParam[0]));
            dataLen += 1;

            listData.put( (byte) Integer.parseInt(arrParam[1]));
            dataLen += 1;

            listData.put((byte) Integer.parseInt(arrParam[2]));
            dataLen += 1;

            // Exactly four fields are needed for the optional part; with a fifth field it is
            // skipped.
            if (arrParam.length == 4) {
                String[] varParams = arrParam[3].split("\\&");

                for (String item : varParams) {
                    String[] tempItem = item.split(",");

                    // Byte.parseByte accepts only -128 to 127, so a key such as 200 throws into
                    // the catch.
                    listData.put(Byte.parseByte(tempItem[0]));
                    dataLen += 1;
                    // left-pad the hex value to 4 digits
                    String tempStr = "";
                    // E.g. "A" becomes "000A" and "1F3" becomes "01F3"; values of four digits or
                    // more are used unchanged.
                    if (tempItem[1].length() < 4) {
                        for (int i = 0; i < (4 - tempItem[1].length()); i++)
                            tempStr += "0";
                    }
                    tempStr += tempItem[1];
                    byte[] bParam = Helper_String.hexStringToBytes(tempStr);
                    listData.put(bParam);
                    dataLen += bParam.length;
                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_40()," + "Error！" + ex.getMessage());
        }
    }

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|The antenna port parameter error");
        put(0x02, "2|Read content parameter error");
        put(0x03, "3|Userdata read parameter error");
        put(0x04, "4|Other error");
    }};
}

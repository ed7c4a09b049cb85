/*
 * Encodes a request from "name|tag,value&tag,value...". The name becomes hex bytes behind a
 * two-byte length from GetReverseU16, and each tagged item follows with its tag byte. The reply's
 * first byte maps to a success or failure text through a static table that the constructors fill;
 * other codes give null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0001_33 extends BaseFrame {
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_33() {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|连接成功");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|连接失败");
    }

    public Frame_0001_33(String param) {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|连接成功");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|连接失败");

        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 51;

            ArrayList<Byte> listData = new ArrayList<Byte>();

            String[] strParam = param.split("\\|");//name|"1,pwd&2,...&3,..."
            //name

            strParam[0] = Helper_String.stringToHexString(strParam[0]);

            // The prefix counts bytes, not hex digits: a name "ab" becomes hex "6162", so the
            // length written is 4 / 2 = 2.
            String nameStr = Helper_String.ByteToString(Helper_String.GetReverseU16((short) (strParam[0].length() / 2))) + strParam[0];
            listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(nameStr)));

            // Without a "|" part only the length-prefixed name is sent.
            if (strParam.length == 2) {

                String[] varpara = strParam[1].split("&");

                for (String item : varpara) {
                    // An item without a comma makes tempItem[1] throw
                    // ArrayIndexOutOfBoundsException, which is rewrapped below.
                    String[] tempItem = item.split(",");
                    // Tag 1 is plain text and gets the same hex conversion and length prefix as
                    // the name.
                    if (tempItem[0].equals("1")) {
                        listData.add((byte) 0x01);
                        tempItem[1] = Helper_String.stringToHexString(tempItem[1]);
                        String pwdStr = Helper_String.ByteToString(Helper_String.GetReverseU16((short) (tempItem[1].length() / 2))) + tempItem[1];
                        listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(pwdStr)));
                    } else if (tempItem[0].equals("2")) {
                        listData.add((byte) 0x02);
                        // Tags 2 and 3 take their value as ready hex digits with no length prefix;
                        // any other tag is skipped without error.
                        listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(tempItem[1])));
                    } else if (tempItem[0].equals("3")) {
                        listData.add((byte) 0x03);
                        listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(tempItem[1])));
                    }
                }
            }

            super._Data = Helper_String.ArraylisttoBytes(listData);
            super._Data_Len = super._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_33(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

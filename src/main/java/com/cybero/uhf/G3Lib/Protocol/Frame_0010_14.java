/*
 * Builds the payload for control word "0010" with message id 0x14 from a pipe-separated string. It
 * writes an antenna byte, a second one-byte value, then optional entries that the class parses
 * itself from "key,hex" pairs joined by '&'. Bytes are gathered in a 256-byte scratch buffer and
 * the counted prefix is copied to _Data. Errors are printed to standard error instead of going
 * through MyLog, and they are not rethrown.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_14  extends BaseFrame {

    public Frame_0010_14() {
    }

    /**
     * For "1|4|1,AABB&2,CC" the result is 01 04, then 01 with a two-byte length and AA BB, then 02
     * CC: 2 + 5 + 2 = 9 bytes.
     */
    public Frame_0010_14(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x14;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arr_Param = param.split("\\|");
            if (arr_Param.length >= 2) {
                listData.put((byte)Integer.parseInt(arr_Param[0]));//antennaid
                dataLen += 1;
                // The byte cast keeps only the low eight bits of the parsed int, so 300 would be
                // sent as 44.
                listData.put((byte)Integer.parseInt(arr_Param[1]));//gen2_qt
                dataLen += 1;
            }


            if (arr_Param.length == 3) {
                // Entries are written in the order they appear in the string; only exactly three
                // fields enable this part.
                String[] arrParam = arr_Param[2].split("&");
                for (int i = 0; i < arrParam.length; i++) {
                    // An item without a comma makes item[1] throw, and the catch only reports it,
                    // so this constructor then leaves _Data unset.
                    String[] item = arrParam[i].split(",");
                    // Keys are matched as strings, so "01" is not taken as "1" and, like any other
                    // unknown key, is skipped.
                    switch (item[0]) {
                        case "1":
                            listData.put((byte) 0x01);
                            dataLen += 1;

                            // Key 1 gets a two-byte length prefix; keys 2 and 3 are written as raw
                            // bytes with no length.
                            byte[] tempData = Helper_String.hexStringToBytes(item[1]);
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length));
                            dataLen += 2;

                            listData.put(tempData);
                            dataLen += tempData.length;
                            break;

                        case "2":
                            listData.put((byte) 0x02);
                            dataLen += 1;

                            byte[] byteArray = Helper_String.hexStringToBytes(item[1]);
                            listData.put(byteArray);
                            dataLen += byteArray.length;
                            break;
                        case "3":
                            listData.put((byte) 0x03);
                            dataLen += 1;

                            byte[] byteArray2 = Helper_String.hexStringToBytes(item[1]);
                            listData.put(byteArray2);
                            dataLen += byteArray2.length;
                            break;
                    }
                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (
                Exception ex) {
            System.err.println("Frame_0010_14()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_14(byte[] data) {
        super(data);
    }
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|Success");
        put(0x01, "1|Antenna port parameter error");
        put(0x02, "2|Wrong parameter selection");
        put(0x03, "3|QT Wrong parameter");
        put(0x04, "4|CRC check error");
        put(0x05, "5|Power shortage");
        put(0x06, "6|Password error");
        put(0x07, "7|Other label errors");
        put(0x08, "8|Label loss");
        put(0x09, "9|Reader failed to send instructions");
    }};


}

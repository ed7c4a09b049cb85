/*
 * Builds the payload for control word "0010" with message id 0x20. It writes an antenna byte, a
 * two-byte field built from the second value, and optional "key,hex" entries split on '&'.
 * Failures are rethrown rather than logged, so the string constructor never returns an instance
 * whose _Data was left unset. The byte[] constructor defers to BaseFrame, and GetReturnData maps
 * the first data byte through DIC_RESPONSE_CODE, whose codes 0 to 10 are specific to this command.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_20  extends BaseFrame {

    /**
     * Expects "antenna|value[|key,hex&...]". Any exception reaches the caller as a
     * RuntimeException.
     */
    public Frame_0010_20(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x20;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            // E.g. "2|1000" gives 02 followed by the two bytes
            // Helper_Protocol.ReverseIntToU16Bytes builds from 1000, so _Data_Len is 3 before any
            // options.
            String[] arr_Param = param.split("\\|");
            if (arr_Param.length >= 2) {
                listData.put((byte)Integer.parseInt(arr_Param[0]));//antennaid
                dataLen += 1;
                // The second value takes two bytes here, where the id 0x14 frame writes a single
                // byte in the same position.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt((arr_Param[1]))));
                dataLen += 2;
            }

            // Options are read only with exactly three fields; only key "1" (length-prefixed) and
            // key "2" (raw) are written, others are skipped.
            if (arr_Param.length == 3) {
                String[] arrParam = arr_Param[2].split("&");
                for (int i = 0; i < arrParam.length; i++) {
                    String[] item = arrParam[i].split(",");
                    switch (item[0]) {
                        case "1":
                            listData.put((byte) 0x01);
                            dataLen += 1;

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
                    }
                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (
                Exception ex) {
            // The caught exception is not passed on as the cause; only its message is kept in the
            // new one.
            throw new RuntimeException("Frame_0010_20(),Error！" + ex.getMessage());
        }
    }
    public Frame_0010_20(byte[] data) {
        super(data);
    }

    public String GetReturnData() {
        // Sign extension means status bytes of 0x80 and above give a negative index and a null
        // result.
        int index = _Data[0];
        return Frame_0010_20.DIC_RESPONSE_CODE.get(index);
    }
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|Success");
        put(0x01, "1|Antenna port parameter error");
        put(0x02, "2|Wrong parameter selection");
        put(0x03, "3|Wrong parameter Untraceable");
        put(0x04, "4|CRC check error");
        put(0x05, "5|Power shortage");
        put(0x06, "6|Password error");
        put(0x07, "7|Unsupported instructions");
        put(0x08, "8|Other label errors");
        put(0x09, "9|Label loss");
        put(0x0A, "10|Reader failed to send instructions");
    }};

}

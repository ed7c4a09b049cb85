/*
 * Packs a pipe-separated string into the data payload for control word "0010" with message id
 * 0x12, and maps a status byte back to text. Three one-byte fixed fields come first, then optional
 * tagged entries from GetOptionalParam. All of them are counted in dataLen and copied from a
 * 256-byte scratch buffer into _Data. Parsing errors are logged and swallowed, not thrown.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_12  extends BaseFrame {

    public Frame_0010_12() {
    }
    /**
     * Expects "antenna|byte|byte" plus an optional fourth field; e.g. "1|2|3" yields the bytes 01
     * 02 03 and _Data_Len 3, while fewer than three fields give an empty _Data.
     */
    public Frame_0010_12(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x12;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arr_Param = param.split("\\|");
            if (arr_Param.length >= 3) {
                // Integer.parseInt followed by the byte cast keeps only the low eight bits, so 256
                // is sent as 0.
                listData.put((byte)Integer.parseInt(arr_Param[0]));//antennaid
                dataLen += 1;

                listData.put((byte)Integer.parseInt(arr_Param[1]));
                dataLen += 1;

                listData.put((byte)Integer.parseInt(arr_Param[2]));
                dataLen += 1;
            }

            // Needs exactly four fields; with more than four, only the fixed part is written.
            if (arr_Param.length == 4) {

                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[3]);
                for (Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator(); iter.hasNext();) {
                    Map.Entry<Byte, byte[]> entry = iter.next();

                    int swKey = entry.getKey() & 0xFF;
                    byte[] bValue = entry.getValue() ;
                    // Only keys 1 and 2 are written: key 1 carries a two-byte length before its
                    // value, key 2 writes its value raw, and other keys are ignored.
                    switch (swKey) {
                        case 1: {
                            listData.put((byte) 0x01);
                            dataLen += 1;
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length)); //AccessPassword_Len
                            dataLen += 2;

                            listData.put(bValue);
                            dataLen += bValue.length;

                        }
                        break;
                        case 2: {
                            listData.put((byte) 0x02); //MTI
                            dataLen += 1;

                            listData.put(bValue);
                            dataLen += bValue.length;
                        }
                        break;
                    }
                }


            }


            _Data = new byte[dataLen];
            System.arraycopy(listData.array(),0, _Data,0,_Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_12()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_12(byte[] data) {
        super(data);
    }

    public String GetReturnData(){
        // The first data byte is sign-extended, so bytes 0x80 and up miss the map and give null;
        // codes 0 to 11 map to "code|text".
        int index = _Data[0];
        return Frame_0010_12.DIC_RESPONSE_CODE.get(index);
    }
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|The antenna port parameter is incorrect");
        put(0x02, "2|Select parameter error");
        put(0x03, "3|Write parameter error");
        put(0x04, "4|CRC check error");
        put(0x05, "5|Power shortage");
        put(0x06, "6|Data area overflow");
        put(0x07, "7|The data area is locked");
        put(0x08, "8|Access password error");
        put(0x09, "9|Other tag error");
        put(0x0A, "10|Tag lost");
        put(0x0B, "11|Instruction error");
    }};


}

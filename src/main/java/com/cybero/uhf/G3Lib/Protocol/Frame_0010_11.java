/*
 * Packs a pipe-separated string into the data payload for the command whose control word carries
 * "0010" and message id 0x11, and maps a status byte back to text. The string constructor writes
 * fixed fields and then optional tagged entries into a 256-byte scratch ByteBuffer. It counts each
 * written byte in dataLen, then copies exactly that many bytes into _Data and _Data_Len. The
 * byte[] constructor hands raw data to BaseFrame, and GetReturnData then looks up _Data[0] in
 * DIC_RESPONSE_CODE. Errors in the string path are logged and swallowed, so this class does not
 * assign _Data in that case.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_11  extends BaseFrame {

    public Frame_0010_11() {
    }
    /**
     * Expects "antenna|byte|start|hexdata" with an optional fifth field of tagged entries; with
     * fewer than four fields no fixed field is written and _Data ends up empty. Example:
     * "1|0|2|AABB" gives 1 + 1 + 2 start bytes + 2 length bytes + 2 data bytes = 8 bytes.
     */
    public Frame_0010_11(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x11;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            // split takes a regex, so the pipe is escaped; six or more fields skip the optional
            // block, because that block needs exactly five.
            String[] arr_Param = param.split("\\|");
            if (arr_Param.length >= 4) {
                listData.put((byte)Integer.parseInt(arr_Param[0]));//antennaid
                dataLen += 1;

                listData.put((byte)Integer.parseInt(arr_Param[1]));
                dataLen += 1;

                listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(arr_Param[2])));//start add
                dataLen += 2;

                //write data
                byte[] tempData = Helper_String.hexStringToBytes(arr_Param[3]);
                // The byte count of the write data goes in as a two-byte field ahead of the data
                // itself.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length));//write data len
                dataLen += 2;

                listData.put(tempData);//write data
                dataLen += tempData.length;
            }

            if (arr_Param.length == 5) {

                // GetOptionalParam from BaseFrame turns the fifth field into a map of one-byte
                // keys to value bytes; entries are written in the map's iteration order.
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[4]);
                for (Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator(); iter.hasNext();) {
                    Map.Entry<Byte, byte[]> entry = iter.next();

                    // Masking with 0xFF turns the signed Byte key into 0..255 so the cases can
                    // match; keys other than 1 to 4 fall through the switch and write nothing.
                    int swKey = entry.getKey() & 0xFF;
                    byte[] bValue = entry.getValue() ;
                    switch (swKey) {
                        // Only key 1 gets a two-byte length prefix; keys 2, 3 and 4 write the key
                        // byte followed directly by the raw value.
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
                        case 3: {
                            listData.put((byte) 0x03); //Drm
                            dataLen += 1;
                            listData.put(bValue);
                            dataLen += bValue.length;
                        }
                        break;
                        case 4: {
                            listData.put((byte) 0x04);//Filter
                            dataLen += 1;

                            listData.put(bValue);
                            dataLen += bValue.length;
                        }
                        break;
                    }
                }


            }


            // Copies only the counted prefix of the scratch array, so _Data_Len equals the sum of
            // every dataLen increment above.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(),0, _Data,0,_Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_11()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_11(byte[] data) {
        super(data);
    }

    public String GetReturnData(){
        // The byte is sign-extended, so a status of 0x80 or above becomes negative, matches no key
        // and the lookup returns null.
        int index = _Data[0];
        return Frame_0010_11.DIC_RESPONSE_CODE.get(index);
    }
    /**
     * Each value is "decimal code|text", so a caller can split on the pipe to recover the number.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|Write OK");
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

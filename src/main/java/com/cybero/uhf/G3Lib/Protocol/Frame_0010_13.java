/*
 * Packs an antenna id, a hex kill password and an optional key-1 entry into the data payload for
 * control word "0010" with message id 0x13. The counted bytes are copied out of a 256-byte scratch
 * buffer into _Data, and any exception is logged and swallowed. DIC_RESPONSE_CODE lists its own
 * status texts, numbered differently from the tables for ids 0x11 and 0x12; for example, 5 here is
 * a kill password error.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_13   extends BaseFrame {

    public Frame_0010_13() {
    }
    /**
     * Expects "antenna|hexpassword" with an optional third field; e.g. "1|12345678" writes 1 byte
     * plus 4 password bytes, so _Data_Len is 5.
     */
    public Frame_0010_13(String param){
        try {


            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x13;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arr_Param = param.split("\\|");
            if(arr_Param.length>=2) {
                listData.put((byte) Integer.parseInt(arr_Param[0]));//antennaid
                dataLen += 1;

                listData.put(Helper_String.hexStringToBytes(arr_Param[1]));//kill pwd
                // The byte count is taken as half the hex string's length, i.e. two hex digits per
                // byte.
                dataLen +=(arr_Param[1].length()/2);
            }
            // The optional entries are read only when there are exactly three fields.
            if(arr_Param.length==3){

                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[2]);
                for (Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Byte, byte[]> entry = iter.next();

                    int swKey = entry.getKey() & 0xFF;
                    byte[] bValue = entry.getValue();
                    // Only key 1 is accepted; it is written as the key byte, a two-byte value
                    // length, then the value, and any other key is dropped.
                    switch (swKey) {
                        case 1: {
                            listData.put((byte) 0x01);
                            dataLen += 1;
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;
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
            MyLog.P("Debug", "Frame_0010_13()," + "Error！" + ex.getMessage());
        }
    }

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|The antenna port parameter is no incorrect");
        put(0x02, "2|Select parameter error");
        put(0x03, "3|CRC check error");
        put(0x04, "4|Power shortage");
        put(0x05, "5|Kill password error");
        put(0x06, "6|Other tag error");
        put(0x07, "7|Tag lost");
        put(0x08, "8|Instruction error");
    }};
}

/*
 * Builds the payload for control word "0010" with message id 0x41 from exactly four pipe-separated
 * fields. These are a byte, a hex string, another byte, and hex data preceded by its two-byte
 * length. The byte[] constructor passes raw data to BaseFrame, and GetReturnData maps the first
 * data byte through a four-entry status table.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_41  extends BaseFrame {

    public Frame_0010_41() {
    }

    public Frame_0010_41(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x41;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");

            // Any other field count writes nothing, leaving _Data empty with length 0. Example:
            // "1|ABCD|2|0102" gives 1 + 2 + 1 + 2 + 2 = 8 bytes.
            if(arrParam.length==4){
                // Byte.parseByte rejects values above 127, where the Integer.parseInt cast used in
                // other frames would wrap them.
                listData.put(Byte.parseByte(arrParam[0]));
                dataLen += 1;

                listData.put(Helper_String.hexStringToBytes(arrParam[1]));
                dataLen +=(arrParam[1].length()/2);

                listData.put(Byte.parseByte(arrParam[2]));
                dataLen += 1;

                byte[] tempData = Helper_String.hexStringToBytes(arrParam[3]);
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length));//write data len
                dataLen += 2;
                listData.put(tempData);//write data
                dataLen += tempData.length;

            }


            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_41()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_41(byte[] data) {
        super(data);
    }
    public String GetReturnData(){
        // There is no 0xFF mask, so a byte of 0x80 or more yields a negative index and null.
        int index = _Data[0];
        return Frame_0010_41.DIC_RESPONSE_CODE.get(index);
    }
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|The antenna port parameter error");
        put(0x02, "2|Write parameter error");
        put(0x03, "3|Other error");
    }};
}

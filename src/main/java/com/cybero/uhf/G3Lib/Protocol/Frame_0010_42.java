/*
 * Packs a byte, a hex string and another byte into the payload for control word "0010" with
 * message id 0x42, and needs exactly three pipe-separated fields. GetReturnData reports only OK or
 * a generic error, read from the first data byte.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_42  extends BaseFrame {

    public Frame_0010_42() {
    }

    public Frame_0010_42(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x42;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");

            // With any other field count nothing is written and _Data is an empty array;
            // "3|0A0B|1" gives 1 + 2 + 1 = 4 bytes.
            if(arrParam.length==3){
                listData.put(Byte.parseByte(arrParam[0]));
                dataLen += 1;

                listData.put( Helper_String.hexStringToBytes(arrParam[1]));
                // The byte count is half the hex string's length, two hex digits per byte.
                dataLen += (arrParam[1].length()/2);

                listData.put(Byte.parseByte(arrParam[2]));
                dataLen += 1;
            }


            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_42()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_42(byte[] data) {
        super(data);
    }
    public String GetReturnData(){
        // Masked with 0xFF so the index is 0..255; anything but 0 or 1 returns null.
        int index = _Data[0]&0xFF;
        return Frame_0010_42.DIC_RESPONSE_CODE.get(index);
    }
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|Other error");
    }};

}

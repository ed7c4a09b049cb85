/*
 * Builds the payload for control word "0010" with message id 0x43 from a byte, a hex string and a
 * byte, and decodes a status byte plus a lock state. There is no field-count check, so missing
 * fields throw into the logging catch.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_43  extends BaseFrame {

    public Frame_0010_43() {
    }

    public Frame_0010_43(String param) {
        try {
            // CW
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x43;

            // Data
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");

            listData.put(Byte.parseByte(arrParam[0]));
            dataLen += 1;

            listData.put( Helper_String.hexStringToBytes(arrParam[1]));
            // The byte count is half the hex string's length, two hex digits per byte.
            dataLen += (arrParam[1].length()/2);


            listData.put(Byte.parseByte(arrParam[2]));
            dataLen += 1;


            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_43()," + "Error！" + ex.getMessage());
        }
    }
    public Frame_0010_43(byte[] data) {
        super(data);
    }
    public String GetReturnData(){
        int index = _Data[0] & 0xFF;
        // A zero status reads _Data[2], masked, in DIC_LOCK, giving e.g. "0|Unlock" for 01, and
        // any other value there concatenates as "0|null". Non-zero statuses use DIC_RESPONSE_CODE,
        // so its 0 entry is never reached from here.
        if(index!=0x00)
            return Frame_0010_43.DIC_RESPONSE_CODE.get(index);
        else
            return "0|" + Frame_0010_43.DIC_LOCK.get(_Data[2] & 0xFF);
    }

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
        put(0x00, "0|OK");
        put(0x01, "1|Other error");

    }};

    public static HashMap<Integer, String> DIC_LOCK = new HashMap<Integer, String>(){{
        put(0x00, "Lock");
        put(0x01, "Unlock");
    }};


}

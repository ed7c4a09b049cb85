/*
 * Builds the command with group "0010" and MID 9 from "type,value&type,value" text. Type 1 writes
 * a 16-bit value from Helper_Protocol.ReverseIntToU16Bytes, type 2 writes one byte, and other
 * types are ignored. Constructor failures are only logged, so _Data may stay unset. GetReturnData
 * maps the first reply byte through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_09 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE=new HashMap<Integer,String>(){
        {
            put(0,"0|OK");
            put(1,"1|Parameter error");
            put(2,"2|Save failure");
        }
    };
    public Frame_0010_09() {
    }

    public Frame_0010_09(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 9;
            // The 256-byte buffer caps the payload. Overflowing it throws, and the catch below
            // only logs the error.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] strParam = param.split("\\&");
            String[] varItem;
            for (String item : strParam) {
                varItem = item.split(",");
                if (Integer.parseInt(varItem[0]) == 1) {
                    listData.put((byte) 1);// 类型
                    dataLen++;
                    // dataLen counts two bytes here, so the copy into _Data relies on this call
                    // returning exactly two bytes.
                    listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(varItem[1])));
                    dataLen += 2;
                } else if (Integer.parseInt(varItem[0]) == 2) {
                    listData.put((byte) 2);// 类型
                    dataLen++;
                    // The cast keeps the low 8 bits, so 300 is sent as 44.
                    listData.put((byte)Integer.parseInt(varItem[1]));// 值
                    dataLen++;
                }
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_09," +
                    "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData() {
        // The byte is sign-extended, so codes above 127 become negative keys and return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

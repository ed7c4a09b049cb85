package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_0B extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            // Builds the command with group "0010" and MID 11 from "type,value&type,value" text.
            // Each pair becomes two bytes, keeping the low 8 bits of each number. GetReturnData
            // maps the first reply byte through DIC_RESPONSE_CODE.
            put(0, "0|OK");
            put(1, "1|The reader does not support the baseband rate");
            put(2, "2|Q value parameter error");
            put(3, "3|Session parameter error");
            put(4, "4|Inventory parameter error");
            put(5, "5|Other parameter error");
            put(6, "6|Save failure");
        }
    };
    private static final boolean String = false;

    public Frame_0010_0B() {
    }

    public Frame_0010_0B(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 11;
            // At most 128 pairs fit in this buffer before put overflows.
            ByteBuffer listData = ByteBuffer.allocate(256);
            String[] varItem;
            String[] strParam;
            int dataLen = 0;
            // For example, "1,2&3,300" gives bytes 1, 2, 3 and 44. An item without a comma fails
            // on varItem[1], which is rethrown below. Text after a second comma is ignored.
            strParam = param.split("\\&");

            for (String item : strParam) {
                varItem = item.split(",");
                listData.put((byte) Integer.parseInt(varItem[0]));// 类型
                listData.put((byte) Integer.parseInt(varItem[1]));// 值
                dataLen += 2;
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {

            throw new RuntimeException("Frame_0010_0B()," +
                    "Error！" + ex.getMessage());
        }
    }

    public Frame_0010_0B(byte[] data)// 只收
    {
        super(data);
    }

    public String GetReturnData() {
        // Sign extension makes code bytes above 127 negative keys, which return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

/*
 * Builds a frame with message id 0x84 whose two-byte payload is a type byte and a block byte. The
 * reply status is mapped through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_84 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Read the model error");
            put(2, "2|Request model error");
            put(3, "3|Has been configured to continuously read");
            put(4, "4|Other errors");
        }
    };
    public Frame_0010_84(){}

    public Frame_0010_84(String type,String block){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-124;//0x84

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;
            listData.put(Byte.parseByte(type));
            datLen+=1;
            //数据
            listData.put(Byte.parseByte(block));
            datLen+=1;

            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_84()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        // Only the first reply byte is used, even if more bytes follow. Codes outside 0..4 return
        // null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

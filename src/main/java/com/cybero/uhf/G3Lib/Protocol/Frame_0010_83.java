/*
 * Builds a frame with message id 0x83 whose payload is one type byte. In a reply, more than one
 * byte means returned content, which is converted with Bytes2String; a single byte is a status
 * looked up in DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_83 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Read the success");
            put(1, "1|Module busy");
            put(2, "2|Other errors");
        }
    };

    public Frame_0010_83(){}
    public Frame_0010_83(String type){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-125;//0x83

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;
            // type must be decimal text in -128..127, otherwise construction fails with a
            // RuntimeException.
            listData.put(Byte.parseByte(type));
            datLen+=1;


            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_83()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        String ret = "";
        if (_Data.length > 1)
        {
            // A multi-byte reply is converted whole, including its first byte, rather than being
            // read as a status.
            ret = Helper_String.Bytes2String(_Data);
        }
        else
        {
            int index = _Data[0];
            // A single status byte outside 0..2 returns null.
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }

}

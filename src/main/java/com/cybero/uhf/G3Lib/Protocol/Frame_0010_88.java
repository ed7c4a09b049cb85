/*
 * Builds a frame with message id 0x88 whose payload is one type byte parsed from decimal text. A
 * multi-byte reply is converted with Bytes2String; a single byte is mapped through
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_88 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Returns an error");
            put(3, "3|Other failure");
        }
    };
    public Frame_0010_88()
    {
    }

    public Frame_0010_88(String type){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-120;//0x88

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;

            // Spaces are removed before parsing, so " 1 2" becomes "12", which gives the byte 12.
            // The result must still fall in -128..127, otherwise a RuntimeException is thrown.
            type=type.replace(" ","");
            listData.put(Byte.parseByte(type));
            datLen+=1;

            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_87()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        String ret = "";
        if (_Data.length > 1)
        {
            ret = Helper_String.Bytes2String(_Data);
        }
        else
        {
            int index = _Data[0];
            // A single status byte outside 0..3 returns null.
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }

}

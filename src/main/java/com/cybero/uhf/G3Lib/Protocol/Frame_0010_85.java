/*
 * Builds a frame with message id 0x85 carrying hex data with a two-byte length in front of it.
 * Replies longer than one byte are converted with Bytes2String; a single byte is mapped as a
 * status.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_85 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Read the success");
            put(1, "1|Module busy");
            put(2, "2|Returns an error");
            put(3, "3|Other failure");
        }
    };
    public Frame_0010_85()
    {
    }

    public Frame_0010_85(String data){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-123;//0x85

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;

            // Spaces are removed before decoding, so "01 02 03" becomes "010203", which is 3
            // bytes.
            data=data.replace(" ","");
            byte[] dataBytes = Helper_String.hexStringToBytes(data);
            //数据长度
            listData.put(Helper_Protocol.ReverseIntToU16Bytes(dataBytes.length));
            datLen+=2;

            //数据
            listData.put(dataBytes);
            // Only 254 data bytes fit in the 256-byte buffer after the prefix. Longer data
            // overflows and is rethrown as a RuntimeException.
            datLen+=dataBytes.length;

            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_85()," + "Error！" + ex.getMessage());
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

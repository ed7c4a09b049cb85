/*
 * Builds a frame with message id 0x87 carrying hex data with a two-byte length in front of it.
 * Replies longer than one byte are converted with Bytes2String; a single byte is a status looked
 * up in DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_87 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Returns an error");
            put(3, "3|Other failure");
        }
    };
    public Frame_0010_87()
    {
    }

    public Frame_0010_87(String data){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-121;//0x87

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;

            // Spaces are removed before decoding, so "AA BB" is read as "AABB", which is 2 bytes.
            data=data.replace(" ","");
            byte[] dataBytes = Helper_String.hexStringToBytes(data);
            //数据长度
            listData.put(Helper_Protocol.ReverseIntToU16Bytes(dataBytes.length));
            datLen+=2;

            //数据
            listData.put(dataBytes);
            // The buffer leaves room for 254 data bytes. Anything longer overflows and is rethrown
            // as a RuntimeException.
            datLen+=dataBytes.length;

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
            // A single status byte outside 0..3 gives null.
            int index = _Data[0];
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }

}

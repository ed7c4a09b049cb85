/*
 * Builds a frame with message id 0x91: three fixed bytes, then write data with a two-byte length
 * in front, then an optional key type byte and an optional length-prefixed key. GetReturnData maps
 * the first reply byte through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_91 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Write to successful");
            put(1, "1|Error writing parameter");
            put(2, "2|Access password mistake");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_91()
    {
    }

    public Frame_0010_91(String type,String block,String keyComfi,String data,String keyType,String key){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-111;//0x91

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;

            listData.put(Byte.parseByte(type));
            datLen+=1;

            // Unlike the frame with id 0x90, block here is parsed with Byte.parseByte, so it must
            // lie in -128..127.
            listData.put(Byte.parseByte(block));
            datLen+=1;

            listData.put(Byte.parseByte(keyComfi));
            datLen+=1;


            byte[] dataBytes = Helper_String.hexStringToBytes(data);
            //长度
            listData.put(Helper_Protocol.ReverseIntToU16Bytes(dataBytes.length));
            datLen+=2;
            //数据
            listData.put(dataBytes);
            datLen+=dataBytes.length;

            // keyType and key are each left out when empty. With a 6-byte key and a key type, the
            // 9-byte example above grows to 9 + 1 + 2 + 6 = 18 bytes. Together all fields must fit
            // in the 256-byte buffer.
            if (!"".equals(keyType))
            {
                listData.put(Byte.parseByte(keyType));
                datLen+=1;
            }

            if (!"".equals(key))
            {
                byte[] keyBytes = Helper_String.hexStringToBytes(key);
                //长度
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(keyBytes.length));
                datLen+=2;
                //数据
                listData.put(keyBytes);
                datLen+=keyBytes.length;
            }
            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_91()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        // Only the first reply byte is read. Codes outside 0..3 return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

/*
 * Builds a frame with message id 0x90 from four fixed bytes followed by an optional key type byte
 * and an optional key block. A multi-byte reply is printed as hex with PrintHexString; a single
 * byte is a status looked up in DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_90 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Read failure");
            put(4, "4|Authentication failure");
            put(5, "5|Block format error");
            put(6, "6|Other errors");
        }
    };

    public Frame_0010_90()
    {
    }

    public Frame_0010_90(String type,String block,String dataLen,String keyComfi,String keyType,String key){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-112;//0x90

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;

            // type, dataLen and keyComfi go through Byte.parseByte, which allows -128..127.
            listData.put(Byte.parseByte(type));
            datLen+=1;

            // block goes through Integer.parseInt and a byte cast, so values up to 255 are
            // accepted. The cast keeps only the low 8 bits: "200" is stored as the byte 0xC8, and
            // "300" as 0x2C.
            listData.put((byte)Integer.parseInt(block));
            datLen+=1;

            listData.put(Byte.parseByte(dataLen));
            datLen+=1;

            listData.put(Byte.parseByte(keyComfi));
            datLen+=1;


            // An empty keyType leaves its byte out entirely. For example, all four base fields
            // with empty keyType and key give a 4-byte payload.
            if (!"".equals(keyType))
            {
                listData.put(Byte.parseByte(keyType));
                datLen+=1;
            }

            // A non-empty key adds a two-byte length and then the key bytes. For example, a 6-byte
            // key with a key type makes a payload of 4 + 1 + 2 + 6 = 13 bytes.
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
            throw new RuntimeException("Frame_0010_90()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        String ret = "";
        if (_Data.length > 1)
        {
            ret = Helper_String.PrintHexString(_Data);
        }
        else
        {
            int index = _Data[0];
            // A single status byte outside 0..6 returns null.
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }
}

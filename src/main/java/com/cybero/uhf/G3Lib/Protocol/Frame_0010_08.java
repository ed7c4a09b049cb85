/*
 * Builds the payload-free query with group "0010" and MID 8. GetReturnData turns the reply into
 * the "port|id,v-v&25,hhhh" text that Frame_0010_07 accepts. It walks the bytes after the port as
 * id entries: each is a count-prefixed value list, or a fixed two-byte field for id 25.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Frame_0010_08 extends BaseFrame{
    public Frame_0010_08()
    {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 8;
            _Data_Len = 0;
        }
        catch (RuntimeException ex){
            throw new RuntimeException("Frame_0010_08()," +
                    "Error！" + ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        String rt = "";
        if(_Data.length >= 1)
        {
            rt=rt+Byte.toString(_Data[0]);
            // Rewrites the signed byte as 0..255, so 0xC8 reads as 200.
            rt= String.valueOf((Integer.valueOf(rt)&0xff));
        }
        if(_Data.length > 1)
        {
            rt+="|";
            for(int i=1;i<_Data.length;i++)
            {
                if(!Byte.toString(_Data[i]).equals("25"))
                {
                    rt=rt+_Data[i];
                    rt+=",";
                    // The entry walk moves i from the id to the two-byte count, then to the first
                    // value. Afterwards it sets i to the last value, so the loop's i++ lands on
                    // the next id. For example, with an id at 1 and bytes 1,0,2,7,8, i goes 2, 4,
                    // then 5, then 6, giving "1,7-8".
                    i++;

                    short len_No = ReverseBytesToU16(_Data, i);
                    i+=2;
                    int j = 0;
                    for (j = 0; j < len_No; j++)
                    {
                        rt=rt+_Data[i+j];
                        rt+="-";
                    }
                    i=i+j-1;
                    rt = Helper_String.trimEnd(rt,'-');
                    rt += "&";
                }
                else
                {
                    rt += "25,";
                    // The two bytes after id 25 print as hex. Adding 2 and then the loop's i++
                    // skips past them.
                    rt += Helper_String.PrintHexString(_Data[i + 1])+Helper_String.PrintHexString(_Data[i + 2]);
                    rt += "&";

                    i += 2;
                }
            }
            rt = Helper_String.trimEnd(rt,'&');
        }
        return rt;
    }
    /**
     * Reads data[startIndex] as the high byte and the next as the low byte. Counts of 0x8000 or
     * more turn negative in the short cast, and a negative count adds no values. Too few bytes
     * left to copy raises a RuntimeException with a fixed message.
     */
    public static short ReverseBytesToU16(byte[] data,int startIndex)
    {
        short rt = Short.MAX_VALUE;
        int temp_len=2;
        try
        {
            byte[] tempByte = new byte[2];
            System.arraycopy(data, startIndex, tempByte, 0, temp_len);
            rt = (short) ByteArrayToInt1(tempByte);
        }
        catch(Exception e)
        {
            throw new RuntimeException("网络字节序转换成U16异常！");
        }
        return rt;
    }
    public static int ByteArrayToInt1(byte[] b) {
        return b[1] & 0xff |
                (b[0] & 0xff) << 8;
    }
}

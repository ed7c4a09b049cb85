/*
 * Builds the message-type 0x08 request with an empty body, and decodes a response body of at least
 * nine bytes into "flag|U16|a.b.c.d|U16". The class's own GetU16ByBytes reads two bytes, high byte
 * first.
 */
package com.cybero.uhf.G3Lib.Protocol;

/// <summary>
///  01 08 发送 08 H 消息类型
/// </summary>
public class Frame_0001_08 extends BaseFrame
{

    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_08()
    {

        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x08;
            //数据体
            this._Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_08(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";

        rt += String.valueOf(_Data[0]) + "|";
        rt += String.valueOf(GetU16ByBytes(_Data, 1)) + "|";
        rt += String.valueOf(_Data[3] & 0xff) + "." + String.valueOf(_Data[4] & 0xff) + "." + String.valueOf(_Data[5] & 0xff) + "." + String.valueOf(_Data[6] & 0xff) + "|";
        rt += String.valueOf(GetU16ByBytes(_Data, 7));

        return rt;
    }

    public int GetU16ByBytes(byte[] data, int startIndex)
    {
        int rt = Integer.MAX_VALUE;
        try
        {
            byte[] tempByte=new byte[2];
            // A start index less than two bytes from the end throws, and is rethrown as a
            // RuntimeException without the original cause.
            System.arraycopy(data,startIndex,tempByte,0,2);
            tempByte=byteConvert(tempByte);
            rt=ByteArrayToInt(tempByte);
            return rt;
        }
        catch (Exception e) {
            throw new RuntimeException("网络字节序转换成U16异常！");
        }
    }


    /**
     * Returns a reversed copy and leaves the input array unchanged.
     */
    public byte[] ArrayReverse(byte[] Array){
        byte[] new_array = new byte[Array.length];
        for(int i=0;i<Array.length;i++){
            new_array[i] = Array[Array.length-i-1];
        }
        return new_array;
    }

    public int ByteArrayToInt(byte[] b){
        // b[0] is the high byte, so {0x1F, 0x90} gives 0x1F90 = 8080; the masks keep both bytes
        // unsigned.
        return   b[1] & 0xFF |
                (b[0] & 0xFF) << 8;
    }

    public byte[] byteConvert(byte[] b){
        byte[] a = b;
        for(int i = 0 ;i < b.length; i++) {
            if(b[i]<0) {
                a[i] = (byte) (b[i] & 0xFF);
            }
            else {
                a[i] = b[i];
            }
        }
        return a;
    }
}

/*
 * Builds the payload-free query with group "0010" and MID 14. GetReturnData prints the reply as
 * "first byte signed|16-bit value from bytes 1 and 2". The local helpers read that value with byte
 * 1 as the high byte.
 */
package com.cybero.uhf.G3Lib.Protocol;

public class Frame_0010_0E extends BaseFrame{
    public Frame_0010_0E()
    {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 14;
            _Data_Len = 0;
        }
        catch (RuntimeException ex){
            throw new RuntimeException("Frame_0010_0E()," +
                    "Error！" + ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        String rt="";
        int ulen = GetU16ByBytes(_Data, 1);
        rt=rt+_Data[0] + "|" +ulen;
        return rt;
    }
    public int GetU16ByBytes(byte[] data,int startIndex)
    {
        int rt = Integer.MAX_VALUE;
        try
        {
            byte[] tempByte = new byte[2];
            System.arraycopy(data, startIndex, tempByte, 0, 2);
            // byteConvert returns the array it was given. Masking with 0xff and casting back to
            // byte leaves each value as it was.
            tempByte=byteConvert(tempByte);
            rt = ByteArrayToInt(tempByte);
        }
        catch(Exception e)
        {
            throw new RuntimeException("网络字节序转换成U16异常！");
        }
        return rt;
    }
    /**
     * 反转数组
     */
    public byte[] ArrayReverse(byte[] Array)
    {
        byte[] new_array=new byte[Array.length];

        for(int i=0;i<Array.length;i++)
        {
            new_array[i]=Array[Array.length - i-1];
        }
        return new_array;
    }
    /**
     * Combines two bytes with b[0] high, so 0x01 and 0x2C give 300. The result is always in
     * 0..65535.
     */
    public int ByteArrayToInt(byte[] b) {
        return b[1] & 0xff |
                (b[0] & 0xff) << 8;
    }
    public byte[] byteConvert(byte[] b){
        byte[] a=b;
        for(int i=0;i<b.length;i++){

            if(b[i]<0){
                a[i]=(byte) (b[i]&0xff);
            }
            else{
                a[i]=b[i];

            }
        }
        return  a;
    }

}

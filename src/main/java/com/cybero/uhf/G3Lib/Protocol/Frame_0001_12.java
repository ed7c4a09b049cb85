/*
 * Sends a timeout value as a 4-byte big-endian integer and reads the reply back the same way. Its
 * own static helpers split the int into bytes, reverse their order and recombine them.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

/**
 * 设置读标签时的超时时间(0x0001,0x12)
 *
 */
public class Frame_0001_12 extends BaseFrame
{

    /** 无参数构造函数 */
    public Frame_0001_12()	{ 	}

    /**
     * 构造新实例
     * @param param 超时时间
     */
    public Frame_0001_12(int param)
    {
        try
        {   // 负载长度：4
            // 负载数据:参见USERMANUAL文档说明
            // 组赋控制字
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x12;
            // 组开负载数据
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The payload is always exactly four bytes. For 1000 (0x3E8) they are 00 00 03 E8.
            listData.addAll(Helper_String.BytesToArraylist(GetReverseS32(param)));
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = this._Data.length;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_12()," + "Error！" + ex.getMessage());
        }
    }

    // 获取具体返回数据，由于各帧规则不一定，哟与访子类具体实现
    @Override
    public String GetReturnData()
    {
        String rt = "";
        // The reply must hold at least four bytes, or GetS32ByBytes throws.
        rt += GetS32ByBytes(this._Data, 0);
        return rt;
    }
    /**
     * 功能：将字节序默认Byte数组转换成Int
     * 参数：b
     * 返回：整数
     */
    public static int ByteArrayToInt(byte[] b)
    {
        // b[0] is the most significant byte. Each byte is masked with 0xFF, so 0x80 adds 128
        // instead of spreading ones through the upper bits.
        return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
    }
    /**
     * 功能：按起始索引将Byte数组转换成大头字节序Int
     * 参数：data
     * 返回：整数
     */
    public static int GetS32ByBytes(byte[]data,int startIndex)
    {
        // rt is always reassigned before any return, since the catch path throws.
        int rt = Integer.MAX_VALUE;
        try
        {
            byte[] tempByte = new byte[4];
            System.arraycopy(data,startIndex, tempByte, 0, 4);
            rt = ByteArrayToInt(tempByte);
            return rt;
        }
        catch (Exception e)
        {
            throw new RuntimeException("网络字节序转换成Int32异常！");
        }
    }
    /**
     *
     * 功能：将Int转换成大头字节序Byte数组
     * 参数：data
     * 返回：Byte数组
     */
    public static byte[]GetReverseS32(int data)
    {
        // Negative values follow the same path: -1 becomes FF FF FF FF.
        byte[] rt = new byte[4];
        rt = IntToBytes(data);
        rt = ArrayReverse(rt);
        return rt;
    }
    /**
     * 功能：Byte数组反序
     * 参数：Array
     * 返回：Byte数组
     */
    public static byte[]ArrayReverse(byte[] Array)
    {
        // This works for any length and returns a new array. The input is left unchanged.
        byte[] new_array = new byte[Array.length];
        for (int i = 0; i < Array.length; i++)
        {
            new_array[i] = Array[Array.length - i - 1];
        }
        return new_array;
    }
    /**
     * 功能：将Int转换成字节序默认Byte数组
     * 参数：data
     * 返回：Byte数组
     */
    public static byte[] IntToBytes(int s)
    {
        // The mask-and-shift order yields the least significant byte first; GetReverseS32 reverses
        // that order.
        return new byte[] {
                (byte) ((s & 0x000000FF)),
                (byte) ((s & 0x0000FF00)>>8),
                (byte) ((s & 0x00FF0000)>>16),
                (byte) ((s & 0xFF000000)>>24)
        };

    }
}

/*
 * Holds the two-byte control word: the first byte carries bits 15 down to 8 as '0'/'1' strings,
 * and the second byte is the message id. The byte-array constructor splits a received word into
 * those fields, and GetBytes rebuilds the two bytes; byte2bits and bit2byte convert between a byte
 * and its eight-character bit string.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// 控制字
/// </summary>
public class ControlWord
{
    /// <summary>
    /// 消息类型
    /// </summary>
    public byte _CW_MID = -1;
    /// <summary>
    /// 方向控制字,8-11bit
    /// </summary>
    public String _CW_8_11 = "0000";
    /// <summary>
    /// 第12位
    /// </summary>
    public String _CW_12 = "0";
    /// <summary>
    /// 第13位
    /// </summary>
    public String _CW_13 = "0";
    /// <summary>
    /// 第14位
    /// </summary>
    public String _CW_14 = "0";
    /// <summary>
    /// 第15位
    /// </summary>
    public String _CW_15 = "0";

    /// <summary>
    /// 构造函数（无参）
    /// </summary>
    public ControlWord()
    {
    }

    /// <summary>
    /// 构造函数
    /// </summary>
    /// <param name="mid"></param>
    /// <param name="cw_8_11"></param>
    /// <param name="cw_12"></param>
    /// <param name="cw_13"></param>
    public ControlWord(byte mid, String cw_8_11, String cw_12, String cw_13
    )
    {
        this._CW_MID = mid;
        this._CW_8_11 = cw_8_11;
        this._CW_12 = cw_12;
        // _CW_14 and _CW_15 keep their default "0".
        this._CW_13 = cw_13;
    }

    /// <summary>
    /// 解析
    /// </summary>
    /// <param name="data"></param>
    public ControlWord(byte[] data)
    {
        try
        {
            this._CW_MID = data[1];

            String s_CW_b = byte2bits(data[0]);

            s_CW_b= Helper_String.PadRight(s_CW_b,8,'0');

            // Character 0 is the most significant bit, so 0x21 ("00100001") gives _CW_15 "0",
            // _CW_14 "0", _CW_13 "1", _CW_12 "0" and _CW_8_11 "0001".
            this._CW_8_11 = s_CW_b.substring(4, 8);
            this._CW_12 = s_CW_b.substring(3, 4) ;
            this._CW_13 = s_CW_b.substring(2, 3);
            this._CW_14 = s_CW_b.substring(1, 2) ;
            this._CW_15 = s_CW_b.substring(0, 1) ;

        }
        catch (Exception ex)
        {
            // A failure, such as an array shorter than two bytes, is only logged and the remaining
            // fields keep their defaults.
            MyLog.P("Debug", "协议控制字，解析异常！");
        }
    }

    /// <summary>
    /// 获得字节数据
    /// </summary>
    /// <returns></returns>
    public byte[] GetBytes()
    {
        byte[] rt=new byte[2];
        try
        {
            // The fields must total eight '0'/'1' characters in this order; a non-digit throws, is
            // logged, and leaves rt all zero.
            String s_CW_B = this._CW_15 +  this._CW_14 +  this._CW_13 +  this._CW_12 + this._CW_8_11;
            byte b_CW_B =bit2byte(s_CW_B);
            rt[1] = this._CW_MID;
            rt[0] = b_CW_B;
        }
        catch (Exception ex)
        {
            MyLog.P("Debug","协议控制字，获取异常！");
        }
        return rt;
    }

    private String byte2bits(byte b){
        int z = b;
        // Setting bit 8 makes toBinaryString return at least nine digits, so the last eight keep
        // their leading zeros: 0x05 gives "100000101", cut to "00000101". A negative byte gives 32
        // digits, and the last eight are still its bits.
        z |= 256;
        String str = Integer.toBinaryString(z);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    public static byte bit2byte(String bString)
    {
        byte result = 0;
        for(int i = bString.length()-1,j=0;i>=0;i--,j++)
        {
            // Each digit is weighted by 2^j from the right, and the compound assignment narrows to
            // byte, so "10000000" sums to 128 and is stored as -128.
            result+=(Byte.parseByte(bString.charAt(i)+"") * Math.pow(2, j));
        }
        return result;
    }




}

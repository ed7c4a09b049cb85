/*
 * Builds the query with group "0010", message id 0x0E and no payload, and decodes the reply as a
 * leading byte plus a big-endian 16-bit value. GetReturnData relies on GetU16ByBytes, which copies
 * two bytes and combines them through ByteArrayToInt.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

/**
 * 获取模块当前功率/频率
 */
public class Frame_0010_0E extends BaseFrame {
    //region Constructor
    /**
     * 获取模块当前功率/频率
     */
    public Frame_0010_0E() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X0E;
            _Data_Len = 0;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0010_0E(),Error！" + ex.getMessage());
        }
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        String rt = "";
        int ulen = GetU16ByBytes(_Data, 1);
        // Byte 0 is printed as a signed Java byte; data 02 01 2C gives "2|300". At least three
        // data bytes are needed.
        rt += _Data[0] + "|" + (ulen);

        return rt;
    }

    //endregion

    public int GetU16ByBytes(byte[] data, int startIndex) {
        int rt = Integer.MAX_VALUE;
        try {
            byte[] tempByte = new byte[2];
            // With fewer than startIndex + 2 bytes, arraycopy throws, and the catch replaces that
            // exception with a RuntimeException carrying only a fixed message.
            System.arraycopy(data, startIndex, tempByte, 0, 2);
            // Network byte order: the byte at startIndex is the high byte; bytes 0x01,0x2C give 300.
            tempByte = byteConvert(tempByte);
            rt = ByteArrayToInt(tempByte);
        } catch (Exception e) {
            throw new RuntimeException("网络字节序转换成U16异常！");
        }
        return rt;
    }

    /**
     * Returns a new array in reverse order, leaving the input unchanged; {1,2,3} becomes {3,2,1}.
     */
    public byte[] ArrayReverse(byte[] Array) {
        byte[] new_array = new byte[Array.length];
        for (int i = 0; i < Array.length; i++) {
            new_array[i] = Array[Array.length - i - 1];
        }
        return new_array;
    }

    public int ByteArrayToInt(byte[] b) {
        // b[0] is the high byte and b[1] the low one, each masked so the result lies in 0 to
        // 65535; {0xFF,0xFF} gives 65535.
        return b[1] & 0xFF | (b[0] & 0xFF) << 8;
    }

    public byte[] byteConvert(byte[] b) {
        byte[] converted = b;
        for (int i = 0; i < b.length; i++) {
            if (b[i] < 0) {
                converted[i] = (byte) (b[i] & 0xFF);
            } else {
                converted[i] = b[i];
            }

        }
        return converted;
    }
}

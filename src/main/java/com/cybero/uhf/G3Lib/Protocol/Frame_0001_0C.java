/*
 * Sends a one-byte request and splits the reply into a |-joined string of a byte, the
 * length-prefixed command bytes, a byte, a U16 and an optional trailing byte.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

/**
 * 获取执行指令帧(0x0001,0x0C)
 *
 */
public class Frame_0001_0C extends BaseFrame {

    /**
     * 无参数构造函数
     */
    public Frame_0001_0C() {
    }

    /**
     * 构造新实例
     *
     * @param param
     *            单字节参数
     */
    public Frame_0001_0C(String param) {
        try {
            // 组赋控制字
            // 组赋控制字
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x0c;

            // 组开负载数据
            ArrayList<Byte> listData = new ArrayList<Byte>();

            // The whole parameter must parse as one signed byte, -128..127.
            listData.add(Byte.parseByte(param));
            // 数据附予
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = this._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_0C()," + "Error！"
                    + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        int dataindex = 0;
        String rt = "";
        // 返回格式：字节|指令数据|字节|U16[|字节]
        rt += this._Data[dataindex] + "|";
        dataindex += 1;
        // 指令长度（2 bytes）
        short ulen = Helper_String.GetU16ByBytes(_Data, dataindex);
        dataindex += 2;
        // If the returned short is negative, this allocation throws NegativeArraySizeException.
        byte[] cmdByte = new byte[ulen];
        System.arraycopy(_Data, dataindex, cmdByte, 0, cmdByte.length); // 指令帧数据
        dataindex += ulen;
        rt += (Helper_String.ByteToString(cmdByte)) + "|";
        rt += this._Data[dataindex] + "|";
        dataindex += 1;
        rt += Helper_String.GetU16ByBytes(_Data, 4 + ulen);
        dataindex += 2;
        // The last byte appears only when the reply is longer than 6 + ulen bytes.
        if (dataindex < _Data.length)
            rt += "|" + this._Data[dataindex];
        return rt;
    }
}

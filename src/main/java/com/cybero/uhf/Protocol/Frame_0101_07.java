/*
 * Builds the control word group "0101", message id 0x07 frame, which has no payload, and splits
 * the one reply byte into two nibble codes.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

/// <summary>
/// 复位读写器
/// </summary>
public class Frame_0101_07 extends BaseFrame {
    public Frame_0101_07() {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x07;

            // 数据
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // An empty list yields a zero-length _Data, so _Data_Len is 0.
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = _Data.length;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0101_07(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // res1:读写器的返回代码
        int RES_1 = (_Data[0] & 0xF0)>>4;
        // res2:返回代码的解释
        int RES_2 = _Data[0] & 0x0F;

        // The high nibble is masked before the shift so a negative byte cannot sign-extend: 0xF5
        // gives "15|5".
        return RES_1 + "|" + RES_2;
    }
}

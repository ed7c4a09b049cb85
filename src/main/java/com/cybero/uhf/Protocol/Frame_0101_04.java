/*
 * Builds the control word group "0101", message id 0x04 frame carrying a power gear byte and an
 * antenna gear byte, and joins three reply bytes into one string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

/// <summary>
/// 设定读写器的工作参数 
/// </summary>
public class Frame_0101_04 extends BaseFrame {
    public Frame_0101_04() {

    }

    public Frame_0101_04(byte powerGear, byte antGear) {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x04;

            // 数据
            ArrayList<Byte> listData = new ArrayList<Byte>();
            listData.add(powerGear);
            listData.add(antGear);

            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = _Data.length;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0101_04(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // Reads three reply bytes as signed values, so 0x01, 0x02, 0xFF give "1|2|-1"; a reply
        // with fewer than three bytes throws ArrayIndexOutOfBoundsException.
        return Byte.toString( _Data[0])+"|" +  Byte.toString(_Data[1]) +"|" + Byte.toString(_Data[2]);
    }
}

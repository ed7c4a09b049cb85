/*
 * Builds the control word group "0101", message id 0x03 frame carrying four address bytes, and
 * decodes the single status byte of the reply through a fixed code table.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// 设定读写器的设备地址
/// </summary>
public class Frame_0101_03 extends BaseFrame {
    /**
     * Maps the first reply byte to a "code|text" string; any code other than 0, 1 and 2 makes
     * GetReturnData return null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|Parameter sava failed");
        DIC_RESPONSE_CODE.put((byte) 0x02, "2|Other error");
    }

    public Frame_0101_03() {

    }

    public Frame_0101_03(byte addr_Hi, byte addr_Low, byte ipAddr_Hi, byte ipAddr_Low) {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x03;

            // 数据
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The payload order is fixed as addr_Hi, addr_Low, ipAddr_Hi, ipAddr_Low, so _Data_Len
            // is always 4.
            listData.add(addr_Hi);
            listData.add(addr_Low);
            listData.add(ipAddr_Hi);
            listData.add(ipAddr_Low);

            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = _Data.length;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0101_03(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(this._Data[0]);
    }
}

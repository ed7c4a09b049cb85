/*
 * Builds the control word group "0101", message id 0x06 frame that carries a port number and its
 * status byte, and decodes the reply's first byte through a code table.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// 设定读写器的输出端口状态
/// </summary>
public class Frame_0101_06 extends BaseFrame {
    /**
     * Keyed by the raw reply byte; any code other than 0, 1 or 2 makes GetReturnData return null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static {
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|Parameter sava error");
        DIC_RESPONSE_CODE.put((byte) 0x02, "2|Other error");
    }

    /**
     * The no-argument form sets no control word or data itself.
     */
    public Frame_0101_06() {
    	super();
    }

    public Frame_0101_06(byte port, byte status) {
    	super();
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x06;

            // 数据
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // Port must come before status; the payload is exactly these two bytes, so _Data_Len
            // is 2.
            listData.add(port);
            listData.add(status);

            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = _Data.length;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0101_06(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(this._Data[0]);
    }
}

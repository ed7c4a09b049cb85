/*
 * Builds the request frame whose control word carries group "0101" and message id 0x02 with no
 * payload, and reads a reply by returning its first data byte as a decimal string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

/// <summary>
/// 读取读写器状态
/// </summary>
public class Frame_0101_02 extends BaseFrame {
    public Frame_0101_02() {
    	super();
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x02;

            // 数据
            this._Data_Len = 0;
        } catch (RuntimeException ex) {
            // Any failure while setting up is rethrown as a RuntimeException that names this
            // class.
            throw new RuntimeException("Frame_0101_02(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // The byte prints signed: 0xFF gives "-1".
        String rt = Byte.toString(_Data[0]);

        return rt;
    }

}

/*
 * Builds the empty control word group "0101", message id 0x05 request, or wraps received bytes
 * through BaseFrame, and reports two reply bytes.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0101_05 extends BaseFrame {
    public Frame_0101_05() {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0101";
            this._CW._CW_MID = 0x05;

            // 数据
            this._Data_Len = 0;
        } catch (Exception ex) {
        	// Errors are only logged here, so the object is still returned even if setup failed.
        	MyLog.P("Debug", "Frame_0101_05(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_0101_05(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        String rt = "";
        // Masking with 0xFF reads both bytes unsigned, so 0xFF, 0x10 gives "255|16".
        rt = (_Data[0] & 0xFF) +"|" +(_Data[1] & 0xFF);
        return rt;
    }
}

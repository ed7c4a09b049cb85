/*
 * Builds the control word group "1010", message id 0x13 request, which has no payload, or wraps
 * received bytes, and renders all reply data through PrintHexString.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// 获取实时数据
/// </summary>
public class Frame_1010_13 extends BaseFrame {
    public Frame_1010_13() {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "1010";
            this._CW._CW_MID = 0x13;

            // 数据
            this._Data_Len = 0;
        } catch (Exception ex) {
        	MyLog.P("Debug", "Frame_1010_13(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_1010_13(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        String rt = "";
        // Empty reply data returns "" without calling the helper; otherwise the whole array is
        // copied first, so the helper never receives _Data itself.
        if(_Data.length > 0) {
            byte[] bRT = new byte[_Data.length];
            System.arraycopy(_Data, 0, bRT, 0, _Data.length);
            rt = Helper_String.PrintHexString(bRT);
        }

        return rt;
    }
}

/*
 * Builds the query with group "0010", message id 0x0C and no payload, and formats the first four
 * bytes of the reply as unsigned numbers.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

/**
 * 获取读写器临时功率/频率
 */
public class Frame_0010_0C extends BaseFrame {
    //region Constructor


    /**
     * 获取读写器临时功率/频率
     */
    public Frame_0010_0C() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X0C;
            _Data_Len = 0;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0001_0C(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    /**
     * Create a return frame from received data
     * 
     * @param data
     */
    public Frame_0010_0C(byte[] data) {
        super(data);
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        String rt = "";
        // Each byte is masked with 0xFF so it reads as 0 to 255; bytes 1E 00 C8 01 give
        // "30|0|200|1". Fewer than four data bytes throw ArrayIndexOutOfBoundsException.
        rt += (_Data[0] & 0XFF) + "|";
        rt += (_Data[1] & 0XFF) + "|";
        rt += (_Data[2] & 0XFF) + "|";
        rt += (_Data[3] & 0XFF);
        return rt;
    }

    //endregion
}

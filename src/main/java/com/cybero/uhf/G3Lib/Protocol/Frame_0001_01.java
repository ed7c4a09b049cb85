/*
 * Builds the message-type 0x01 request with direction bits 0001 and an empty body, and renders the
 * first four bytes of the response body as a version string.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

//01 01 发送 01 H 消息类型
public class Frame_0001_01 extends BaseFrame
{

    public Frame_0001_01()
    {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x01;
            //数据体
            this._Data_Len = 0;
        } catch (Exception ex) {
            // Unlike the sibling frames, a failure here is only logged, not rethrown.
            MyLog.P("Debug", "Frame_0001_01(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        rt += "V" + Helper_Protocol.U16BytesToInt(_Data,0) + "." + _Data[2] + "." + _Data[3];
        return rt;
    }
}

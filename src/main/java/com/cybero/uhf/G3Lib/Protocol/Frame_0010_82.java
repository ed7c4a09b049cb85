/*
 * Builds a frame with message id 0x82 whose payload is a single type byte, and turns the first
 * byte of a reply into a "code|text" string, with 0 meaning success and 1 meaning busy.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;

public class Frame_0010_82 extends BaseFrame {
    public Frame_0010_82()
    {
    }

    public Frame_0010_82(String type){
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = (byte)-126;//0x82

            ByteBuffer listData = ByteBuffer.allocate(256);
            int datLen = 0;
            // Decimal parsing limits type to -128..127. For example, "3" gives _Data {3} and
            // _Data_Len 1, while "200" throws and is rethrown as a RuntimeException.
            listData.put(Byte.parseByte(type));
            datLen+=1;


            _Data = new byte[datLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        }
        catch ( Exception ex)
        {
            throw new RuntimeException("Frame_0010_82()," + "Error！" + ex.getMessage());
        }
    }

    public String GetReturnData()
    {
        String ret = "";
        if (_Data[0] == 0)
        {
            ret = "0|Configuration is successful";
        }
        else if (_Data[0] == 1)
        {
            ret = "1|The module is busy";
        }
        else
        {
            // Statuses other than 0 and 1 are printed as signed bytes followed by "|Configuration
            // failed".
            ret = String.valueOf(_Data[0]) + "|Configuration failed";
        }

        return ret;
    }
}

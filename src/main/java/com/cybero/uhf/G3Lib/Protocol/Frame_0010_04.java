/*
 * Builds an empty-payload request and returns the reply's first byte as unsigned text, so 0xFF
 * reads "255".
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_04 extends BaseFrame{
    public Frame_0010_04(){
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            super._CW._CW_MID = 0x04;
            super._Data_Len=0;
        }
        catch (Exception ex){
            // Failures are logged and the object is still returned.
            MyLog.P("Debug","Frame_0001_04(),Error！"+ex.getMessage());
        }
    }

    public Frame_0010_04(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData() {
        return (_Data[0] & 0xFF)+"";
    }

}

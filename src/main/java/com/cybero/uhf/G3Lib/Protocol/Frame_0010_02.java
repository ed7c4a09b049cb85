/*
 * Builds an empty-payload request and prints the reply as "a,b&c,d" pairs, the same shape that
 * Frame_0010_01 takes as input.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_02 extends BaseFrame{
    public Frame_0010_02(){
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            super._CW._CW_MID = 0x02;
            super._Data_Len=0;
        }
        catch (Exception ex){
            MyLog.P("Debug","Frame_0001_02(),Error！"+ex.getMessage());
        }
    }

    public Frame_0010_02(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData() {
        String rt = "";
        // An odd reply length makes the last pair read past the end and throw.
        for(int i=0; i< _Data.length; i+=2)
            rt+= _Data[i] +","+_Data[i+1]+"&";
        if(rt.endsWith("&")) rt=rt.substring(0,rt.length()-1);
        return rt;
    }
}

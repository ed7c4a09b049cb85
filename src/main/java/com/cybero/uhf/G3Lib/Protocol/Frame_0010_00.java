/*
 * Builds an empty-payload request under group "0010", or wraps received bytes through BaseFrame.
 * The reply is formatted as three single bytes followed by two byte lists, each with a length read
 * by Helper_Byte.byte2Short, all joined by "|".
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Byte;
import com.cybero.uhf.G3Lib.Helper.MyLog;

public class Frame_0010_00 extends BaseFrame{
    public Frame_0010_00(){
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            super._CW._CW_MID = 0x00;
            super._Data_Len=0;
        }
        catch (Exception ex){
            // Errors are logged, not thrown, so the object is still returned.
            MyLog.P("Debug","Frame_0010_00(),Error！"+ex.getMessage());
        }
    }

    public Frame_0010_00(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData() {
        String rt = "";
        int copyIndex = 0;
        rt+=_Data[copyIndex++]+"|";
        rt+=_Data[copyIndex++] + "|";
        rt+=_Data[copyIndex++] + "|";

        // Bytes 1,2,3, length 2, then 5,6, length 1, then 7 give "1|2|3|5,6|7"; an empty second
        // list leaves a trailing "|".
        byte[] temp_Byte = new byte[2];
        System.arraycopy(_Data,copyIndex,temp_Byte,0,2);
        short len1 = Helper_Byte.byte2Short(temp_Byte);
        copyIndex += 2;
        for(int i=0; i<len1; ++i)
            rt+=_Data[copyIndex++]+",";
        if(rt.endsWith(",")) rt=rt.substring(0,rt.length()-1);
        rt+="|";

        System.arraycopy(_Data,copyIndex,temp_Byte,0,2);
        short len2 = Helper_Byte.byte2Short(temp_Byte);
        copyIndex += 2;

        for(int i=0; i<len2; ++i)
            rt+=_Data[copyIndex++]+",";
        if(rt.endsWith(",")) rt=rt.substring(0,rt.length()-1);
        return rt;
    }
}

package com.cybero.uhf.G3Lib.Protocol;

public class Frame_0001_2E extends BaseFrame{
    public Frame_0001_2E(){
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 46;
            super._Data_Len=0;
        }
        catch (RuntimeException ex){
            throw new RuntimeException("Frame_0001_2E(),Error！"+ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // A one-byte reply holds only the mode. Otherwise byte 1 is skipped and bytes 2 to 5 print
        // as dotted values 0 to 255.
        if(_Data.length==1)
            return Byte.toString( _Data[0]);//mode
        else
            return Byte.toString(_Data[0]) + "|" +(_Data[2] & 0xFF) +"."+(_Data[3] & 0xFF)+"."+(_Data[4] & 0xFF) +"."+(_Data[5] & 0xFF);
    }
}

/*
 * Builds a request with no payload and maps the first reply byte, 0 or 1, to a DHCP state text.
 * The static table is filled in this constructor, and any other byte gives null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.util.HashMap;

public class Frame_0001_30 extends BaseFrame{
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    public Frame_0001_30(){
        DIC_RESPONSE_CODE.put((byte)0x00,"0|DHCP关闭");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|DHCP打开");
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 48;
            super._Data_Len=0;
        }
        catch (RuntimeException ex){
            throw new RuntimeException("Frame_0001_30(),Error！"+ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

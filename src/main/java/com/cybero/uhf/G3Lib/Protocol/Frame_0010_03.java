/*
 * Sends one byte parsed from a decimal text and maps the reply's first byte, 0 to 2, to a result
 * text. The table is filled at class load, and other codes give null.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_03 extends BaseFrame{
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|OK");
            put(1,"1|The frequency band parameter is not supported in hardware of reader");
            put(2,"2|Save failure");
        }
    };

    public Frame_0010_03(){

    }

    /**
     *
     * @param param  frequency band index
     */
    public Frame_0010_03(String param) {
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            super._CW._CW_MID = 0x03;

            // Parsed first, so an out-of-range value fails before _Data is set.
            Byte b_param = Byte.parseByte(param);
            // Only the first byte of this 256-byte buffer is copied into _Data.
            ByteBuffer listData = ByteBuffer.allocate(256);
            listData.put(b_param);


            super._Data = new byte[1];
            System.arraycopy(listData.array(),0,_Data,0,_Data.length);
            super._Data_Len = super._Data.length;
        }
        catch (Exception ex){
            // Any failure here is rethrown as a RuntimeException with the class name, not just
            // logged.
            throw new RuntimeException("Frame_0010_03(),Error！"+ex.getMessage());
        }
    }

    public Frame_0010_03(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData() {
        int index = _Data[0];
        return  DIC_RESPONSE_CODE.get( index );
    }
}

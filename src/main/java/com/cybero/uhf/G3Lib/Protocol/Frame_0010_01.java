/*
 * Encodes "port,param&port,param..." as byte pairs in input order and maps the reply's first byte
 * to a result text. The table is filled when the class loads, so lookups work without a
 * constructor having run.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_01 extends BaseFrame{
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|OK");
            put(1,"1|The port parameter is not supported in hardware of reader");
            put(2,"2|The power parameter is not supported in hardware of reader");
            put(3,"3|Save failure");
        }
    };

    public Frame_0010_01(){

    }

    /**
     *
     * @param param  port,param&port,param...
     */
    public Frame_0010_01(String param) {
        try{
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            super._CW._CW_MID = 0x01;

            // Holds at most 128 pairs; more would overflow the buffer.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen=0;
            String[] array_param = param.split("\\&");//port,param
            for(int i=0; i<array_param.length; ++i){
                String[] array_Single = array_param[i].split(",");
                listData.put(Byte.parseByte(array_Single[0]));//port
                listData.put(Byte.parseByte(array_Single[1]));//param
                dataLen+=2;
            }
            super._Data = new byte[dataLen];
            System.arraycopy(listData.array(),0,_Data,0,_Data.length);
            super._Data_Len = super._Data.length;
        }
        catch (Exception ex){
            // Parse and overflow errors are only logged, so this constructor leaves _Data
            // unassigned and does not throw.
            MyLog.P("Debug","Frame_0010_01(),Error！"+ex.getMessage());
        }
    }

    public Frame_0010_01(byte[] data){
        super(data);
    }

    @Override
    public String GetReturnData() {
        // A negative byte or one above 3 has no entry and returns null.
        int index = _Data[0];
        return  DIC_RESPONSE_CODE.get( index );
    }
}

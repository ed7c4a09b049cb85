/*
 * Builds the message-type 0x00 request with direction bits 0001 and no body, and decodes its
 * response body into a "V version|name|time" string.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.io.UnsupportedEncodingException;

//01 00 发送 00 H 消息类型
public class  Frame_0001_00 extends BaseFrame
{
    public Frame_0001_00()
    {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x00;
            //数据体
            this._Data_Len = 0;
        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_00(),Error！" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        String rt = "";

        // Body layout: a U16 at 0 and the bytes at 2 and 3 form the version; a U16 name length
        // sits at 4 and the ASCII name starts at 6, followed by a U32. A 5-byte name puts the U32
        // at 11. _Data must be set first, because the constructor leaves it null.
        rt += "V " + Helper_String.GetU16ByBytes(_Data, 0) + "." + _Data[2] + "." + _Data[3];

        int copyIndex = 4;
        short ulen = Helper_String.GetU16ByBytes(_Data,copyIndex);
        copyIndex += 2;
        byte[] v_data = new byte[ulen];
        System.arraycopy(_Data,copyIndex,v_data,0,v_data.length);

        String readerName=" ";
        try {
            readerName=new String(v_data,"ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        rt += "|" + readerName;
        copyIndex += v_data.length;
        int time=Helper_String.GetU32ByBytes(_Data,copyIndex);
        rt += "|" +time;

        return rt;
    }

}

/*
 * Builds the command with group "0010" and MID 13 from "mode" or "mode|type,value". It writes the
 * mode byte, then the type byte and the 16-bit form of the value from Helper_String.GetReverseU16.
 * GetReturnData maps the first reply byte through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0010_0D extends BaseFrame{
    public static HashMap<Byte, String> DIC_RESPONSE_CODE=new HashMap<Byte,String>();
    static{
        DIC_RESPONSE_CODE.put((byte)0,"0|OK");
        DIC_RESPONSE_CODE.put((byte)1,"1|Mode parameter error");
        DIC_RESPONSE_CODE.put((byte)2,"2|Other parameter error");
        DIC_RESPONSE_CODE.put((byte)3,"3|Save failure");
    }
    public Frame_0010_0D()
    {
    }
    public Frame_0010_0D(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 13;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The limit of -1 keeps a trailing empty part, so "2|" reaches the second branch.
            // There, the empty type text fails to parse and the error is rethrown.
            String[] strParam = param.split("[|]", -1);
            listData.add(Byte.parseByte(strParam[0]));

            if (strParam.length == 2)
            {
                String[] varParam = strParam[1].split("[,]", -1);
                listData.add(Byte.parseByte(varParam[0]));// 类型
                // The second part must hold a comma, or varParam[1] throws. Any text after a
                // second comma is ignored.
                listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));
            }

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len=_Data.length;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_0B()," +
                    "Error！" + ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

/*
 * Builds the command frame with control word group "0010" and MID 5, and reads its reply. The
 * string constructor turns a text parameter into the data bytes and records their count in
 * _Data_Len. On a frame whose _Data holds a reply, GetReturnData looks up the first byte in
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0010_05 extends BaseFrame{
    /**
     * Keyed by the first reply byte. Each value is "code|message" text, and a code not listed here
     * gives null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE=new HashMap<Byte,String>();
    static{
        DIC_RESPONSE_CODE.put((byte)0,"0|OK");
        DIC_RESPONSE_CODE.put((byte)1,"1|The channel number is not in the current frequency band");
        DIC_RESPONSE_CODE.put((byte)2,"2|Invalid number of frequency points");
        DIC_RESPONSE_CODE.put((byte)3,"3|Other parameter error");
        DIC_RESPONSE_CODE.put((byte)4,"4|Save failure");
    }
    public Frame_0010_05()
    {
    }
    public Frame_0010_05(String param)
    {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 5;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The format is "first|v1,v2,...". For example, "3|1,6,9" gives byte 3, byte 1, the
            // two bytes from GetReverseU16(3), then 1, 6 and 9. Every number is parsed as a signed
            // byte, so a value above 127 throws.
            String[] strParam = param.split("\\|");
            listData.add(Byte.parseByte(strParam[0]));
            if (strParam.length == 2) {
                String[] varParam = strParam[1].split(",");
                if (varParam.length > 0) {
                    listData.add((byte) 1);// 类型
                    listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short) varParam.length)));// 数量
                }
                for (String item : varParam) {
                    listData.add(Byte.parseByte(item));// 值
                }
            }
            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch (RuntimeException ex){
            // Any parse or index failure comes back out as a RuntimeException, with the class name
            // prefixed to its message.
            throw new RuntimeException("Frame_0010_05()," +
                    "Error！" + ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

/*
 * Builds the command with group "0010" and MID 16 from "a|b" or "a|b|type,hex&type,hex" text. It
 * writes two leading bytes, then for each item a type byte followed by the bytes of its hex
 * string. Type "1" also gets a two-byte length before its data. Constructor failures are only
 * logged, leaving _Data unset. GetReturnData maps the first reply byte through DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0010_10 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|OK");
            put(1, "1|Ant Port Parameter Error");
            put(2, "2|Select Read Parameter Error");
            put(3, "3|TID Read Parameter Error");
            put(4, "4|Userdata Read Parameter Error");
            put(5, "5|Reserve Read Parameter Error");
            put(6, "6|Other Parameter Error");
        }
    };

    public Frame_0010_10() {
    }

    public Frame_0010_10(String param) {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 16;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            int dataLen = 0;
            String[] arrParam = param.split("\\|");
            // The int cast keeps the low 8 bits, so 0..255 both fit. Text without a second "|"
            // part fails on arrParam[1] and is only logged.
            listData.add((byte) Integer.parseInt(arrParam[0]));
            dataLen++;
            listData.add((byte) Integer.parseInt(arrParam[1]));
            dataLen++;
            String[] varParams;
            // Items are read only when there are exactly three "|" parts; any further parts are
            // ignored.
            if (arrParam.length == 3)
            {
                varParams = arrParam[2].split("\\&");

                for (String item : varParams)
                {
                    String[] tempItem = item.split(",");
                    // The test compares text, so "01" takes the other branch and gets no length
                    // prefix.
                    if (tempItem[0].equals("1"))
                    {
                        listData.add(Byte.parseByte(tempItem[0]));
                        dataLen++;
                        // 在数据前加上字节数 (U16)
                        tempItem[1] = Helper_String.PrintHexString(Helper_Protocol.ReverseIntToU16Bytes(tempItem[1].length() / 2)) + tempItem[1];
                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                        listData.addAll(Helper_String.BytesToArraylist(bParam));
                        dataLen += bParam.length;

                    }
                    else
                    {
                        listData.add(Byte.parseByte(tempItem[0]));// 类型
                        dataLen++;
                        // Other types carry their hex bytes directly after the type byte, with no
                        // length.
                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                        listData.addAll(Helper_String.BytesToArraylist(bParam));
                        dataLen += bParam.length;
                    }
                }
            }
            // dataLen mirrors the size of listData, so this copy takes the whole list.
            _Data = new byte[dataLen];
            System.arraycopy(Helper_String.ArraylisttoBytes(listData), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;

        }
        catch (Exception ex)
        {
            MyLog.P("Debug", "Frame_0010_10(),Error！" + ex.getMessage());
        }
    }
    public Frame_0010_10(byte[] data) {
        super(data);
    }

    public String GetReturnData() {
        // Sign extension makes code bytes above 127 negative keys, which return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

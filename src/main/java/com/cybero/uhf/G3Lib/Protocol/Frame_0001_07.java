/*
 * Builds the message-type 0x07 request from a '|'-separated param whose first part is a mode byte,
 * optionally followed by tagged values, and maps the first byte of the response body to a status
 * text. Mode 0 adds tag 0x01 and a U16 from GetReverseU16. Mode 1 adds tag 0x02 with four address
 * bytes, tag 0x03 with a U16, or both.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
///  01 07 发送 07 H 消息类型
/// </summary>
public class Frame_0001_07 extends BaseFrame
{

    /// <summary>
    /// RS232字典:返回码
    /// </summary>
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>()
    {
        {
            put((byte)0x00,"0|OK");
            put((byte)0x01,"1|Reader IP parameter error");
        }
    };


    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_07()
    {

    }

    /// <summary>
    /// 构造函数
    /// </summary>
    /// <param name="param"></param>
    public Frame_0001_07(String param)
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x07;

           ArrayList<Byte> listData = new ArrayList<>();

            // The -1 limit keeps trailing empty parts, so "1|" splits into two parts and reaches
            // the mode-1 branch with an empty value list.
            String[]  strParam=param.split("[|]",-1);
            if (strParam.length == 1)
            {
                // A lone mode such as "0" gives a one-byte body.
                listData.add(Byte.parseByte(strParam[0]));
            }
            else if (strParam.length == 2)
            {
                listData.add(Byte.parseByte(strParam[0]));

                // The mode is matched on the raw string, so "00" parses as a byte but matches
                // neither branch and throws "01".
                if (strParam[0].equals("0"))
                {
                    // Only the part after the comma is used: "0|1,5000" gives 0x00, 0x01, then the
                    // bytes of GetReverseU16("5000").
                    String[] varParam=strParam[1].split("[,]",-1);
                    listData.add((byte)0x01);
                    listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));
                }
                else if (strParam[0].equals("1"))
                {
                    String[] varParam=strParam[1].split("[&]",-1);
                    for (String item : varParam)
                    {
                        String[]  strItem=item.split("[,]",-1);
                        if (strItem[0].trim().equals("2"))
                        {
                            listData.add(( byte)0x02);
                            for (String ipItem : strItem[1].split("[.]",-1))
                            {
                                // Each octet keeps only its low 8 bits, so 192 becomes 0xC0.
                                byte byteValue=(byte)Integer.valueOf(ipItem).intValue();
                                listData.add(byteValue);
                            }
                        }
                        else if (strItem[0].trim().equals("3"))
                        {
                            listData.add((byte)0x03);
                            listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(strItem[1])));
                        }
                    }
                }
                else
                {
                    throw new RuntimeException("01");
                }
            }
            else
            {
                // Two or more '|' characters give three or more parts, which are rejected with
                // "00".
                throw new RuntimeException("00");
            }

            this._Data =Helper_String.ArraylisttoBytes(listData);
            //数据体
            this._Data_Len = this._Data.length;

        }
        catch (RuntimeException ex)
        {
            // Every failure, including number-format errors, is rethrown with the constructor name
            // in front of the message.
            throw new RuntimeException("Frame_0001_07(),Error！" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }

}

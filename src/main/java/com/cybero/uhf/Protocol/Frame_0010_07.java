/*
 * Builds the frame with _CW_8_11 "0010" and _CW_MID 7. It accepts either a lone antenna port, or a
 * port followed by "&"-joined groups of an ID and a dash-separated value list. Each group is
 * written as its ID, a 2-byte count from Helper_String.GetReverseU16, then its values. The first
 * reply byte is mapped to a "code|text" string. The two parameter shapes accept different port
 * ranges.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h07
/// ********************************************************************
/// 参数：天线端口
/// 或者
/// 参数：天线端口|ID,值1-值2-……&ID,值1-值2-……
/// 每组写入 ID、值个数（2字节，反序）及各值
/// ********************************************************************************
/// </summary>
public class Frame_0010_07 extends BaseFrame {
    public  static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0x00,"0|OK");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|The antenna port does not exist");
        DIC_RESPONSE_CODE.put((byte)0x02,"2|Save failure");
    }

    public Frame_0010_07(){};

    public Frame_0010_07(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 7;

            ArrayList<Byte> listData = new ArrayList<Byte>();

            // The -1 limit keeps empty trailing segments, so "3|" has two parts and gives {3}.
            // Three or more parts match neither branch and leave the list empty.
            String[] array_Param = param.split("[|]",-1);
            if(array_Param.length == 1)
            {
                // 0~255 转为有符号字节
                int temp = Integer.valueOf(array_Param[0]);
                // For example, "200" becomes -56 and "100" stays 100. Inputs above 383 or below
                // -128 still fail in parseByte.
                temp = (temp < 128) ? temp : (temp - 256);
                listData.add(Byte.parseByte(String.valueOf(temp)));
            }
            else if(array_Param.length == 2)
            {
                // Here the port goes straight to parseByte, so only -128..127 is accepted, and
                // "200|1,5" throws.
                listData.add(Byte.parseByte(array_Param[0]));

                String[] array_Param_Optional  = array_Param[1].split("[&]",-1);
                if(array_Param_Optional.length > 0) {
                    for (String item : array_Param_Optional) {
                        String[] ID_Param = item.split("[,]",-1);
                        // Groups without exactly one comma, such as "5" or "5,1,2", are skipped
                        // without error.
                        if(ID_Param.length == 2)
                        {
                            listData.add(Byte.parseByte(ID_Param[0]));
                            // "3|1,10-20" yields 3, 1, the two count bytes for 2, then 10 and 20.
                            // An empty list such as "1," still counts 1 and then fails parsing "".
                            String[] array_Optional  = ID_Param[1].split("[-]",-1);
                            listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short)array_Optional.length)));
                            for(String item_Optional :array_Optional)
                            {
                                listData.add(Byte.parseByte(item_Optional));
                            }
                        }

                    }

                }
            }

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_07(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

/*
 * Builds the command frame whose control word has _CW_8_11 "0001" and _CW_MID 21 (0x15). The
 * string constructor packs a required signed byte, plus an optional flagged byte, into _Data.
 * GetReturnData maps the first reply byte to a "code|text" string through DIC_RESPONSE_CODE. The
 * no-argument constructor assigns nothing, and GetReturnData needs _Data to hold at least one
 * byte.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// ========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h15
/// ********************************************************************
/// Data = ：｛参数[|1,可选参数]｝
/// </summary>
public class Frame_0001_15 extends BaseFrame {
    public  static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0x00,"0|OK");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|Other error");
    }

    public Frame_0001_15(){};

    public Frame_0001_15(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 21;

            ArrayList<Byte> listData = new ArrayList<>();

            // The -1 limit keeps empty trailing segments. "5" gives {5}, "5|1,3" gives {5,1,3},
            // and "5|0,3" or "5|" give {5}, because only a flag of exactly "1" adds the optional
            // pair. With three or more segments the optional part is ignored.
            String[] arr_Param = param.split("[|]",-1);
            listData.add(Byte.parseByte(arr_Param[0]));

            if(arr_Param.length == 2)
            {
                String[] varParam = arr_Param[1].split("[,]",-1);
                if(varParam[0].equals("1"))
                {
                    listData.add((byte)1);
                    listData.add(Byte.parseByte(varParam[1]));
                }
            }

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch(RuntimeException ex)
        {
            // Non-numeric text, values outside -128..127, a flag "1" with no value after it, and
            // null input all arrive here as runtime exceptions and are rethrown with the
            // constructor name prepended.
            throw new RuntimeException("Frame_0001_15(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // Codes other than 0 and 1 give null.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

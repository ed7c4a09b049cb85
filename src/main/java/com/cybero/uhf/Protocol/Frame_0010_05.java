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
/// 消息类别 [bit 4 - 0] = 5'h05
/// ********************************************************************
/// 参数：参数0[|频点1,频点2,……]
/// 有可选频点时写入 1、频点个数（2字节，反序）及各频点
/// ********************************************************************************
/// </summary>
public class Frame_0010_05 extends BaseFrame {
    public static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0x00,"0|OK");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|The channel number is not in the current frequency band");
        DIC_RESPONSE_CODE.put((byte)0x02,"2|Invalid number of frequency points");
        DIC_RESPONSE_CODE.put((byte)0x03,"3|Other parameter error");
        DIC_RESPONSE_CODE.put((byte)'\u0004',"4|Save failure");
    }

    public Frame_0010_05(){}

    public Frame_0010_05(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 5;

            ArrayList<Byte> listData = new ArrayList<Byte>();

            String[] strParam = param.split("\\|");

            listData.add(Byte.parseByte(strParam[0]));
            if(strParam.length == 2)
            {
                String[] varParam = strParam[1].split(",");
                if(varParam.length > 0)
                {
                    listData.add((byte)1);
                    listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short)varParam.length)));
                }

                for(String item:varParam)
                {
                    listData.add(Byte.parseByte(item));
                }
            }

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_05(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

/*
 * Builds the frame with _CW_8_11 "0001" and _CW_MID 28 (0x1C), which sends no parameters. The
 * first reply byte is translated into a "code|text" string through DIC_RESPONSE_CODE. Unlike the
 * other parameterless frames here, it assigns _Data from an empty list instead of leaving it
 * unset.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// ********************************************************************************
/// =========帧结构=========
/// *************************控制字符**********************************
/// 消息类别 [bit 4 - 0] = 5'h1C
/// 索引查询模式清楚命令
/// ********************************************************************
/// Data = ：｛0：OK{索引查询模式清楚成功} ｝
/// ********************************************************************************
/// </summary>
public class Frame_0001_1C extends BaseFrame {
    public  static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0x00,"0|OK");
        DIC_RESPONSE_CODE.put((byte)0x01,"1|Clear failure");
    }

    public Frame_0001_1C()
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 28;

            // Nothing is added to the list, so the request carries no parameter bytes and
            // _Data_Len follows whatever array the helper returns for an empty list.
            ArrayList<Byte> listData = new ArrayList<Byte>();
            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_17(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // 0 and 1 are the only listed codes, and anything else yields null. _Data must hold at
        // least one byte.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

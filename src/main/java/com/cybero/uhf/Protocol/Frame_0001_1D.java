/*
 * Wraps a caller-supplied byte array as the payload of the frame with _CW_8_11 "0001" and _CW_MID
 * 29 (0x1D). It defines no GetReturnData of its own.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;

/// <summary>
/// *************************控制字符**********************************
/// 当前走向[bit   11 ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h1D:设置USB的状态
/// ********************************************************************
/// Data = ：｛0：OK{USB状态设置成功} ｝
/// ********************************************************************************
/// </summary>
public class Frame_0001_1D extends BaseFrame {

    public Frame_0001_1D(){}

    public Frame_0001_1D(byte[] _data)
    {
        _CW = new ControlWord();
        _CW._CW_8_11 = "0001";
        _CW._CW_MID = 29;

        ArrayList<Byte> listData = new ArrayList<Byte>();
        // The bytes pass through a list and back into _Data in their given order, and _Data_Len is
        // then taken from the resulting array so the length field matches the payload.
        listData.addAll(Helper_String.BytesToArraylist(_data));
        _Data = Helper_String.ArraylisttoBytes(listData);
        _Data_Len = _Data.length;
    }


}

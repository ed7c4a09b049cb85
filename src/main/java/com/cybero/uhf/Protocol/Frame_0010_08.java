/*
 * Builds the parameterless query frame with _CW_8_11 "0010" and _CW_MID 8. It decodes a reply made
 * of a leading byte followed by groups, each an ID, a 2-byte count read by
 * Helper_String.ReverseBytesToU16, and that many values. The result has the form
 * "first|ID,v-v&ID,v-v".
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/// <summary>
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h08:读取所有天线的跳频频率
/// ********************************************************************
/// 返回：首字节|ID,值1-值2-……&ID,值1-值2-……
/// ********************************************************************************
/// </summary>
public class Frame_0010_08 extends BaseFrame {

    public Frame_0010_08() {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 8;

            _Data_Len = 0;
        }
        catch(RuntimeException ex)
        {
            throw new RuntimeException("Frame_0010_08(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";

        if(_Data.length >= 1) {
            rt += Byte.toString(_Data[0]);
            // Reparses the signed text and masks it with 0xFF, so a byte of -56 shows as 200.
            rt = String.valueOf(Integer.valueOf(rt) & 0xFF);
        }

        if (_Data.length > 1) {
            rt += "|";

            // The body moves i by hand. After the values, i is set to the last value's index, so
            // the loop's own i++ lands on the next ID. With a count of 0, i is set back by one and
            // i++ still reaches the next ID. {0,5,count 2,10,20} gives "0|5,10-20".
            for(int i = 1;i<_Data.length;i++) {
                rt += (_Data[i]) + ",";
                i++;

                short len_No = Helper_String.ReverseBytesToU16(_Data,i);

                i =i+2;
                int j = 0;
                for(j=0;j<len_No;j++) {
                    rt += (_Data[i + j]) + "-";
                }

                i = i + j-1;
                rt = Helper_String.trimEnd(rt,'-');

                rt += "&";
            }
            rt = Helper_String.trimEnd(rt,'&');
        }

        return rt;
    }

}

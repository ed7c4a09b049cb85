/*
 * Builds the frame with _CW_8_11 "0010" and _CW_MID 3, carrying one band byte parsed from the
 * parameter. The first reply byte is mapped to a "code|text" string. The byte-array constructor
 * passes raw bytes to BaseFrame, and the no-argument constructor assigns nothing.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
/// ********************************************************************************
/// ========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h03:设置系统频率工作区
/// ********************************************************************
/// 参数：频率区域
/// Data = ：｛0：OK{频率区域设置成功} ｝
/// ********************************************************************************
/// </summary>
public class Frame_0010_03 extends BaseFrame {
    /**
     * Integer keys: the reply byte is widened before lookup, so codes 3 and above, and bytes read
     * as negative, give null.
     */
    public  static  HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer,String>()
     {
         {
             put(0,"0|OK");
             put(1,"1|The frequency band parameter is not supported in hardware of reader");
             put(2,"2|Save failure");
         }
     };

    public Frame_0010_03(){
    };

    @Override
    public String GetReturnData()
    {
        int index =  _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }

    public Frame_0010_03(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 3;

            // Only the first byte of this 256-byte buffer is ever used.
            ByteBuffer listData = ByteBuffer.allocate(256);
            // The band must be -128..127. A parse failure reaches the caller as a
            // RuntimeException.
            listData.put(Byte.parseByte(param));

            // A one-byte _Data receives the parsed band, so "3" gives {3} and _Data_Len 1.
            _Data = new byte[1];
            System.arraycopy(listData.array(),0,_Data,0,_Data.length);
            _Data_Len = _Data.length;
        }
        catch(Exception ex){

            throw new RuntimeException("Frame_0010_03(),Error\ufffd\ufffd" + ex.getMessage());

        }
    }


    public Frame_0010_03(byte[] data){
        super(data);
    }
}

/*
 * Builds the frame with _CW_8_11 "0010" and _CW_MID 1 from "antenna,power" pairs joined by "&",
 * writing two bytes per pair. GetReturnData maps the first reply byte to a "code|text" string. The
 * byte-array constructor passes raw bytes to BaseFrame, and the no-argument constructor assigns
 * nothing.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
/// ********************************************************************************
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = CW4-CW0:设置射频功率输出
/// ********************************************************************
/// 参数：天线号,射频发射功率&天线号,射频发射功率……
/// Data = ：｛0：OK｝
/// ********************************************************************************
/// </summary>
public class Frame_0010_01 extends BaseFrame {

    /**
     * Keyed by Integer, so the reply byte is widened before lookup. Codes 4 to 127, and bytes of
     * 128 or above (which widen to negative ints), return null.
     */
    public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer,String>()
    {
        {
            put(0,"0|OK");
            put(1,"1|The port parameter is not supported in hardware of reader");
            put(2,"2|The power parameter is not supported in hardware of reader");
            put(3,"3|Save failure");
        }
    };

    public Frame_0010_01()
    {

    }

    @Override
    public String GetReturnData()
    {
        int index =  _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }

    public Frame_0010_01(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 1;

            // The buffer is fixed at 256 bytes, so it holds at most 128 pairs. Overflow or bad
            // input reaches the caller as a RuntimeException.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            // Without a -1 limit, trailing empty segments are dropped, so "1,30&" is one pair.
            // "1,30&2,25" gives {1,30,2,25} with dataLen 4. Fields after the second comma are
            // ignored, and an empty string or a pair missing its power throws.
            String[] array_param = param.split("\\&");
            for (int i = 0; i < array_param.length; i++) {
                String[] array_Single = array_param[i].split(",");
                listData.put(Byte.parseByte(array_Single[0]));
                listData.put(Byte.parseByte(array_Single[1]));
                dataLen  += 2;
            }

            // Only the first dataLen bytes of the 256-byte buffer are copied, so _Data holds
            // exactly the pairs written.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(),0,_Data,0,_Data.length);
            _Data_Len = _Data.length;
        }
        catch(Exception ex){
            throw new RuntimeException("Frame_0010_01(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }


    public Frame_0010_01(byte[] data){
        super(data);
    }
}

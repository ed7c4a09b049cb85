/*
 * Builds the frame with _CW_8_11 "0010" and _CW_MID 9 from "type,value" items joined by "&". The
 * first reply byte is mapped to a "code|text" string. Type 1 writes its value as the two bytes
 * from Helper_Protocol.ReverseIntToU16Bytes, type 2 as a single byte, and any other type is
 * dropped without its value being parsed. The byte-array constructor passes raw bytes to
 * BaseFrame.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
/// =========帧结构=========
/// *************************控制字符**********************************
/// 当前走向[bit 11    ] = 1   :说明是命令码
/// 消息类别 [bit 4 - 0] = 5'h09
/// ********************************************************************
/// 参数：类型,值&类型,值……
/// 类型1：值为2字节（反序）
/// 类型2：值为1字节
/// ********************************************************************************
/// </summary>
public class Frame_0010_09 extends BaseFrame {
    /**
     * Integer keys: the widened reply byte must be 0, 1, or 2 to find a text, otherwise the result
     * is null.
     */
    public  static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer,String>()
    {{
        put(0,"0|OK");
        put(1,"1|Parameter error");
        put(2,"2|Save failure");
    }};

    public Frame_0010_09(){};

    @Override
    public String GetReturnData()
    {
        int index =  _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }

    public Frame_0010_09(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 9;

            // The buffer is fixed at 256 bytes. Overflow, a missing value, or a non-numeric type
            // throws, and the error reaches the caller as a RuntimeException.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] strParam  = param.split("\\&");
            for(String item :strParam)
            {
                String[] varItem = item.split(",");
                // "1,500&2,3" gives type 1, the two bytes for 500, then 2 and 3, for a dataLen of
                // 5. "3,9" adds nothing.
                if(Integer.parseInt(varItem[0]) == 1)
                {
                    listData.put((byte) 1);
                    dataLen += 1;

                    listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(varItem[1])));
                    dataLen += 2;
                }
                else if(Integer.parseInt(varItem[0]) == 2)
                {
                    listData.put((byte) 2);
                    dataLen += 1;

                    // The cast keeps only the low 8 bits instead of throwing, so 300 becomes 44
                    // and -1 becomes 0xFF.
                    listData.put((byte) Integer.parseInt(varItem[1]));
                    dataLen =  dataLen + 1;
                }
            }

            // Exactly dataLen bytes are copied, so dropped items leave no gap, and input
            // containing only unknown types gives an empty _Data.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(),0,_Data,0,_Data.length);
            _Data_Len = _Data.length;
        }
        catch(Exception ex){
            throw new RuntimeException("Frame_0010_09,Error\ufffd\ufffd" + ex.getMessage());
        }
    }


    public Frame_0010_09(byte[] data){
        super(data);
    }

}

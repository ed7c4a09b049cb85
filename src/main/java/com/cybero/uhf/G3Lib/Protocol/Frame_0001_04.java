/*
 * Builds the message-type 0x04 request from three dotted groups of four numbers separated by '|',
 * packing them into a 12-byte body, and maps the first byte of the response body to a status text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
///  01 04 发送 04 H 消息类型
/// </summary>
public class Frame_0001_04 extends BaseFrame
{

    /// <summary>
    /// RS232字典:返回码
    /// </summary>
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0x00,"0|OK");
            put(0x01,"1|Reader IP parameter error");
        }
    };


    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public Frame_0001_04()
    {
    }

    /// <summary>
    /// 构造函数
    /// </summary>
    /// <param name="param"></param>
    public Frame_0001_04(String param)
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x04;
            int dataLen=0;
            // Three groups of four bytes use only 12 of the 256 bytes; dataLen counts what was
            // written, so only those bytes are copied into _Data.
            ByteBuffer listData = ByteBuffer.allocate(256);

            String[] arrParam=param.split("\\|");
            // A group count other than three is not an error: the body is left empty with length
            // 0.
            if(arrParam.length==3) {
                String [] byteParam;
                for (String item:arrParam) {
                    byteParam=item.split("\\.");
                    // A group without four parts stops the build; the error reaches the caller.
                    if(byteParam.length!=4) throw  new Exception("01");
                    for (String bItem: byteParam) {
                        // Each part is parsed as an int and narrowed to its low 8 bits, so "192"
                        // becomes 0xC0; a non-number throws and is rethrown with the constructor
                        // name.
                        byte byteValue=(byte)Integer.valueOf(bItem).intValue();
                        listData.put(byteValue);
                        dataLen+=1;
                    }
                }
            }

            this._Data = new byte[dataLen];

            System.arraycopy(listData.array(),0,this._Data,0,this._Data.length);

            //数据体
            this._Data_Len = this._Data.length;

        }
        catch (Exception ex)
        {
            throw new RuntimeException("Frame_0001_04(),Error！" + ex.getMessage());
        }
    }

    /// <summary>
    /// 获得返回值
    /// </summary>
    /// <returns></returns>0|OK 1|Reader IP parameter error
    @Override
    public String GetReturnData()
    {
        // The byte is sign-extended to int before lookup, so only 0 and 1 match; any other code
        // returns null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }

}

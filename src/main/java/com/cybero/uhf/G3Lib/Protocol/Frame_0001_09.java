/*
 * Builds the message-type 0x09 request from '&'-separated "a,b" pairs, packing each pair as two
 * decimal bytes, and maps the first byte of the response body to a status text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
///  01 09 发送 09 H 消息类型
/// </summary>
public class Frame_0001_09 extends BaseFrame
{

    /// <summary>
    /// RS232字典:返回码
    /// </summary>
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
    {
        {
            put(0x00,"0|OK");
            put(0x01,"1|The port parameter is not supported in hardware of reader");
        }
    };


    /// <summary>
    /// 构造函数(无参数)
    /// </summary>
    public  Frame_0001_09()
    {
    }

    /// <summary>
    /// 构造函数
    /// </summary>
    /// <param name="param"></param>
    public  Frame_0001_09(String param)
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x09;
            int dataLen=0;
            // The 256-byte buffer holds at most 128 pairs. More overflow, and the error reaches
            // the caller.
            ByteBuffer listData = ByteBuffer.allocate(256);

            // Items without exactly one comma are skipped, so "1,2&x&3,4" gives body {1, 2, 3, 4}
            // with length 4, and an empty param gives an empty body.
            String[] arrParam=param.split("&");
            for (String item :arrParam) {
                String[] arrItem=item.split(",");
                if(arrItem.length==2){
                    // Both values go through Byte.parseByte, so each must lie in -128..127; "200"
                    // throws and is rethrown with the constructor name.
                    listData.put(Byte.parseByte(arrItem[0]));
                    listData.put(Byte.parseByte(arrItem[1]));
                    dataLen+=2;
                }
            }

            // dataLen counts only the bytes written, so only those are copied out of the 256-byte
            // buffer.
            this._Data = new byte[dataLen];

            System.arraycopy(listData.array(),0,this._Data,0,this._Data.length);

            //数据体
            this._Data_Len = this._Data.length;

        }
        catch (Exception ex)
        {
            throw new RuntimeException("Frame_0001_09(),Error！" + ex.getMessage());
        }
    }

    /// <summary>
    /// 获得返回值
    /// </summary>
    /// <returns></returns>
    @Override
    public String GetReturnData()
    {
        // The byte is widened to int to match the Integer keys; codes other than 0 and 1 return
        // null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }

}

/*
 * Builds the group "0010", message id 0x40 multi-antenna read command from three single-byte
 * fields and, when the third is 0, a list of typed hex items. Each item becomes its type byte
 * followed by its raw bytes, with no length prefix. DIC_RESPONSE_CODE maps status codes 0 to 4 to
 * text. Errors are only logged.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 多天线读协议
 */
public class Frame_0010_40 extends BaseFrame {
    //region Variables

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|The antenna port parameter error");
        put(2, "2|Read content parameter error");
        put(3, "3|Usserdata read parameter error");
        put(4, "4|Other error");
    }};

    //endregion

    public Frame_0010_40() {
    }

    /**
     * 多天线读协议
     * @param param 参数1|参数2|参数3[|类型,十六进制数据&...]
     *              第4项仅在参数3为0时写入
     */
    public Frame_0010_40(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X40;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arrParam = param.split("\\|");

            listData.put((byte) Integer.parseInt(arrParam[0]));
            dataLen++;

            listData.put((byte) Integer.parseInt(arrParam[1]));
            dataLen++;

            // Written through parseInt and a cast, so values up to 255 are accepted here.
            listData.put((byte) Integer.parseInt(arrParam[2]));
            dataLen++;

            // The third field is parsed again with Byte.parseByte only when a fourth field exists,
            // and then a value such as "200" throws and is logged. Items are added only when the
            // third field is 0; for example, "1|2|0|3,AABB" gives 01 02 00 03 AA BB.
            if (arrParam.length == 4 && (Byte.parseByte(arrParam[2]) & 0XFF) == 0) {
                String[] varParams = arrParam[3].split("\\&");
                for (String item : varParams) {
                    String[] tempItem = item.split(",");
                    // Types must fit in -128 to 127, and each item needs a comma followed by a hex
                    // part.
                    listData.put(Byte.parseByte(tempItem[0]));
                    dataLen++;
                    byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                    listData.put(bParam);
                    dataLen += bParam.length;

                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_40(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }


}

/*
 * Builds the group "0010", message id 0x12 lock command from three single-byte fields plus
 * optional tagged parameters, and maps the reply status byte to text. Optional parameters come
 * through the base class GetOptionalParam. Key 1 is written with a 16-bit length prefix and key 2
 * as raw bytes; other keys are dropped. Errors are only logged, so a failed build leaves the frame
 * without new _Data.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 数据锁定
 */
public class Frame_0010_12 extends BaseFrame {
    //region Variables
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|The antenna port parameter is incorrect");
        put(2, "2|Select parameter error");
        put(3, "3|Write parameter error");
        put(4, "4|CRC check error");
        put(5, "5|Power shortage");
        put(6, "6|Data area overflow");
        put(7, "7|The data area is locked");
        put(8, "8|Access password error");
        put(9, "9|Other tag error");
        put(10, "10|Tag lost");
        put(11, "11|Instruction error");
    }};
    //endregion

    //region Constructor

    public Frame_0010_12() {
        super();
    }

    /**
     * 数据锁定
     * @param param 参数1|参数2|参数3[|可选参数]
     */
    public Frame_0010_12(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X12;
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arr_Param = param.split("\\|");
            // Each field goes through parseInt and a byte cast, so "255" is sent as 0xFF. With
            // fewer than three fields nothing is written and _Data becomes an empty array.
            if (arr_Param.length >= 3) {
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                dataLen += 1;
                listData.put((byte) Integer.parseInt(arr_Param[1]));
                dataLen += 1;
                listData.put((byte) Integer.parseInt(arr_Param[2]));
                dataLen += 1;
            }
            // Exactly four fields are needed for optional parameters; with more fields they are
            // skipped.
            if (arr_Param.length == 4) {
                //可选参数
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[3]);
                // Parameters are written in HashMap iteration order, not input order.
                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    int swKey = entry.getKey().intValue() & 0xFF;
                    byte[] bValue = entry.getValue();
                    switch (swKey) {
                        case 0X01:
                            //带U16长度前缀
                            listData.put((byte) 0X01);
                            dataLen += 1;
                            // For key 1, a 3-byte value becomes 01, two length bytes for 3, then
                            // the value, adding 6 to dataLen.
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        case 0X02:
                            listData.put((byte) 0X02);
                            dataLen += 1;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        default:
                            break;
                    }
                }
            }
            // Copies only the written bytes out of the 256-byte buffer; an overflow before this
            // point is caught and logged instead.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_12(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }

    /**
     * 数据锁定返回
     * @param data
     */
    public Frame_0010_12(byte[] data) {
        super(data);
    }


    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The signed status byte is the key; codes outside 0 to 11 give null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);

    }


    //endregion
}

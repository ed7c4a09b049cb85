/*
 * Builds the group "0010", message id 0x13 kill command from an antenna byte and a hex kill
 * password, optionally followed by tagged parameters from GetOptionalParam. Only key 1 of those
 * parameters is written. DIC_RESPONSE_CODE maps status codes 0 to 8 to text. Construction errors
 * are only logged.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 标签销毁
 */
public class Frame_0010_13 extends BaseFrame {
    //region Variables
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|The antenna port parameter is no incorrect");
        put(2, "2|Select parameter error");
        put(3, "3|CRC check error");
        put(4, "4|Power shortage");
        put(5, "5|Kill password error");
        put(6, "6|Other tag error");
        put(7, "7|Tag lost");
        put(8, "8|Instruction error");
    }};

    //endregion

    //region Constructor
    public Frame_0010_13() {
    }

    /**
     * 标签销毁
     * @param param 天线口|销毁密码(十六进制)[|可选参数]
     */
    public Frame_0010_13(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X13;
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            // Splitting on "|" drops trailing empty fields, so an empty trailing optional part is
            // not seen.
            String[] arr_Param = param.split("\\|");
            // With fewer than two fields no base bytes are written and _Data becomes an empty
            // array.
            if (arr_Param.length >= 2) {
                //参数：天线口+销毁密码
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                dataLen += 1;
                listData.put(Helper_String.hexStringToBytes(arr_Param[1]));
                // The byte count is the number of hex characters halved; "12345678" adds 4.
                dataLen += arr_Param[1].length() / 2;
            }
            // Only exactly three fields read optional parameters.
            if (arr_Param.length == 3) {
                //可选参数
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[2]);
                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    int swKey = entry.getKey().intValue() & 0xFF;
                    byte[] bValue = entry.getValue();
                    // Key 1 is written with its 16-bit length prefix and any other key is dropped.
                    // A map holding keys 1 and 2 therefore adds only the key-1 entry.
                    switch (swKey) {
                        case 0X01:
                            //带U16长度前缀
                            listData.put((byte) 0X01);
                            dataLen += 1;
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        default:
                            break;
                    }
                }
            }
            // A payload past the 256-byte buffer throws, is logged, and leaves _Data unassigned
            // here.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_13(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    //endregion

}

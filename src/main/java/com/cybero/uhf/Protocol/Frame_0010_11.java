/*
 * Builds the group "0010", message id 0x11 write command from antenna, area, start address and hex
 * data, plus optional tagged parameters, and maps the reply status byte to one of twelve messages.
 * Optional parameters come from the base class GetOptionalParam as a key-to-bytes map. Key 1 is
 * written with a 16-bit length prefix, keys 2 and 3 as raw bytes, and other keys are dropped.
 * Failures are logged rather than thrown.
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

public class Frame_0010_11 extends BaseFrame {
    //region Variables
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Write OK");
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

    public Frame_0010_11() {
    }

    /**
     * 数据写入
     * @param param 天线口|写入区域|起始地址|写入数据(十六进制)[|可选参数]
     */
    public Frame_0010_11(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X11;
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arr_Param = param.split("\\|");
            // With fewer than four fields nothing is written, and _Data ends up as an empty array.
            if (arr_Param.length >= 4) {
                //写入参数：天线口+写入区域+起始地址+数据长度+数据
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                dataLen += 1;
                listData.put((byte) Integer.parseInt(arr_Param[1]));
                dataLen += 1;
                // The start address must parse as an int, and the ReverseIntToU16Bytes output is
                // counted as two bytes.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(arr_Param[2])));
                dataLen += 2;
                byte[] tempData = Helper_String.hexStringToBytes(arr_Param[3]);
                // The length field is the data's byte count, not its hex length. For example,
                // "1|3|0|11223344" gives 01 03, two address bytes, two length bytes for 4, then 11
                // 22 33 44, so dataLen is 10.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length));
                dataLen += 2;
                listData.put(tempData);
                dataLen += tempData.length;

            }
            // Only exactly five fields read optional parameters; with a sixth field this block is
            // skipped.
            if (arr_Param.length == 5) {
                //可选参数
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[4]);
                // Entries are written in the HashMap's iteration order, not the order they appear
                // in the string.
                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    int swKey = entry.getKey().intValue() & 0xFF;
                    byte[] bValue = entry.getValue();
                    switch (swKey) {
                        case 0x01:
                            //带U16长度前缀
                            listData.put((byte) 0x01);
                            dataLen += 1;
                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        case 0x02:
                            listData.put((byte) 0x02);
                            dataLen += 1;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        case 0x03:
                            listData.put((byte) 0x03);
                            dataLen += 1;
                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;

                        // Unknown keys are dropped without writing any byte.
                        default:
                            break;
                    }
                }


            }
            // _Data is cut to the bytes actually written. A payload past 256 bytes overflows the
            // buffer, is caught and logged, and leaves _Data unassigned here.
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_11(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }

    /**
     * 数据写入返回
     * @param data
     */
    public Frame_0010_11(byte[] data) {
        super(data);
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The signed status byte is the key; negative codes or codes above 11 give null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);
    }


    //endregion
}

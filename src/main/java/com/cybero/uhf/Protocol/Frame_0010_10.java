/*
 * Builds the group "0010", message id 0x10 command from two leading bytes and optional typed hex
 * items, and maps the reply status byte to text. Items of type "1" get a 16-bit byte-length prefix
 * before their data. Other types are written as a type byte plus raw bytes. Construction errors,
 * including a payload beyond the 256-byte buffer, are only logged.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * LabelReadParam
 */
public class Frame_0010_10 extends BaseFrame {
    //region Variables
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|Select Read Parameter Error");
        put(2, "2|TID Read Parameter Error");
        put(3, "3|Userdata Read Parameter Error");
        put(4, "4|Reserve Read Parameter Error");
        put(5, "5|Save failure");
    }};

    //endregion

    //region Constructor
    public Frame_0010_10() {
    }

    /**
     * LabelReadParam
     * @param param 参数1|参数2[|类型,十六进制数据&类型,十六进制数据...]
     *              类型为1时，数据前自动加上U16长度
     */
    public Frame_0010_10(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X10;


            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            // The regex split drops trailing empty fields. Fewer than two fields throw
            // ArrayIndexOutOfBoundsException, which is caught and logged.
            String[] arrParam = param.split("\\|");

            listData.put((byte) Integer.parseInt(arrParam[0]));
            dataLen++;

            listData.put((byte) Integer.parseInt(arrParam[1]));
            dataLen++;

            // Typed items are read only when there are exactly three fields; with four or more
            // they are all skipped.
            if (arrParam.length == 3) {
                String[] varParams = arrParam[2].split("\\&");
                for (String item : varParams) {
                    String[] tempItem = item.split(",");
                    // The test compares text, so "01" takes the plain branch with no length
                    // prefix.
                    if (tempItem[0].equals("1")) {
                        listData.put(Byte.parseByte(tempItem[0]));
                        dataLen++;
                        // The prefix is the hex-character count halved, made into two bytes by
                        // ReverseIntToU16Bytes and printed back to hex, so one conversion covers
                        // prefix and data. For example, "1,AABB" adds type 01, two length bytes
                        // for 2, then AA BB, raising dataLen by 5.
                        tempItem[1] = Helper_String.PrintHexString(Helper_Protocol.ReverseIntToU16Bytes(tempItem[1].length() / 2)) + tempItem[1];
                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                        listData.put(bParam);
                        dataLen += bParam.length;

                    } else {
                        listData.put(Byte.parseByte(tempItem[0]));
                        dataLen++;
                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                        listData.put(bParam);
                        dataLen += bParam.length;
                    }

                }
            }


            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_10(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }

    /**
     * Create a return frame from received data
     * 
     * @param data
     */
    public Frame_0010_10(byte[] data) {
        super(data);
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The signed byte is used as the key; codes outside 0 to 5 give null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);
    }
    //endregion
}

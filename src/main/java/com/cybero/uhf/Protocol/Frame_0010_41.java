/*
 * Builds the group "0010", message id 0x41 multi-antenna write command from area, access password,
 * start address and hex data, and maps the reply status byte to text. The data length is sent in
 * 16-bit words. Failures are logged, not thrown.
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
 * 多天线写协议
 */
public class Frame_0010_41 extends BaseFrame {
    //region Variables

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|The antenna port parameter error");
        put(2, "2|Write parameter error");
        put(3, "3|Other error");
    }};

    //endregion

    //region Constructor
    public Frame_0010_41() {
    }

    /**
     * 多天线写协议
     *
     * @param param 1.点位（00H: Reserved，01H: EPC 区，10H: TID 区，11H: User 区）
     * 2.访问密码
     * 3.起始地址
     * 4.写入数据内容（长度按字计算）
     */
    public Frame_0010_41(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X41;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arrParam = param.split("\\|");
            // Any field count other than four writes nothing, giving an empty _Data.
            if (arrParam.length == 4) {

                // Byte.parseByte reads decimal text, so area 0x11 must be given as "17", and
                // values above 127 throw.
                listData.put(Byte.parseByte(arrParam[0]));
                dataLen += 1;
                listData.put(Helper_String.hexStringToBytes(arrParam[1]));
                // Password bytes are counted as hex characters halved; "00000000" adds 4.
                dataLen += arrParam[1].length() / 2;
                listData.put(Byte.parseByte(arrParam[2]));
                dataLen += 1;
                byte[] tempData = Helper_String.hexStringToBytes(arrParam[3]);
                // The word count is the byte count divided by 2 with integer division. For
                // example, "11223344" is 4 bytes, so 2 words, and the 4 bytes follow; an odd byte
                // count rounds down.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length / 2));
                dataLen += 2;
                listData.put(tempData);
                dataLen += tempData.length;
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_41(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }

    /**
     * Create a return frame from received data
     *
     * @param data
     */
    public Frame_0010_41(byte[] data) {
        super(data);
    }


    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The signed status byte is the key; codes outside 0 to 3 give null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);
    }


    //endregion

}

/*
 * Builds the group "0010", message id 0x42 multi-antenna lock command from a byte, a hex access
 * password and another byte, and maps the reply status byte to "0|OK" or "1|Other error".
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 多天线锁定协议
 */
public class Frame_0010_42 extends BaseFrame {
    //region Variables

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|Other error");
    }};

    //endregion

    //region Constructor
    public Frame_0010_42() {
    }

    /**
     * 多天线锁定协议
     *
     * @param param 参数1|访问密码(十六进制)|参数3
     */
    public Frame_0010_42(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X42;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arrParam = param.split("\\|");
            // Exactly three fields are required; otherwise _Data is an empty array.
            if (arrParam.length == 3) {

                // Both single-byte fields use Byte.parseByte, so each must be decimal in -128 to
                // 127. For example, "1|00000000|2" gives 01 00 00 00 00 02.
                listData.put(Byte.parseByte(arrParam[0]));
                dataLen += 1;
                listData.put(Helper_String.hexStringToBytes(arrParam[1]));
                dataLen += arrParam[1].length() / 2;
                listData.put(Byte.parseByte(arrParam[2]));
                dataLen += 1;
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_42(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    /**
     * Create a return frame from received data
     *
     * @param data
     */
    public Frame_0010_42(byte[] data) {
        super(data);
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The signed status byte is the key; any code other than 0 or 1 gives null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);
    }


    //endregion
}

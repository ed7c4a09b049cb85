/*
 * Builds the control word group "1010", message id 0x04 frame from pipe-separated text, a reserved
 * number followed by one byte per field, and maps the reply's first byte to a status string.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
/// 清空缓存数据
/// </summary>
public class Frame_1010_04 extends BaseFrame {
    /**
     * Keyed by Integer, so GetReturnData widens the signed reply byte first; only 0 and 1 are
     * present, and anything else returns null.
     */
    public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer,String>() {
        {
            put(0, "0|OK");
            put(1, "1|Failed");
        }
    };

    public Frame_1010_04() {
		super();
	}

    public Frame_1010_04(String text) {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "1010";
            this._CW._CW_MID = 0x04;

            // 数据
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] array_param = text.split("\\|");
            // Text with no "|" yields an empty payload; "0|1|2" gives four bytes for the 0 plus
            // the bytes 1 and 2, six bytes in all.
            if (array_param.length > 1) {
                // 保留参数
                listData.put(Helper_Protocol.ReverseLongToU32Bytes(Long.parseLong(array_param[0])));
                dataLen += 4;
                // 清空缓存参数
                for (int i = 1; i < array_param.length; i++) {
                    listData.put(Byte.parseByte(array_param[i]));
                    dataLen += 1;
                }

            }
            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
            this._Data_Len = this._Data.length;
        } catch (Exception ex) {
        	MyLog.P("Debug", "Frame_1010_04(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_1010_04(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

/*
 * Builds the control word group "1010", message id 0x12 frame whose payload is a hex string
 * converted to bytes, and maps the reply's first byte to one of three status strings.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/// <summary>
/// 标签数据缓存(兼容Frame指令)
/// </summary>
public class Frame_1010_12 extends BaseFrame {
    /**
     * Reply codes other than 0, 1 and 2, including any negative signed byte, make GetReturnData
     * return null.
     */
    public static HashMap<Integer,String > DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|OK");
            put(1, "1|Error:The data size is exceeded maximum cache size");
            put(2, "2|Error:The data size is exceeded available cache size");
        }
    };

    public Frame_1010_12() {
		super();
	}

    public Frame_1010_12(String text) {
        try {
            // 控制位
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "1010";
            this._CW._CW_MID = 0x12;

            // 数据
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            byte[] bParam = Helper_String.hexStringToBytes(text);
            listData.put(bParam);
            dataLen += bParam.length;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
            this._Data_Len = this._Data.length;
        } catch (Exception ex) {
        	MyLog.P("Debug", "Frame_1010_12(),Error\ufffd\ufffd" + ex.getMessage());
        }
    }

    public Frame_1010_12(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}

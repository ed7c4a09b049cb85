/*
 * Builds the command with control word group "0010" and message id 0x0B from a list of number
 * pairs, and turns a reply's first data byte into a "code|text" string. The string constructor
 * fills the inherited _CW, _Data and _Data_Len. GetReturnData looks up _Data[0] in
 * DIC_RESPONSE_CODE.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 设置读写器工作参数
 */
public class Frame_0010_0B extends BaseFrame {
    //region Variables
    private static final boolean String = false;
    /**
     * Reply status codes 0 to 6 map to "code|text"; any other code looks up to null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|OK");
        put(1, "1|The reader does not support the baseband rate");
        put(2, "2|Q value parameter error");
        put(3, "3|Session parameter error");
        put(4, "4|Inventory parameter error");
        put(5, "5|Other parameter error");
        put(6, "6|Save failure");
    }};

    //endregion

    //region Constructor
    /**
     * 设置读写器工作参数
     */
    public Frame_0010_0B() {
        super();
    }

    /**
	 * 设置读写器工作参数
	 * @param param 连续的设置内容(“XX,XX&XX,XX...”格式字段)
	 */
    public Frame_0010_0B(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X0B;

            // Holds at most 128 pairs. More pairs overflow the buffer, and the
            // BufferOverflowException is caught below and only logged, so _Data is not assigned
            // here.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] strParam = param.split("\\&");

            for (String item : strParam) {
                String[] varItem = item.split(",");
                // Each "a,b" item adds two bytes, and a cast keeps only the low 8 bits, so "200"
                // is sent as 0xC8. For example, "1,2&3,4" gives 01 02 03 04 with dataLen 4. An
                // empty param or an item without a comma throws and is logged.
                listData.put((byte) Integer.parseInt(varItem[0]));
                listData.put((byte) Integer.parseInt(varItem[1]));
                dataLen += 2;
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            MyLog.P("Debug", "Frame_0010_0B(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }

    /**
     * Create a return frame from received data
     * 
     * @param data
     */
    public Frame_0010_0B(byte[] data) {
        super(data);
    }

    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // The byte is signed, so a status of 0x80 or above becomes a negative key and gives null.
        int index = _Data[0];
        return this.DIC_RESPONSE_CODE.get(index);
    }


    //endregion
}

/*
 * Builds the group "0010", message id 0x0D command from a mode byte plus an optional parameter
 * byte and 16-bit value, and maps the reply status byte to text. Unlike the neighbouring frames, a
 * parse failure here is rethrown as a RuntimeException instead of only being logged.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.ControlWord;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置模块当前功率/频率(重启恢复)
 */
public class Frame_0010_0D extends BaseFrame {
    //region Variables

    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static {
        DIC_RESPONSE_CODE.put((byte) 0, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 1, "1|Mode parameter error");
        DIC_RESPONSE_CODE.put((byte) 2, "2|Other parameter error");
        DIC_RESPONSE_CODE.put((byte) 3, "3|Save failure");
    }

    //endregion

    //region Constructor
    public Frame_0010_0D() {
    }

    /**
     * 设置模块当前功率/频率(重启恢复)
     * @param param 模式[|参数,值]，值按U16反序写入
     */
    public Frame_0010_0D(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            this._CW._CW_MID = 0X0D;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The -1 limit keeps trailing empty fields, so "1|" yields two fields and the empty
            // second one fails to parse. Byte.parseByte accepts only -128 to 127.
            String[] strParam = param.split("[|]", -1);
            listData.add(Byte.parseByte(strParam[0]));

            if (strParam.length == 2) {
                String[] varParam = strParam[1].split("[,]", -1);
                listData.add(Byte.parseByte(varParam[0]));
                // The value text goes to Helper_String.GetReverseU16, and its bytes follow the
                // parameter byte. For example, "1|3,300" gives mode 1, parameter 3, then those
                // value bytes, while "1" alone gives the single byte 1.
                listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));
            }

            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len = _Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0010_0B(),Error\ufffd\ufffd" + ex.getMessage());
        }

    }
    //endregion

    //region Override Methods
    @Override
    public String GetReturnData() {
        // Keys are Byte, so the raw _Data[0] autoboxes to a matching key without masking.
        return DIC_RESPONSE_CODE.get(super._Data[0]);
    }


    //endregion
}

package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置读写器WIEGAND 输出的帧(0x0001,0x0D)
 */
public class Frame_0001_0D extends BaseFrame {
    /**
     * Reply codes 0 to 3 map to "code|text". An unlisted code gives null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static {
        // 初始化响应代码
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        // OK
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|hardware of reader does not support Wiegand access");
        // the hardware of reader does not support Wiegand access.
        DIC_RESPONSE_CODE.put((byte) 0x02, "2|The Wiegand communication format does not support in the reader");
        // the Wiegand communication format is not supported in the reader.
        DIC_RESPONSE_CODE.put((byte) 0x03, "3|The data content does not support in the reader");
        // the data content is not supported in the reader.

    }

    /**
     * 无参数构造函数
     */
    public Frame_0001_0D() {
    }

    /**
     * 构造新实例
     *
     * @param param
     */
    public Frame_0001_0D(String param) {
        // Parse failures are rethrown with the class name in front of their message.
        try {

            // 组赋控制字
            // 组赋控制字
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x0d;

            // 组开负载数据
            ArrayList<Byte> listData = new ArrayList<Byte>();

            // 模拟字符串分隔作器
            String[] arrParam_Item = param.split("[|]", -1);

            // 参数个数等于3时才组装数据
            if (arrParam_Item.length == 3) {
                // Exactly three '|' fields are required, and any other count sends an empty
                // payload without error. Each field must parse as a signed byte (-128..127).
                listData.add(Byte.parseByte(arrParam_Item[0]));
                listData.add(Byte.parseByte(arrParam_Item[1]));
                listData.add(Byte.parseByte(arrParam_Item[2]));

            }

            // 数据附予
            this._Data = Helper_String.ArraylisttoBytes(listData);
            // The length is 3 or 0, depending on whether the field count matched.
            this._Data_Len = this._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_0D()," + "Error！"
                    + ex.getMessage());
        }
    }

    /**
     * Only byte 0 of the reply is examined, and the rest are ignored.
     */
    @Override
    public String GetReturnData() {
        // 0:OK
        // 1: the hardware of reader does not support Wiegand access
        // 2: the Wiegand communication format is not supported in the reader
        // 3: the data content is not supported in the reader
        return DIC_RESPONSE_CODE.get(this._Data[0]);
    }
}

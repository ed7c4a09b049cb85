/*
 * Builds a request payload from one |-separated string: two bytes, a length-prefixed block of
 * hex-decoded data, another byte and optional tagged parameters. The reply is decoded by mapping
 * its first byte to a "code|text" entry. The constructor sets the control word, then _Data and
 * _Data_Len. GetReturnData reads _Data, so _Data must hold the reply by then.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 帧(0x0001,0x0B)
 *
 */
public class Frame_0001_0B extends BaseFrame {
    /**
     * Maps the reply's first byte to a "code|text" string; a byte not listed here makes
     * GetReturnData return null.
     */
    public static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static {
        // 初始化响应代码
        DIC_RESPONSE_CODE.put((byte) 0x00, "0|OK");
        DIC_RESPONSE_CODE.put((byte) 0x01, "1|The port parameter is not supported in hardware of reader");
        DIC_RESPONSE_CODE.put((byte) 0x02, "2|parameter miss");
    }

    // 无参数构造函数
    public Frame_0001_0B() {
    }

    // 构造新实例
    // <param name="param">
    // 参数串：字节 | 字节 | 十六进制数据 | 字节 | 不定参数
    // 不定参数之间用&隔开，每项格式为：类型,值
    // </param>
    public Frame_0001_0B(String param) {
        // Any RuntimeException below, such as NumberFormatException from Byte.parseByte on a value
        // outside -128..127, is rethrown with the class name prefixed, keeping only the original
        // message.
        try {
            String[] arrParam_Item=null;
            byte[] bData=null;

            // 负载长度：10+N
            // 负载数据:参见USERMANUAL文档说明
            _CW = new ControlWord();
            // Every frame class in this group sets _CW_8_11 to "0001" and its own _CW_MID, here
            // 0x0B.
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 0x0b;

            // 组开负载数据
            ArrayList<Byte> listData = new ArrayList<Byte>();

            // 模拟字符串分隔作器
            arrParam_Item = param.split("[|]", -1);

            // 参数个数不少于4时才组装固定参数
            if (arrParam_Item.length >= 4) {
                // Fewer than four items leave the payload empty. Example "1|2|ABCD|3" gives 1, 2,
                // the GetReverseU16 bytes of length 2, the bytes decoded from ABCD, then 3.
                listData.add(Byte.parseByte(arrParam_Item[0]));
                listData.add(Byte.parseByte(arrParam_Item[1]));
                bData = Helper_String.hexStringToBytes(arrParam_Item[2]);
                // An empty hex field is replaced by the bytes decoded from "0", so the length
                // prefix counts those bytes.
                if (arrParam_Item[2].equals("")) {
                    bData = Helper_String.hexStringToBytes("0");
                }
                listData.addAll(Helper_String
                        .BytesToArraylist(Helper_String.GetReverseU16((short) bData.length)));
                listData.addAll(Helper_String.BytesToArraylist(bData));
                listData.add(Byte.parseByte(arrParam_Item[3]));
            }
            // 不定参数不为0时，需要进行解析
            if (arrParam_Item.length == 5) {
                // This runs only for exactly five items. Each &-separated entry is "type,value":
                // type 1 adds tag 1 plus the GetReverseU16 bytes of the value, type 2 adds tag 2
                // plus one parsed byte, and other types are skipped.
                String[] varParams = arrParam_Item[4].split("[&]", -1);
                String[] varParam_Item=null;
                for (String item : varParams) {
                    varParam_Item = item.split("[,]", -1);
                    if (varParam_Item[0].equals("1")) {
                        listData.add((byte) 1);
                        listData.addAll(Helper_String.BytesToArraylist(Helper_String
                                .GetReverseU16(varParam_Item[1])));
                    } else if (varParam_Item[0].equals("2")) {
                        listData.add((byte) 2);
                        listData.add(Byte.parseByte(varParam_Item[1]));
                    }
                }
            }
            // 数据附予
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = this._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_0B()," + "Error！"
                    + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        // 响应码参数，代码说明如下：
        // 0:OK
        // 1: the port parameter is not supported in hardware of reader
        // 2: parameter miss
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

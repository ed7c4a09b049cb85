/*
 * Builds and parses the reader's binary frames: a 0xAA head byte, a two-byte control word, an
 * optional RS485 serial byte, a two-byte body length, the body, and a two-byte check value from
 * Helper_Protocol.CRC16_8005 over every byte between the head and the check value. The byte-array
 * constructor splits a received frame into the public fields, and CheckCRC then compares the
 * received check value with one recomputed over _CRCData. Subclasses fill _CW, _Data and _Data_Len
 * in their constructors, and GetByteData or GetFreamData serializes those fields, storing the
 * check input and result in _CRCData and _CRC as a side effect. GetReturnData is overridden per
 * message type to render the body as text.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// 基本帧
/// </summary>
public class BaseFrame
{
    /// <summary>
    /// 帧头
    /// </summary>
    public final byte _Head = (byte)0xAA;
    /// <summary>
    /// 控制字
    /// </summary>
    public ControlWord _CW = null;
    /// <summary>
    /// RS485序列号
    /// </summary>
    public byte _Serial_Mac = (byte)0x00;
    /// <summary>
    /// 数据体长度
    /// </summary>
    public int _Data_Len = 0;
    /// <summary>
    /// 数据体
    /// </summary>
    public byte[] _Data = null;
    /// <summary>
    /// CRC
    /// </summary>
    public byte[] _CRC = null;
    /// <summary>
    /// CRC效验的数据
    /// </summary>
    public byte[] _CRCData = null;
    /// <summary>
    /// 总的数据
    /// </summary>
    public byte[] _FreamData =null;
    /// <summary>
    /// 错误的返回
    /// </summary>
    private boolean _IsErrorCommandResponse = false;

    /**
     * Error code to text for the nine codes 0x00 through 0x08, keyed by int.
     */
    public static HashMap<Integer, String> ERROR_DICTIONARY = new HashMap<Integer, String>()
    {
        {
            put(0x00,"Error type");
            put(0x01,"CRC error");
            put(0x02,"error MID");
            put(0x03,"control world error");
            put(0x04,"state error");
            put(0x05,"stack error");
            put(0x06,"message parameter error");
            put(0x07,"frame length error");
            put(0x08,"other error");
    }};

    /// <summary>
    /// 构造函数（无参数）
    /// </summary>
    public BaseFrame()
    {
    }

    /// <summary>
    /// 构造函数（解析）
    /// </summary>
    /// <param name="data"></param>
    public BaseFrame(byte[] data)  {
        try {
            _FreamData=data;
            // The check input is every byte after the head except the final two, so a 10-byte
            // frame gives 7 input bytes starting at index 1; this holds only if the array ends
            // exactly at the check value.
            _CRCData=new byte[data.length-3];
            System.arraycopy(data,1,_CRCData,0,_CRCData.length);

            // A cursor walks the frame: index 0 is the head, and the control word starts at index
            // 1.
            int copyIndex=1;
            byte[] b_CW = new byte[2];
            System.arraycopy(data,copyIndex,b_CW,0,2);
            copyIndex+=2;
            //临时控制字
            _CW = new ControlWord(b_CW);

            // The serial byte is present only when control-word bit 13 is "1", which moves the
            // length field from index 3 to index 4.
            if (_CW._CW_13.equals("1"))
            {
                this._Serial_Mac = data[copyIndex];
                copyIndex += 1;
            }
            byte[] tempLen = new byte[2];
            System.arraycopy(data,copyIndex,tempLen,0,2);
            //高低位转换
            Helper_Protocol.Reverse(tempLen);
            //有效数据长度
            _Data_Len = Helper_Protocol.U16BytesToInt(tempLen, 0);
            copyIndex += 2;
            //数据体
            _Data = new byte[_Data_Len];
            // A length field larger than the bytes actually received throws here; _Data is then a
            // zero-filled array while _CRC stays null, so CheckCRC returns false.
            System.arraycopy(data,copyIndex,_Data,0,_Data_Len);
            copyIndex += _Data_Len;
            //CRC校验值
            _CRC = new byte[2];
            System.arraycopy(data,copyIndex,_CRC,0,2);
        } catch (Exception ex) {
            // A failure is only logged and never rethrown; fields set before it keep their values
            // and later ones keep their defaults.
            MyLog.P("Debug", "解包失败！");
        }
    }

    /**
     * 获取分包的字节数据
     * @param _Is485 是否是RS485
     * @return
     */
    public byte[] GetByteData(boolean _Is485) {
        byte[] rt = null;
        try {
            int putCount = 0;
            // With the RS485 byte the header takes 6 bytes and the check value 2, so the body can
            // be at most 1016 bytes; an overflow is caught below and logged.
            ByteBuffer list_rt = ByteBuffer.allocate(1024);
            list_rt.put((byte) 0xAA);
            putCount++;
            list_rt.put(_CW.GetBytes());
            putCount+=2;
            // The serial byte follows the caller's flag, not control-word bit 13, so the two must
            // agree for the parsing constructor to find the length field.
            if (_Is485) {
                list_rt.put(_Serial_Mac);
                putCount++;
            }
            // _Data_Len is written, not _Data.length, so the two must agree for the receiver to
            // find the check value.
            byte[] tempLen = Helper_Protocol.ReverseIntToU16Bytes(_Data_Len);
            list_rt.put(tempLen);
            putCount+=2;

            if (_Data != null) {
                list_rt.put(_Data);
                putCount+=_Data.length;
            }

            // Copies the frame so far to compute the check over bytes 1 onward; with an empty body
            // and no RS485 byte that is 5 bytes, 4 of them check input, and the final frame is 7
            // bytes.
            byte[] bArray=new byte[putCount];
            System.arraycopy(list_rt.array(),0,bArray,0,bArray.length);

            rt=bArray;

            _CRCData= new byte[rt.length - 1];
            System.arraycopy(rt, 1, _CRCData, 0, _CRCData.length);

            _CRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);

            // The buffer position is still just past the body, so the check bytes land directly
            // behind it.
            list_rt.put(_CRC);
            putCount+=2;

            bArray=new byte[putCount];
            System.arraycopy(list_rt.array(),0,bArray,0,bArray.length);

            Helper_String.PrintHexString(bArray);
            rt=bArray;
        } catch (Exception ex) {
            MyLog.P("Debug", "组合发送帧失败！"+ex.getMessage());
        }
        // Returns null when building fails before the first copy, for example when _CW is null.
        return rt;

    }


    /// <summary>
    /// 取CRC检查,TRUE:成功  FALSE:失败 
    /// </summary>
    /// <returns></returns>
    public boolean CheckCRC()
    {
        // Both fields come from the parsing constructor or from either serializer; after a
        // serializer call they describe the frame just built. If either is null the check fails.
        if (_CRCData != null && _CRC != null)
        {
            byte[] tempCRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
            if (Helper_Protocol.EqualsByteArray(tempCRC, _CRC))
            {
                return true;
            }
        }
        return false;
    }


    /// <summary>
    /// 获得有效数据区的字符串显示
    /// </summary>
    /// <returns></returns>
    public String GetReturnData()
    {
        String rt = "";
        try
        {
            // Any exception from the hex conversion yields an empty string.
            rt = Helper_String.PrintHexString(_Data);
        }
        catch (Exception ex) {
        }
        return rt;
    }

    /// <summary>
    /// 获得可选字段内容
    /// </summary>
    /// <param name="param">数据参数，例如：1,D0671234&2,aa&3,bb&4,cc&5&dd&e&ff</param>
    /// <returns>命令类型,字节数组</returns>
    protected HashMap<Byte,byte[]> GetOptionalParam(String param)
    {
        HashMap<Byte,byte[]> rt=new HashMap<>();
        try {

            // Items are separated by '&' and each must be exactly "key,hex": for "1,D067&5&dd"
            // only key 1 survives, mapped to hexStringToBytes("D067"), while "5" and "dd" are
            // skipped. A repeated key keeps its last value.
            String[] arrParam=param.split("\\&");
            for (int i = 0; i < arrParam.length; i++) {
                String[] item=arrParam[i].split(",");
                if(item.length==2) {
                    rt.put(Byte.parseByte(item[0]),Helper_String.hexStringToBytes(item[1]));
                }
            }

            return rt;
        } catch (Exception ex) {
            // Any failure, such as a null param or a key outside -128..127, discards the partial
            // map and returns null.
            return null;
        }
    }


    /// <summary>
    /// 获得分包字节数据
    /// </summary>
    /// <returns></returns>
    public final byte[] GetFreamData(boolean _Is485)
    {
        byte[] rt = null;

        try {
            // Same layout as GetByteData, but built in a growable list so there is no 1024-byte
            // limit; the length bytes come from IntToBytes followed by ArrayReverse.
            ArrayList<Byte> list_rt = new ArrayList<Byte>();

            list_rt.add((byte)0xAA);
            list_rt.addAll(Helper_String.BytesToArraylist(_CW.GetBytes()));
            if (_Is485) {
                list_rt.add(_Serial_Mac);
            }
            byte[] tempLen = Helper_String.IntToBytes(_Data_Len);
            Helper_String.ArrayReverse(tempLen);
            list_rt.addAll(Helper_String.BytesToArraylist(tempLen));
            if (_Data != null) {
                list_rt.addAll(Helper_String.BytesToArraylist(_Data));
            }

            rt=Helper_String.ArraylisttoBytes(list_rt);
            _CRCData= new byte[rt.length - 1];
            System.arraycopy(rt, 1, _CRCData, 0, _CRCData.length);

            _CRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
            list_rt.addAll(Helper_String.BytesToArraylist(_CRC));

            rt=Helper_String.ArraylisttoBytes(list_rt);
            return rt;
        } catch (RuntimeException ex) {
            // Unlike GetByteData, a failure is rethrown as a RuntimeException without the original
            // message instead of returning null.
            throw new RuntimeException("GetFreamData() Error！");
        }

    }



}

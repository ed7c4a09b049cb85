/*
 * Parses one tag report byte array into public fields, choosing a layout from the tag type code
 * passed to the constructor. Each Init method walks the array with a cursor: a fixed head (EPC and
 * PC, or a fixed TID for 6B), then the antenna number, then a bounded number of optional fields,
 * each introduced by a one-byte code. Parsing stops at the end of the data, at a nonzero result
 * byte, or when the loop count runs out. CalcTagRssi turns four relative signal bytes into a
 * decibel figure formatted to one decimal. Fields that are never reached keep their initial
 * values.
 */
package com.cybero.uhf.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

/// <summary>
/// 标签数据对象
/// </summary>
public class Tag_Model {
    /**
     * No parsing path here sets this; it stays empty unless a caller assigns it.
     */
    public String _ReaderName = "";
    // PC值
    public String _PC = null;
    // EPC码
    public String _EPC = null;
    // 标签类型 6C 6B GB
    public String _TagType = "6C";
    // 天线编号
    public int _ANT_NUM = 0;
    // 天线1读取次数
    public long _ANT1_COUNT = 0;
    // 天线2读取次数
    public long _ANT2_COUNT = 0;
    // 天线3读取次数
    public long _ANT3_COUNT = 0;
    // 天线4读取次数
    public long _ANT4_COUNT = 0;
    // 天线5读取次数
    public long _ANT5_COUNT = 0;
    // 天线6读取次数
    public long _ANT6_COUNT = 0;
    // 天线7读取次数
    public long _ANT7_COUNT = 0;
    // 天线8读取次数
    public long _ANT8_COUNT = 0;
    // 标签读取总次数
    public long _TotalCount = 1;
    // 标签信号强度
    public byte _RSSI = 0x00;
    // 标签读取结果
    public byte _Result = 0x00;
    // 标签TID
    public String _TID = "";
    // 标签UserData
    public String _UserData = "";
    // 标签Retain
    public String _TagetData = "";
    // 标签是否是连续发送的数据
    public int _IsContinue = 0;
    // 标签序列号，标签连续发送的情况下,此值一致
    public byte[] _SerialNo = null;
    // 相对天线信号强度，6C标签有此功能
    public String _Bag = "";
    // 读取时间的UTC原始字节
    public byte[] _UTC = null;
    // 读取时间,显示用
    public String _ReadTime = "";
    // 标签发射载波频率
    public int _Frequency = 0;
    // 相对天线相位值，6C标签有此功能
    public double _Phase = 0;

    /**
     * Codes 0x00, 0x01 and 0x02 pick the 6C, 6B and GB layouts; any other code parses nothing and
     * leaves every field at its default, including _TagType "6C". Only the GB path rethrows; the
     * other two catch and log.
     */
    public Tag_Model(byte[] data, int tagType) throws Exception {
        if (tagType == 0x00) {
            Init6C(data);
        } else if (tagType == 0x01) {
            Init6B(data);
        } else if (tagType == 0x02) {
            InitGB(data);
        }
    }

    /**
     * Reads the 6C layout: a two-byte EPC length, the EPC bytes, two PC bytes, one antenna byte,
     * then up to six coded fields. Any exception, such as a length running past the array, is
     * logged and the fields parsed so far are kept.
     */
    private void Init6C(byte[] data) {
        try
        {
	        int copyIndex = 0;
	        // EPC_Len
	        int dataLen = Helper_Protocol.U16BytesToInt(data, copyIndex);
	        copyIndex += 2;
	        // EPC
	        byte[] b_EPC = new byte[dataLen];
	        System.arraycopy(data, copyIndex, b_EPC, 0, b_EPC.length);
	        _EPC = Helper_String.PrintHexString(b_EPC);
	        copyIndex += b_EPC.length;
	        // PC
	        byte[] b_PC = new byte[2];
	        System.arraycopy(data, copyIndex, b_PC, 0, 2);
	        _PC = Helper_String.PrintHexString(b_PC);
	        copyIndex += 2;
	        // ANT_NUM
	        _ANT_NUM = data[copyIndex];
	        copyIndex += 1;
	
	        // 利用For循环过滤冗赘的数据包
	        for (int iMax = 0; iMax < 6; iMax++) {
	            // Each pass consumes at most one coded field; a code outside 0x01 to 0x0A leaves
	            // the cursor unchanged, so the remaining passes see the same byte and nothing more
	            // is parsed. Running off the end returns normally.
	            if(copyIndex >= data.length) {
	            	return;
	            }
	            //RSSI
	            if (data[copyIndex] == 0x01) {
	                copyIndex += 1;
	                // RSSI is stored as the raw signed byte, with no conversion.
	                _RSSI = data[copyIndex];
	                copyIndex += 1;
	            }
	            //Result
	            else if (data[copyIndex] == 0x02) {
	                copyIndex += 1;
	                _Result = data[copyIndex];
	                // 获取失败
	                if (_Result != 0x00) {
	                    // A nonzero result ends parsing before the cursor moves past it, so later
	                    // fields stay at their defaults.
	                    return;
	                }
	                copyIndex += 1;
	            }
	            //TID
	            else if (data[copyIndex] == 0x03) {
	                copyIndex += 1;
	                // TID, user data and retained data (codes 0x03 to 0x05) share one shape: the
	                // code, a two-byte length, then that many bytes shown as hex.
	                int tid_Len = Helper_Protocol.U16BytesToInt(data, copyIndex);
	                copyIndex += 2;
	
	                byte[] b_TID = new byte[tid_Len];
	                System.arraycopy(data, copyIndex, b_TID, 0, b_TID.length);
	                _TID = Helper_String.PrintHexString(b_TID);
	                copyIndex += b_TID.length;
	            }
	            //UserData
	            else if (data[copyIndex] == 0x04) {
	                copyIndex += 1;
	                int userData_Len = Helper_Protocol.U16BytesToInt(data, copyIndex);
	                copyIndex += 2;
	
	                byte[] b_UserData = new byte[userData_Len];
	                System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
	                _UserData = Helper_String.PrintHexString(b_UserData);
	                copyIndex += b_UserData.length;
	            }
	            //Retain
	            else if (data[copyIndex] == 0x05) {
	                copyIndex += 1;
	                int retain_Len = Helper_Protocol.U16BytesToInt(data, copyIndex);
	                copyIndex += 2;
	
	                byte[] b_Retain = new byte[retain_Len];
	                System.arraycopy(data, copyIndex, b_Retain, 0, b_Retain.length);
	                _TagetData = Helper_String.PrintHexString(b_Retain);
	                copyIndex += b_Retain.length;
	            }
	            //rssi_i、rssi_q、rfintrt_Gain_i、rfintrt_Gain_q Len=4
	            else if (data[copyIndex] == 0x06) {
	                copyIndex += 1;
	                // rssi_i、rssi_q、rfintrt_Gain_i、rfintrt_Gain_q
	                byte[] b_RSSI_Param = new byte[4];
	                System.arraycopy(data, copyIndex, b_RSSI_Param, 0, 4);
	                // Four bytes in the order rssi_i, rssi_q, gain_i, gain_q feed CalcTagRssi, and
	                // the result goes into _Bag as text.
	                _Bag = CalcTagRssi(b_RSSI_Param);
	                copyIndex += 4;
	            }
	            //UTC
	            else if (data[copyIndex] == 0x07) {
	                copyIndex += 1;
	
	                byte[] b_UTC = new byte[8];
	                System.arraycopy(data, copyIndex, b_UTC, 0, b_UTC.length);
	                _UTC = b_UTC;
	
	                String UTC = Helper_Protocol.ReverseU32BytesToInt(b_UTC, 0) + "." +(Helper_Protocol.ReverseU32BytesToInt(b_UTC, 4) / 1000);
	                // _ReadTime is taken from the local clock in milliseconds at parse time, not
	                // from the frame's bytes.
	                _ReadTime = String.valueOf(System.currentTimeMillis());
	                copyIndex += 8;
	            }
	            //SerialNo Len=4
	            else if (data[copyIndex] == 0x08) {
	                copyIndex += 1;
	
	                byte[] b_SerialNo = new byte[4];
	                System.arraycopy(data, copyIndex, b_SerialNo, 0, b_SerialNo.length);
	                // Seeing this field sets _IsContinue to 1; _SerialNo holds a fresh four-byte
	                // copy.
	                _SerialNo = b_SerialNo;
	                copyIndex += 4;
	                //除去连续发送的首个数据包，其余数据包的首个内容都是SerialNo
	                _IsContinue = 1;
	            }
	            //Frequency Len=4
	            else if (data[copyIndex] == 0x09) {
	                copyIndex += 1;
	
	                byte[] b_Frequency = new byte[4];
	                System.arraycopy(data, copyIndex, b_Frequency, 0, b_Frequency.length);
	                _Frequency =  Helper_Protocol.ReverseU32BytesToInt(b_Frequency, 0);
	                copyIndex += 4;
	            }
	            //Phase
	            else if (data[copyIndex] == 0x0A) {
	                copyIndex += 1;
	                _Phase = data[copyIndex];
	                // The phase byte is scaled from its signed range to radians: 64 gives
	                // 64/128*2π = π, and -64 gives -π.
	                _Phase = _Phase / 128 * 2 * Math.PI;
	                copyIndex += 1;
	            }
	        }
        }
        catch(Exception ex)
        {
        	MyLog.P("6c","\ufffd\ufffd\ufffd\ufffd6C\ufffd\ufffd\u01e9\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd" + ex.getMessage());
        }
    }

    /**
     * Reads the 6B layout: a fixed eight-byte TID, one antenna byte, then up to three coded
     * fields. The codes differ from 6C: here 0x03 means user data, and there is no EPC or PC.
     * Exceptions are logged and whatever was parsed is kept.
     */
    private void Init6B(byte[] data) {
        try {
            _TagType = "6B";

            int copyIndex = 0;

            // TID
            byte[] b_TID = new byte[8];
            System.arraycopy(data, copyIndex, b_TID, 0, 8);
            _TID = Helper_String.PrintHexString(b_TID);
            copyIndex += 8;

            // ANT_NUM
            _ANT_NUM = data[copyIndex];
            copyIndex += 1;

            // 利用For循环过滤冗赘的数据包
            for (int iMax = 0; iMax < 3; iMax++) {
                // The loop ends on running out of data, on a nonzero result, or after three
                // passes; an unknown code stalls the cursor as in Init6C.
                if (copyIndex >= data.length) {
                    break;
                }

                //RSSI
                if (data[copyIndex] == 0x01) {
                    copyIndex += 1;

                    _RSSI = data[copyIndex];

                    copyIndex += 1;

                }
                //Result
                else if (data[copyIndex] == 0x02) {
                    copyIndex += 1;

                    _Result = data[copyIndex];

                    // 获取成功
                    if (_Result == 0x00)
                        copyIndex += 1;
                    else {
                        // A nonzero result breaks out of the loop with the cursor still on the
                        // result byte.
                        break;
                    }
                }
                //UserData
                else if (data[copyIndex] == 0x03) {
                    copyIndex += 1;

                    // UserData_Len
                    int userData_Len = Helper_String.bytesToShort(data, copyIndex);
                    copyIndex += 2;

                    // UserData
                    byte[] b_UserData = new byte[userData_Len];
                    System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
                    _UserData = Helper_String.PrintHexString(b_UserData);
                    copyIndex += b_UserData.length;
                }
            }
        } catch (Exception ex) {
        	MyLog.P("6B","\ufffd\ufffd\ufffd\ufffd6B\ufffd\ufffd\u01e9\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd" + ex.getMessage());
        }
    }

    /**
     * Reads the GB layout: a two-byte EPC length, the EPC, the PC, one antenna byte, then up to
     * five coded fields (0x01 RSSI, 0x02 result, 0x03 TID, 0x04 user data). Byte fields are stored
     * through ByteToString instead of hex printing. Unlike the other layouts, any failure is
     * rethrown to the constructor's caller.
     */
    private void InitGB(byte[] data) throws Exception {
        try {
            _TagType = "GB";

            int copyIndex = 0;

            // EPC_Len
            int dataLen = Helper_String.bytesToShort(data, copyIndex);
            copyIndex += 2;

            // EPC
            byte[] b_EPC = new byte[dataLen];
            System.arraycopy(data, copyIndex, b_EPC, 0, b_EPC.length);
            _EPC = Helper_String.ByteToString(b_EPC);
            copyIndex += b_EPC.length;

            // PC
            byte[] b_PC = new byte[2];
            System.arraycopy(data, copyIndex, b_PC, 0, b_PC.length);
            _PC = Helper_String.ByteToString(b_PC);
            copyIndex += 2;

            // ANT_NUM
            _ANT_NUM = data[copyIndex];
            copyIndex += 1;

            // 利用For循环过滤冗赘的数据包
            for (int iMax = 0; iMax < 5; iMax++) {
                // The same loop rules as Init6C apply: it stops at the end of the data, on a
                // nonzero result, or after five passes.
                if (copyIndex >= data.length) {
                    break;
                }

                //RSSI
                if (data[copyIndex] == 0x01) {
                    copyIndex += 1;

                    _RSSI = data[copyIndex];

                    copyIndex += 1;

                }
                //Result
                else if (data[copyIndex] == 0x02) {
                    copyIndex += 1;

                    _Result = data[copyIndex];

                    // 获取成功
                    if (_Result == 0x00)
                        copyIndex += 1;
                    else {
                        break;
                    }
                }
                //TID
                else if (data[copyIndex] == 0x03) {
                    copyIndex += 1;

                    // TID_Len
                    int tid_Len = Helper_String.bytesToShort(data, copyIndex);
                    copyIndex += 2;

                    // TID
                    byte[] b_TID = new byte[tid_Len];
                    System.arraycopy(data, copyIndex, b_TID, 0, b_TID.length);
                    _TID = Helper_String.ByteToString(b_TID);
                    copyIndex += b_TID.length;
                }
                //UserData
                else if (data[copyIndex] == 0x04) {
                    copyIndex += 1;

                    // UserData_Len
                    int userData_Len = Helper_String.bytesToShort(data, copyIndex);
                    copyIndex += 2;

                    // UserData
                    byte[] b_UserData = new byte[userData_Len];
                    System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
                    _UserData = Helper_String.ByteToString(b_UserData);
                    copyIndex += b_UserData.length;
                }
            }
        } catch (Exception ex) {
            // The rethrown message embeds the whole input through ByteToString and drops the
            // original exception.
            throw new Exception("\ufffd\ufffd\ufffd\ufffdGB\ufffd\ufffd\u01e9\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd" + Helper_String.ByteToString(data));
        }
    }

    /**
     * <summary>
     * 根据相对天线强度码计算相对天线信号强度
     * </summary>
     */

    private String CalcTagRssi(byte[] rssiParam) {
        // Converts the four relative signal bytes to one figure: each path gives 20·log10(rssi) −
        // gain − 63, which is turned back to linear, combined as sqrt(I²+Q²), and reported as
        // 20·log10 with one decimal. Example: with rssi_i = rssi_q = 100 and gains 0, each path is
        // 40 − 63 = −23, linear 0.0708, combined 0.1001, giving "-20.0".
        String rt = "";

        // 天线内接收到的I数据
        int rssi_i = rssiParam[0];
        // 天线内接收到的Q数据
        int rssi_q = rssiParam[1];
        // I路增益码
        int gain_i = rssiParam[2];
        // Q路增益码
        int gain_q = rssiParam[3];
        // ADC输入电压
        // RFIN_I =20*Math.log10(RSSI_I)-Gain_I-33-30
        double rfin_i = 0;
        double rfin_q = 0;
        // The bytes are read signed, so a zero rssi gives -Infinity and a negative one gives NaN,
        // and these flow into the formatted text.
        rfin_i = (20 * Math.log10(rssi_i)) - gain_i - 33.0 - 30.0;
        // ADC输入电压
        // RFIN_Q =20*Math.log10(RSSI_Q)-Gain_Q-33-30
        rfin_q = (20 * Math.log10(rssi_q)) - gain_q - 33.0 - 30.0;

        rfin_i = Math.pow(10.0, rfin_i / 20.0);
        rfin_q = Math.pow(10.0, rfin_q / 20.0);
        // Combining the paths in linear terms adds their powers, so two equal paths raise the
        // result by about 3 dB over either one alone.
        double tag_rssi = Math.sqrt(Math.pow(rfin_i, 2.0) + Math.pow(rfin_q, 2.0));
        tag_rssi = 20 * Math.log10(tag_rssi);
        // RSSI=20Log10(sqrt(RFIN_I^2+RFIN_Q^2))
        rt = String.format("%.1f", tag_rssi);
        return rt;
    }

    /**
     * Always returns an empty string, so printing a tag shows nothing.
     */
    public String toString() {
    	String rt = "";
    	return rt;
    }
}

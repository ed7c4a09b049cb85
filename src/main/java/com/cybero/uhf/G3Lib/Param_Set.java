/*
 * Wraps each reader command in a blocking request and reply: every public method builds one
 * protocol frame, sends it over the connection found under connID in CLReader.HP_CONNECT, waits
 * for a reply of the same frame class and returns that reply's data string. Failures come back as
 * strings rather than exceptions. A missing reply gives the shared S_TIMEOUT text and a
 * RuntimeException gives S_EXCPTION, and ChangeLanguage switches both between Chinese and English
 * for all later calls. The two firmware upload methods signal failure with an empty string
 * instead, and three methods resend their frame up to three times. Network and Wi-Fi address
 * replies pass through FuFuDeZheng so that signed byte values read as 0 to 255.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_00;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_01;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_02;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_03;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_04;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_05;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_06;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_07;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_08;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_09;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0A;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0B;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0C;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0D;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0E;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_0F;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_10;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_11;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_13;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_14;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_15;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_16;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_17;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_18;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_1B;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_1C;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_2D;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_2E;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_2F;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_30;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_31;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_32;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_33;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_34;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_35;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_36;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_37;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_38;
import com.cybero.uhf.Protocol.Frame_0100_00;
import com.cybero.uhf.Protocol.Frame_0100_01;

/**
 * Static-only class: the two status strings below are shared by every caller and every connection,
 * and each command method reads their current value at the moment it starts.
 */
public class Param_Set {
    /**
     * Returned when no reply frame arrives. The text has the form code|message, with code -2, so a
     * caller can split it on '|' to get the outcome code.
     */
    private static String S_TIMEOUT = "-2|" + "Timeout！"; //默认国际化为英文
    /**
     * Returned when a command throws, in the same code|message form with code -3. Neither string
     * is final, because ChangeLanguage rewrites both.
     */
    private static String S_EXCPTION = "-3|" + "Parameters error！";

    /**
     * typeCode 0 selects the Chinese texts, and every other value, including negatives, selects
     * the English ones. Only the message part changes; the -2 and -3 codes stay. Because the
     * strings are static, the choice applies to all later calls on every connection.
     */
    public static void ChangeLanguage(int typeCode) {
        if (typeCode == 0) {
            S_TIMEOUT = "-2|" + "通信超时！";
            S_EXCPTION = "-3|" + "参数错误！";
        } else {
            S_TIMEOUT = "-2|" + "Timeout！";
            S_EXCPTION = "-3|" + "Parameters error！";
        }
    }

    /**
     * 无应答复位阅读器
     */
    public static void ReSetReader(String connID) {
        // Fire-and-forget: the reset frame is sent without waiting for a reply, and any
        // RuntimeException is swallowed, so the caller learns nothing about whether the reader
        // received it.
        try {
            Frame_0001_0F bf = new Frame_0001_0F();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
        } catch (RuntimeException ex) {
        }
    }

    /**
     * 获取阅读器信息
     */
    public static String GetReaderInformation(String connID) throws InterruptedException {
        // Starting from the timeout text means every path that gets no reply frame ends with
        // S_TIMEOUT without an extra branch; only a received frame or an exception replaces it.
        String rt = S_TIMEOUT;
        try {
            Frame_0001_00 bf = new Frame_0001_00();
            // The frame must be sent before WaitResponse blocks for a Frame_0001_00 reply. An
            // InterruptedException from the wait is not a RuntimeException, so it leaves through
            // the throws clause instead of becoming S_EXCPTION.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_00 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_00.class);
            // A null result means no matching reply arrived, so rt keeps the timeout text.
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            // Any RuntimeException raised while building, sending or waiting becomes the -3
            // string, and the exception itself is dropped.
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取底层软件版本号
     */
    public static String GetReaderBaseBandSoftVersion(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // This method takes no argument: the request is just the frame type, and the reply
            // data is passed back unchanged.
            Frame_0001_01 bf = new Frame_0001_01();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_01 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_01.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置串口通讯参数
     */
    public static String SetReaderSerialPortParam(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // param goes to the Frame_0001_02 constructor as given, and nothing here checks its
            // format. A RuntimeException the constructor raises while encoding it comes back as
            // S_EXCPTION.
            Frame_0001_02 bf = new Frame_0001_02(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_02 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_02.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取串口通讯参数
     */
    public static String GetReaderSerialPortParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Read counterpart of the 0x02 set command. It uses its own frame class, so the reply
            // it waits for is a Frame_0001_03.
            Frame_0001_03 bf = new Frame_0001_03();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_03 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_03.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置网络通讯参数
     */
    public static String SetReaderNetworkPortParam(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_04 bf = new Frame_0001_04(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_04 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_04.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取网络通讯参数
     */
    public static String GetReaderNetworkPortParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_05 bf = new Frame_0001_05();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_05 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_05.class);
            // Only a received reply is converted. The timeout and error texts never reach
            // FuFuDeZheng, whose number parsing would throw on their message part.
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
                rt = FuFuDeZheng(rt);//将负数修正为正数
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    private static String FuFuDeZheng(String value) {
        String result = "";
        // The pipe is escaped because split takes a regular expression, in which a bare '|' means
        // alternation. split also drops trailing empty fields.
        String[] strings = value.split("\\|");
        for (String str : strings) {
            result += ZhengZhengBuDeFu(str);
            // Appending the separator after every field leaves one extra '|' at the end, which the
            // trimEnd call below is used to remove before the whitespace trim.
            result += "|";
        }
        result = Helper_String.trimEnd(result, '|').trim();
        return result;
    }

    /**
     * Rewrites each dot-separated integer as its low eight bits, which turns a signed byte printed
     * as a negative number back into the range 0 to 255: "-1" gives 255 and "-88" gives 168. A
     * field with no dot is handled as a single number. Values above 255 change too, so "300" gives
     * 44.
     */
    private static String ZhengZhengBuDeFu(String value) {
        String result = "";
        // The dot is escaped because an unescaped '.' in a regular expression matches any
        // character, which would leave no fields at all.
        String[] strings = value.split("\\.");
        for (String str : strings) {
            // Integer.valueOf rejects empty or non-numeric text, such as the empty field between
            // two adjacent dots, with NumberFormatException.
            result += (Integer.valueOf(str) & 0xff);
            result += ".";
        }
        // Drops the dot added after the last number, then any surrounding whitespace.
        result = Helper_String.trimEnd(result, '.').trim();
        return result;
    }

    /**
     * 设置MAC参数
     */
    public static String SetReaderMacParam(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The MAC setter and getter use different frame classes: 0x13 here and 0x06 for the
            // read. This call therefore waits for a Frame_0001_13 reply.
            Frame_0001_13 bf = new Frame_0001_13(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_13 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_13.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取MAC参数
     */
    public static String GetReaderMacParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_06 bf = new Frame_0001_06();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_06 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_06.class);
            // The MAC reply is returned as received, without the byte correction applied to the
            // network-port reply.
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置阅读器是服务器还是客户端
     */
    public static String SetReaderServerOrClient(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The server-or-client choice travels only inside param. This method sends it and
            // relays whatever reply string comes back.
            Frame_0001_07 bf = new Frame_0001_07(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_07 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_07.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取阅读器是服务器还是客户端
     */
    public static String GetReaderServerOrClient(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_08 bf = new Frame_0001_08();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_08 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_08.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置GPO状态
     */
    public static String SetReaderGPOState(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // GPO state is set through Frame_0001_09, while the getter below reads GPI through
            // frame 0x0A. This class has no GPO read.
            Frame_0001_09 bf = new Frame_0001_09(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_09 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_09.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取GPI状态
     */
    public static String GetReaderGPIState(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_0A bf = new Frame_0001_0A();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_0A rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_0A.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置GPI上报参数
     */
    public static String SetReaderGPIParam(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_0B bf = new Frame_0001_0B(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_0B rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_0B.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取GPI上报参数
     */
    public static String GetReaderGPIParam(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Unlike the other getters, this read takes a param, which Frame_0001_0C encodes into
            // the request, so the reply depends on what is asked for.
            Frame_0001_0C bf = new Frame_0001_0C(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_0C rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_0C.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置韦根格式
     */
    public static String SetReaderWG(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The Wiegand format is read back by GetReaderWG through frame 0x0E. The setter and
            // that getter are independent round trips, and nothing is cached here.
            Frame_0001_0D bf = new Frame_0001_0D(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_0D rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_0D.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取韦根格式
     */
    public static String GetReaderWG(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_0E bf = new Frame_0001_0E();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_0E rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_0E.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置UTC时间
     */
    public static String SetReaderUTC(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The UTC value is passed as text in param. Any conversion to the reader's time format
            // happens inside Frame_0001_10, not here.
            Frame_0001_10 bf = new Frame_0001_10(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_10 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_10.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取UTC时间
     */
    public static String GetReaderUTC(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_11 bf = new Frame_0001_11();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_11 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_11.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 恢复出厂设置
     */
    public static String SetReaderRestoreFactory(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // A factory restore still waits for a reply. A returned S_TIMEOUT only means no
            // Frame_0001_14 reply came back in time; it does not show whether the reader acted on
            // the request.
            Frame_0001_14 bf = new Frame_0001_14(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_14 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_14.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置485通讯参数
     */
    public static String SetReader485(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The 485 settings use their own frame pair, 0x15 to set and 0x16 to read, separate
            // from the serial-port pair 0x02 and 0x03.
            Frame_0001_15 bf = new Frame_0001_15(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_15 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_15.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取485通讯参数
     */
    public static String GetReader485(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_16 bf = new Frame_0001_16();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_16 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_16.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置断点续传参数
     */
    public static String SetBreakPointUpload(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Breakpoint-upload settings use frames 0x17 and 0x18. The cached tags themselves are
            // read with 0x1B and cleared with 0x1C below.
            Frame_0001_17 bf = new Frame_0001_17(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_17 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_17.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取断点续传参数
     */
    public static String GetBreakPointUpload(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_18 bf = new Frame_0001_18();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_18 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_18.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 获取断点续传缓存的标签数据
     */
    public static String GetBreakPointCacheTag(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Returns the cached tag data as one reply string, which is not split or decoded here.
            Frame_0001_1B bf = new Frame_0001_1B();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_1B rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_1B.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 清除断点缓存
     */
    public static String ClearBreakPointCache(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Clearing takes no argument and relays the reader's reply. If the call times out,
            // whether the cache was cleared is unknown.
            Frame_0001_1C bf = new Frame_0001_1C();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_1C rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0001_1C.class);
            if (rtFrame != null)
                rt = rtFrame.GetReturnData();
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 升级程序
     */
    public static String UpdateApplication(String connID, long dataIndex, byte[] param) throws InterruptedException {
        // Upload results start from an empty string rather than S_TIMEOUT. An empty result after
        // three tries, or after an exception, is the failure signal, so callers must test for
        // emptiness instead of the -2 and -3 codes.
        String rt = "";
        try {
            // The frame for this data block is built once, and the same object is resent on every
            // retry, so each attempt carries the same dataIndex and bytes.
            Frame_0100_00 bf = new Frame_0100_00(dataIndex, param);
            // Up to three attempts are made. A missing reply leaves rt empty, which the check
            // below treats as a reason to retry.
            for (int i = 0; i < 3; i++) {
                CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
                Frame_0100_00 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0100_00.class);
                if (rtFrame != null)
                    rt = rtFrame.GetReturnData();
                if (Helper_String.isNullOrEmpty(rt))
                    continue;
                // A non-empty reply ends the loop at once, so no attempt follows the first
                // success.
                break;
            }

        } catch (RuntimeException ex) {
            // An exception from any attempt abandons the remaining retries and yields the empty
            // failure string.
            rt = "";
        }
        return rt;
    }

    /**
     * 升级底层
     */
    public static String UpdateBaseBand(String connID, long dataIndex, byte[] param) throws InterruptedException {
        // Same three-try upload as UpdateApplication, but it sends Frame_0100_01 and matches its
        // replies on that class.
        String rt = "";
        try {
            Frame_0100_01 bf = new Frame_0100_01(dataIndex, param);
            for (int i = 0; i < 3; i++) {
                CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
                Frame_0100_01 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0100_01.class);
                if (rtFrame != null)
                    rt = rtFrame.GetReturnData();
                if (Helper_String.isNullOrEmpty(rt))
                    continue;
                break;
            }

        } catch (RuntimeException ex) {
            rt = "";
        }
        return rt;
    }

    /**
     * 设置DHCP
     */
    public static String SetDHCP(String connID, String param) {
        // From here on the methods catch Exception and declare no InterruptedException. An
        // interrupted wait is therefore reported as S_EXCPTION instead of reaching the caller.
        String rt = S_TIMEOUT;
        try {
            Frame_0001_2F bf = new Frame_0001_2F(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_2F rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_2F.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    /**
     * 获取DHCP
     */
    public static String GetDHCP(String connID) {
        // Read counterpart of the DHCP setting. The reply string is relayed unchanged, without the
        // byte correction used for address replies.
        String rt = S_TIMEOUT;
        try {
            Frame_0001_30 bf = new Frame_0001_30();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_30 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_30.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    /**
     * 设置阅读器自检
     */
    public static String SetReaderSelfCheck(String connID, String param) {
        String rt = S_TIMEOUT;
        try {
            // The self-check option travels in param to Frame_0001_2D. The read below uses frame
            // 0x2E.
            Frame_0001_2D bf = new Frame_0001_2D(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_2D rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_2D.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    /**
     * 获取阅读器自检
     */
    public static String GetReaderSelfCheck(String connID) {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_2E bf = new Frame_0001_2E();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_2E rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_2E.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    /**
     * 搜索WiFi
     */
    public static String SearchWIFI(String connID) {
        // The reply to the search frame comes back as a single string. RequestWiFiInfo below is
        // the separate call that asks with an integer index.
        String rt = S_TIMEOUT;
        try {
            Frame_0001_31 bf = new Frame_0001_31();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_31 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_31.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    public static String RequestWiFiInfo(String connID, int index) {
        String rt = S_TIMEOUT;
        try {
            // index is handed to Frame_0001_32 as an int with no range check here. The result is
            // whatever reply, or timeout text, comes back.
            Frame_0001_32 bf = new Frame_0001_32(index);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_32 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_32.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }

        return rt;
    }

    public static String ConnectWIFI(String connID, String param) {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_33 bf = new Frame_0001_33(param);
            // Up to three attempts, each resending the same Frame_0001_33 built from param.
            for (int i = 0; i < 3; i++) {
                CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
                Frame_0001_33 rtFrame = CLReader.HP_CONNECT.get(connID)
                        .WaitResponse(Frame_0001_33.class);
                if (rtFrame != null)
                    rt = rtFrame.GetReturnData();
                // The rtFrame == null test is what makes a missed reply retry. rt still holds the
                // non-empty timeout text then, so the empty check alone would stop the loop after
                // the first silent attempt. A received empty reply also retries, and once rt is
                // empty a later timeout leaves it empty rather than restoring S_TIMEOUT.
                if (rtFrame == null || Helper_String.isNullOrEmpty(rt))
                    continue;
                break;
            }
        } catch (Exception ex) {
            // An exception in any attempt ends the retries and gives S_EXCPTION.
            rt = S_EXCPTION;
        }

        return rt;
    }

    public static String GetWifiConnectInfo(String connID) {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_34 bf = new Frame_0001_34();
            // The Wi-Fi connection status reply is relayed as received, with no retry and no byte
            // correction.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_34 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_34.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    public static String SetReaderWifiIP(String connID, String param) {
        String rt = S_TIMEOUT;

        try {
            // The Wi-Fi IP settings go in param to Frame_0001_35. The read below returns them
            // byte-corrected.
            Frame_0001_35 bf = new Frame_0001_35(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_35 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_35.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    public static String GetReaderWifiIP(String connID) {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_36 bf = new Frame_0001_36();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_36 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_36.class);
            if (rtFrame != null) {
                // Correction is applied only to a received frame. A NumberFormatException from a
                // non-numeric field lands in the catch below as S_EXCPTION.
                rt = FuFuDeZheng(rtFrame.GetReturnData());//将负数修正为正数
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    public static String SetWiFiSwitch(String connID, int swit) {
        String rt = S_TIMEOUT;
        try {
            // swit is sent as an int inside Frame_0001_37. Which values mean on or off is defined
            // by that frame and not checked here.
            Frame_0001_37 bf = new Frame_0001_37(swit);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_37 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_37.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    public static String GetWiFiSwitchState(String connID) {
        String rt = S_TIMEOUT;
        try {
            Frame_0001_38 bf = new Frame_0001_38();
            // Reads back the switch state through its own frame, 0x38, and returns the reply
            // unchanged.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0001_38 rtFrame = CLReader.HP_CONNECT.get(connID)
                    .WaitResponse(Frame_0001_38.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (Exception ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }
}

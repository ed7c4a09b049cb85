package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Connect.BaseConnect;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.Protocol.Frame_0010_00;
import com.cybero.uhf.Protocol.Frame_0010_01;
import com.cybero.uhf.Protocol.Frame_0010_02;
import com.cybero.uhf.Protocol.Frame_0010_03;
import com.cybero.uhf.Protocol.Frame_0010_04;
import com.cybero.uhf.Protocol.Frame_0010_05;
import com.cybero.uhf.Protocol.Frame_0010_06;
import com.cybero.uhf.Protocol.Frame_0010_07;
import com.cybero.uhf.Protocol.Frame_0010_08;
import com.cybero.uhf.Protocol.Frame_0010_09;
import com.cybero.uhf.Protocol.Frame_0010_0A;
import com.cybero.uhf.Protocol.Frame_0010_0B;
import com.cybero.uhf.Protocol.Frame_0010_0C;
import com.cybero.uhf.Protocol.Frame_0010_0D;
import com.cybero.uhf.Protocol.Frame_0010_0E;
import com.cybero.uhf.Protocol.Frame_0010_10;
import com.cybero.uhf.Protocol.Frame_0010_11;
import com.cybero.uhf.Protocol.Frame_0010_12;
import com.cybero.uhf.Protocol.Frame_0010_13;
import com.cybero.uhf.Protocol.Frame_0010_40;
import com.cybero.uhf.Protocol.Frame_0010_41;
import com.cybero.uhf.Protocol.Frame_0010_42;
import com.cybero.uhf.Protocol.Frame_0010_43;
import com.cybero.uhf.Protocol.Frame_0010_50;
import com.cybero.uhf.Protocol.Frame_0010_51;
import com.cybero.uhf.Protocol.Frame_0010_52;
import com.cybero.uhf.Protocol.Frame_0010_53;
import com.cybero.uhf.Protocol.Frame_0010_FF;
import com.cybero.uhf.Protocol.Frame_0101_00;
import com.cybero.uhf.Protocol.Frame_0101_01;
import com.cybero.uhf.Protocol.Frame_0101_02;
import com.cybero.uhf.Protocol.Frame_0101_03;
import com.cybero.uhf.Protocol.Frame_0101_04;
import com.cybero.uhf.Protocol.Frame_0101_05;
import com.cybero.uhf.Protocol.Frame_0101_06;
import com.cybero.uhf.Protocol.Frame_0101_07;

/**
 *   在完成 新建通讯句柄后 可通过此类进行各种RFID操作
 *
 *  读写器没有应答时 统一返回 "Timeout..."
 *  参数错误统一返回 "Parameters error..."
 */
public class RFID_Option {

    //region 常量

    //超时 读写器没有应答
    private static final String S_TIMEOUT = "Timeout\ufffd\ufffd";
    //参数错误
    private static final String S_EXCPTION = "Parameters error\ufffd\ufffd";
    //endregion

    //region 0x0010

    /**
     * 读取读写器属性
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x00 当前读写器属性
     */
    public static String GetReaderProperty(String connID) throws InterruptedException {
        // Stays as the timeout text unless a reply frame arrives. Every send-and-wait method below
        // follows this pattern, so a null from WaitResponse is reported as "Timeout" and never as
        // an error.
        String rt = S_TIMEOUT;
        try {
            Frame_0010_00 bf = new Frame_0010_00();
            // connID must be a handle already stored in CLReader.HP_CONNECT by an earlier connect.
            // The handle is looked up again for the wait, so the send and the wait go to the same
            // connection.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            // WaitResponse is keyed by the frame class, so the reply type asked for here must
            // match the request type sent just above.
            Frame_0010_00 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_00.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from building, sending or waiting lands here. A bad param and a
            // failure inside the connection both come back as "Parameters error".
            // InterruptedException is not caught and reaches the caller.
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 停止读写器当前操作
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0xFF 操作结果
     */
    public static String StopReader(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_FF bf = new Frame_0010_FF();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_FF rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_FF.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 设置读写器功率
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x01 操作结果
     */
    public static String SetReaderPower(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // param goes to the frame constructor as it is. If the constructor throws a
            // RuntimeException, nothing is sent and the result is "Parameters error".
            Frame_0010_01 bf = new Frame_0010_01(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_01 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_01.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取读写器功率
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x02 当前读写器功率
     */
    public static String GetReaderPower(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_02 bf = new Frame_0010_02();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_02 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_02.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置读写器 RF 参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x03 操作结果
     */
    public static String SetReaderRF(String connID,String param ) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_03 bf = new Frame_0010_03(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_03 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_03.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取读写器 RF 参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x04 当前读写器 RF 参数
     */
    public static String GetReaderRF(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_04 bf = new Frame_0010_04();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_04 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_04.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置 EPC 基带参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x0B 操作结果
     */
    public static String SetEPCBaseBandParam(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_0B bf = new Frame_0010_0B(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_0B rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_0B.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取当前 EPC 基带参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x0C 操作结果
     */
    public static String GetEPCBaseBandParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_0C bf = new Frame_0010_0C();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_0C rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_0C.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置天线 功率参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x01 操作结果
     */
    public static String SetANTPowerParam(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Builds the same frame type as SetReaderPower, so both methods send the same 0x01
            // command with the given param.
            Frame_0010_01 bf = new Frame_0010_01(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_01 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_01.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取当前 天线功率参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x02 操作结果
     */
    public static String GetANTPowerParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Builds the same frame type as GetReaderPower, so both methods send the same 0x02
            // command and return the same reply.
            Frame_0010_02 bf = new Frame_0010_02();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_02 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_02.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置读写器工作频率
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x05 操作结果
     */
    public static String SetReaderWorkFrequency(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_05 bf = new Frame_0010_05(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_05 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_05.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取读写器工作频率
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x06 操作结果
     */
    public static String GetReaderWorkFrequency(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_06 bf = new Frame_0010_06();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_06 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_06.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 设置读写器工作天线
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @return String ：0x07 操作结果
     * @throws InterruptedException 线程中断 一般不 烦恼
     */
    public static String SetReaderANT(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_07 bf = new Frame_0010_07(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_07 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_07.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取当前读写器工作天线
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x08 操作结果
     */
    public static String GetReaderANT(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_08 bf = new Frame_0010_08();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_08 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_08.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 设置标签上传参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x09 操作结果
     */
    public static String SetTagUpdateParam(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_09 bf = new Frame_0010_09(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_09 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_09.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取标签上传参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x0A 操作结果
     */
    public static String GetTagUpdateParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_0A bf = new Frame_0010_0A();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_0A rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_0A.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 设置读写器自动休眠 参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x0D 操作结果
     */
    public static String SetReaderAutoSleepParam(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_0D bf = new Frame_0010_0D(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_0D rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_0D.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 读取读写器自动休眠参数
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x0E 操作结果
     */
    public static String GetReaderAutoSleepParam(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_0E bf = new Frame_0010_0E();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_0E rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_0E.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }
    //endregion

    //region EPC

    /**
     * 读取EPC
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x10 操作结果
     */
    public static String GetEPC(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_10 bf = new Frame_0010_10(param);
            // GetEPC is also called by the 6B/6C loop thread once per cycle, alongside any direct
            // callers on the same handle.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_10 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_10.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 生成读取EPC 的命令字符串 不发送
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @return String ：0x10 命令 出错时返回空字符串
     */
    public static String GetEPC_Command(String connID,String param)  {
        // The empty string is the result for any failure. This method only builds the frame and
        // never sends it or waits for a reply.
        String rt = "";
        try {
            // Same frame type and param as GetEPC, so the string matches what GetEPC would send,
            // minus the trimmed ends.
            Frame_0010_10 bf = new Frame_0010_10(param);
            rt = Helper_String.ByteToString(bf.GetFreamData(false));
            //去掉开头两位及末尾四位
            if(rt.length()>3){
                // substring(2, 2 + len - 6) equals substring(2, len - 4), so it drops the first 2
                // and the last 4 characters. A 20-character string keeps characters 2 through 15,
                // 14 in all. A 6-character string gives "".
                rt = rt.substring(2,2+rt.length()-6);
            }
        }catch (RuntimeException ex){
            // A 4- or 5-character string makes the end index smaller than 2, so substring throws
            // and the result is "".
            rt = "";
        }
        return rt;
    }

    /**
     * 写数据 操作EPC
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x11 操作结果
     */
    public static String WriteEPC(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_11 bf = new Frame_0010_11(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_11 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_11.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 锁 EPC区
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x12 操作结果
     */
    public static String LockEPC(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_12 bf = new Frame_0010_12(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_12 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_12.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }
    //endregion

    //region 6B

    /**
     * 读取6B 标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x40 操作结果
     */
    public static String Get6B(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_40 bf = new Frame_0010_40(param);
            // Get6B is also called by the 6B/6C loop thread once per cycle, after the EPC read.
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_40 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_40.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 生成读取6B 标签的命令字符串 不发送
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @return String ：0x40 命令 出错时返回空字符串
     */
    public static String Get6B_Command(String connID,String param)  {
        String rt = "";
        try {
            Frame_0010_40 bf = new Frame_0010_40(param);
            rt = Helper_String.ByteToString(bf.GetFreamData(false));
            //去掉开头两位及末尾四位
            if(rt.length()>3){
                // Same trim as GetEPC_Command: first 2 and last 4 characters removed, so a
                // 20-character string leaves 14.
                rt = rt.substring(2,2+rt.length()-6);
            }

        }catch (RuntimeException ex){
            rt = "";
        }
        return rt;
    }


    /**
     * 写6B 标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x41 操作结果
     */
    public static String Write6B(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_41 bf = new Frame_0010_41(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_41 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_41.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 锁定6B 标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x42 操作结果
     */
    public static String Lock6B(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_42 bf = new Frame_0010_42(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_42 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_42.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 读取6B 标签锁定状态
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x43 操作结果
     */
    public static String GetLock6B(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_43 bf = new Frame_0010_43(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_43 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_43.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }




    /**
     * 灭活EPC 标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x13 操作结果
     */
    public static String DestroyEPC(String connID, String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Uses the 0x13 frame even though it sits among the 6B methods. The reply is matched
            // by that same frame class.
            Frame_0010_13 bf = new Frame_0010_13( param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_13 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_13.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }
    //endregion

    //region 国标
    /**
     * 读国标标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x50 操作结果
     */
    public static String GetGB(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_50 bf = new Frame_0010_50(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_50 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_50.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 写国标标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x51 操作结果
     */

    public static String WriteGB(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_51 bf = new Frame_0010_51(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_51 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_51.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 锁定国标标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x52 操作结果
     */
    public static String LockGB(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_52 bf = new Frame_0010_52(param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_52 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_52.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }


    /**
     * 灭活国标标签
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 指令参数
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x53 操作结果
     */
    public static String DestroyGB(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0010_53 bf = new Frame_0010_53( param);
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0010_53 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0010_53.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }
    //endregion

    //region 0x0101

    /**
     * 发送载波
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 参数 以管道符分开的 2 个字节值
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x00 操作结果
     */
    public static String SendCarrier(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // The pipe is a regex metacharacter, hence the brackets. Limit -1 keeps trailing empty
            // fields, so "5|" gives a second field "" that parseByte rejects. Fields after the
            // second are ignored.
            String array_param[] = param.split("[|]", -1);
            // Byte.parseByte reads signed decimal only. "10|-3" works, while "200" or "0A" throws
            // NumberFormatException and yields "Parameters error". Both values are parsed before
            // anything is sent, so bad input never reaches the reader.
            Frame_0101_00 bf = new Frame_0101_00(Byte.parseByte(array_param[0]),Byte.parseByte(array_param[1]));
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_00 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_00.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x01 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 参数 以管道符分开的 2 个字节值
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x01 操作结果
     */
    public static String Set_0101_01(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            String array_param[] = param.split("[|]", -1);
            // Same two-field rule as SendCarrier: decimal values from -128 to 127, separated by
            // one pipe.
            Frame_0101_01 bf = new Frame_0101_01(Byte.parseByte(array_param[0]),Byte.parseByte(array_param[1]));
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_01 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_01.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x02 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x02 操作结果
     */
    public static String Get_0101_02(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0101_02 bf = new Frame_0101_02();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_02 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_02.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x03 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 参数 以管道符分开的 4 个字节值
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x03 操作结果
     */
    public static String Set_0101_03(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            // Needs at least four pipe-separated fields. "1|2|3" fails on the fourth index and
            // returns "Parameters error", with nothing sent.
            String array_param[] = param.split("[|]", -1);
            Frame_0101_03 bf = new Frame_0101_03(Byte.parseByte(array_param[0]),Byte.parseByte(array_param[1]),Byte.parseByte(array_param[2]),Byte.parseByte(array_param[3]));
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_03 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_03.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x04 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 参数 以管道符分开的 2 个字节值
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x04 操作结果
     */
    public static String Get_0101_04(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            String array_param[] = param.split("[|]", -1);
            // Same two-field decimal byte rule as SendCarrier. A missing second field ends in
            // "Parameters error".
            Frame_0101_04 bf = new Frame_0101_04(Byte.parseByte(array_param[0]),Byte.parseByte(array_param[1]));
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_04 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_04.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x05 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x05 操作结果
     */
    public static String Get_0101_05(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0101_05 bf = new Frame_0101_05();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_05 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_05.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x06 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @param param 参数 以管道符分开的 2 个字节值
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x06 操作结果
     */
    public static String Set_0101_06(String connID,String param) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            String array_param[] = param.split("[|]", -1);
            Frame_0101_06 bf = new Frame_0101_06(Byte.parseByte(array_param[0]),Byte.parseByte(array_param[1]));
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_06 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_06.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 发送 0x0101 0x07 指令
     * @param connID 新建连接时 返回的 句柄ID 为连接读写器的属性
     * @throws InterruptedException 线程中断 一般不 烦恼
     * @return String ：0x07 操作结果
     */
    public static String Get_0101_07(String connID) throws InterruptedException {
        String rt = S_TIMEOUT;
        try {
            Frame_0101_07 bf = new Frame_0101_07();
            CLReader.HP_CONNECT.get(connID).SendSingleFrame(bf);
            Frame_0101_07 rtFrame = CLReader.HP_CONNECT.get(connID).WaitResponse(Frame_0101_07.class);
            if (rtFrame != null) {
                rt = rtFrame.GetReturnData();
            }
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        }
        return rt;
    }

    //endregion

    //region 系统函数

    /**
     * 针对单个句柄 进行6B 6C 循环操作
     * @param connID 新建连接时 返回的 句柄ID
     * @param param6C 6C 读取参数
     * @param param6B 6B 读取参数
     * @return 启动成功返回 "0|OK..."
     */
    public static String Get6C_6B(String connID,String param6C,String param6B){
        String rt = S_TIMEOUT;
        try {
            BaseConnect connect = CLReader.HP_CONNECT.get(connID);
            // The flag belongs to this handle's connection, so starting or stopping on one handle
            // leaves the loops of the others alone. It must be set before the thread starts, or the
            // loop could see false and exit at once.
            connect.Is6B_6C_Start = true;
            // Returns as soon as the thread is started. Each call starts a new thread, so calling
            // this twice runs two loops driven by the same flag.
            StartRead6B_6C(connID,param6C,param6B);
            // "0|OK" only means the thread was started; no read has finished at this point.
            rt = "0|OK\ufffd\ufffd";
        } catch (RuntimeException ex) {
            rt = S_EXCPTION;
        } catch (InterruptedException e) {
            // On interruption rt keeps the timeout text, so callers cannot tell it apart from a
            // reader that did not answer.
            e.printStackTrace();
        }
        return rt;
    }

    /**
     *  停止 6B 6C 循环读取
     * @param connID 新建连接时 返回的 句柄ID
     * @return 操作结果
     */
    public static String STOP_6C_6B(String connID){
        String rt = S_TIMEOUT;
        try
        {
            BaseConnect connect = CLReader.HP_CONNECT.get(connID);
            // This handle's flag. The loop checks it only at the top of each cycle, so a cycle
            // already running finishes its two reads and up to two 10-second waits before the
            // thread ends. Clearing it stops only the loops started for this handle.
            connect.Is6B_6C_Start = false;
            rt = "0|OK";
        }
        catch (RuntimeException ex)
        {
            rt = S_EXCPTION;
        }
        return rt;
    }

    /**
     * 开启线程进行 单个句柄 进行6B 6C 循环操作
     * @param connID 新建连接时 返回的 句柄ID
     * @param param6C 6C 读取参数
     * @param param6B 6B 读取参数
     * @throws InterruptedException 线程中断
     */
    private static void StartRead6B_6C(String connID,String param6C,String param6B) throws InterruptedException {
        Thread prcThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The connection is looked up once when the thread starts, not in every cycle.
                // connID is captured from the enclosing call.
                BaseConnect nowConnect = CLReader.HP_CONNECT.get(connID);
                Object waitObject = nowConnect._6B_6CLock;
                //开启一个读写标签的循环
                while (nowConnect.Is6B_6C_Start) {
                    // wait needs the monitor of waitObject to be held, or it throws
                    // IllegalMonitorStateException. wait releases that lock while pausing, so
                    // other code can lock _6B_6CLock and notify to cut a pause short.
                    synchronized (waitObject) {
                        try {
                            // The reply strings of both reads are not used here. A timeout or
                            // parameter error from either read does not stop the loop.
                            RFID_Option.GetEPC(connID, param6C);
                            // Pauses up to 10 000 ms, or less if notified. With two pauses a cycle
                            // lasts about 20 s plus the time of both reads, each of which may
                            // itself wait for a reply.
                            waitObject.wait(10 * 1000);
                            RFID_Option.Get6B(connID, param6B);
                            waitObject.wait(10 * 1000);
                        }catch (InterruptedException e){
                            // An interruption is only printed and the loop continues. It ends only
                            // when the flag is false at the top of a cycle.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Daemon, so this loop does not keep the JVM running once the other non-daemon threads
        // have ended.
        prcThread.setDaemon(true);
        prcThread.start();
    }
    //endregion

}

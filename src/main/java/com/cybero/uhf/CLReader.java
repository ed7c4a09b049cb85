/*
 * Keeps a static registry of open reader connections, keyed by the parameter string that created
 * them, and wraps each reader command in a method that takes that key as connID. Callers open a
 * link with CreateTcpConn, CreateSerialConn or Create485Conn, pass the same string to the command
 * methods, and close it with CloseConn or CloseAllConnect. Most command methods build one protocol
 * frame, send it on the looked-up connection, block in WaitResponse for a reply of the same frame
 * class and return that frame's GetReturnData text. UpdateSoft chains many UpdateBaseBand calls to
 * stream a file to the reader block by block. Device discovery runs through one shared
 * DeviceSearch instance.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.cybero.uhf.G3Lib.Connect.BaseConnect;
import com.cybero.uhf.G3Lib.Connect.SerialConnect;
import com.cybero.uhf.G3Lib.Connect.TcpConnect;
import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.Protocol.Frame_0001_04;
import com.cybero.uhf.Protocol.Frame_0001_09;
import com.cybero.uhf.Protocol.Frame_0001_14;
import com.cybero.uhf.Protocol.Frame_0010_00;
import com.cybero.uhf.Protocol.Frame_0010_01;
import com.cybero.uhf.Protocol.Frame_0010_02;
import com.cybero.uhf.Protocol.Frame_0010_03;
import com.cybero.uhf.Protocol.Frame_0010_04;
import com.cybero.uhf.Protocol.Frame_0010_09;
import com.cybero.uhf.Protocol.Frame_0010_0B;
import com.cybero.uhf.Protocol.Frame_0010_0C;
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
import com.cybero.uhf.Protocol.Frame_0100_01;
import com.cybero.uhf.Protocol.Frame_0101_00;
import com.cybero.uhf.Protocol.Frame_0101_05;
import com.cybero.uhf.G3Lib.Tag6B;
import com.cybero.uhf.G3Lib.UHFConifg;
import com.jamierf.rxtx.RXTXLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CLReader {
    /**
     * The key is the full parameter string given to a create method, and that same string is the
     * connID every command method looks up. Puts, removes and clears run under a lock on this map;
     * the containsKey, size and get calls elsewhere run without it.
     */
    public static HashMap<String, BaseConnect> HP_CONNECT = new HashMap<String, BaseConnect>(); //连接句柄集合
    /**
     * A create method compares the current map size against this value with a greater-than test
     * before opening anything, and returns false when the test is true.
     */
    public static int MAX_CONNCET_COUNT = 200;//最大连接数

    public static Tag6B _Tag6B = new Tag6B();//6B指令对象
    public static UHFConifg _Config = new UHFConifg();//配置指令对象
    public static DeviceSearch _DeviceSearch = null;//设备寻找对象
    /**
     * Default reply of the Config-section methods when no response frame arrives. The Tag methods,
     * Stop and SetReaderNetworkPortParam default to an empty string instead.
     */
    private static final String _GetError = "Failed to get!";
    // 此路径为固定路径
    private static final String _UpdateFilePath = "/data/app/R2000_D2_4S4B.bin";
    //========================Connect==========================
    public static void init() {
        // Loads the RXTX native serial library. An IOException is only printed and not rethrown,
        // so init gives its caller no failure signal.
        try {
            RXTXLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a TCP link from a "host:port" string and registers it under that whole string. Returns
     * false on a duplicate key, a full registry, a string without a colon, a non-numeric port (all
     * caught exceptions), or when OpenConnect fails. The connection is stored only after it has
     * opened, so a failed attempt leaves no entry behind.
     */
    public static boolean CreateTcpConn(String tcpParam, IAsynchronousMessage log) {
        try {
            if (HP_CONNECT.containsKey(tcpParam) || HP_CONNECT.size() > MAX_CONNCET_COUNT)
                return false;
            String[] params = tcpParam.split(":");

            BaseConnect bc = new TcpConnect(params[0], Integer.parseInt(params[1]));
            bc.myLog = log;
            if (!bc.OpenConnect())//无法建立连接
                return false;
            synchronized (CLReader.HP_CONNECT) {
                HP_CONNECT.put(tcpParam, bc);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Same flow as CreateTcpConn for a serial link. The first colon field and the integer value of
     * the second field go to SerialConnect, and the whole string becomes the connID.
     */
    public static boolean CreateSerialConn(String serialParam, IAsynchronousMessage log) {
        try {
            if (HP_CONNECT.containsKey(serialParam) || HP_CONNECT.size() > MAX_CONNCET_COUNT)
                return false;
            String[] params = serialParam.split(":");
            SerialConnect bc = new SerialConnect(params[0], Integer.parseInt(params[1]));
            bc.myLog = log;
            if (!bc.OpenConnect())//无法建立连接
                return false;
            synchronized (CLReader.HP_CONNECT) {
                HP_CONNECT.put(serialParam, bc);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Variant that sets _Is485 and needs three colon fields. The first is parsed by Byte.parseByte
     * into __485Mac, so it must lie in -128..127 or the NumberFormatException makes the method
     * return false. The second and third fields go to SerialConnect as in CreateSerialConn. For
     * example "5:X:115200" sets __485Mac to 5 and builds SerialConnect("X", 115200).
     */
    public static boolean Create485Conn(String _485Param, IAsynchronousMessage log) {
        try {
            if (HP_CONNECT.containsKey(_485Param) || HP_CONNECT.size() > MAX_CONNCET_COUNT)
                return false;
            String[] params = _485Param.split(":");
            BaseConnect bc=new SerialConnect(params[1], Integer.parseInt(params[2]));
            bc.myLog = log;
            bc._Is485 = true;
            bc.__485Mac = Byte.parseByte(params[0]);
            if (!bc.OpenConnect())//无法建立连接
                return false;
            synchronized (CLReader.HP_CONNECT) {
                HP_CONNECT.put(_485Param, bc);
            }
        } catch (Exception ex) {

            return false;
        }
        return true;
    }

    /**
     * Does nothing for an unknown ConnectID. If CloseConnect throws, remove is skipped, so the
     * entry stays in HP_CONNECT and only the exception message is logged.
     */
    public static void CloseConn(String ConnectID) {
        synchronized (CLReader.HP_CONNECT) {
            try {
                if (HP_CONNECT.containsKey(ConnectID)) {
                    BaseConnect bc = HP_CONNECT.get(ConnectID);
                    bc.CloseConnect();
                    HP_CONNECT.remove(ConnectID);
                }
            } catch (Exception ee) {
              MyLog.P(""+ee.getMessage());
            }
        }
    }

    /**
     * Closes each registered connection and then empties the map, all under the registry lock. An
     * exception from any CloseConnect ends the loop and skips clear, so that entry and any not yet
     * visited stay registered and unclosed.
     */
    public static void CloseAllConnect() {
        synchronized (CLReader.HP_CONNECT) {
            try {
                Iterator<Map.Entry<String, BaseConnect>> iter = HP_CONNECT.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, BaseConnect> entry = iter.next();
                    BaseConnect value = entry.getValue();
                    value.CloseConnect();

                }
                HP_CONNECT.clear();
            } catch (Exception ee) {
                MyLog.P(""+ee.getMessage());
            }
        }
    }
    //========================Tag6C==========================
    public static Tag6C _Tag6C = new Tag6C();

    /**
     * Sends the stop frame and returns the reply's text, or an empty string when WaitResponse
     * yields null. An unknown connID makes HP_CONNECT.get return null, so here and in the other
     * command methods except SendCustomCommand the call throws NullPointerException to the caller.
     */
    public  static String Stop(String connID) {
        String rt = "";
        Frame_0010_FF getStatus = new Frame_0010_FF();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        // WaitResponse is given the class of the frame just sent, and its result is typed as that
        // class.
        Frame_0010_FF setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_FF.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * param goes unparsed to the Frame_0010_10 constructor, so its format is whatever that frame
     * expects. Returns the reply text, or an empty string when no reply frame comes back.
     */
    public  static String Read_EPC(String connID, String param) {
        String rt = "";
        Frame_0010_10 getStatus = new Frame_0010_10(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_10 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_10.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same send-and-wait shape as Read_EPC, built on Frame_0010_11; an empty string means no reply
     * arrived.
     */
    public  static String WriteEPC(String connID, String param) {
        String rt = "";
        Frame_0010_11 getStatus = new Frame_0010_11(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_11 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_11.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_12; param is passed straight to the frame and an empty string
     * means no reply arrived.
     */
    public  static String LockEPC(String connID, String param) {
        String rt = "";
        Frame_0010_12 getStatus = new Frame_0010_12(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_12 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_12.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_13, with an empty string as the no-reply result.
     */
    public  static String DestroyEPC(String connID, String param) {
        String rt = "";
        Frame_0010_13 getStatus = new Frame_0010_13(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_13 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_13.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    //========================Tag6B==========================

    public  static String Get6B(String connID, String param) {
        // 6B group, first command: sends Frame_0010_40 built from param and returns the reply
        // text, or an empty string when no reply arrives.
        String rt = "";
        Frame_0010_40 getStatus = new Frame_0010_40(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_40 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_40.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_41; an empty string means no reply frame arrived.
     */
    public  static String Write6B(String connID, String param) {
        String rt = "";
        Frame_0010_41 getStatus = new Frame_0010_41(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_41 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_41.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_42, with an empty string as the no-reply result.
     */
    public static String Lock6B(String connID, String param) {
        String rt = "";
        Frame_0010_42 getStatus = new Frame_0010_42(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_42 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_42.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_43; param is passed unchanged to the frame constructor.
     */
    public static String GetLock6B(String connID, String param) {
        String rt = "";
        Frame_0010_43 getStatus = new Frame_0010_43(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_43 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_43.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
//========================TagGB==========================

    public static String GetGB(String connID,String param) {
        // GB group: sends Frame_0010_50 built from param and returns the reply text, or an empty
        // string when no reply arrives.
        String rt = "";
        Frame_0010_50 getStatus = new Frame_0010_50(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_50 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_50.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * Same pattern with Frame_0010_51; an empty string means no reply frame arrived.
     */
    public static String WriteGB(String connID,String param) {
        String rt = "";
        Frame_0010_51 getStatus = new Frame_0010_51(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_51 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_51.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * Unlike its neighbours this is an instance method, so a caller needs a CLReader object. It
     * still uses the static HP_CONNECT registry and returns an empty string when no reply arrives.
     */
    public final String LockGB(String connID,String param) throws InterruptedException {
        String rt = "";
        Frame_0010_52 getStatus = new Frame_0010_52(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_52 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_52.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * Instance method like LockGB, following the same send-and-wait pattern with Frame_0010_53.
     */
    public final String DestroyGB(String connID,String param) throws InterruptedException {
        String rt = "";
        Frame_0010_53 getStatus = new Frame_0010_53(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_53 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_53.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
//========================TCP==========================

    /**
     * 设置接收端端口参数的指令
     *
     * @param param
     * @return
     */
    public static String SetReaderNetworkPortParam(String connID,String param) {
        // Sends Frame_0001_04 built from param. It defaults to an empty string like the tag
        // methods, not to _GetError.
        String rt = "";
        Frame_0001_04 getStatus = new Frame_0001_04(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0001_04 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0001_04.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
//========================Config==========================

    /**
     * 获取功率相关参数
     *
     * @return
     */
    public static String GetPower(String connID) {
        // From here on the default result is _GetError, so a caller can tell a missing reply from
        // a reply whose text is empty. This method takes no param: the request frame is built with
        // no arguments.
        String rt = _GetError;
        Frame_0010_02 getStatus = new Frame_0010_02();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_02 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_02.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置功率相关参数
     *
     * @param param
     * @return
     */
    public static String SetPower(String connID,String param) {
        // Sends Frame_0010_01 built from param and returns the reply text, or _GetError when no
        // reply arrives.
        String rt = _GetError;
        Frame_0010_01 getStatus = new Frame_0010_01(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_01 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_01.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * 获取基带相关参数
     *
     * @return
     */
    public static String GetBaseBand(String connID) {
        // Parameterless request like GetPower, sent as Frame_0010_0C; _GetError when nothing comes
        // back.
        String rt = _GetError;
        Frame_0010_0C getStatus = new Frame_0010_0C();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_0C setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_0C.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置基带相关参数
     *
     * @param param
     * @return
     */
    public static String SetBaseBand(String connID,String param) {
        // Sends Frame_0010_0B built from param; the reply text or _GetError is returned.
        String rt = _GetError;
        Frame_0010_0B getStatus = new Frame_0010_0B(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_0B setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_0B.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * 获取频率相关参数
     *
     * @return
     */
    public static String GetFrequency(String connID) {
        // Parameterless request with Frame_0010_04; _GetError when no reply frame arrives.
        String rt = _GetError;
        Frame_0010_04 getStatus = new Frame_0010_04();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_04 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_04.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * 设置频率相关参数
     *
     * @param param
     * @return
     */
    public static String SetFrequency(String connID,String param) {
        // Sends Frame_0010_03 built from param and returns the reply text, or _GetError.
        String rt = _GetError;
        Frame_0010_03 getStatus = new Frame_0010_03(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_03 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_03.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置标签相关参数
     *
     * @param param
     * @return
     */
    public static String SetTagUpdateParam(String connID,String param) {
        // Sends Frame_0010_09 built from param; _GetError stands for a missing reply.
        String rt = _GetError;
        Frame_0010_09 getStatus = new Frame_0010_09(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_09 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_09.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置GPIO相关参数
     *
     * @param param
     * @return
     */
    public static String SetReaderGPOState(String connID,String param) {
        // Sends Frame_0001_09 built from param and returns the reply text, or _GetError when no
        // reply arrives.
        String rt = _GetError;
        Frame_0001_09 getStatus = new Frame_0001_09(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0001_09 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0001_09.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 获取读写器相关参数信息
     *
     * @return
     */
    public static String GetReaderProperty(String connID) {
        // Parameterless request sent as Frame_0010_00; _GetError when no reply frame comes back.
        String rt = _GetError;
        Frame_0010_00 getStatus = new Frame_0010_00();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_00 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_00.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置射频参数
     *
     * @return
     */
    public static String SetRF(String connID,String param) {
        // Sends Frame_0001_14 built from param; the reply text or _GetError is returned.
        String rt = _GetError;
        Frame_0001_14 getStatus = new Frame_0001_14(param);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0001_14 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0001_14.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }

    /**
     * 设置跳频表（只发送，不等待应答）
     *
     * @param antenna_Port     天线端口
     * @param frequency_Number 要跳转到的频率所对应的编号
     * @return
     */
    public static String Set_0101_00(String connID,byte antenna_Port, byte frequency_Number) {
        // Only sends Frame_0101_00. No reply is awaited, so the result is _GetError on every call,
        // whatever the reader does.
        String rt = _GetError;
        Frame_0101_00 getStatus = new Frame_0101_00(antenna_Port, frequency_Number);
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        return rt;
    }

    /**
     * 获取跳频表
     *
     * @return
     */
    public  static String Get_0101_05(String connID) {
        // Parameterless request with Frame_0101_05; _GetError when no reply frame arrives.
        String rt = _GetError;
        Frame_0101_05 getStatus = new Frame_0101_05();
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0101_05 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0101_05.class);
        if (setParam != null) rt = setParam.GetReturnData();
        return rt;
    }
    /**
     * 基带升级
     * @return 是否成功
     */
    public static boolean UpdateSoft(String connID) {
        // Streams the file at _UpdateFilePath to the reader in three phases through
        // UpdateBaseBand: an empty start frame with index 0, one frame per 256-byte block with
        // indexes 0 to blockCount-1, and an empty end frame with index -1. Returns true only when
        // the end reply ends in "0". Every failed check throws an Exception with an empty message,
        // and the catch logs it and leaves the result false.
        boolean rt = false;
        try{
            FileInputStream fs =new FileInputStream(_UpdateFilePath);
            // The buffer is sized from available() and filled by a single read. fileSize below is
            // taken from the buffer length, while iReadLen is only logged and tested for being
            // positive.
            byte[] fileBuffer = new byte[fs.available()] ;
            int  iReadLen = fs.read(fileBuffer);
            fs.close();
            MyLog.P("Debug",""+iReadLen);
            // An empty file skips the whole transfer and returns false without sending any frame.
            if(iReadLen>0){
                // Files of 100 MiB (104,857,600 bytes) or more are rejected before any frame is
                // sent.
                if(fileBuffer.length>=100*1024*1024)
                    throw new Exception("");
                int fileSize = fileBuffer.length;//传入文件的长度
                byte[] buffer = new byte[256];
                // For a 600-byte file, 600 % 256 = 88, so blockCount = 2 + 1 = 3, sent as blocks
                // of 256, 256 and 88 bytes.
                int blockCount=(fileSize%256)==0?(fileSize/256):(fileSize/256)+1;    //算出要发送文件的帧数
                int copyIndex=0;
                String isOK = "";
                //=====
                isOK = UpdateBaseBand(connID, 0, new byte[0]); //第一次传输字节为空，第二次再开始传
                // The start reply must end in "0". An empty reply, which UpdateBaseBand returns
                // after three unanswered tries, also fails this check.
                if(!isOK.endsWith("0"))
                    throw new Exception("");
                for (int i=0;i<blockCount;i++)//开始升级
                {
                    // True for every full block. The else branch runs only for a final partial
                    // block, and never when fileSize is an exact multiple of 256.
                    if((copyIndex+256)<=fileSize)
                    {
                        //循环发送数据
                        System.arraycopy(fileBuffer, copyIndex, buffer, 0, 256);

                    }
                    else
                    {
                        //发送最后一次数据
                        byte[] lastBuffer=new byte[fileSize-copyIndex];
                        System.arraycopy(fileBuffer, copyIndex,lastBuffer, 0, lastBuffer.length);
                        // buffer is replaced only on the last iteration, because copyIndex+256
                        // exceeds fileSize only there.
                        buffer = lastBuffer;
                    }
                    isOK= UpdateBaseBand(connID, i, buffer);
                    // A block fails on a null or empty reply or one ending in "1"; any other
                    // ending lets the loop move on to the next block.
                    if(isOK==null || isOK.equals("")) throw  new Exception("");
                    if(isOK.endsWith("1")) throw  new Exception("");
                    copyIndex = copyIndex + 256;
                }
                // Index -1 with no data ends the transfer, and this reply alone decides the return
                // value.
                isOK = UpdateBaseBand(connID, -1, new byte[0]);
                if(isOK.endsWith("0")){
                    MyLog.P("Debug","");
                    rt = true;
                }
                else{
                    MyLog.P("Debug","");
                    rt = false;
                }
            }
        }
        catch (Exception ex)
        {
            MyLog.P("Debug",""+ex.getMessage());
        }
        return rt;
    }
    /**
     * 升级基带，无应答时最多发送3次
     * @param dataIndex 数据块序号
     * @param updateData 数据块内容
     * @return
     */
    public static String UpdateBaseBand(String connID,int dataIndex,byte[] updateData)
    {
        // Sends the same frame up to three times and stops at the first non-empty reply text. If
        // WaitResponse returns null on all three tries, rt stays empty and the empty string is
        // returned. An unknown connID throws NullPointerException on the first send.
        String rt = "";
        Frame_0100_01 getStatus = new Frame_0100_01(dataIndex,updateData);
        for(int i=0;i<3;i++){
            HP_CONNECT.get(connID).SendSingleFrame(getStatus);
            Frame_0100_01 getParam = HP_CONNECT.get(connID).WaitResponse(Frame_0100_01.class);
            if (getParam != null) rt = getParam.GetReturnData();
            if(!rt.equals("")) break;
        }
        return rt;
    }
    /**
     * 获取正确错误码
     * @param msg 要获取的消息
     * @return 错误码 没有则返回默认 -1
     */
    public static int GetReturnData(String msg)
    {
        // Parses the text before the first "|" as an int. For "0|done" the result is 0. For
        // "ok|x", an empty string or a null msg the exception is swallowed and -1 is returned.
        int rt = -1;
        try {
            String[] strArr = msg.split("\\|");
            rt = Integer.parseInt(strArr[0]);
        }
        catch (Exception e)
        { }
        return rt;
    }
    /**
     * 发送自定义指令
     * @param commandFrame 要发送的指令
     * @return 处理结果
     */
    public  static String SendCustomCommand(String connID,String commandFrame)
    {
        // Wraps a caller-supplied command body into a frame: header byte 0xAA, then the bytes from
        // Helper_String.StringToByte(commandFrame), then the CRC16_8005 checksum of those body
        // bytes. Unlike the other command methods it catches every exception, including an unknown
        // connID, and returns an empty string.
        String rt = "";
        try
        {
            ArrayList<Byte> list = new ArrayList<Byte>();
            list.add((byte)0xAA);//添加帧头
            byte[] crc_Data = Helper_String.StringToByte(commandFrame);
            list.addAll(Helper_String.BytesToArraylist(crc_Data));
            // The checksum input is only the body bytes; the 0xAA header already in the list is
            // left out of it.
            byte[] crc = Helper_Protocol.CRC16_8005(crc_Data, crc_Data.length);
            list.addAll(Helper_String.BytesToArraylist(crc));
            BaseFrame bf = new BaseFrame(Helper_String.ArraylisttoBytes(list));
            if (bf  != null)
            {
                HP_CONNECT.get(connID).SendSingleFrame(bf);
            }
            //等待返回指令
            BaseFrame rtFrame = HP_CONNECT.get(connID).WaitResponse(BaseFrame.class);
            // rtFrame is null when no reply arrives; the NullPointerException raised here is
            // caught below and turns into an empty result.
            rt = rtFrame.GetReturnData();
        }
        catch (Exception ex)
        {
            rt = "";
        }
        return rt;
    }

    /**
     * 通过广播设备信息
     * @return 操作结果
     */
    public static Boolean StartSearchDevice(ISearchDevice msg)
    {
        // Creates the shared DeviceSearch on first use. Later calls reuse it, swapping in the new
        // listener through iMsg before calling Start again. Returns true unless construction or
        // Start throws.
        Boolean rt = false;
        try
        {
            if (_DeviceSearch == null) {
                _DeviceSearch = new DeviceSearch(msg);
                _DeviceSearch.Start();
            }
            else
            {
                _DeviceSearch.iMsg = msg;
                _DeviceSearch.Start();
            }
            rt = true;
        }
        catch (Exception ex)
        {
            rt = false;
        }
        return rt;
    }
    /**
     * 停止通过广播查询设备
     */
    public static void StopSearchDevice()
    {
        // Does nothing if StartSearchDevice never created the searcher. Exceptions from Stop are
        // swallowed, and the instance is kept so a later start reuses it.
        try
        {
            if (_DeviceSearch != null) {
                _DeviceSearch.Stop();
            }
        }
        catch (Exception ex)
        { }
    }
}

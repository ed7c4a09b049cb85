package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Connect.Listener;
import com.cybero.uhf.G3Lib.Protocol.Frame_0010_14;

/**
 * The G3 reader API: every command and the connection registry come from the root CLReader;
 * this class adds the G3 6C tag object, the QT command and the TCP server mode.
 */
public class CLReader extends com.cybero.uhf.CLReader {

    /**
     * One shared object, so every caller's 6C commands go through the same Tag6C.
     */
    public static Tag6C _Tag6C = new Tag6C();//6C指令对象

    /**
     * Only one listener at a time; OpenTcpServer refuses while this is set.
     */
    private static Listener _Listener = null;//TCP服务端监听对象

    /**
     * QT参数的读写指令
     *
     * @param param antenna|option|optional items
     * @return the data after a status 0 as hex (a get: the QT control word, its first digit
     * holding the QT bits 3 and 2), else the response code text ("code|text", e.g. a set's
     * "0|Success")
     */
    public static String QtTagOption(String connID, String param) {
        String rt = "";
        Frame_0010_14 getStatus = new Frame_0010_14(param);
        // The reply is awaited by frame type, so a Frame_0010_14 answer is taken as this command's
        // reply.
        HP_CONNECT.get(connID).SendSingleFrame(getStatus);
        Frame_0010_14 setParam = HP_CONNECT.get(connID).WaitResponse(Frame_0010_14.class);
        // No reply, or a reply with no data, leaves the result "".
        if (setParam != null && setParam._Data.length > 0) {
            // Byte 0 is the status; a status 0 with nothing after it takes the code text instead,
            // as a set does.
            if (setParam._Data[0] == 0 && setParam._Data.length > 1) {
                byte[] qt = new byte[setParam._Data.length - 1];
                System.arraycopy(setParam._Data, 1, qt, 0, qt.length);
                rt = com.cybero.uhf.G3Lib.Helper.Helper_String.PrintHexString(qt);
            } else {
                // Masked so a status of 0x80 or above looks up 128 to 255, not a negative key.
                rt = Frame_0010_14.DIC_RESPONSE_CODE.get(setParam._Data[0] & 0xFF);
            }
        }
        return rt;
    }

    /**
     * 开启TCP服务端：读写器主动连接时，连接加入连接集合并由PortConnecting通知
     *
     * @return 是否开启成功
     */
    public static boolean OpenTcpServer(String ip, String port, IAsynchronousMessage log) {
        try {
            // A second open leaves the running listener as it is and reports false.
            if (_Listener != null)
                return false;
            _Listener = new Listener(ip, port, log);
            _Listener.Start();
            return true;
        } catch (Exception ex) {
            // Cleared when Start throws, so a later OpenTcpServer can try again.
            _Listener = null;
            return false;
        }
    }

    /**
     * 关闭TCP服务端（已建立的连接保持不变）
     */
    public static void CloseTcpServer() {
        try {
            if (_Listener != null) {
                _Listener.Close();
            }
        } catch (Exception ex) {
        }
        // Cleared even if Close throws, so OpenTcpServer can run again afterwards.
        _Listener = null;
    }
}

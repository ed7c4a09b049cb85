/*
 * Runs one TCP link to a reader, either dialled out through Init and OpenConnect or built from an
 * accepted socket whose fields the accepting code fills in. A receive thread copies incoming bytes
 * into the shared receiveBufferManager under _LockReceiveBuffer and notifies the processing thread
 * that StartProcess starts. All writes go through sendLock, so callers, the processing thread and
 * the heartbeat never interleave frames. On a read failure the link either reconnects in place
 * (when _IsReConnect is set) or closes itself and removes its name from CLReader. isServerClose
 * sends a heartbeat every five seconds and reports loss after 25 seconds without a _LastHeartTime
 * update.
 */
package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.CLReader;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_12;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 *  TCP连接类
 */
public class TcpConnect extends BaseConnect
{
    /**
     * Time the last heartbeat went out; it starts at construction, so the first heartbeat is sent
     * about five seconds later.
     */
    private long _LastSendHeartTime = System.currentTimeMillis();

    /**
     * Null means no socket; IsConnected and both send methods test it, and both CloseConnect and a
     * failed Init set it back to null.
     */
    public Socket sConn = null;

    /**
     * Kept only when the empty constructor is used and nothing sets these fields before Init.
     */
    public String serverIp = "192.168.1.116";
    public int serverPort = 9090;

    /**
     * Swapped by Init and StartReConnect; the receive loop reads inStream and all senders write
     * outStream.
     */
    public InputStream inStream;
    public OutputStream outStream;

    public int RCV_BUFF_LEN = 1;
    public Object sendLock = new Object();

    // 空构造函数
    public TcpConnect()
    {

    }

    /**
     * 构造函数：指定IP和端口
     * @param IP 服务器IP
     * @param Port 服务器端口
     */
    public TcpConnect(String IP, int Port)
    {
        this.serverIp = IP;
        this.serverPort = Port;
    }

    /**
     * 初始化Socket链接对象
     */
    public boolean Init()
    {
        boolean rt = false;
        try
        {
            // CloseConnect also clears _IsStartReceive, so a receive loop still running on the old
            // socket ends.
            if (sConn != null)
            {
                CloseConnect();
            }
            sConn = new Socket();
            sConn.connect(new InetSocketAddress(serverIp, serverPort));
            // The one-second timeout wakes the blocking single-byte read in the receive loop, so
            // the loop can recheck _IsStartReceive.
            sConn.setSoTimeout(1000);
            sConn.setKeepAlive(true);
            inStream = sConn.getInputStream();
            outStream = sConn.getOutputStream();
            _ConnectName = this.serverIp + ":" + this.serverPort;
            rt = true;
        } catch (Exception e)
        {
            // A null socket is what OpenConnect takes as failure.
            sConn = null;
            System.out.println("TCP异常：" + e.getMessage() + " || " + e.getClass());
            e.printStackTrace();
            rt = false;
        }

        return rt;
    }

    /**
     * Tcp 链接是否正常
     * @return boolean true-正常，false-不正常
     */
    @Override
    public Boolean IsConnected()
    {
        Boolean rt = false;
        // Only checks that a socket object exists; a dead socket still counts as connected until
        // CloseConnect nulls it.
        if (sConn != null)
        {
            rt = true;
        }
        return rt;
    }

    /**
     * 判断与服务端的连接是否已断开，并按时发送心跳包
     * @param socket Socket链接对象
     * @return boolean true-已断开，false-正常
     */
    public Boolean isServerClose(Socket socket)
    {
        long now = System.currentTimeMillis();
        // For example, if the last heartbeat went out 6000 ms ago, a new one is built from the
        // current time cast to int and sent.
        if ((now - _LastSendHeartTime) > 5*1000 )      // 5秒发送一次心跳包
        {
            Frame_0001_12 sendBF = new Frame_0001_12((int) now);
            // Unlike SendSingleFrame, this leaves lastProcessFrame as it is.
            SendSingleFrameWithoutWaitResponese(sendBF);
            _LastSendHeartTime = now;
        }
        // _LastHeartTime is first set when the receive thread starts; if 25001 ms pass without a
        // refresh, true is returned, and the caller must close the link itself.
        if ((now- _LastHeartTime ) > 25*1000)          // 超过25秒没有接收responese，视为连接断开
        {
            this.WriteDebugMsg("reader lost");
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * 发送消息后不等待应答
     * @param frame 消息内容
     * @return boolean true-成功，false-失败
     */
    public boolean SendSingleFrameWithoutWaitResponese(BaseFrame frame)
    {
        try
        {
            if (sConn == null)
            {
                return false;
            }
            byte[] sendData = frame.GetByteData(false);
            synchronized (sendLock)
            {
                try
                {
                    outStream.write(sendData);
                }
                catch (Exception ex)
                {
                    WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                    return false;
                }
            }
            WriteDebugMsg("Send: " + Helper_String.PrintHexString(sendData));
            return true;
        } catch (Exception ex)
        {
            WriteDebugMsg("发送消息失败" + ex.getMessage());
            return false;
        }
    }

    /**
     * 打开Tcp
     * @return Boolean
     */
    @Override
    public Boolean OpenConnect()
    {
        try
        {
            // The boolean from Init is not used; a non-null sConn is the test for success.
            Init();
            if(sConn != null)
            {
                // The threads of an earlier open end first (the close cleared _IsStartReceive), so
                // they do not run on beside the new ones.
                rcvThread.join();
                // A thread cannot join itself, so this join is skipped when OpenConnect runs on
                // the processing thread.
                if (Thread.currentThread() != prcThread) prcThread.join();
                // The flag must be set before the threads start, or their loops would exit at
                // once.
                this._IsStartReceive = true;
                StartReceive();
                StartProcess();
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 关闭Tcp
     */
    @Override
    public void CloseConnect()
    {
        try
        {
            // Cleared first so both loops stop at their next check.
            this._IsStartReceive = false;
            if (inStream != null)
            {
                // Closing the stream makes a read in progress on the receive thread fail, so that
                // thread does not stay blocked.
                inStream.close();
            }
            if (sConn != null)
            {
                sConn.close();
                sConn = null;
            }
            synchronized (_LockReceiveBuffer)
            {
                // Wakes both the processing thread and a receive thread waiting for room. Clearing
                // the buffer keeps stale bytes from being parsed after the next open.
                _LockReceiveBuffer.notifyAll();
                receiveBufferManager.Clear();
            }
        }
        catch (Exception e)
        {
            System.err.println("关闭TCP连接异常：" + e.getMessage());
        }
    }

    /**
     * 发送消息
     * @param bf 消息内容
     * @return boolean true-成功，false-失败
     */
    @Override
    public boolean SendSingleFrame(BaseFrame bf)
    {
        try
        {
            if (sConn == null)
            {
                return false;
            }
            // The frame is turned into bytes outside the lock, so only the write itself is
            // serialized.
            byte[] sendData = bf.GetByteData(false);
            synchronized (sendLock)
            {
                try
                {
                    // A frame the processing thread sends itself (a tag acknowledgement, a
                    // heartbeat reply) keeps the response it has just handed to WaitResponse.
                    if (Thread.currentThread() != prcThread) lastProcessFrame = null;
                    outStream.write(sendData);
                }
                catch (Exception ex)
                {
                    myLog.WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                    return false;
                }
            }
            myLog.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));
            // True means the bytes were written, not that a reply came.
            return true;
        }
        catch (Exception ex)
        {
            myLog.WriteDebugMsg("发送消息失败" + ex.getMessage());
            return false;
        }
    }

    /** 开始接收数据 **/
    @Override
    public void StartReceive()
    {
        // A thread can be started only once, so each start makes a new one; receiving starts
        // again when the connection is opened again after CloseConnect.
        rcvThread = new Thread(rcvRun);
        rcvThread.start();
    }

    Runnable rcvRun = new Runnable()
    {
        @Override
        public void run()
        {
            // This is the starting point for the 25-second loss check in isServerClose.
            _LastHeartTime = System.currentTimeMillis();
            Thread.currentThread().setName("TCPConnect: StartReceive(" + _ConnectName + ")");
            while (_IsStartReceive)
            {
                try
                {
                    // When nothing is waiting, the loop sleeps 100 ms and then does a blocking
                    // one-byte read, so a closed peer is still detected.
                    int len = inStream.available();
                    if (len <= 0)
                    {
                        Thread.sleep(100); // 延时100ms
                    }
                    if (len > 0)
                    {
                        len = inStream.read(receiveBuffer, 0, receiveBuffer.length);
                        synchronized (_LockReceiveBuffer)
                        {
                            //  缓存大小不超过1M
                            while ((len + receiveBufferManager.getDataCount() > MAX_BUFFER_LEN))  // 缓存大小不超过1M
                            {
                                // Waits while adding len bytes would pass MAX_BUFFER_LEN, up to 10
                                // s each time, and rechecks after every wake.
                                _LockReceiveBuffer.wait(10000);
                            }
                            receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
                            _LockReceiveBuffer.notify();
                        }
                    } else
                    {
                        // A -1 means the peer closed the stream; it is thrown so the catch handles
                        // it like any other failure.
                        int value = inStream.read();
                        if (value == -1)
                        {
                            throw new Exception("Server close");
                        }
                        synchronized (_LockReceiveBuffer)
                        {
                            receiveBufferManager.WriteBuffer(new byte[]{(byte) value});
                            _LockReceiveBuffer.notify();
                        }
                    }
                }
                catch (SocketTimeoutException e) {
                    // A timeout only means no byte came within one second; the loop keeps going.
                    continue;
                }
                catch (Exception ex)
                {
                    myLog.WriteDebugMsg("StartReceive()：" + ex.getMessage());
                    if(myLog != null)
                    {
                        myLog.PortClosing(serverIp+":"+serverPort);
                    }
                    // Sockets accepted by Listener have this set to false, so they close instead
                    // of redialling.
                    if (_IsReConnect)
                    {
                        WriteDebugMsg("..." + ex.getMessage());
                        myLog.PortClosing(_ConnectName);
                        try {
                            // After it returns, the loop reads from the new inStream; if it gave
                            // up because _IsStartReceive was cleared, the while condition ends the
                            // loop.
                            StartReConnect(new Object());
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            continue;
                        }
                    } else
                    {
                        // Order matters: the socket closes first, then the name is dropped from
                        // CLReader and the log is told, and the thread ends.
                        CloseConnect();
                        CLReader.CloseConn(_ConnectName);
                        if( myLog != null) myLog.PortClosing(_ConnectName);
                        break;
                    }
                }
            }
        }
    };
    Thread rcvThread = new Thread(rcvRun);

    /**
     * socket 异常自动重连
     */
    public void StartReConnect(Object o) throws IOException, InterruptedException
    {
        // Used only for numbering failures in the log.
        int reConnCount = 1;
        Thread.sleep(2000);
        // It tries until a connect succeeds or either flag is cleared. The first try comes after 2
        // s, and each pass then takes 3 s plus up to a 5 s connect timeout.
        while (this._IsReConnect && _IsStartReceive)
        {
            WriteDebugMsg("Reconnected...");
            Thread.sleep(3 * 1000);
            if (sConn != null)
            {
                sConn.close();
            }
            this.sConn = new Socket();
            String[] connectID = this._ConnectName.split(":");
            try
            {
                sConn.connect(new InetSocketAddress(connectID[0], Integer.valueOf(connectID[1])), 5 * 1000);
                WriteDebugMsg("connect success!!");
                // Streams are swapped to the new socket so the receive loop and senders use it,
                // before PortConnecting tells the caller the connection is back.
                inStream = sConn.getInputStream();
                outStream = sConn.getOutputStream();
                myLog.WriteLog("Reconnect:" + _ConnectName);
                myLog.PortConnecting(_ConnectName);
                return;
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            } catch (IOException e1)
            {
                e1.printStackTrace();
            }
            // After a failure, sConn keeps the unconnected socket, which the next pass closes
            // before making a new one.
            WriteDebugMsg(reConnCount + "connect failure！");
            ++reConnCount;
        }
    }
}

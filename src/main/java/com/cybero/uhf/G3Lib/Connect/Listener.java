package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.CLReader;
import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts incoming TCP connections on a background thread.
 */
public class Listener
{
    // Socket used by the Listener class to listen for TCP connections.
    private ServerSocket listenSocket = null;

    public Boolean isLisStartOrStop = false;

    public String listenIP = "";
    public int listenPort = 7206;
    public static int LISTEN_COUNT = 100;
    public IAsynchronousMessage log = null;

    /**
     * Create a new socket listener on the given IP and the default port.
     * @param ipStr The IP to listen on.
     * @throws IOException
     */
    public Listener(String ipStr, IAsynchronousMessage _Log) throws IOException
    {
        this.listenIP = ipStr;
        // Binding happens here, so a port already in use or an unknown address fails the
        // constructor with an IOException before Start is ever called.
        listenSocket = new ServerSocket(this.listenPort, LISTEN_COUNT, InetAddress.getByName(ipStr));
        log = _Log;
    }

    /**
     * 构造函数：指定IP和端口
     * @param ipStr 监听IP
     * @param portStr 监听端口
     * @throws IOException
     */
    public Listener(String ipStr, String portStr, IAsynchronousMessage _Log) throws IOException
    {
        this.listenIP = ipStr;
        // A non-numeric port string throws NumberFormatException before any socket is bound.
        this.listenPort = Integer.valueOf(portStr);
        listenSocket = new ServerSocket(this.listenPort, LISTEN_COUNT, InetAddress.getByName(ipStr));
        log = _Log;
    }

    public void Start()
    {
        this.isLisStartOrStop = true;
        // Daemon, so a listener blocked in accept does not keep the JVM alive.
        listenThread.setDaemon(true);
        listenThread.start();
    }

    /**
     * Created once per Listener, and a Thread can be started only once, so Start may be called
     * only one time per instance.
     */
    Thread listenThread =  new Thread(new Runnable()
    {
        @Override
        public void run()
        {
            ActionListen();
        }
    });

    /**
     * 关闭监听
     * @throws IOException
     */
    public void Close() throws IOException
    {
        this.isLisStartOrStop = false;
        if (listenSocket != null)
        {
            listenSocket.close();
            listenSocket = null;
        }
    }

    /**
     * 持续监听端口
     */
    public void ActionListen()
    {
        while (this.isLisStartOrStop)
        {
            try
            {
                // Blocks until a peer connects; Close closes the socket, which makes accept throw
                // and ends the loop through the catch.
                Socket acSocket = listenSocket.accept();
                TcpConnect tc = new TcpConnect(acSocket.getInetAddress().getHostAddress(), acSocket.getPort());
                tc.serverIp = acSocket.getInetAddress().getHostAddress();
                tc.serverPort = acSocket.getPort();
                tc._ConnectName = tc.serverIp + ":" + tc.serverPort;
                tc._ConnectType = 3;
                // Accepted connections are not re-dialled; when they fail, the receive thread
                // closes them and removes them from CLReader.
                tc._IsReConnect = false;
                tc.sConn = acSocket;
                tc.sConn.setKeepAlive(true);
                // 1000 ms read timeout: the receive loop treats a timeout as "no data" and
                // re-checks its stop flag.
                tc.sConn.setSoTimeout(1000);
                tc._IsStartReceive = true;
                tc.inStream = tc.sConn.getInputStream();
                tc.outStream = tc.sConn.getOutputStream();
                // The connection is added to HP_CONNECT only when log is set.
                if (log != null)
                {
                    tc.myLog = this.log;
                    if (CLReader.HP_CONNECT.containsKey(tc._ConnectName)
                            || CLReader.HP_CONNECT.size() > CLReader.MAX_CONNCET_COUNT)
                    {
                        // A refused peer gets no threads, so its failing receive cannot close
                        // the live connection of the same name.
                        acSocket.close();
                        continue;
                    }
                    else
                    {
                        synchronized (CLReader.HP_CONNECT)
                        {
                            CLReader.HP_CONNECT.put(tc._ConnectName, tc);
                        }
                        this.log.PortConnecting(tc._ConnectName);
                    }
                }
                tc.StartProcess();
                tc.StartReceive();
                continue;
            }
            catch (Exception ex)
            {
                System.err.println("监听线程：" + ex.getMessage());
            }
            // A failing client is passed over; only Close, which clears the flag, stops listening.
            if (!this.isLisStartOrStop) break;
        }
    }
}

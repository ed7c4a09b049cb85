package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * 串口连接类
 */
public class SerialConnect extends BaseConnect implements SerialPortEventListener
{
    CommPortIdentifier portId;
    static Enumeration portList;
    SerialPort serialPort;
    InputStream inputStream;
    OutputStream outputStream;

    String _PortName = "";    // 端口号

    int _BaudRate =115200;    // 端口波特率

    boolean _isOpen = false;   // 串口连接状态

    public int RCV_BUFF_LEN = 1;

    public Object sendLock = new Object();

    /**
     * 空构造函数
     */
    public SerialConnect()
    {

    }

    /**
     * 构造函数：指定端口名称和端口波特率
     * @param portName 端口名称
     * @param baudRate 端口波特率
     */
    public SerialConnect(String portName, Integer baudRate)
    {
        _PortName = portName;
        _BaudRate = baudRate;
        _ConnectName = portName + ":" + baudRate;
        // 串口初始化
        try
        {
            // Each instance keeps the identifier of its own port for OpenConnect.
            portId = CommPortIdentifier.getPortIdentifier(_PortName);
        }
        catch (Exception ex)
        {
            myLog.WriteDebugMsg("串口初始化异常：并不存在当前串口号！");
        }
    }

    /**
     * 串口事件捕捉
     * @param event 串口事件
     */
    public void serialEvent(SerialPortEvent event)
    {
        // Every event type, DATA_AVAILABLE included, is ignored; bytes are taken by rcvThread
        // polling available().
        switch (event.getEventType())
        {
            case SerialPortEvent.BI:
            case SerialPortEvent.OE:
            case SerialPortEvent.FE:
            case SerialPortEvent.PE:
            case SerialPortEvent.CD:
            case SerialPortEvent.CTS:
            case SerialPortEvent.DSR:
            case SerialPortEvent.RI:
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                break;
            case SerialPortEvent.DATA_AVAILABLE:
                break;
        }
    }

    /**
     * 串口是否连接
     * @return boolean true-是，false-否
     */
    @Override
    public Boolean IsConnected()
    {
        return _isOpen;
    }

    /**
     * 打开串口
     * @return boolean true-成功，false-失败
     */
    @Override
    public Boolean OpenConnect()
    {
        boolean rt = false;
        try
        {
            // Waits up to 2000 ms if the port is owned by another application, then throws.
            serialPort = (SerialPort) portId.open("myCOM", 2000);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            serialPort.addEventListener(this); // 给串口增加事件监听
            serialPort.notifyOnDataAvailable(true);
            // Fixed 8 data bits, 1 stop bit, no parity; only the baud rate is configurable.
            serialPort.setSerialPortParams(_BaudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            // The threads of an earlier open end first (CloseConnect cleared _IsStartReceive), so
            // they do not run on beside the new ones.
            rcvThread.join();
            if (Thread.currentThread() != prcThread) prcThread.join();
            // Must be true before StartReceive, or the receive loop exits at once.
            _IsStartReceive = true;
            StartReceive();
            StartProcess();
            // Set only after both threads started; any earlier exception leaves the port reported
            // as closed.
            _isOpen = true;
            rt = true;
        }
        catch (Exception ex)
        {
            myLog.WriteDebugMsg("打开串口异常：" + ex.getMessage());
            rt = false;
        }
        return rt;
    }

    /**
     * 关闭串口
     */
    @Override
    public void CloseConnect()
    {
        try
        {
            _IsStartReceive = false;
            // Wakes the processing thread waiting for data, so it sees the flag and ends.
            synchronized (_LockReceiveBuffer)
            {
                _LockReceiveBuffer.notifyAll();
            }
            // If the port was never opened, the exception is swallowed and _isOpen keeps its
            // value.
            serialPort.close();
            _isOpen = false;
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 发送单条消息
     * @param bf 消息内容
     * @return boolean true-成功，false-失败
     */
    @Override
    public boolean SendSingleFrame(BaseFrame bf)
    {
        try
        {
            if (serialPort == null)
            {
                return false;
            }
            byte[] sendData = bf.GetByteData(false);
            synchronized (sendLock)
            {
                try
                {
                    // A frame the processing thread sends itself (a tag acknowledgement, a
                    // heartbeat reply) keeps the response it has just handed to WaitResponse.
                    if (Thread.currentThread() != prcThread) lastProcessFrame = null;
                    outputStream.write(sendData);
                }
                catch (Exception ex)
                {
                    myLog.WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                    return false;
                }
            }
            myLog.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));
            // True means the frame was written to the port.
            return true;
        }
        catch (Exception ex)
        {
            myLog.WriteDebugMsg("发送消息失败：" + ex.getMessage());
            return false;
        }
    }

    @Override
    public void StartReceive()
    {
        // A thread can be started only once, so each start makes a new one; receiving starts
        // again when the port is opened again after CloseConnect.
        rcvThread = new Thread(rcvRun);
        rcvThread.start();
    }

    Runnable rcvRun = new Runnable()
    {
        @Override
        public void run()
        {
            myLog.WriteDebugMsg("---接收线程已经启动---");
            while (_IsStartReceive)
            {
                try
                {
                    int len = inputStream.available();
                    if (len <= 0)
                    {
                        Thread.sleep(100); // 延时100ms
                    }
                    if ( len > 0 )
                    {
                        len = inputStream.read(receiveBuffer, 0, receiveBuffer.length);
                        synchronized (_LockReceiveBuffer)
                        {
                            //  缓存大小不超过1M
                            while ((len + receiveBufferManager.getDataCount()> MAX_BUFFER_LEN))  // 缓存大小不超过1M
                            {
                                // Holds the buffer at 1 MiB: with 1,048,000 bytes buffered and
                                // 1,000 just read, 1,049,000 > 1,048,576, so it waits (releasing
                                // the lock) until the consumer drains and notifies, rechecking
                                // every 10 s.
                                _LockReceiveBuffer.wait(10000);
                                System.err.println("缓存溢出处理");
                            }
                            receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
                            // Wakes one thread waiting on the buffer lock for new data.
                            _LockReceiveBuffer.notify();
                        }
                    }
                } catch (Exception ex)
                {
                    try {
                        // Any read error pauses 10 s before retrying while _IsStartReceive stays
                        // true.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {

                    }
                    System.err.println("StartReceive()：" + ex.getMessage());
                    myLog.WriteDebugMsg("StartReceive()：" + ex.getMessage());
                }
            }
        }
    };
    Thread rcvThread = new Thread(rcvRun);

    public static Enumeration CurrentExistComNum()
    {
        return CommPortIdentifier.getPortIdentifiers();
    }
}

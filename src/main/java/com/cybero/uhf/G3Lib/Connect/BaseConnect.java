/*
 * Shared receive, parse and dispatch machinery for reader connections; subclasses supply the
 * transport through the abstract open, close, send and receive methods. A subclass's receive side
 * writes raw bytes into receiveBufferManager and notifies _LockReceiveBuffer. The processing
 * thread started by StartProcess cuts frames out of that ring buffer, checks them and routes each
 * one. Command responses are parked in lastProcessFrame for WaitResponse, which a caller uses
 * right after SendSingleFrame; uploads such as tags, round ends, heartbeats and GPI signals go to
 * ProcessUploadMsg and from there to myLog. _IsStartReceive keeps the processing, callback and
 * subclass receive loops running, and myLog must be set before frames arrive.
 */
package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Enumeration.CallBackEnum;
import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;
import com.cybero.uhf.G3Lib.Models.CallBackModel;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_12;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_1D;
import com.cybero.uhf.G3Lib.RingBufferManager;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseConnect {
    // 缓冲区的大小
    public final int MAX_BUFFER_LEN = 1024 * 1024;
    /**
     * Written by the transport's receive side and read by the processing thread, both only while
     * holding _LockReceiveBuffer, which is also the monitor the processing thread waits on.
     */
    public RingBufferManager receiveBufferManager = new RingBufferManager(MAX_BUFFER_LEN);
    ExecutorService ThreadPool = Executors.newCachedThreadPool();
    /**
     * Replaced on each received report by an array holding just that report's payload.
     */
    public byte[] receiveBuffer = new byte[1024];
    /**
     * Counts upload frames that passed the CRC and address checks, whether or not ProcessUploadMsg
     * threw.
     */
    public long ProcessCount = 0;
    public Object _LockReceiveBuffer = new Object();
    /**
     * Latest command response handed from the processing thread to WaitResponse; null means
     * nothing is pending, and a notify on _LockLastProcessFrame wakes a waiting WaitResponse.
     */
    public BaseFrame lastProcessFrame = null;
    public Object _LockLastProcessFrame = new Object();
    /**
     * Run flag for the processing, callback and subclass receive loops; clearing it ends each loop
     * at its next check.
     */
    protected boolean _IsStartReceive = true;
    public IAsynchronousMessage myLog = null;
    /**
     * Set when processing starts and on each heartbeat command frame.
     */
    public long _LastHeartTime = System.currentTimeMillis();// 最后心跳时间
    public String _ConnectName = ""; // 连接名称
    public int _ConnectType = -1;// 连接类型 -1：未定义
    boolean _IsReConnect = true;// 是否尝试重新连接
    private boolean _NetByteOrder = true;// 是否使用网络字节顺序
    /**
     * In 485 mode the header is one byte longer and frames are filtered by __485Mac.
     */
    public boolean _Is485 = false;// 是否是485模式
    /**
     * Address a frame must carry in 485 mode to be processed; frames with other addresses are
     * dropped silently.
     */
    public Byte __485Mac = 0x00;
    private Object _Tag = null;

    abstract public Boolean IsConnected();

    abstract public Boolean OpenConnect();

    abstract public void CloseConnect();

    abstract public boolean SendSingleFrame(BaseFrame bf);

    abstract public void StartReceive();

    /**
     * 启动数据处理
     */
    public void StartProcess() {
        // A thread can be started only once, so each start makes a new one; processing starts
        // again when a connection is opened again after CloseConnect.
        prcThread = new Thread(prcRun);
        prcThread.start();
    }

    Runnable prcRun = new Runnable() {
        @Override
        public void run() {
            // Reset on start so a time left over from an earlier connection does not count.
            _LastHeartTime = System.currentTimeMillis();
            Thread.currentThread().setName("BaseConnect: StartProcess(" + _ConnectName + ")");
            MyLog.P("Debug", "---处理线程已经启动---");
            int ffCount = 0;
            while (_IsStartReceive) {
                byte[] frame_byte = null;
                synchronized (_LockReceiveBuffer) {
                    int dataLen = 0;
                    try {
                        // At least 8 bytes must be buffered before a header is parsed; otherwise
                        // the thread sleeps until the receive side notifies or CloseConnect wakes
                        // it.
                        if (receiveBufferManager.getDataCount() <= 7) {
                            _LockReceiveBuffer.wait();
                            continue;
                        }
                        // 如果第一个字节不是AA，移除
                        if ((receiveBufferManager.Index(0) & 0xFF) != 0xAA) {
                            // Dropping one byte at a time resynchronises on the next 0xAA after
                            // noise or a rejected length.
                            receiveBufferManager.Clear(1);
                            continue;
                        }
                        // Header length: 5 bytes, one more in 485 mode; its last two bytes hold
                        // the data length.
                        int lenIndex = 5;
                        if (_Is485) {
                            lenIndex++;
                        }
                        byte[] len_byte = new byte[lenIndex];
                        receiveBufferManager.ReadBuffer(len_byte, 0, len_byte.length);
                        dataLen = Helper_Protocol.U16BytesToInt(len_byte, lenIndex - 2);
                        // A length over 1024 is taken as a false start, so only the first byte is
                        // dropped and the search for 0xAA resumes at the next one.
                        if (dataLen < 0 || dataLen > 1024) {
                            receiveBufferManager.Clear(1);
                            MyLog.P("Debug", "数据长度错误！");
                            continue;
                        }
                        // Data length plus header plus two trailing bytes: with dataLen 10 and no
                        // 485 mode, 10 + 5 + 2 = 17 bytes.
                        int frameLen = dataLen + lenIndex + 2;
                        // The header stays buffered and is parsed again on the next pass once more
                        // bytes arrive.
                        if (receiveBufferManager.getDataCount() < frameLen) {
                            _LockReceiveBuffer.wait();
                            continue;
                        }
                        frame_byte = new byte[frameLen];
                        // The whole frame is read from the front, header included, and only then
                        // removed by Clear.
                        receiveBufferManager.ReadBuffer(frame_byte, 0, frame_byte.length);
                        receiveBufferManager.Clear(frame_byte.length);
                    } catch (Exception ex) {
                        // An exception leaves frame_byte null, so this pass ends without dispatch.
                        MyLog.P("Debug", "处理接收到的数据异常：" + ex.getMessage());
                    }
                }
                // Parsing and dispatch run outside the buffer lock, so the receiver can keep
                // appending meanwhile.
                if (frame_byte != null) {

                    BaseFrame bf = new BaseFrame(frame_byte);
                    // Frames failing the CRC check are dropped; their bytes are already gone from
                    // the buffer.
                    if (bf.CheckCRC()) {
                        if (!_Is485 || (_Is485 && bf._Serial_Mac == __485Mac)) {
                            if (bf._CW._CW_12.equals("0"))// 检查是否是命令帧
                            {
                                // Heartbeat command frames only refresh _LastHeartTime and are
                                // never offered to WaitResponse.
                                if (bf._CW._CW_MID == 0x12 && bf._CW._CW_8_11.equals("0001"))// 心跳包
                                {
                                    _LastHeartTime = System.currentTimeMillis();
                                } else {
                                    myLog.WriteDebugMsg("Receive：" + Helper_String.PrintHexString(bf.GetByteData(_Is485)));
                                    // Replaces any unclaimed response and wakes one WaitResponse
                                    // caller.
                                    synchronized (_LockLastProcessFrame) {
                                        lastProcessFrame = bf;
                                        _LockLastProcessFrame.notify();
                                    }
                                }
                            } else {
                                try {
                                    // Uploads are handled on this thread, so a slow myLog callback
                                    // delays parsing of later frames.
                                    ProcessUploadMsg(bf);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ProcessCount++;
                            }
                        }
                    }
                }

            }
        }
    };
    /**
     * Starts as an unstarted thread so OpenConnect can join it before the first StartProcess;
     * joining a thread that never started returns at once.
     */
    Thread prcThread = new Thread(prcRun);

    /**
     * 处理上传主动消息
     *
     * @param bf
     * @throws Exception
     */
    public void ProcessUploadMsg(BaseFrame bf) throws Exception {
        // Routing is on the pair _CW_MID and _CW_8_11: with 0010 the MID picks tag data (0x00,
        // 0x20, 0x30) or a round end (0x01, 0x21, 0x31); with 0001 it picks heartbeat (0x12), GPI
        // start (0x00) or GPI end (0x01). A frame matching none is ignored.
        if (bf._CW._CW_MID == 0 && bf._CW._CW_8_11.equals("0010")) {
            // The second argument selects the tag kind, 0, 1 or 2 here for 6C, 6B and GB as the
            // branch comments name them.
            Tag_Model tag_6c = new Tag_Model(bf._Data, 0);

            MyLog.P("EPC", "接收到：EPC：" + tag_6c._EPC);
            tag_6c._ReaderName = _ConnectName;
            // When the tag reports _IsContinue as 1, a Frame_0001_1D carrying its serial number is
            // sent back before the tag is passed on; the send result is not checked.
            if (tag_6c._IsContinue == 1) {
                Frame_0001_1D sendBF = new Frame_0001_1D(tag_6c._SerialNo);
                SendSingleFrame(sendBF);
            }
            myLog.OutPutTags(tag_6c);

        } else if (bf._CW._CW_MID == 0x20 && bf._CW._CW_8_11.equals("0010")) {// 6b标签数据
            Tag_Model tag_6b = new Tag_Model(bf._Data, 1);
            if (tag_6b._IsContinue == 1) {
                Frame_0001_1D sendBF = new Frame_0001_1D(tag_6b._SerialNo);
                SendSingleFrame(sendBF);
            }
            tag_6b._ReaderName = _ConnectName;
            myLog.OutPutTags(tag_6b);
        } else if (bf._CW._CW_MID == 0x30 && bf._CW._CW_8_11.equals("0010")) {// GB标签数据
            Tag_Model tag_gb = new Tag_Model(bf._Data, 2);
            if (tag_gb._IsContinue == 1) {
                Frame_0001_1D sendBF = new Frame_0001_1D(tag_gb._SerialNo);
                SendSingleFrame(sendBF);
            }
            tag_gb._ReaderName = _ConnectName;
            myLog.OutPutTags(tag_gb);
        } else if (bf._CW._CW_MID == 0x01 && bf._CW._CW_8_11.equals("0010")) {// 6c标签结束
            myLog.OutPutTagsOver();
        } else if (bf._CW._CW_MID == 0x21 && bf._CW._CW_8_11.equals("0010")) {// 6b标签结束
            myLog.OutPutTagsOver();
        } else if (bf._CW._CW_MID == 0x31 && bf._CW._CW_8_11.equals("0010")) {// GB标签结束
            myLog.OutPutTagsOver();
        } else if (bf._CW._CW_MID == 0x12 && bf._CW._CW_8_11.equals("0001")) {// 接收到心跳包
            byte[] tempByte = new byte[4];
            // The first four data bytes are the heartbeat number echoed in the reply; shorter data
            // throws, and the processing thread prints the exception.
            System.arraycopy(bf._Data, 0, tempByte, 0, 4);
            int iNo = Helper_String.ByteArrayToInt(tempByte);
            Frame_0001_12 sendBF = new Frame_0001_12(iNo); // 回复一个心跳包
            myLog.WriteDebugMsg("Rcv Heartbeats：" + Helper_String.ByteToString(bf._Data));
            SendSingleFrame(sendBF);
            myLog.WriteDebugMsg("Send Heartbeats...");
        } else if (bf._CW._CW_MID == 0x00 && bf._CW._CW_8_11.equals("0001"))// GPI信号开始
        {
            // Byte 0 is logged plus one, so 0 shows as 1-GPI Start; byte 1 is passed on as is, and
            // bytes 2 to 9 are the timestamp. The fourth GPI_Model argument is 0 here and 1 for
            // the end event.
            byte[] b_UTC = new byte[8];
            System.arraycopy(bf._Data, 2, b_UTC, 0, b_UTC.length);
            GPI_Model gm = new GPI_Model(_ConnectName, bf._Data[0], bf._Data[1], 0, b_UTC);
            myLog.WriteDebugMsg((bf._Data[0] + 1) + "-GPI Start");
            myLog.GPIControlMsg(gm);
        } else if (bf._CW._CW_MID == 0x01 && bf._CW._CW_8_11.equals("0001"))// GPI信号结束
        {
            byte[] b_UTC = new byte[8];
            System.arraycopy(bf._Data, 2, b_UTC, 0, b_UTC.length);
            GPI_Model gm = new GPI_Model(_ConnectName, bf._Data[0], bf._Data[1], 1, b_UTC);
            myLog.WriteDebugMsg((bf._Data[0] + 1) + "-GPI End");
            myLog.GPIControlMsg(gm);
        }
    }

    /**
     * The expected frame is derived from the class name. For
     * com.cybero.uhf.G3Lib.Protocol.Frame_0001_12, split("_") gives "0001" and 0x12. If parsing
     * fails, CW_8_11 stays "" and CW_MID stays -1, so nothing matches and null is returned; but
     * BaseFrame itself (CLReader.SendCustomCommand) takes whichever command response comes.
     */
    public <T extends BaseFrame> T WaitResponse(Class<T> tClass) {
        T rt = null;
        try {
            String cName = tClass.getName();
            String CW_8_11 = "";
            byte CW_MID = -1;
            try {
                String[] arrName = cName.split("_");
                CW_8_11 = arrName[1];
                CW_MID = Helper_String.hexStringToBytes(arrName[2])[0];
            } catch (Exception ex) {

            }
            boolean any = tClass == BaseFrame.class;
            BaseFrame last = null;// 最终需要的帧；
            MyLog.P("Debug", "类名：" + cName);
            // newInstance needs an accessible no-argument constructor; if it fails, the catch
            // returns null.
            rt = tClass.newInstance();
            // 等待发送完成后，开启接收；
            synchronized (_LockLastProcessFrame) {
                // A response may already be parked if it arrived before this call; it is checked
                // at once instead of waited for.
                if (lastProcessFrame == null)// 如果消息嗯还没有收到，尝试再等待一次；
                {
                    // Up to three waits of up to 3 s each: a wait that ends with nothing parked
                    // gives up, and a non-matching response is discarded and uses one of the three
                    // tries, so the worst case is about 9 s.
                    for (int i = 0; i < 3; i++)
                    // 循环三次，
                    {
                        _LockLastProcessFrame.wait(3000);// 最多等待3s
                        if (lastProcessFrame == null) {
                            break;// 超时后 消息帧还为空就跳出；
                        }
                        // && binds tighter than ||, so any accepts every frame, and otherwise both
                        // fields must match.
                        if (any || CW_8_11.equals(lastProcessFrame._CW._CW_8_11)
                                && CW_MID == lastProcessFrame._CW._CW_MID) {
                            last = lastProcessFrame;
                            lastProcessFrame = null;
                            break;// 如果接收到的命令是请求的命令，就跳出for循环去解析；
                        } else {
                            lastProcessFrame = null;// 如果是别的命令响应，就把消息赋值空，
                            continue;// 继续等待命令
                        }
                    }
                } else {
                    if (any || CW_8_11.equals(lastProcessFrame._CW._CW_8_11) && CW_MID == lastProcessFrame._CW._CW_MID) {
                        last = lastProcessFrame;
                        lastProcessFrame = null;
                    } else {
                        lastProcessFrame = null;// 如果是别的命令响应，就把消息赋值空，
                        // The recursive call still holds the monitor, which Java allows; it finds
                        // nothing parked and starts the three-try wait.
                        return WaitResponse(tClass);// 再等待请求的命令
                    }
                }
            }

            if (last == null)
                return null;

            // Only the parsed fields are copied into the new T; the data array is shared with the
            // received frame.
            rt._CW = last._CW;
            rt._Serial_Mac = last._Serial_Mac;
            rt._Data_Len = last._Data_Len;
            rt._Data = last._Data;
            rt._CRC = last._CRC;
        } catch (Exception e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();// 调用者仍能看到中断
            MyLog.P("Debug", "接收单条数据异常：" + e.getMessage());
            rt = null;
        }

        return rt;
    }

    /**
     * 写Debug消息
     *
     * @param msg
     */
    public void WriteDebugMsg(String msg) {
    }

    /**
     * Guards CallBackQueue; both AddCallBack and the callback thread take it.
     */
    public Object CallBackQueueLock = new Object();
    public Queue<Object> CallBackQueue = new LinkedList<Object>();

    /**
     * Queues a callback from any thread; once ProcessCallBack has started cbThread, callbacks run
     * there in the order added.
     */
    public void AddCallBack(CallBackEnum type, Object param) {
        CallBackModel callBack = new CallBackModel();
        callBack._CallBackType = type;
        callBack._CallBackParam = param;
        synchronized (CallBackQueueLock) {
            CallBackQueue.offer(callBack);
            CallBackQueueLock.notify();
        }
    }

    /**
     * Runs one queued callback on cbThread; a GPIO callback does nothing.
     */
    public void CallBack(CallBackModel callBack) {
        if (callBack._CallBackType == CallBackEnum.Tag) {
            Tag_Model tagModel = (Tag_Model) callBack._CallBackParam;
            if (tagModel != null) {
                myLog.OutPutTags(tagModel);
            }
        } else if (callBack._CallBackType == CallBackEnum.TagOver) {
            // Wakes every thread waiting on _6B_6CLock before reporting the round end.
            synchronized (_6B_6CLock) {
                _6B_6CLock.notifyAll();
            }
            myLog.OutPutTagsOver();
        } else if (callBack._CallBackType == CallBackEnum.CommandRec) {
            BaseFrame bf = (BaseFrame) callBack._CallBackParam;
            if (bf != null) {
                // This fills LastProcessFrame under LastProcessFrameLock, a separate slot from the
                // lastProcessFrame that WaitResponse reads.
                synchronized (LastProcessFrameLock) {
                    LastProcessFrame = bf;
                    LastProcessFrameLock.notify();
                }
            }
        } else if (callBack._CallBackType == CallBackEnum.GPIO) {

        }
    }

    /**
     * Unlike StartProcess, this can succeed only once per instance.
     */
    public void ProcessCallBack() {
        cbThread.start();
    }

    Thread cbThread = new Thread(new Runnable() {
        @Override
        public void run() {
            WriteDebugMsg("cbThread线程开始");
            while (_IsStartReceive) {
                // Each pass takes the lock, removes at most one entry and runs it while still
                // holding the lock, so AddCallBack waits until that callback returns.
                synchronized (CallBackQueueLock) {
                    try {
                        CallBackModel model = null;
                        if (CallBackQueue.size() > 0) {
                            model = (CallBackModel) CallBackQueue.poll();
                            if (model != null) {
                                CallBack(model);
                            }
                        }
                    } catch (Exception ex) {
                        // WriteDebugMsg does nothing here unless a subclass overrides it; the loop
                        // goes on after a failing callback.
                        WriteDebugMsg("process queue exception：" + ex.getMessage());
                    }
                }
            }
            WriteDebugMsg("cbThread线程结束");
        }
    });

    public Object LastProcessFrameLock = new Object();
    /**
     * Filled only by CommandRec callbacks.
     */
    public BaseFrame LastProcessFrame = null;
    /**
     * Per connection, so stopping one connection's 6B/6C loop leaves the others running.
     */
    public Boolean Is6B_6C_Start = true;
    /**
     * Monitor notified when a TagOver callback runs.
     */
    public Object _6B_6CLock = new Object();

}

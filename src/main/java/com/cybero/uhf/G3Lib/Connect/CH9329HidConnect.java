/*
 * Connects to a USB HID reader through javax.usb, moving protocol frames in 64-byte reports whose
 * first byte tells how many of the next 63 bytes are payload. OpenConnect runs Init to claim
 * interface 0 and open a read pipe (pipeOut, endpoint 0x84) and a write pipe (pipeIn, endpoint
 * 0x04), then starts a receive thread and BaseConnect's processing thread. The receive thread
 * keeps submitting reads; a pipe listener strips each report's length byte, appends the payload to
 * the shared ring buffer and wakes the processing thread. SendSingleFrame splits an outgoing frame
 * across reports, and CloseConnect stops the loops before closing the pipes and releasing the
 * interface.
 */
package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.CLReader;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;

import java.util.Iterator;

import javax.usb.UsbConfiguration;
import javax.usb.UsbDevice;
import javax.usb.UsbDeviceDescriptor;
import javax.usb.UsbDisconnectedException;
import javax.usb.UsbEndpoint;
import javax.usb.UsbException;
import javax.usb.UsbHub;
import javax.usb.UsbInterface;
import javax.usb.UsbInterfacePolicy;
import javax.usb.UsbNotActiveException;
import javax.usb.UsbNotOpenException;
import javax.usb.UsbPipe;
import javax.usb.event.UsbPipeDataEvent;
import javax.usb.event.UsbPipeErrorEvent;
import javax.usb.event.UsbPipeListener;

public class CH9329HidConnect extends BaseConnect {

    /**
     * Compared by findMissileLauncher with each non-hub device's descriptor.
     */
    private final short VENDOR_ID = 0x2121;
    /**
     * The cast keeps the bit pattern, so it compares equal to the signed short that idProduct
     * returns: 0x8633 - 65536 = -31181.
     */
    private final short PRODUCT_ID = (short) 0x8633;// -31181;
    private UsbPipe pipeIn;
    private UsbPipe pipeOut;
    UsbDevice device;
    /**
     * Set by OpenConnect only after both threads start and cleared early in CloseConnect;
     * IsConnected reports it.
     */
    private boolean isConnect = false;
    /**
     * Serialises submissions on the write pipe together with the 15 ms pause after each report.
     */
    public Object sendLock = new Object();

    /**
     * Leaves device null, so Init and OpenConnect fail unless device is assigned from the same
     * package first.
     */
    public CH9329HidConnect() {

    }

    /**
     * Picks the device whose toString equals the argument, with the last match winning. With no
     * match, device stays null and Init returns false.
     */
    public CH9329HidConnect(String usbDevice) {
        CLReader.GetUsbHidDeviceList();
        for (Iterator ite = CLReader.listUsbDevice.iterator(); ite.hasNext(); ) {
            UsbDevice ud = (UsbDevice) ite.next();
            if (ud.toString().equals(usbDevice)) {
                device = ud;
                _ConnectName = usbDevice;
            }
        }
    }

    /**
     * Depth-first walk of the hub tree: a hub is searched recursively and a hit found under it is
     * returned at once; otherwise the first non-hub device with matching vendor and product ids
     * wins, and null means none matched.
     */
    public UsbDevice findMissileLauncher(UsbHub hub) {
        UsbDevice launcher = null;
        for (Object o : hub.getAttachedUsbDevices()) {
            UsbDevice device = (UsbDevice) o;
            if (device.isUsbHub()) {
                launcher = findMissileLauncher((UsbHub) device);
                if (launcher != null) {
                    return launcher;
                }
            } else {
                UsbDeviceDescriptor desc = device.getUsbDeviceDescriptor();
                if (desc.idVendor() == VENDOR_ID && desc.idProduct() == PRODUCT_ID) {
                    System.out.println("找到设备：" + device);
                    return device;
                }
            }
        }
        return null;
    }

    UsbConfiguration configuration;
    UsbInterface iface;

    /**
     * Claims interface 0 and opens both pipes; returns false when no device was chosen or any step
     * throws, keeping whatever fields were set before the failure.
     */
    public boolean Init() {
        boolean rt = false;
        try {
            if (device == null) {
                System.out.println("Missile launcher not found.");
                return false;
            }
            configuration = device.getActiveUsbConfiguration();
            iface = configuration.getUsbInterface((byte) 0x00);// 获取设备接口；
            // Returning true from forceClaim asks javax.usb to claim the interface even if another
            // driver holds it.
            iface.claim(new UsbInterfacePolicy() {
                @Override
                public boolean forceClaim(UsbInterface usbInterface) {
                    return true;
                }
            }); // use this interface
            UsbEndpoint endpoint84 = iface.getUsbEndpoint((byte) 0x84);// 获取节点
            UsbEndpoint endpoint04 = iface.getUsbEndpoint((byte) 0x04);
            // Reads arrive on endpoint 0x84, so the pipe named pipeOut is the read side, and
            // pipeIn on 0x04 carries writes.
            pipeOut = endpoint84.getUsbPipe();// 与目标设备建立管道
            pipeOut.open();// 打开管道，
            pipeIn = endpoint04.getUsbPipe();// 下一个管道；
            pipeIn.open();

            rt = true;
        } catch (Exception e) {
            System.out.println("USB初始化异常：" + e.getMessage() + " || " + e.getClass());
            e.printStackTrace();
            rt = false;
        }
        return rt;
    }

    @Override
    public Boolean IsConnected() {
        return isConnect;
    }

    @Override
    public Boolean OpenConnect() {
        try {
            // Init's result is ignored; the pipe check below decides, and if Init threw before
            // creating the pipes the null pipe makes it throw, so false is returned.
            Init();

            if (pipeIn.isOpen() && pipeOut.isOpen()) {
                // The threads of an earlier open end first (CloseConnect cleared _IsStartReceive),
                // so they do not run on beside the new ones.
                rcvThread.join();
                // Skipped when OpenConnect runs on the processing thread, since a thread joining
                // itself never returns.
                if (Thread.currentThread() != prcThread) prcThread.join();
                // The flag is set before the threads start, or their loops would exit at once.
                _IsStartReceive = true;
                StartReceive();
                StartProcess();
                isConnect = true;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void CloseConnect() {
        try {
            // Cleared first so the receive and processing loops stop at their next check.
            this._IsStartReceive = false;
            isConnect = false;
            // Wakes the processing thread waiting for data, so it sees the flag and ends.
            synchronized (_LockReceiveBuffer) {
                _LockReceiveBuffer.notifyAll();
            }
            synchronized (pipeIn) {
                pipeIn.close();
            }
            synchronized (pipeOut) {
                // A pipe with a pending read can't be closed; aborting the read also ends the
                // receive loop.
                pipeOut.abortAllSubmissions();
                pipeOut.close();
            }
            // All pipes must be closed before the interface is released.
            iface.release();
        } catch (Exception ex) {
            // Any failure, including null pipes on a connection that was never opened, is only
            // printed.
            System.err.println("USB关闭连接异常：" + ex.getMessage());
        }
    }

    @Override
    public boolean SendSingleFrame(BaseFrame bf) {
        try {
            if (!pipeIn.isOpen() || !pipeOut.isOpen()) {
                return false;
            }

            // Always the non-485 layout, whatever _Is485 says.
            byte[] sendData = bf.GetByteData(false);
            byte[] sendData64 = new byte[64];
            // A frame of up to 63 bytes fits one report: a 17-byte frame becomes length byte 17,
            // the 17 bytes, then 46 zero bytes.
            if (sendData.length <= 63)
            {
                System.arraycopy(sendData, 0, sendData64, 1, sendData.length);

                sendData64[0] = (byte) sendData.length;
                synchronized (sendLock) {
                    try {
                        // Clearing the parked response before sending keeps WaitResponse from
                        // returning an earlier command's answer.
                        lastProcessFrame = null;
                        pipeIn.syncSubmit(sendData64);
                        // Keeps at least 15 ms between reports while still holding sendLock.
                        Thread.sleep(15);
                    } catch (Exception ex) {
                        myLog.WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                        return false;
                    }
                }

                myLog.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));
                return true;
            } else {
                // 每个HID报文首字节为长度，其后最多携带63字节数据
                int num = sendData.length % 63 == 0 ? sendData.length / 63 : sendData.length / 63 + 1;

                for (int i = 0; i < num; i++) {
                    sendData64 = new byte[64];
                    int copyDataLen = 63;
                    int endLen = sendData.length - i * 63;

                    if (endLen > 63) {
                        System.arraycopy(sendData, i * 63, sendData64, 1, 63);
                    } else {
                        System.arraycopy(sendData, i * 63, sendData64, 1, endLen);
                    }
                    // 63 for full reports and the remainder for the last; at i = 2 in the 130-byte
                    // example endLen is 130 - 126 = 4.
                    sendData64[0] = (byte) Math.min(copyDataLen, endLen);
                    synchronized (sendLock) {
                        try {
                            // Each report clears the parked response again.
                            lastProcessFrame = null;
                            pipeIn.syncSubmit(sendData64);
                            Thread.sleep(15);
                        } catch (Exception ex) {
                            myLog.WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                            return false;
                        }
                    }
                    // The whole frame, not this report's slice, is logged once per report.
                    myLog.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));
                    // A second pause outside the lock makes the gap between reports at least 30
                    // ms.
                    Thread.sleep(15);
                }
                return true;
            }
        } catch (Exception ex) {
            myLog.WriteDebugMsg("发送消息失败：" + ex.getMessage());
            return false;
        }
    }

    @Override
    public void StartReceive() {
        // A thread can be started only once, so each start makes a new one; receiving starts
        // again when the connection is opened again after CloseConnect.
        rcvThread = new Thread(rcvRun);
        rcvThread.start();
    }

    Runnable rcvRun = new Runnable() {
        @Override
        public void run() {
            // The listener is registered before the first read is submitted, so no data event is
            // missed, and removed when the loop ends, so a reopen does not add a second one.
            UsbPipeListener listener;
            pipeOut.addUsbPipeListener(listener = new UsbPipeListener() {
                @Override
                public void errorEventOccurred(UsbPipeErrorEvent event) {
                    System.out.println(event);
                }

                @Override
                public void dataEventOccurred(UsbPipeDataEvent event) {
                    try {
                        byte[] rcvData = event.getData();
                        // Masked to 0..255 and capped at the bytes actually received: a first byte
                        // of 10 copies bytes 1 to 10, and 200 in a 64-byte report is cut to 63.
                        int len = (rcvData[0] & 0xFF);
                        if (len > rcvData.length - 1)
                            len = rcvData.length - 1;
                        receiveBuffer = new byte[len];
                        for (int i = 0; i < receiveBuffer.length; i++) {
                            receiveBuffer[i] = rcvData[i + 1];
                        }
                        synchronized (_LockReceiveBuffer) {
                            // While the whole report would push the ring buffer past
                            // MAX_BUFFER_LEN, the listener waits up to 10 s per round, releasing
                            // the lock so the processing thread can drain the buffer.
                            while (rcvData.length + receiveBufferManager.getDataCount() > MAX_BUFFER_LEN) {
                                _LockReceiveBuffer.wait(10000);
                                System.err.println("缓存溢出处理");
                            }
                            receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
                            // Wakes the processing thread, which may be waiting for a header or
                            // for the rest of a frame.
                            _LockReceiveBuffer.notify();
                        }
                    } catch (Exception ex) {
                        // A failed report is dropped and the listener keeps serving later events.
                        System.err.println("USB接收数据异常：" + ex.getMessage());
                    }
                }
            });
            // Each synchronous 64-byte read raises a data event. A disconnect closes the
            // connection; other exceptions are only printed. The loop ends when _IsStartReceive
            // is cleared.
            while (_IsStartReceive) {
                // 持续提交读请求，数据由上面的监听器处理
                byte[] rt = new byte[64];
                try {
                    // Blocks until a report arrives or CloseConnect aborts the submission.
                    pipeOut.syncSubmit(rt);
                } catch (UsbNotActiveException e) {
                    e.printStackTrace();
                } catch (UsbNotOpenException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (UsbDisconnectedException e) {
                    e.printStackTrace();
                    // CloseConnect clears _IsStartReceive, so this loop ends after the current
                    // pass.
                    CloseConnect();
                } catch (UsbException e) {
                    e.printStackTrace();
                }
            }
            pipeOut.removeUsbPipeListener(listener);
        }
    };
    /**
     * Starts as an unstarted thread so OpenConnect's join returns at once on the first open.
     */
    Thread rcvThread = new Thread(rcvRun);
}

/*
 * Talks to a USB reader through javax.usb. One pipe writes frames, and another is read in a loop
 * whose incoming bytes go into the shared receive buffer for the processing thread. The
 * constructor picks the device from CLReader's list by its toString text. OpenConnect then calls
 * Init to claim interface 0 and open both pipes, and starts the receive and processing threads.
 * SendSingleFrame writes each frame as one 64-byte block. CloseConnect clears the run flags, wakes
 * the processing thread and closes the pipes and the interface, after which OpenConnect can start
 * again.
 */
package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.CLReader;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;

import java.util.List;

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

public class UsbConnect extends BaseConnect{

    @Override
    public void CloseConnect() {

        try {

            // Both flags are cleared before the wake-up below, so the woken thread and the receive
            // loop see them as false.
            _IsStartReceive = false;
            isConnect = false;

            // Wakes the processing thread waiting for data, so it sees the flag and ends.
            synchronized (_LockReceiveBuffer) {
                _LockReceiveBuffer.notifyAll();
            }

            // pipeIn is the pipe SendSingleFrame writes to. pipeOut is the one the receive loop
            // reads from, so it holds the pending read.
            synchronized (pipeIn) {
                pipeIn.close();
            }

            synchronized (pipeOut){
                // A pipe with a pending read can't be closed; aborting the read also ends the
                // receive loop.
                pipeOut.abortAllSubmissions();
                pipeOut.close();
            }

            // All pipes must be closed before the interface is released.
            iface.release();

        }
        catch (Exception ex){
            // Any failure is printed and skips the remaining steps; isConnect is already false by
            // then.
            System.err.println("USB关闭连接异常：" + ex.getMessage());
        }
    }

    /**
     * findMissileLauncher matches devices against these vendor and product IDs; the string
     * constructor does not use them.
     */
    private final short VENDOR_ID = (short) 0x2121;//搜索连接使用的VID(0x2121)
    private final short PRODUCT_ID = (short) 0x8633;//搜索连接使用的PID(0x8633)



    UsbDevice device;

    /**
     * Opened on endpoint 0x02 and written by SendSingleFrame.
     */
    private UsbPipe pipeIn;

    /**
     * Opened on endpoint 0x81. The receive loop submits reads on it, and its listener gets the
     * data.
     */
    private UsbPipe pipeOut;

    UsbConfiguration configuration;

    UsbInterface iface;


    /**
     * Set true only at the end of a successful OpenConnect, and set false at the start of
     * CloseConnect.
     */
    private boolean isConnect = false;

    /**
     * Serialises SendSingleFrame writes, together with the reset of lastProcessFrame.
     */
    public Object sendLock = new Object();

    public UsbConnect(){}

    /**
     * 配置usb连接
     * @param usbDevice
     */
    public UsbConnect(String usbDevice){

        // Refreshes CLReader.listUsbDevice first. If no entry's toString matches, device stays
        // null and Init returns false; with several matches the last one wins.
        CLReader.GetUsbHidDeviceList();
        for (UsbDevice ud: CLReader.listUsbDevice) {
            if (ud.toString().equals(usbDevice)){
                device = ud;
                this._ConnectName = usbDevice;
            }
        }

    }

    public UsbDevice findMissileLauncher(UsbHub hub) {

        UsbDevice launcher = null;

        // Searches nested hubs depth-first. Returns the first non-hub device whose descriptor
        // matches both IDs, or null if none does.
        for (UsbDevice device : (List<UsbDevice>) hub.getAttachedUsbDevices()) {

            if (device.isUsbHub()) {

                launcher = findMissileLauncher((UsbHub) device);

                if (launcher != null)
                    return launcher;

            } else {

                UsbDeviceDescriptor desc = device.getUsbDeviceDescriptor();

                if (desc.idVendor() == VENDOR_ID && desc.idProduct() == PRODUCT_ID ){

                    System.out.println("找到设备："+device);

                    return device;
                }
            }
        }

        return null;
    }

    public boolean Init(){

        boolean rt = false;
        try {

                if(device == null){
                System.out.println("Missile launcher not found.");
                    return false;
                }


            configuration = device.getActiveUsbConfiguration();

            // Claims interface 0 with a policy whose forceClaim returns true, asking the library
            // to force the claim.
            iface = configuration.getUsbInterface((byte) 0x00);

            iface.claim(new UsbInterfacePolicy() {
                @Override
                public boolean forceClaim(UsbInterface usbInterface) {
                    return true;
                }
            });

            UsbEndpoint endpoint81 = iface.getUsbEndpoint((byte)0x81);
            UsbEndpoint endpoint02 = iface.getUsbEndpoint((byte) 0x02);

            // Address 0x81 has the direction bit set (device to host), so pipeOut reads. Address
            // 0x02 is host to device, so pipeIn writes.
            pipeOut = endpoint81.getUsbPipe();
            pipeOut.open();

            pipeIn = endpoint02.getUsbPipe();
            pipeIn.open();

            rt = true;
        } catch (Exception e) {
            System.out.println("USB初始化异常："+e.getMessage()+" || "+e.getClass());
            e.printStackTrace();
            rt = false;
        }

        return rt;

    }




    /**
     * 获取当前连接的状态
     * @return
     */
    @Override
    public Boolean IsConnected() {
        return this.isConnect;
    }

    /**
     * USB连接的连接
     * @return
     */
    @Override
    public Boolean OpenConnect() {

        try {
            // Init's result is not checked. If Init failed before opening the pipes, the pipe
            // check below throws and the catch returns false.
            Init();

            if (!pipeIn.isOpen() || !pipeOut.isOpen()){
                return false;
            }

            // The threads of an earlier open end first (CloseConnect cleared _IsStartReceive), so
            // they do not run on beside the new ones.
            rcvThread.join();
            // The join is skipped when this runs on the processing thread itself, because that
            // thread can't wait for its own end. On the first open rcvThread was never started, so
            // join returns at once.
            if (Thread.currentThread() != prcThread) prcThread.join();
            // Set before the threads start, because the receive loop exits as soon as it reads
            // false.
            this._IsStartReceive = true;

            StartReceive();

            StartProcess();




            isConnect = true;
            return true;

        }
        catch (Exception ex){
            return  false;
        }
    }



    /**
     * 发送数据
     */
    @Override
    public boolean SendSingleFrame(BaseFrame bf) {

        try {

            if (!pipeIn.isOpen() || !pipeOut.isOpen()) {
                return false;
            }
            byte[] sendData = bf.GetByteData(false);
            // Pads the frame to 64 bytes: a 10-byte frame fills bytes 0..9 and the rest stay 0. A
            // frame longer than 64 bytes makes arraycopy throw, which the outer catch turns into
            // false.
            byte[] sendData64 = new byte[64];

            System.arraycopy(sendData,0,sendData64,0,sendData.length);

            // lastProcessFrame is cleared under the same lock just before the write, so any frame
            // found there afterwards arrived after this send.
            synchronized (sendLock) {
                try {
                    //重置接收值
                    this.lastProcessFrame = null;

                    pipeIn.syncSubmit(sendData64);
                } catch (Exception ex) {
                    myLog.WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
                    return false;
                }
            }


            // Logged only after the write succeeded, using the unpadded bytes.
            myLog.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));

        } catch (Exception ex) {
            myLog.WriteDebugMsg("发送消息失败：" + ex.getMessage());
            return false;
        }

        return true;

    }



    /**
     * 开启接受线程
     */
    @Override
    public void StartReceive() {
        // A thread can be started only once, so each start makes a new one; receiving starts
        // again when the connection is opened again after CloseConnect.
        rcvThread = new Thread(rcvRun);
        rcvThread.start();
    }



    /**
     * USB数据接收线程
     */
    Runnable rcvRun = new Runnable(){

        @Override
        public void run() {
            // Removed when the loop ends, so a reopen does not add a second listener.
            UsbPipeListener listener;
            {

          /*
           *usb接收数据为异步接收
          */

                pipeOut.addUsbPipeListener(listener = new UsbPipeListener(){
                    // Pipe errors are only printed.
                    public void errorEventOccurred(UsbPipeErrorEvent event){ System.out.println(event); }

                    public void dataEventOccurred(UsbPipeDataEvent event){

                        try {

                            byte[] rcvData = event.getData();

                            // The chunk is stored in the shared receiveBuffer field, then written
                            // from that field into the buffer manager, with rcvData's length.
                            receiveBuffer = rcvData;
                            // While this chunk would push the buffer past MAX_BUFFER_LEN, waits up
                            // to 10 s at a time, releasing the lock so the processing thread can
                            // drain it. notify then wakes one waiter for the new data.
                            synchronized (_LockReceiveBuffer) {
                                //缓存超过1MB时等待处理线程消费
                                while (rcvData.length + receiveBufferManager.getDataCount() > MAX_BUFFER_LEN) {
                                    _LockReceiveBuffer.wait(10 * 1000);
                                    System.err.println("缓存溢出处理");
                                }

                                receiveBufferManager.WriteBuffer(receiveBuffer, 0, rcvData.length);
                                _LockReceiveBuffer.notify();
                            }

                        }catch (Exception ex){
                           System.err.println("USB接收数据异常："+ex.getMessage());
                        }

                    }
                });
            }

            // Runs until CloseConnect clears _IsStartReceive. CloseConnect also aborts the pending
            // read, so syncSubmit returns and the flag is checked again.
            while (_IsStartReceive) {

                /*
                *同步提交读取请求，数据由监听器处理
                */
                byte[] rt = new byte[64];

                try {
                    // Blocks until up to 64 bytes arrive. A disconnect closes the connection, which
                    // ends the loop; other errors are only printed, and the loop goes on.
                    pipeOut.syncSubmit(rt);
                }
                catch (UsbNotActiveException e) {
                    e.printStackTrace();
                }
                catch (UsbNotOpenException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (UsbDisconnectedException e) {
                    e.printStackTrace();
                    CloseConnect();
                }
                catch (UsbException e) {
                    e.printStackTrace();
                }
            }
            pipeOut.removeUsbPipeListener(listener);
        }
    };
    /**
     * Starts out unstarted, so the first join in OpenConnect returns at once; StartReceive
     * replaces this thread on every open.
     */
    Thread rcvThread = new Thread(rcvRun);

}

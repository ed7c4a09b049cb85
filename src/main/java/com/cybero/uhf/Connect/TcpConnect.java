/*
 * Connects to a reader over TCP at a set host and port, with a 5-second connect timeout and a
 * 5-second read timeout, and adds sending and background receiving on top of the base connection.
 * Init rebuilds the socket, closing any earlier one first, and keeps its streams. OpenConnect
 * calls Init, sets the receive flag, starts the receive thread and then calls StartProcess. Frames
 * are written under sendLock so that concurrent senders cannot interleave bytes. The receive
 * thread appends data to the shared buffer manager under _LockReceiveBuffer, and it waits while
 * the new bytes would push the buffer past MAX_BUFFER_LEN.
 */
package com.cybero.uhf.Connect;

import com.cybero.uhf.G3Lib.Connect.BaseConnect;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Protocol.BaseFrame;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP连接类
 *
 */
public class TcpConnect extends BaseConnect {
	/**
	 * 传输对象
	 */
	public Socket sConn = null;
	/**
	 * 服务端IP
	 */
	public String serverIp = "";
	/**
	 * 服务端端口号
	 */
	public int serverPort = 9090;
	/**
	 * 输入流对象
	 */
	public InputStream inStream = null;
	/**
	 * 输出流对象
	 */
	public OutputStream outStream = null;

	public int RCV_BUFF_LEN = 1;
	/**
	 * 发送指令锁定对象
	 */
	public Object sendLock = new Object();

	/**
	 * 构造函数
	 */
	public TcpConnect() {
	}

	/**
	 * 构造函数
	 * 
	 * @param serverIP
	 *            服务器IP
	 * @param serverPort
	 *            服务器端口号
	 */
	public TcpConnect(String serverIP, int serverPort) {
		// The constructor connects at once; if that fails, sConn stays null and IsConnected
		// returns false.
		serverIp = serverIP;
		this.serverPort = serverPort;
		Init();
	}

	/**
	 * 初始化
	 * 
	 * @return 是否正常初始化
	 */
	public boolean Init() {
		boolean rt = false;
		try {
			if (sConn != null) {
				CloseConnect();
			}
			sConn = new Socket();
			// The connect attempt gives up after 5000 ms, and setSoTimeout then makes each
			// blocking read fail after 5 s with no data.
			sConn.connect(new InetSocketAddress(serverIp, serverPort), 5000);
			sConn.setSoTimeout(5000);
			// 初始化 InStream OutStream
			inStream = sConn.getInputStream();
			outStream = sConn.getOutputStream();
			_ConnectName = serverIp + "" + serverPort;
			rt = true;
		} catch (Exception e) {
			// Any failure resets sConn to null, but inStream and outStream keep whatever they held
			// before.
			sConn = null;
			System.out.println("" + e.getMessage() + "" + e.getClass());
			e.printStackTrace();
			rt = false;
		}
		return rt;
	}

	/**
	 * @return 是否连接成功，成功：true，失败：false
	 */
	@Override
	public Boolean IsConnected() {
		Boolean rt = false;
		// Returns true whenever a Socket object exists, even if the peer has dropped the link;
		// only CloseConnect or a failed Init resets it.
		if (sConn != null) {
			rt = true;
		}
		return rt;
	}

	/**
	 * 打开连接
	 */
	@Override
	public Boolean OpenConnect() {
		try {
			// The flag must be set before StartReceive, because the receive loop ends as soon as
			// it reads false.
			if (Init() && sConn != null) {
				_IsStartReceive = true;
				StartReceive();
				StartProcess();
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 关闭连接
	 */
	@Override
	public void CloseConnect() {
		try {
			// The flag is cleared first so the receive loop stops on its next check; a read that
			// then fails on the closed stream sleeps 10 s before exiting.
			_IsStartReceive = false;
			if (inStream != null) {
				inStream.close();
			}
			if (sConn != null) {
				sConn.close();
				sConn = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 发送指令(单条)
	 * 
	 * @param frame
	 *            基本帧对象
	 * @return 是否发送成功，成功：true，失败：false
	 */
	@Override
	public boolean SendSingleFrame(BaseFrame frame) {
		try {
			// This check runs outside sendLock, so it only guards the case where no connection was
			// made.
			if (sConn == null) {
				return false;
			}
			// 得到需要发送的串
			byte[] sendData = frame.GetByteData(false);
			//发送指令
			synchronized (sendLock) {
				try {
					// lastProcessFrame is cleared under the same lock as the write, so each send
					// starts with it empty.
					lastProcessFrame = null;
					outStream.write(sendData);
				} catch (Exception ex) {
					WriteDebugMsg("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + ex.getMessage());
					return false;
				}
			}

			// The hex dump is logged only after a successful write, and outside the lock.
			WriteDebugMsg("" + Helper_String.PrintHexString(sendData));
			return true;
		} catch (Exception ex) {
			WriteDebugMsg("" + ex.getMessage());
			return false;
		}
	}

	/**
	 * 开始接收数据
	 */
	@Override
	public void StartReceive() {
		Thread rcvThread = new Thread(new Runnable() {
			// 读取数据线程
			@Override
			public void run() {
				WriteDebugMsg("");
				while (_IsStartReceive) {
					try {
						// Polling available() instead of blocking in read lets the loop recheck
						// _IsStartReceive about every 100 ms when idle.
						int len = inStream.available();
						if (len <= 0) {
							Thread.sleep(100);
						}
						if (len > 0) {
							len = inStream.read(receiveBuffer, 0, receiveBuffer.length);
							WriteDebugMsg("" + len);
							synchronized (_LockReceiveBuffer) {
								// 缓冲区已满时等待处理线程取走数据
								while ((len + receiveBufferManager.getDataCount()) > MAX_BUFFER_LEN) {
									_LockReceiveBuffer.wait(10000);
								}
								receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
								_LockReceiveBuffer.notify();
							}
						}
					} catch (Exception ex) {
						try {
							// Any error, including a closed stream, makes the thread back off for
							// 10 s, log the error and then retry while the flag holds.
							Thread.sleep(10 * 1000);
						} catch (InterruptedException e) {
						}
						WriteDebugMsg("" + ex.getMessage());
					}
				}
			}
		});
		// Making it a daemon means this thread alone does not keep the JVM running.
		rcvThread.setDaemon(true);
		rcvThread.start();
	}
}

package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.cybero.uhf.G3Lib.Models.Device_Model;

import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Listens on a UDP multicast group and reports each received datagram as a Device_Model through
 * iMsg; Start launches daemon threads, Stop closes the socket.
 */
public class DeviceSearch
{
	/**
	 * 输出信息接口
	 */
	public ISearchDevice iMsg = null;

	/**
	 * 开启标识
	 */
	private Boolean IsStartOrStop = false;

	/**
	 * 组播地址
	 */
	private String _GroupIP = "230.1.1.116";

	/**
	 * 端口
	 */
	private int _GroupPort  = 9091;


	int ip_Index = 0;

	List<String> ipList = null;

	MulticastSocket udpClient = null;
	
	
	
    /** 
     * 初始化DeviceSearch类 
     * @param iSearchDevice 信息接口 
     */  
	public DeviceSearch(ISearchDevice iSearchDevice)
	{
		iMsg = iSearchDevice;
	}

	
	public DeviceSearch(ISearchDevice iSearchDevice,String groupIP,int groupPort)
	{
		iMsg = iSearchDevice;
		_GroupIP = groupIP;
		_GroupPort = groupPort;
	}
	
	/**
	 * 开启线程读取数据
	 */
	public void Start()
	{
		if(!IsStartOrStop)
		{
			// The local IPv4 list is taken once per Start; an empty list makes the modulo below
			// divide by zero, which the catch turns into an endless retry loop.
			ipList = getLocalIPList();
			
			Thread prcThread = new Thread(
					new Runnable()
					{
						@Override
						public void run()
						{
							// The flag is set inside the worker, so a second Start called before
							// this thread runs can launch a second pair of threads.
							IsStartOrStop = true;
							Boolean isException = true;
							while (IsStartOrStop) {
								try
								{
									// The socket is rebuilt only after a failure, including the
									// close forced by the rotation thread, so each forced close
									// moves listening to the next address. The failed socket is
									// closed first, so sockets do not pile up.
									if(isException)
									{
										if(udpClient != null)
											udpClient.close();
										udpClient = new MulticastSocket(new InetSocketAddress(_GroupIP,_GroupPort));
										// ip_Index grows on every pass, so the address used after
										// a failure depends on how many datagrams arrived before
										// it; with two addresses, index 5 picks entry 1.
										udpClient.joinGroup(new InetSocketAddress(_GroupIP,_GroupPort), NetworkInterface.getByInetAddress(InetAddress.getByName(ipList.get(ip_Index % ipList.size()))));
									}

									WriteDebug("Recvice.");

									byte[] buff = new byte[8192];
									DatagramPacket packet = new DatagramPacket(buff,buff.length);
									udpClient.receive(packet);
									String message = new String(packet.getData(),0,packet.getLength());
									// message is never null here, so every received datagram goes
									// to both callbacks and the else branch is not reached.
									if(message != null)
									{
										WriteDebug(message);
										WriteDeviceInfo(message);
									}
									else
									{
										WriteDebug("Read Len: -1.");
									}
									isException = false;
								}catch (Exception e) {
									WriteDebug("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u046d\ufffd\ufffd\ufffd\u043b\ufffd\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\ufffd...");
									isException = true;
								}
								ip_Index ++ ;
							}
						}
					}
					);

			prcThread.setDaemon(true);
			prcThread.start();



			// 多网卡时定时关闭套接字，使接收线程切换到下一个本地IP
			Thread prcThread1 = new Thread(
					new Runnable()
					{
						@Override
						public void run()
						{

							// The rotation thread runs only with more than one local IPv4 address;
							// every 5 seconds it closes the socket so receive throws and the
							// worker reconnects.
							while (IsStartOrStop && ipList.size() > 1) {
								try {
									Thread.sleep(5000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(udpClient != null)
									udpClient.close();
							}
						}
					}
					);

			prcThread1.setDaemon(true);
			prcThread1.start();

		}
	}


	/**
	 * 关闭线程
	 */
	public void Stop()
	{
		// The flag is cleared first, so the worker that the close wakes ends instead of opening a
		// new socket. Stop assumes Start ran and the worker has opened a socket; otherwise
		// udpClient is null and this throws.
		IsStartOrStop = false;
		udpClient.close();
		udpClient = null;
	}


	
	/**
	 * 写入调试信息
	 * @param msg 调试信息
	 */
	private void WriteDebug(String msg)
	{
		// Both callbacks lock this instance, so debug and device messages are never delivered to
		// iMsg at the same time.
		synchronized (this)
		{
			if (iMsg != null)
			{
				iMsg.DebugMsg(msg);
			}
		}
	}
	
	
	/**
	 * 输出设备信息
	 * @param msg 设备信息
	 */
	private void WriteDeviceInfo(String msg)
	{
		synchronized (this)
		{
			if (iMsg != null)
			{
				iMsg.DeviceInfo(new Device_Model(msg));
			}
		}
	}

	public static List<String> getLocalIPList() {
		List<String> ipList = new ArrayList<>();

		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = inetAddresses.nextElement();

					// Only IPv4 addresses are kept, loopback included; a SocketException leaves
					// the list empty or partial.
					if (inetAddress != null && inetAddress instanceof Inet4Address) {
						String ip = inetAddress.getHostAddress();
						ipList.add(ip);
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}

		return ipList;
	}
}

package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.cybero.uhf.G3Lib.Models.Device_Model;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class DeviceSearch {
	/**
	 * 信息回推接口
	 */
	public ISearchDevice iMsg = null;
	
	/**
	 * Set by Start, cleared by Stop and read by the search thread at each step.
	 */
	private Boolean IsStartOrStop = false;
	private String _GroupIP = "230.1.1.116";
	private int _GroupPort = 9091;
	MulticastSocket multicast = null;
	/**
	 * This 256-byte buffer is reused for every packet, and longer datagrams are cut to 256 bytes.
	 */
	byte[] msg = new byte[256];
	
	public DeviceSearch(ISearchDevice iSearchDevice) {
		iMsg = iSearchDevice;
	}
	
	public DeviceSearch(ISearchDevice iSearchDevice,String groupIP,int groupPort) {
		iMsg = iSearchDevice;
		_GroupIP = groupIP;
		_GroupPort = groupPort;
	}
	
	public void Start() throws IOException {
		// A second Start while the search is running only logs a message.
		if (!IsStartOrStop) {
			IsStartOrStop = true;
			new Thread(prcRun1).start();
		}else {
			WriteDebug("UDP Over.");
		}
	}
	
	//发现设备线程
	Runnable prcRun1 = new Runnable() {
		@Override
		public void run() {
			while (IsStartOrStop) {
				try {
					Thread.sleep(1500);
					// Checked again after the sleep so that a Stop during the sleep does not open
					// a new socket.
					if (!IsStartOrStop) {
						break;
					}
					
					// 释放上一次创建的组播套接字
					MulticastSocket previous = multicast;
					if (previous != null) {
						previous.close();
					}
					// Each pass binds a new socket to _GroupPort and joins the group again.
					multicast = new MulticastSocket(_GroupPort);
			        multicast.joinGroup(InetAddress.getByName(_GroupIP));
			        
					DatagramPacket packet = new DatagramPacket(msg, msg.length);
			        // Blocks with no timeout; only an arriving datagram or Stop closing the socket
			        // ends the wait.
			        multicast.receive(packet);
			        // Only the first getLength() bytes are decoded, using the platform default
			        // charset.
			        WriteDeviceInfo(new String(msg, 0, packet.getLength()));
			        
					Thread.sleep(1500);
				} catch (InterruptedException | IOException e) {
					e.printStackTrace();
					WriteDebug("Next Network adapter...");
				}
			}
		}
	};
	
	public void Stop() {
		// A local copy makes the null check and close act on the same socket even if the search
		// thread swaps multicast at that moment.
		MulticastSocket current = multicast;
		if (current != null) {
			current.close();
		}
		multicast = null;
		IsStartOrStop = false;
	}
	
	//DEBUG输出方法
	private void WriteDebug(String msg) {
		synchronized (this) {
			if (iMsg != null) {
				iMsg.DebugMsg(msg);
			}
		}
	}
	
	//输出设备信息
	private void WriteDeviceInfo(String msg) {
		synchronized (this) {
			if (iMsg != null) {
				iMsg.DeviceInfo(new Device_Model(msg));
			}
		}
	}
	
	//获取本机IP集合
	public static List<String> getLocalIPList() {
		List<String> ipList = new ArrayList<String>();
		try {
				Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
				while (networkInterfaces.hasMoreElements()) {
					NetworkInterface networkInterface = networkInterfaces.nextElement();
					Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
					while (inetAddresses.hasMoreElements()) {
						InetAddress inetAddress = inetAddresses.nextElement();
						// Only IPv4 addresses are kept, and loopback is included.
						if (inetAddress != null && inetAddress instanceof Inet4Address) {
							String ip = inetAddress.getHostAddress();
							ipList.add(ip);
					    }
			  }
		  }
	  }catch (SocketException e) {
		  e.printStackTrace();
	  }
		return ipList;
	}
}

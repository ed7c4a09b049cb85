/*
 * Turns a reader's discovery reply into public string fields, each empty by default. The text must
 * start with ^ and end with $, or the object keeps its defaults. Otherwise it is passed to
 * trimStart and trimEnd with those markers and upper-cased, and its comma-separated KEY:VALUE
 * pairs are matched against the known keys.
 */
package com.cybero.uhf.G3Lib.Models;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/**
 * @title Device_Model.java
 * @description: 设备对象
 */
public class Device_Model {
	
	public Device_Model() {
	}
	
	/**
	 * @param message
	 * @description: 将搜索返回的内容（^...$）转成设备对象
	 */
	public Device_Model(String message) { 
		if(!message.startsWith("^") || !message.endsWith("$")){
			return;
		}
		message = Helper_String.trimEnd(Helper_String.trimStart(message, '^'),'$').toUpperCase();
		
		String[] arrParam = message.split(",");
		for (String item : arrParam) {
			// Pairs without exactly one colon are skipped, so a value that itself holds a colon,
			// such as a MAC already written with colons, is dropped.
			String[] keyValue = item.trim().split(":");
			if(keyValue.length != 2){
				continue;
			}
			if(keyValue[0].equals("RFID_READER_INFORMATION")){
				this._DeviceType = keyValue[1];
			}
			if(keyValue[0].equals("IP")){
				this._IP = keyValue[1];
			}
			if(keyValue[0].equals("MASK")){
				this._Mask = keyValue[1];
			}
			if(keyValue[0].equals("GATEWAY")){
				this._Gateway = keyValue[1];
			}
			if(keyValue[0].equals("MAC")){
				// Dashes in the MAC become colons, so 00-1A-2B becomes 00:1A:2B; the text is
				// already upper case.
				this._MAC = keyValue[1].replace("-", ":");
			}
			if(keyValue[0].equals("PORT")){
				this._ServerPort = keyValue[1];
			}
			if(keyValue[0].equals("HOST_SERVER_IP")){
				this._RemoteIP = keyValue[1];
			}
			if(keyValue[0].equals("HOST_SERVER_PORT")){
				this._RemotePort = keyValue[1];
			}
			if(keyValue[0].equals("MODE")){
				this._WorkingMode = keyValue[1];
			}
			if(keyValue[0].equals("NET_STATE")){
				this._ConnectMode = keyValue[1];
			}
			if(keyValue[0].equals("DHCP_SW")){
				this._DHCP = keyValue[1];
			}
		}
	}
	
	/**
	 * MAC
	 */
	public String _MAC = "";
	/**
	 * IP	
	 */
	public String _IP ="";
	/**
	 * 端口号
	 */
	public String _ServerPort ="";
	/**
	 * 远端IP	
	 */
	public String _RemoteIP ="";
	/**
	 * 远端端口号
	 */
	public String _RemotePort ="";
	/**
	 * 工作模式	
	 */
	public String _WorkingMode ="";
	/**
	 * 连接方位	
	 */
	public String _ConnectMode ="";
	/**
	 * 设备型号	
	 */
	public String _DeviceType ="";
	/**
	 * DHCP	
	 */
	public String _DHCP ="";
	/**
	 * 子网掩码	
	 */
	public String _Mask ="";
	/**
	 * 网关	
	 */
	public String _Gateway ="";
	
	@Override
	public String toString() {
		// Shows only MAC and IP, with no separator between the MAC value and "IP".
		return "MAC: " + this._MAC + "IP：" + this._IP;
	}
}

/*
 * Maps each callback kind to a fixed integer code; toString and GetNum both give that code, so Tag
 * prints "0".
 */
package com.cybero.uhf.G3Lib.Enumeration;

public enum CallBackEnum {
	
	/**
	 * 读到标签
	 */
	Tag(0),
	/**
	 * 盘存结束
	 */
	TagOver(1),
	/**
	 * 设备返回命令
	 */
	CommandRec(2), 
	/**
	 * IO口状态改变
	 */
	GPIO(9);

	private int nCode; 

	private CallBackEnum(int _nCode) { 
		this.nCode = _nCode; 
	}

	@Override
	public String toString() { 
		return String.valueOf(this.nCode); 
	}
	
	public int GetNum(){
		return this.nCode;
	}
}

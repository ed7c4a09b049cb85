/*
 * Lock areas of a GB tag, each coded as a multiple of 0x10. toString gives decimal text, so
 * UserData prints "48" rather than "30".
 */
package com.cybero.uhf.G3Lib.Enumeration;

/**
 * GB标签锁定区域
 */
public enum eLockAreaGB {
	
	/**
	 * 标签信息区
	 */
	TagInfo(0x00),
	
	/**
	 * 编码区
	 */
	Coding(0x10),
	
	/**
	 * 安全区
	 */
	Security(0x20),
	
	/**
	 * 用户区
	 */
	UserData(0x30);
	
	private int nCode; 

	private eLockAreaGB(int _nCode) {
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

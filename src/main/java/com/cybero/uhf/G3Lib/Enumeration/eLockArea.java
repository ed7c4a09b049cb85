/*
 * Codes for the 6C tag memory areas named in a lock, numbered 0 to 4. toString gives the code as
 * decimal text and GetNum gives it as an int.
 */
package com.cybero.uhf.G3Lib.Enumeration;

/**
 * 6C标签锁定区域
 */
public enum eLockArea {
	
	/**
	 * 销毁密码区
	 */
	KillPassword(0),
	
	/**
	 * 访问密码区
	 */
	AccessPassword(1),
	
	/**
	 * EPC区
	 */
	EPC(2),
	
	/**
	 * TID区
	 */
	TID(3),
	
	/**
	 * 用户数据区
	 */
	UserData(4);
	
	private int nCode; 

	private eLockArea(int _nCode) {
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

/*
 * Maps each lock action to codes 0 through 3; toString gives the code as decimal text and GetNum
 * as int.
 */
package com.cybero.uhf.G3Lib.Enumeration;

public enum eLockType {
	
	/**
	 * 解锁
	 */
	Unlock(0),
	
	/**
	 * 锁定
	 */
	Lock(1),
	
	/**
	 * 永久解锁
	 */
	PermanentUnlock(2),
	
	/**
	 * 永久锁定
	 */
	PermanentLock(3);
	
	private int nCode; 

	private eLockType(int _nCode) {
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

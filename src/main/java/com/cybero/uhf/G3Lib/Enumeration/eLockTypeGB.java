/*
 * GB lock types coded 0 to 3, where bit 0 set means unwritable and bit 1 set means unreadable.
 * toString and GetNum both give that code.
 */
package com.cybero.uhf.G3Lib.Enumeration;

/**
 * GB标签锁定类型
 */
public enum eLockTypeGB {
	
	/**
	 * 可读可写
	 */
	ReadableWritable(0),
	
	/**
	 * 可读不可写
	 */
	ReadableUnwritable(1),
	
	/**
	 * 不可读可写
	 */
	UnreadableWritable(2),
	
	/**
	 * 不可读不可写
	 */
	UnreadableUnwritable(3);
	
	private int nCode; 

	private eLockTypeGB(int _nCode) {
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

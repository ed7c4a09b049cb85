/*
 * Read modes: Single is code 0 and Inventory is code 1. toString returns the code as text and
 * GetNum returns it as an int.
 */
package com.cybero.uhf.G3Lib.Enumeration;

/**
 * 读取方式
 */
public enum eReadType {
	
	/**
	 * 单次读取
	 */
	Single(0),
	
	/**
	 * 连续读取
	 */
	Inventory(1);
	
	private int nCode; 

	private eReadType(int _nCode) {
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

package com.cybero.uhf.G3Lib.Enumeration;

/**
 * Each antenna is one bit, with antenna n equal to 1 << (n-1). Antennas can be OR-ed into one
 * mask, e.g. antennas 1 and 3 give 1 | 4 = 5.
 */
public enum eAntennaNo {
	
	/**
	 * 1号天线
	 */
	_1(1),
	/**
	 * 2号天线
	 */
	_2(2),
	/**
	 * 3号天线
	 */
	_3(4),
	/**
	 * 4号天线
	 */
	_4(8),
	/**
	 * 5号天线
	 */
	_5(16),
	/**
	 * 6号天线
	 */
	_6(32), 
	/**
	 * 7号天线
	 */
	_7(64),
	/**
	 * 8号天线
	 */
	_8(128), 
	/**
	 * 9号天线
	 */
	_9(256),
	/**
	 * 10号天线
	 */
	_10(512),
	/**
	 * 11号天线
	 */
	_11(1024),
	/**
	 * 12号天线
	 */
	_12(2048), 
	/**
	 * 13号天线
	 */
	_13(4096),
	/**
	 * 14号天线
	 */
	_14(8192), 
	/**
	 * 15号天线
	 */
	_15(16384),
	/**
	 * 16号天线
	 */
	_16(32768),
	/**
	 * 17号天线
	 */
	_17(65536),
	/**
	 * 18号天线
	 */
	_18(131072),
	/**
	 * 19号天线
	 */
	_19(262144),
	/**
	 * 20号天线
	 */
	_20(524288),
	/**
	 * 21号天线
	 */
	_21(1048576),
	/**
	 * 22号天线
	 */
	_22(2097152), 
	/**
	 * 23号天线
	 */
	_23(4194304),
	/**
	 * 24号天线
	 */
	_24(8388608); 

	private int nCode; 

	private eAntennaNo(int _nCode) { 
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

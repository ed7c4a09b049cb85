/*
 * Pairs each trigger choice with a one-byte code from 0x00 to 0x0E; toString gives it in decimal,
 * so Custom_Read_2 prints "14".
 */
package com.cybero.uhf.G3Lib.Enumeration;

public enum eTriggerCode {
	
	/**
	 * For each antenna count, the even code reads EPC only and the next odd code adds TID.
	 */
	Single_Antenna_read_EPC(0x00),
	Single_Antenna_read_EPC_and_TID(0x01),
	Double_Antenna_read_EPC(0x02),
	Double_Antenna_read_EPC_and_TID(0x03),
	Four_Antenna_read_EPC(0x04),
	Four_Antenna_read_EPC_and_TID(0x05),
	Eight_Antenna_read_EPC(0x06),
	Eight_Antenna_read_EPC_and_TID(0x07),
	Twelve_Antenna_read_EPC(0x08),
	Twelve_Antenna_read_EPC_and_TID(0x09),
	Twenty_four_Antenna_read_EPC(0x0A),
	Twenty_four_Antenna_read_EPC_and_TID(0x0B),
	Custom_Read_0(0x0C),
	Custom_Read_1(0x0D),
	Custom_Read_2(0x0E);
	
	private int nCode; 

	private eTriggerCode(int _nCode) { 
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

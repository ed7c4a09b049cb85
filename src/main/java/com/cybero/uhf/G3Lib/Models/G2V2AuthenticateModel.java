package com.cybero.uhf.G3Lib.Models;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

/**
 * @title G2V2AuthenticateModel.java
 * @description: G2V2认证对象生成器
 */
public class G2V2AuthenticateModel {

	public G2V2AuthenticateModel(int authMethod,int customData,int keyID, int profile, int offset,int blockCount,int protMode) {
		this.authMethod=authMethod;
		this.customData=customData;
		this.keyID=keyID;
		this.profile=profile;
		this.offset=offset;
		this.blockCount=blockCount;
		this.protMode=protMode;
	}
	
	/**
	 * 0=InternalPlainText(内部明文), 1=InternalCipherText(内部暗文), 2=ExternalPlainText(外部明文认证), 3=ExternalCipherText(外部暗文认证), 4=Interrogator(读写器认证), 5 = DoNotRespond(读写器认证)
	 */
	private int authMethod;
	/**
	 * W传入则 0=CustomData_None, 1=CirterionA, 2=CirterionB, 3=CirterionAB
	 */
	private int customData;
	/**
	 * 0-2*127  密钥ID
	 */
	private int keyID;
	/**
	 * 0-255
	 */
	private int profile;
	/**
	 * 0-255  密文起始数据索引号
	 */
	private int offset;
	/**
	 * 0-255   密文数据的块数
	 */
	private int blockCount;
	/**
	 * The Protect Mode to apply to the secure communication that takes place after authentication has succeeded.
	 */
	private int protMode;
	/**
	 * @description: 获取认证命令字符串
	 * @return
	 */
	public String G2V2Authenticate()
	{
		// Each field becomes two hex digits, and three zero bytes are appended. A value outside
		// 0-255 yields more digits and shifts every later field.
		String str = Helper_String.PadLeft(String.format("%02X", authMethod), 2,'0')+"."+
					Helper_String.PadLeft(String.format("%02X", customData), 2,'0') + "." +
					Helper_String.PadLeft(String.format("%02X", keyID), 2,'0') + "." +
					Helper_String.PadLeft(String.format("%02X", profile), 2,'0') + "." +
					Helper_String.PadLeft(String.format("%02X", offset), 2,'0') + "." +
					Helper_String.PadLeft(String.format("%02X", blockCount), 2,'0') + "." +
					Helper_String.PadLeft(String.format("%02X", protMode), 2,'0') + "." + "00.00.00";
		// The dots are removed, e.g. method 2, key 1 and all else 0 give
		// "11,02000100000000000000".
		String temp = str.replace(".", "");
		temp = "11,"+ temp;
		return temp;
 	}

}

/*
 * Decodes one tag report from a reader into public fields. The constructor's type code picks one
 * of three layouts: 0 for 6C, 1 for 6B and 2 for GB; any other code leaves every field at its
 * default. Each layout reads a fixed head (EPC length, EPC and PC, or an 8-byte TID), then an
 * antenna byte, then a bounded run of one-byte tags, each followed by its value. The 6C and 6B
 * decoders log a failure and keep what they parsed before it, while the GB decoder throws.
 */
package com.cybero.uhf.G3Lib.Models;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * @title Tag_Model.java
 * @description: 标签对象
 */
public class Tag_Model {

	/**
	 * type = 0为EPC6C 
	 * type = 1为EPC6B
	 * type = 2为EPCGB
	 */
	public Tag_Model(byte[] param,int type) throws Exception {

		// The type code selects the decoder; 6C leaves _TagType at its default "6C".
		if (type == 0)
			Init6C(param);
		else if (type == 1)
			Init6B(param);
		else if (type == 2)
			InitGB(param);

	}

	/**
	 * 读写器的名称或串口号
	 */
	public String _ReaderName = "";

	/**
	 * PC值
	 */
	public String _PC = null;

	/**
	 * EPC值
	 */
	public String _EPC = null;

	/**
	 * 标签类型 GB、6B、6C
	 */
	public String _TagType = "6C";

	/**
	 * 从多少天线读到 
	 */
	public int _ANT_NUM = 0;
	/**
	 * 从1号天线读到 
	 */
	public long _ANT1_COUNT = 0;
	/**
	 * 从2号天线读到
	 */
	public long _ANT2_COUNT = 0;
	/**
	 * 从3号天线读到
	 */
	public long _ANT3_COUNT = 0;
	/**
	 * 从4号天线读到
	 */
	public long _ANT4_COUNT = 0;
	/**
	 * 从5号天线读到
	 */
	public long _ANT5_COUNT = 0;
	/**
	 * 从6号天线读到
	 */
	public long _ANT6_COUNT = 0;
	/**
	 * 从7号天线读到
	 */
	public long _ANT7_COUNT = 0;
	/**
	 * 从8号天线读到
	 */
	public long _ANT8_COUNT = 0;
	/**
	 * 从9号天线读到
	 */
	public long _ANT9_COUNT = 0;
	/**
	 * 从10号天线读到
	 */
	public long _ANT10_COUNT = 0;
	/**
	 * 从11号天线读到
	 */
	public long _ANT11_COUNT = 0;
	/**
	 * 从12号天线读到
	 */
	public long _ANT12_COUNT = 0;
	/**
	 * 从13号天线读到
	 */
	public long _ANT13_COUNT = 0;
	/**
	 * 从14号天线读到
	 */
	public long _ANT14_COUNT = 0;
	/**
	 * 从15号天线读到
	 */
	public long _ANT15_COUNT = 0;
	/**
	 * 从16号天线读到
	 */
	public long _ANT16_COUNT = 0;
	/**
	 * 从17号天线读到
	 */
	public long _ANT17_COUNT = 0;
	/**
	 * 从18号天线读到
	 */
	public long _ANT18_COUNT = 0;
	/**
	 * 从19号天线读到
	 */
	public long _ANT19_COUNT = 0;
	/**
	 * 从20号天线读到
	 */
	public long _ANT20_COUNT = 0;
	/**
	 * 从21号天线读到
	 */
	public long _ANT21_COUNT = 0;
	/**
	 * 从22号天线读到
	 */
	public long _ANT22_COUNT = 0;
	/**
	 * 从23号天线读到
	 */
	public long _ANT23_COUNT = 0;
	/**
	 * 从24号天线读到
	 */
	public long _ANT24_COUNT = 0;
	
	/**
	 * 被多少根天线读到
	 */
	public long _TotalCount = 0;

	/**
	 * 标签的信号强度值
	 */
	public byte _RSSI = 0;
	/**
	 * 同指令的执行结果
	 */
	public byte _Result = 0;
	/**
	 * TID 
	 */
	public String _TID = "";
	/**
	 * UserData标签读到的数据
	 */
	public String _UserData = "";
	/**
	 * REServd 保留区数据，与标签数据区相同
	 */
	public String _TagetData = "";
	/**
	 * 是否连续读取
	 */
	public int _IsContinue = 0;

	/**
	 * 循环盘存起始时间 连续读才有这个
	 */
	public byte[] _SerialNo = null;
	/**
	 * 读到标签的天线
	 */
	public String _Bag = "";
	/**
	 * 设备产生的Tag时间
	 */
	public byte[] _UTC = null;
	/**
	 * 标签读取的频率
	 */
	public int _Frequency = 0;
	/**
	 * 标签相位角信息
	 */
	public double _Phase = 0;

	/***
	 * 读标签时间
	 */
	public String _ReadTime = "";

	/**
	 * Reads a two-byte EPC length, the EPC bytes, a two-byte PC and the antenna byte, then up to
	 * six tagged fields in any order.
	 */
	private void Init6C(byte[] param) {
		int copyIndex = 0;
		try {
			// 获取EPC部分
			int dataLen = Helper_Protocol.U16BytesToInt(param, copyIndex);
			copyIndex += 2;

			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(param, copyIndex, b_EPC, 0, b_EPC.length);
			this._EPC = Helper_String.PrintHexString(b_EPC);
			copyIndex += b_EPC.length;
			// 获取PC部分
			byte[] b_PC = new byte[2];
			System.arraycopy(param, copyIndex, b_PC, 0, 2);
			this._PC = Helper_String.PrintHexString(b_PC);
			copyIndex += 2;
			// _ANT_NUM takes the raw signed byte, so values above 127 become negative.
			this._ANT_NUM = param[copyIndex];
			copyIndex++;
			int iMax = 0;
			// At most six tagged fields are read, though ten tags are known. An unknown tag byte
			// consumes no input but still counts a pass, so the loop ends after six passes stuck
			// on it.
			while (iMax < 6 && copyIndex < param.length) {
				if (param[copyIndex] == 0x01)// RSSI
				{
					copyIndex++;
					this._RSSI = param[copyIndex];
					copyIndex++;
				} else if (param[copyIndex] == 0x02)// 同指令的执行结果
				{
					copyIndex++;
					this._Result = param[copyIndex];
					// A nonzero result stops parsing at once, and later fields stay unset.
					if (this._Result != 0)
						return;
					copyIndex++;
				} else if (param[copyIndex] == 0x03)// tid
				{
					copyIndex++;
					// TID, user data and reserved data each carry a two-byte length before their
					// bytes.
					int tid_Len = Helper_Protocol.U16BytesToInt(param, copyIndex);
					copyIndex += 2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(param, copyIndex, b_TID, 0, b_TID.length);
					this._TID = Helper_String.PrintHexString(b_TID);
					copyIndex += b_TID.length;
				} else if (param[copyIndex] == 0x04)// USERDATA
				{
					copyIndex++;
					int userData_Len = Helper_Protocol.U16BytesToInt(param, copyIndex);
					copyIndex += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, copyIndex, b_UserData, 0, b_UserData.length);
					this._UserData = Helper_String.PrintHexString(b_UserData);
					copyIndex += b_UserData.length;
				} else if (param[copyIndex] == 0x05)// REServd 保留区数据，与标签数据区相同
				{
					copyIndex++;
					int retain_Len = Helper_Protocol.U16BytesToInt(param, copyIndex);
					copyIndex += 2;
					byte[] b_Retain = new byte[retain_Len];
					System.arraycopy(param, copyIndex, b_Retain, 0, b_Retain.length);
					this._TagetData = Helper_String.PrintHexString(b_Retain);
					copyIndex += b_Retain.length;
				} else if (param[copyIndex] == 0x06)// 天线的下行链路
				{
					copyIndex++;
					// Formatting as hex and parsing it back gives the unsigned byte value, so 0xFF
					// becomes "255".
					String antNo = String.format("%02X", param[copyIndex]);
					int ant =  Integer.valueOf(antNo,16);
					this._Bag = String.valueOf(ant);
					copyIndex++;
				} else if (param[copyIndex] == 0x07)// UTC
				{
					copyIndex++;
					byte[] b_UTC = new byte[8];
					System.arraycopy(param, copyIndex, b_UTC, 0, b_UTC.length);
					this._UTC = b_UTC;
					// The first four bytes count seconds, and the next four are divided by 1000
					// before adding; e.g. 10 and 250000 give 10250 ms.
					long utc1 = Helper_Protocol.GetS32ByBytes(b_UTC, 0);
					long utc2 = Helper_Protocol.GetS32ByBytes(b_UTC, 4) / 1000;
					Date date = new Date(utc1 * 1000 + utc2);
					TimeZone tz = TimeZone.getDefault();
					this._ReadTime = this.getDateFormat(tz).format(date);
					copyIndex += 8;
				} else if (param[copyIndex] == 0x08)// 是否连续读取（存在循环盘存起始时间说明，连续读）
				{
					copyIndex++;
					byte[] b_SerialNo = new byte[4];
					System.arraycopy(param, copyIndex, b_SerialNo, 0, b_SerialNo.length);
					this._SerialNo = b_SerialNo;
					copyIndex += 4;
					// Only the presence of tag 0x08 marks a continuous read; its four bytes are
					// kept raw.
					this._IsContinue = 1;
				} else if (param[copyIndex] == 0x09)// 读取的频率
				{
					copyIndex++;
					byte[] b_Frequency = new byte[4];
					System.arraycopy(param, copyIndex, b_Frequency, 0, b_Frequency.length);
					this._Frequency =  Helper_Protocol.ReverseU32BytesToInt(b_Frequency, 0);
					copyIndex += 4;
				} else if (param[copyIndex] == 0x0A)// 标签反回相位角
				{
					copyIndex++;
					this._Phase = param[copyIndex];
					// The signed phase byte scales to radians as value/128 times 2π, so 64 gives π
					// and -64 gives -π.
					this._Phase = this._Phase / 128 * 2 * Math.PI;
					copyIndex++;
				}
				iMax++;
			}
		} catch (Exception ex) {
			// A short buffer or bad length ends parsing here. Fields read before the failure keep
			// their values, and the constructor does not throw.
			MyLog.P("6c", "解析6C标签数据异常！" + ex.getMessage());
		}
	}

	/**
	 * 6B reports start with a fixed 8-byte TID instead of an EPC, then the antenna byte and up to
	 * three tagged fields.
	 */
	private void Init6B(byte[] param) {
		try {
			this._TagType = "6B";
			int copyIndex = 0;
			byte[] b_TID = new byte[8];
			System.arraycopy(param, copyIndex, b_TID, 0, 8);
			this._TID = Helper_String.PrintHexString(b_TID);
			copyIndex += 8;
			this._ANT_NUM = param[copyIndex];
			copyIndex++;

			int iMax = 0;
			while (iMax < 3 && copyIndex < param.length) {
				if (param[copyIndex] == 0x01)// RSSI
				{
					copyIndex++;
					this._RSSI = param[copyIndex];
					copyIndex++;
				}
				else if (param[copyIndex] == 0x02)// 同指令的执行结果
				{
					copyIndex++;
					this._Result = param[copyIndex];
					if (this._Result != 0)
						return;
					copyIndex++;
				}
				else if (param[copyIndex] == 0x03)// UserData
				{
					copyIndex++;
					// In 6B, tag 0x03 carries user data, not TID as in 6C, and its length is read
					// with bytesToShort.
					int userData_Len = Helper_String.bytesToShort(param, copyIndex);
					copyIndex += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, copyIndex, b_UserData, 0, b_UserData.length);
					this._UserData = Helper_String.PrintHexString(b_UserData);
					copyIndex += b_UserData.length;
				}
				iMax++;
			}
		} catch (Exception ex) {
			MyLog.P("6B","解析6B标签数据异常！" + ex.getMessage());
		}
	}

	/**
	 * GB follows the 6C head and its first four tags, but renders bytes with ByteToString instead
	 * of PrintHexString and reads lengths with bytesToShort.
	 */
	private void InitGB(byte[] param) throws Exception {
		try {
			this._TagType = "GB";
			int copyIndex = 0;
			// 获取EPC部分
			int dataLen = Helper_String.bytesToShort(param, copyIndex);
			copyIndex += 2;
			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(param, copyIndex, b_EPC, 0, b_EPC.length);
			this._EPC = Helper_String.ByteToString(b_EPC);
			copyIndex += b_EPC.length;
			// 获取PC部分
			byte[] b_PC = new byte[2];
			System.arraycopy(param, copyIndex, b_PC, 0, b_PC.length);
			this._PC = Helper_String.ByteToString(b_PC);
			copyIndex += 2;
			this._ANT_NUM = param[copyIndex];
			copyIndex++;
			int iMax = 0;
			// At most five passes; tags above 0x04 are not decoded and only use up passes.
			while (iMax < 5 && copyIndex < param.length) {
				if (param[copyIndex] == 0x01)// RSSI
				{
					copyIndex++;
					this._RSSI = param[copyIndex];
					copyIndex++;
				}
				else if (param[copyIndex] == 0x02)// 同指令的执行结果
				{
					copyIndex++;
					this._Result = param[copyIndex];
					if (this._Result != 0)
						return;
					copyIndex++;
				}
				else if (param[copyIndex] == 0x03)// tid
				{
					copyIndex++;
					int tid_Len = Helper_String.bytesToShort(param, copyIndex);
					copyIndex += 2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(param, copyIndex, b_TID, 0, b_TID.length);
					this._TID = Helper_String.ByteToString(b_TID);
					copyIndex += b_TID.length;
				}
				else if (param[copyIndex] == 0x04)// USERDATA
				{
					copyIndex++;
					int userData_Len = Helper_String.bytesToShort(param, copyIndex);
					copyIndex += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, copyIndex, b_UserData, 0, b_UserData.length);
					this._UserData = Helper_String.ByteToString(b_UserData);
					copyIndex += b_UserData.length;
				}
				iMax++;
			}
		} catch (Exception ex) {
			// Unlike the 6C and 6B decoders, a failure here leaves the constructor as an
			// exception, with the whole raw buffer in the message.
			throw new Exception("解析GB标签数据异常！" + Helper_String.ByteToString(param));
		}

	}

	private String CalcTagRssi(byte[] Data) {
		int rssi_i = Data[0];
		int rssi_q = Data[1];
		int gain_i = Data[2];
		int gain_q = Data[3];

		double rfin_i = 20 * Math.log10(rssi_i) - gain_i - 33 - 30;
		double rfin_q = 20 * Math.log10(rssi_q) - gain_q - 33 - 30;

		rfin_i = Math.pow(10, rfin_i / 20);
		rfin_q = Math.pow(10, rfin_q / 20);

		double tag_rssi = Math.sqrt(Math.pow(rfin_i, 2) + Math.pow(rfin_q, 2));
		return String.format("{0:0.0}", 20 * Math.log10(tag_rssi));
	}

	SimpleDateFormat getDateFormat(TimeZone tz) {
		// Builds a new formatter on each call, set to the zone that the UTC branch passes in.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formater.setTimeZone(tz);
		return formater;
	}

	@Override
	public String toString() {
		// Returns an empty string, so logging a Tag_Model shows none of its fields.
		return "";
	}

}

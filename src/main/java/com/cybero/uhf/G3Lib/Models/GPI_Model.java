/*
 * Holds one IO-port change event from a reader and turns its 8-byte timestamp into local date-time
 * text.
 */
package com.cybero.uhf.G3Lib.Models;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * @title GPI_Model.java
 * @description: IO口状态改变返回的数据类
 */
public class GPI_Model {

	public GPI_Model() {
	}
	
	public GPI_Model(String ConnID,int gpiIndex,int gpiState,int startOrStop,byte[] utc) {
		this.ReaderName = ConnID;
		// Shifts the zero-based index so the first port reads as 1.
		this.GpiIndex = gpiIndex+1;//IO 索引号从1开始
		this.GpiState = gpiState;
		this.StartOrStop = startOrStop;
		this.UTC = utc;
		// Milliseconds are the first four bytes as seconds times 1000, plus the last four divided
		// by 1000; e.g. 1 and 500000 give 1500 ms.
		long utc1 = Helper_Protocol.ReverseU32BytesToInt(utc, 0)*(long)1000;
		long utc2 = Helper_Protocol.ReverseU32BytesToInt(utc, 4)/1000;
		 
		Date date = new Date(utc1 + utc2);                                
		TimeZone tz = TimeZone.getDefault();  
		this.UtcTime = getDateFormat(tz).format(date);
    }
	/***
	 * IO口序号
	 */
	public int GpiIndex = 0;
	/***
	 * IO口状态
	 */
	public int GpiState = 0;
	
	/**
	 * IO口处于Start状态（0X01）或Stop状态（0X00）
	 */
	public int StartOrStop = 0;
	
	/***
	 * 读写器的名称或串口号
	 */
	public String ReaderName="";
	
	/**
	 * 微秒级UTC时间戳
	 */
	public byte[] UTC = null;
	
	/**
	 * 时间，需要转换
	 * UTC转日志时间格式，规则［UTC前4字节按秒 *1000 + 后4字节的值/1000］= GPI记录时间戳（单位 ms）。
	 */
	public String UtcTime = "";
	

	SimpleDateFormat getDateFormat(TimeZone tz){  
	    // Builds a new formatter on each call, set to the zone passed in, here the JVM default.
	    SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	    formater.setTimeZone(tz);  
	    return formater;  
	}
}

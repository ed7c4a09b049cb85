/*
 * Interactive console demo of the reader API: it connects over serial with connID, then sets a GPO
 * state and tag update parameters and prints each result. A menu loop maps typed keys to CLReader
 * and RFID_Option calls until 9 is entered, after which the connection is stopped and closed. As
 * the IAsynchronousMessage handler, this object prints tags with EPC, TID and RSSI, plus debug and
 * log messages; the other callbacks do nothing.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.UHFConifg;

import java.util.Scanner;

/**
 * API 使用事例
 */
public class MainClass implements IAsynchronousMessage
{
	/**
	 * Command method
	 * @param args
	 */
	public static void main(String[] args)
	{
		try {
	        Scanner sc = new Scanner(System.in);
			// readerIP and readerPort only appear in the printed prompt; the connection itself
			// uses the serial connID.
			String readerIP = "192.168.1.116";
			int readerPort = 9090;
			String connID =  "COM3:115200";
	        System.out.println("\ufffd\ufffd\u0434\ufffd\ufffdIP\ufffd\ufffd" + readerIP + " \ufffd\ufffd\u0434\ufffd\ufffd\ufffd\u02ff\u06a3\ufffd" + readerPort + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b7\ufffd\ufffd\ufffd\ufffd\u04f6\ufffd\u0434\ufffd\ufffd\ufffd\ufffd");
			sc.next();
			MainClass mc = new MainClass();
			/**串口连接**/
	        if(CLReader.CreateSerialConn(connID, mc))
	        {
	        	System.out.println("\ufffd\ufffd\ufffd\u04f6\ufffd\u0434\ufffd\ufffd\ufffd\u0279\ufffd...");
	        	// Stop is sent right after connecting, before any settings are changed.
	        	CLReader.Stop(connID);
	        	/**控制GPO置状态**/
	        	String rt_SetGPO = CLReader.SetReaderGPOState(connID,"1,0");
	        	System.out.println("\ufffd\ufffd\ufffd\ufffdGPO\u05f4\u032c\ufffd\ufffd" + rt_SetGPO);
	        	
	        	/**设置读状态TagUpdate***/
	        	UHFConifg config = CLReader._Config;
	        	int rt_SetUpdate = config.SetTagUpdateParam(connID,0,0);
	        	System.out.println("\ufffd\ufffd\ufffd\u00f1\ufffd\u01e9\ufffd\u03f4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + rt_SetUpdate);
		        
			} else
			{
				System.out.println("\ufffd\ufffd\ufffd\u04f6\ufffd\u0434\ufffd\ufffd\u02a7\ufffd\ufffd...");	
			}

	        // The menu runs whether or not the connection succeeded.
	        while(true)
	        {
				/**输入方式控制**/
		        System.out.println("\ufffd\ufffd\ufffd\ufffd1\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\u01e9\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\u0363\u05b9,\ufffd\ufffd\ufffd\ufffd3\u0434\ufffd\ufffdEPC\u03aa\ufffd\ufffd1234\ufffd\ufffd ,\ufffd\ufffd\ufffd\ufffd9\ufffd\u03ff\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02f3\ufffd\u04e6\ufffd\u00e1\ufffd  \ufffd\ufffd\ufffd\ufffd6\ufffd\ufffd\ufffd\ufffd");
	        	String readKey  = sc.next();
				// Keys are matched by containment and tested in the order 1, 2, 3, 6, 9, so an
				// entry such as 21 takes the first branch; input with none of these digits just
				// prompts again.
				if(readKey.indexOf("1")>=0)
				{
					CLReader.Read_EPC(connID,"15|1|2,0006");
					System.out.println("\ufffd\ufffd\u02bc\ufffd\ufffd\u0221EPC...");
				}
				else if(readKey.indexOf("2")>=0)
				{

					CLReader.Stop(connID);

				}
				else if (readKey.indexOf("3")>=0)
				{
					Tag6C tag = CLReader._Tag6C;
					tag.WriteEPC(connID,1,"1234");
				}
				else if(readKey.indexOf("6")>=0)
				{
					// The reply string is printed as returned.
					String rtStr = RFID_Option.SetReaderANT(connID,"255");
					System.out.println(rtStr);
				}
				else if(readKey.indexOf("9")>=0)
				{
					// Breaking out leads to the Stop and CloseConn calls below; an exception jumps
					// past them to the message print.
					break;
				}
	        }
	        //停止相关设置
	        CLReader.Stop(connID);
	        //关闭连接
	        CLReader.CloseConn(connID);
			} catch (Exception ee)
			{
				System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd" + ee.getMessage());
			}
		}


	/**
	 * 输出标签信息
	 */
	@Override
	public void OutPutTags(Tag_Model model)
	{
	    System.out.println("EPC\ufffd\ufffd" + model._EPC + " TID\ufffd\ufffd" + model._TID + " RSSI\ufffd\ufffd" + model._RSSI);
	}
	
	/**
	 * 这里可以输出调试信息
	 */
	@Override
	public void WriteDebugMsg(String msg)
	{
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd     " + msg);
	}
	
	/**
	 * 实时日志主要是反映了工作过程
	 */
	@Override
	public void WriteLog(String msg)
	{
		System.out.println("\ufffd\ufffd\u05be\ufffd\ufffd\u03e2\ufffd\ufffd     " + msg);
	}

	/**
	 * 端口连接事件
	 */
	@Override
	public void PortConnecting(String connID)
	{
	}

	/**
	 * 端口关闭事件
	 */
	@Override
	public void PortClosing(String connID)
	{
	}

	/**
	 * 标签枚举结束后返回数指,正常情况结束.
	 */
	@Override
	public void OutPutTagsOver()
	{
	}

	/**
	 * GPI触发后返回消息
	 */
	@Override
	public void GPIControlMsg(GPI_Model gpi)
	{
	}

}

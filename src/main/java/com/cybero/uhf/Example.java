/*
 * Console test that opens a serial reader connection, starts an EPC and TID read through
 * CLReader._Tag6C and stops it when the user enters a second token. This object is passed as the
 * IAsynchronousMessage handler, and only its OutPutTags prints anything, writing each tag's _EPC
 * and _TID.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;

import java.util.Scanner;

/**
 * 本类用于测试读取epc-tid.
 */
public class Example implements IAsynchronousMessage
{
	/**
	 * Command method
	 * @param args
	 */
	public static void main(String[] args)
	{
		try {
	        Scanner sc = new Scanner(System.in);
	        String connID = "COM6:115200";
			// Blocks until the user types any token, so nothing connects before that.
			sc.next();
			Example mc = new Example();
	        if(CLReader.CreateSerialConn(connID, mc))
			{
	        	System.out.println("connection success...");
	        	CLReader.Stop(connID);

	        }
			else
			{
				System.out.println("connection failure!");
				return;
			}
	        /**初始化以后可以直接使用**/
	        Tag6C tag = CLReader._Tag6C;
	        tag.GetEPC_TID(connID,0xF,1);
			System.out.println("Reading...");
	        // Reading goes on until a second token arrives; then the connection is stopped but not
	        // closed.
	        sc.next();
	        CLReader.Stop(connID);


		} catch (Exception ee)
		{
			System.out.println("Exception\ufffd\ufffd" + ee.getMessage());
		}

		}


	/**
	 * 输出标签信息
	 */
	@Override
	public void OutPutTags(Tag_Model model)
	{
		System.out.println("EPC\ufffd\ufffd" + model._EPC + " TID\ufffd\ufffd" + model._TID );
	}

	/**
	 * 实时日志。
	 */
	@Override
	public void WriteLog(String msg)
	{
	}

	/**
	 * 发送调试信息
	 */
	@Override
	public void WriteDebugMsg(String msg)
	{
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

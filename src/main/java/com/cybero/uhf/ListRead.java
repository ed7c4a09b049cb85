/*
 * Polls up to _MaxReaderCount connected readers for EPC tags one at a time from one daemon thread.
 * AddSingleReader connects and records each ID, and StartRead picks a one-shot or continuous loop
 * that builds each command from the reader's dic_ReadANTParam entry plus readParam. The loop and
 * StopRead share _LockStep and _IsRead: the loop waits on the lock between readers, which frees it
 * for StopRead, and notifies it once the loop ends. DeleteReader and Release stop and close
 * readers and drop them from both collections.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多个机器轮询读EPC标签
 */
public class ListRead
{
	/**
	 * 单次读取时等待时间
	 */
	public int _WaitTime = 300;
	
	/**
	 * 最大支持连接数
	 */
	public int _MaxReaderCount = 5;
	
	
	/** 线程操作对象*/  
    public Object _LockStep = new Object();
    
	/** 是否在读取状态*/  
    public Boolean _IsRead = false;
    
	/** 连接ID并存入到链表中*/
	public ArrayList<String> readerIDList = new ArrayList<String>();
	
	/** 读写器操作命令*/
	/** ReaderID--操作命令信息*/
	public HashMap<String, String> dic_ReadANTParam = new HashMap<String, String>() 
	{
	};  



	/** 
     * 初始化ListRead类  
     */  
	public ListRead()
	{
		
	}

	/**
	 * 添加一个读写器并建立连接
	 * @param connType 连接类型 0-COM,1-TCP,2-485
	 * @param connID 连接ID
	 * @param log 信息接口
	 * @return true-成功 false-失败
	 */
	public Boolean AddSingleReader(int connType,String connID,IAsynchronousMessage log)
	{
		Boolean rt = false;
		try
		{
			// Refused without connecting when the list is full or the ID is already present; with
			// the default of 5, a sixth reader returns false.
			if(readerIDList.size()<_MaxReaderCount && !readerIDList.contains(connID))
			{
				switch (connType)
				{
				case 0:
					rt = CLReader.CreateSerialConn(connID, log);
					break;
				case 1:
					rt= CLReader.CreateTcpConn(connID, log);
					break;
				case 2:
					rt = CLReader.Create485Conn(connID, log);
					break;
				default:
					break;
				}
				if(rt)
				{
					readerIDList.add(connID);
				}
			}
		} catch (Exception ex)
		{
			rt = false;
		}
		return rt;
	}
	
	/**
	 * 开启读取列表
	 * @param readType 读取类型 0-单次 1-持续
	 * @param readParam 读取参数
	 * @return 始终为false
	 */
	public Boolean StartRead(int readType,String readParam)
	{
		Boolean rt = false;
		// With no readers nothing starts and _IsRead stays false; rt is never assigned, so the
		// result is false in every case.
		if(readerIDList.size()>0)
		{
			switch (readType)
			{
			case 0:_IsRead = true;
				StartSingle(readParam);
				break;
			case 1:_IsRead = true;
				StartWhile(readParam);
				break;
			default:
				break;
			}
		}
		return rt;
	}
	
	/**
	 * 单次开启列表中的读写器
	 * @param readParam 读取参数
	 */
	private void StartSingle(String readParam)
	{
		Thread prcThread = new Thread(
				new Runnable()
				{
					@Override
					public void run()
					{
						int index = 0;
						while (_IsRead)
						{
							synchronized (_LockStep)
							{								
								try 
								{
									// A reader with no dic_ReadANTParam entry puts the text null
									// before readParam, as Java string concatenation does with a
									// null value.
									RFID_Option.GetEPC(readerIDList.get(index), dic_ReadANTParam.get(readerIDList.get(index)) + readParam);
								} catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								// Round robin: with three readers index runs 0, 1, 2, 0 and so on.
								if(index +1 >= readerIDList.size())
								{
									index = 0;
								}
								else
								{
									index++;
								}
								try
								{
									// Waiting rather than sleeping releases _LockStep, letting
									// StopRead take the lock and clear _IsRead.
									_LockStep.wait(5000);
								} 
								catch (InterruptedException e) 
								{
									e.printStackTrace();
								}
							}
						}
						synchronized (_LockStep)
						{
							_LockStep.notifyAll();
						}
					}
				}
				);
		prcThread.setDaemon(true);
		prcThread.start();
	}
	
	/**
	 * 持续开启列表中的读写器
	 * @param readParam 读取参数
	 */
	private void StartWhile(String readParam)
	{
		Thread prcThread = new Thread(
				new Runnable()
				{
					@Override
					public void run()
					{
						int index = 0;
						int oldIndex = 0;
						while(_IsRead)
						{
							synchronized (_LockStep)
							{
								try 
								{
									RFID_Option.GetEPC(readerIDList.get(index), dic_ReadANTParam.get(readerIDList.get(index)) + readParam);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// index moves on before the wait, so oldIndex keeps the reader
								// that was started, and that reader is the one stopped afterwards.
								oldIndex = index;
								if(index+1 >= readerIDList.size())
								{
									index = 0;
								}
								else
								{
									index++;
								}
								try {
									// Each reader reads for about _WaitTime ms, 300 by default,
									// before it is stopped and the next one starts.
									_LockStep.wait(_WaitTime);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								try 
								{
									RFID_Option.StopReader(String.valueOf(readerIDList.get(oldIndex)));
								} catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
						}
						synchronized (_LockStep)
						{
							_LockStep.notifyAll();
						}
					}
				}
				);
		prcThread.setDaemon(true);
		prcThread.start();
	}
	
	
	/**
	 * 停止所有读写器读取
	 * @throws InterruptedException 抛出异常
	 */
	public void StopRead() throws InterruptedException
	{
		synchronized (_LockStep)
		{
			// With no polling thread nothing would notify, so there is nothing to wait for.
			if (!_IsRead)
				return;
			// Cleared under the lock, so the polling thread's notify when it ends cannot come
			// before this wait.
			_IsRead = false;
			_LockStep.wait();
		}
	}
	
	/**
	 * 删除读写器
	 * @param connID 连接ID
	 * @return true-成功 false-失败
	 */
	public Boolean DeleteReader(String connID)
	{
		Boolean rt = false;
		try
		{
			// Refused while _IsRead is set; otherwise the reader is stopped, its connection closed
			// and its list and map entries dropped.
			if(readerIDList.contains(connID)&&!_IsRead)
			{
				RFID_Option.StopReader(connID);
				CLReader.CloseConn(connID);
				readerIDList.remove(connID);
				dic_ReadANTParam.remove(connID);
				rt = true;
			}
		} catch (Exception ex) {
			rt = false;
		}
		return rt;
	}

	
	/**
	 * 关闭所有读写器
	 */
	public void Release()
	{
		try
		{
			if (readerIDList.size() > 0)
			{
				// The polling loop is ended first, so it sends no commands to connections being
				// closed.
				if(_IsRead)
					StopRead();
				// Iterates a copy because the loop removes items from readerIDList; an exception
				// from any step is swallowed and leaves later readers in place.
				for (String item : new ArrayList<String>(readerIDList))
				{
					//停止读写
					RFID_Option.StopReader(item);
					//下电连接
					CLReader.CloseConn(item);
					//移除集合
					readerIDList.remove(item);
					dic_ReadANTParam.remove(item);
				}
			}
		} catch (Exception e) {}
	}

}

/*
 * Polls a list of readers in turn, up to _MaxReaderCount (default 5), each known by its connection
 * ID. StartRead launches a daemon thread that holds _LockStep while it calls GetEPC on one reader,
 * moves to the next reader in round-robin order and waits. In continuous mode the thread also
 * stops the reader it just polled once the wait ends. StopRead clears _IsRead and waits on
 * _LockStep until the thread leaves its loop and calls notifyAll. DeleteReader and Release stop
 * each reader, close it and remove it from the list and the parameter map.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.RFID_Option;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 *  轮询读卡类
 *
 */
public class ListRead {
	/**
	 * 线程等待时间(毫秒)
	 */
	public int _WaitTime = 300;

	/**
	 * 最大读写器数量
	 */
	public int _MaxReaderCount = 5;

	/**
	 * 线程锁定对象
	 */
	public Object _LockStep = new Object();
	
	/**
	 * True while a polling thread should keep looping; StopRead checks and clears it while holding
	 * _LockStep.
	 */
	public Boolean _IsRead = false;
	
	/**
	 * 读写器ID列表
	 */
	public ArrayList<String> readerIDList = new ArrayList<String>();

	/**
	 * 读卡器天线参数字典
	 */
	public HashMap<String, String> dic_ReadANTParam = new HashMap<String, String>() {
	};
	
	Thread prcThread;
	

	/**
	 * 新增读写器(返回结果：成功true，失败false)
	 * 
	 * @param connType
	 *            连接类型
	 * @param connID
	 *            连接ID
	 * @param log
	 *            信息回传接口对象
	 * @return 是否新增成功
	 */
	public Boolean AddSingleReader(int connType, String connID, IAsynchronousMessage log) {
		Boolean rt = false;
		try {
			// A full list or an ID already in the list is rejected before any connection is
			// opened.
			if (readerIDList.size() >= _MaxReaderCount) {
				return false;
			}

			if (readerIDList.contains(connID)) {
				return false;
			}

			// A connType other than 0, 1 or 2 leaves rt false and opens nothing.
			switch (connType) {
			case 0:
				rt = CLReader.CreateSerialConn(connID, log);
				break;
			case 1:
				rt = CLReader.CreateTcpConn(connID, log);
				break;
			case 2:
				rt = CLReader.Create485Conn(connID, log);
				break;
			}

			if (rt) {
				// The ID is registered only after a successful connection.
				readerIDList.add(connID);
			}

		} catch (Exception ex) {
			rt = false;
		}
		return rt;
	}

	/**
	 * 开始轮询（返回结果：成功true，失败false）
	 * 
	 * @param readType
	 *            读取卡类型
	 * @param readParam
	 *            读卡参数
	 * @return 是否开启成功
	 */
	public Boolean StartRead(int readType, String readParam) {
		Boolean rt = false;
		// 判断是否存在读卡器列表
		if (readerIDList.size() > 0) {
			switch (readType) {
			case 0:
				// 单次
				_IsRead = true;
				StartSingle(readParam);
				rt = true;
				break;
			case 1:
				// 循环
				_IsRead = true;
				StartWhile(readParam);
				rt = true;
				break;
			}
		}
		return rt;
	}

	/**
	 * 单次读卡
	 * 
	 * @param readParam
	 *            读卡参数
	 */
	private void StartSingle(final String readParam) {
		Thread prcThread = new Thread(new Runnable() {
			@Override
			public void run() {
				int index = 0;
				while (_IsRead) {
					synchronized (_LockStep) {
						try {
							// The command string is this reader's entry in dic_ReadANTParam
							// followed directly by readParam.
							RFID_Option.GetEPC(readerIDList.get(index),
									dic_ReadANTParam.get(readerIDList.get(index)) + readParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Round-robin order: with 3 readers the index runs 0, 1, 2, 0 and so on.
						if ((index + 1) >= readerIDList.size()) {
							index = 0;
						} else {
							index = index + 1;
						}
						try {
							// wait releases _LockStep for up to 5 s, which lets StopRead take the
							// lock; the loop still repeats while _IsRead is true.
							_LockStep.wait(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				synchronized (_LockStep) {
					// Wakes StopRead, which is waiting on _LockStep with no timeout.
					_LockStep.notifyAll();
				}
			}
		});
		prcThread.setDaemon(true);
		prcThread.start();
	}

	/**
	 * 循环读卡
	 * 
	 * @param readParam
	 *            读卡参数
	 */
	private void StartWhile(final String readParam) {
		prcThread = new Thread(new Runnable() {
			// 定时读线程
			@Override
			public void run() {
				int index = 0;
				int oldIndex = 0;
				while (_IsRead) {
					synchronized (_LockStep) {
						try {
							RFID_Option.GetEPC(readerIDList.get(index),
									dic_ReadANTParam.get(readerIDList.get(index)) + readParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Remembers the reader just polled so it can be stopped after the wait.
						oldIndex = index;
						if ((index + 1) >= readerIDList.size()) {
							index = 0;
						} else {
							index = index + 1;
						}
						try {
							// Each reader runs for about _WaitTime ms (300 by default) before it
							// is stopped.
							_LockStep.wait(_WaitTime);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

						try {
							// With 2 readers: poll 0, set index to 1, wait, stop 0; then poll 1,
							// set index to 0, wait, stop 1.
							RFID_Option.StopReader(String.valueOf(readerIDList.get(oldIndex)));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				synchronized (_LockStep) {
					_LockStep.notifyAll();
				}
			}
		});
		prcThread.setDaemon(true);
		prcThread.start();
	}
	
	//关闭轮询
	public void StopRead() throws InterruptedException {
		synchronized(_LockStep) {
			if (!_IsRead) {
				return;
			}
			_IsRead = false;
			// Blocks until the polling thread sees the cleared flag, exits its loop and calls
			// notifyAll.
			_LockStep.wait();
		}
	}
	
	/**
	 * 删除选中读卡器（返回结果：成功true，失败false）
	 * 
	 * @param connID
	 *            连接ID
	 * @return 删除是否成功，成功：true，失败：false
	 */
	public Boolean DeleteReader(String connID) {
		Boolean rt = false;
		try {
			if (!readerIDList.contains(connID)) {
				return false;
			}

			// While polling is active, nothing is removed and the method returns false.
			if (!_IsRead) {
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

	public void Release() {
		try {
			if (readerIDList.size() > 0) {
				if (_IsRead) {
					// StopRead blocks until the polling thread has finished, so no reader is
					// closed in the middle of a poll.
					StopRead();
				}
				// 遍历副本，循环内会从列表中删除元素
				for (String item : new ArrayList<String>(readerIDList)) {
					RFID_Option.StopReader(item);
					CLReader.CloseConn(item);
					readerIDList.remove(item);
					dic_ReadANTParam.remove(item);
				}
			}
		} catch (Exception ex) {

		}

	}

}

/*
 * Keeps one shared thread pool and runs tasks on it. ThreadPool_StartSingle creates the pool on
 * its first call, through ThreadPool_Init, and then hands each task to it. Any exception thrown
 * while creating the pool or submitting a task is caught and ignored.
 */
package com.cybero.uhf.G3Lib.Helper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Helper_ThreadPool {

	private static int _CorePoolSize = 20;
	private static int _MaxPoolSize = 80;

	public static ThreadPoolExecutor threadPool = null;

	public static Boolean ThreadPool_Init() {

		Boolean rt = false;
		try {
			if (threadPool == null) {
				// Up to 20 core threads are kept alive; extra threads, up to 80 in total, end
				// after 3 idle seconds. The queue holds only 3 tasks, and when it is full the
				// oldest waiting task is dropped to make room.
				threadPool = new ThreadPoolExecutor(_CorePoolSize, _MaxPoolSize, 3, TimeUnit.SECONDS,
						new ArrayBlockingQueue<Runnable>(3), new ThreadPoolExecutor.DiscardOldestPolicy());
			}
			rt = true;
		} catch (Exception ex) {
			rt = false;
		}
		return rt;
	}

	/**
	 * 开启单个多线程
	 * @param task
	 */
	public static void ThreadPool_StartSingle(Runnable task) {
		try {
			if (threadPool == null) {
				if (ThreadPool_Init()) {
					threadPool.execute(task);
				}
			} else {
				threadPool.execute(task);
			}

		} catch (Exception e) {
			// 任务提交失败时忽略
		}
	}
}

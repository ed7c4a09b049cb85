package com.cybero.uhf.G3Lib;

/**
 * 超高频读写器ISO18000-6B标签盘查类
 *
 */
public class Tag6B {
	/**
	 * 读取ISO18000-6B标签
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param readType
	 *            读取类型
	 * @param readerContent
	 *            读取内容
	 * @return 返回码，异常时为-1
	 */
	public static int Get6B(String ConnID, int antNum, int readType, int readerContent) {
		int rt = -1;
		try {
			String readParam = antNum + "|" + readType + "|" + readerContent;
			String rtStr = CLReader.Get6B(ConnID, readParam);
			rt = CLReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取ISO18000-6B标签(UserData)
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param readType
	 *            读取类型
	 * @param readerContent
	 *            读取内容
	 * @param readStart
	 *            开始地址
	 * @param readLen
	 *            读出长度
	 * @return 返回码，异常时为-1
	 */
	public static int Get6B_UserData(String ConnID, int antNum, int readType, int readerContent, int readStart,
			int readLen) {
		int rt = -1;
		try {
			String readParam = antNum + "|" + readType + "|" + readerContent + "|";

			String filter1Param = "1," + String.format("%02X", readStart) + String.format("%02X", readLen);

			readParam = readParam + filter1Param;
			String rtStr = CLReader.Get6B(ConnID, readParam);
			rt = CLReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取ISO18000-6B标签(TID＋UserData)
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param readType
	 *            读取类型
	 * @param readerContent
	 *            读取内容
	 * @param readStart
	 *            开始地址
	 * @param readLen
	 *            读出长度
	 * @param sMatchData
	 *            过滤数据
	 * @return 返回码，异常时为-1
	 */
	public static int Get6B_UserData_MatchTID(String ConnID, int antNum, int readType, int readerContent, int readStart,
			int readLen, String sMatchData) {
		int rt = -1;
		try {
			String readParam = antNum + "|" + readType + "|" + readerContent + "|";

			String filter1Param = "1," + String.format("%02X", readStart) + String.format("%02X", readLen) + "&" // Filter Condition 1
					+ ("2," + sMatchData );// Filter Condition 2
			readParam = readParam + filter1Param;
			String rtStr = CLReader.Get6B(ConnID, readParam);
			rt = CLReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写ISO18000-6B标签
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param sTID
	 *            标签的TID号
	 * @param startIndex
	 *            开始地址
	 * @param sWriteData
	 *            写入数据(十六进制字符串)
	 * @return 返回码，异常时为-1
	 */
	public static int Write6B(String ConnID, int antNum, String sTID, int startIndex, String sWriteData) {
		int rt = -1;
		try {
			String readParam = antNum + "|" + sTID + "|" + String.valueOf(startIndex) + "|";
			readParam = readParam + sWriteData;
			String rtStr = CLReader.Write6B(ConnID, readParam);
			rt = CLReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 操作ISO18000-6B标签的块锁定。
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param sTID
	 *            标签的TID号
	 * @param lockIndex
	 *            锁定地址
	 * @return 返回码
	 */
	public static int Lock6B(String ConnID, int antNum, String sTID, int lockIndex) throws Exception {
		int rt = -1;
		String readParam = antNum + "|" + sTID + "|" + (lockIndex);
		String rtStr = CLReader.Lock6B(ConnID, readParam);
		rt = CLReader.GetReturnData(rtStr);
		return rt;
	}

	/**
	 * 获取ISO18000-6B标签的块锁定状态。
	 * 
	 * @param ConnID
	 *            连接ID
	 * @param antNum
	 *            读取天线
	 * @param sTID
	 *            标签的 TID 号
	 * @param lockIndex
	 *            锁定地址
	 * @return 读写器返回的锁定状态字符串
	 */
	public static String GetLock6B_State(String ConnID, int antNum, String sTID, int lockIndex) throws Exception {
		String rt = "-1";
		String readParam = antNum + "|" + sTID + "|" + (lockIndex);
		rt = CLReader.GetLock6B(ConnID, readParam);
		return rt;
	}

}

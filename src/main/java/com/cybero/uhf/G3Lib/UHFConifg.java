package com.cybero.uhf.G3Lib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UHFConifg {
	/**
	 * 停止读写器工作
	 * 
	 * @param connID
	 *            连接ID
	 * @return 返回码，异常时为-1
	 */
	public static int Stop(String connID) {
		int rt = -1;
		try {
			String strRT = CLReader.Stop(connID);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 恢复出厂设置
	 * 
	 * @param connID
	 *            连接ID
	 * @return 返回码，异常时为-1
	 */
	public static int SetReaderRestoreFactory(String connID) {
		int rt = -1;
		try {
			String strRT = CLReader.SetRF(connID, "");
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 设置网口参数
	 * 
	 * @param connID
	 *            连接ID
	 * @param iP
	 *            IP地址
	 * @param mask
	 *            子网掩码
	 * @param gateway
	 *            网关
	 * @return 返回码，异常时为-1
	 */
	public static int SetReaderNetworkPortParam(String connID, String iP, String mask, String gateway) {
		int rt = -1;
		try {
			String strRT = CLReader.SetReaderNetworkPortParam(connID, iP + "|" + mask + "|" + gateway);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 设置EPC基带协议参数
	 * 
	 * @param connID
	 *            连接ID
	 * @param basebandMode
	 *            基带模式
	 * @param qValue
	 *            Q值
	 * @param session
	 *            会话
	 * @param searchType
	 *            搜索方式
	 * @return 返回码，异常时为-1
	 */
	public static int SetEPCBaseBandParam(String connID, int basebandMode, int qValue, int session, int searchType) {
		int rt = -1;
		try {
			String strParam = "1," + basebandMode + 
					"&2," + qValue + 
					"&3," + session + 
					"&4," + searchType;
			String strRT = CLReader.SetBaseBand(connID, strParam);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 设置天线功率
	 * 
	 * @param connID
	 *            连接ID
	 * @param dicPower
	 *            天线功率字典(天线号, 功率)
	 * @return 返回码，异常时为-1
	 */
	public static int SetANTPowerParam(String connID, HashMap<Integer, Integer> dicPower) {
		int rt = -1;
		try {
			String strParam = "";
			Iterator iter = dicPower.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();

				strParam = strParam + entry.getKey() + "," + entry.getValue();
				if (iter.hasNext()) {
					strParam = strParam + "&";
				}
			}
			String strRT = CLReader.SetPower(connID, strParam);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 设置标签上传参数
	 * 
	 * @param connID
	 *            连接ID
	 * @param repeatTimeFilter
	 *            重复时间过滤
	 * @param RSSIFilter
	 *            RSSI过滤
	 * @return 返回码，异常时为-1
	 */
	public static int SetTagUpdateParam(String connID, int repeatTimeFilter, int RSSIFilter) {
		int rt = -1;
		try {
			String strParam = "1," + repeatTimeFilter + 
					"&2," + RSSIFilter;
			String strRT = CLReader.SetTagUpdateParam(connID, strParam);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 设置读卡器的输出接口状态
	 * 
	 * @param connID
	 *            连接ID
	 * @param dicState
	 *            输出接口状态字典
	 * @return 返回码，异常时为-1
	 */
	public static int SetReaderGPOState(String connID, HashMap<Integer, Integer> dicState) {
		int rt = -1;
		try {
			String strParam = "";
			Iterator iter = dicState.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();

				strParam = strParam + entry.getKey() + "," + entry.getValue();
				if (iter.hasNext()) {
					strParam = strParam + "&";
				}
			}
			String strRT = CLReader.SetReaderGPOState(connID, strParam);
			rt = CLReader.GetReturnData(strRT);
		} catch (Exception e) {
		}
		return rt;
	}
}

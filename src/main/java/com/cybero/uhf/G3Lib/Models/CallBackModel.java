package com.cybero.uhf.G3Lib.Models;

import com.cybero.uhf.G3Lib.Enumeration.CallBackEnum;

/**
 * @title CallBackModel.java
 * @description: 状态反馈结构体
 */
public class CallBackModel {

	/**
	 * The runtime type of _CallBackParam depends on _CallBackType, so check the type before
	 * casting.
	 */
	public CallBackModel() {
	}
	
	/**
	 * 返回类型  
	 * Tag 标签数据，TagOver 盘点结束，CommandRec 设备反馈命令
	 */
	public CallBackEnum _CallBackType;
	/**
	 * 返回类型对应参数
	 * 如果返回类型为 Tag, _CallBackParam 填装Tag_Model对象
	 * 如果返回类型为 CommandRec, _CallBackParam 填装Byte数组,反馈内容Head+MsgID+MsgType+Data
	 */
	public Object _CallBackParam;
	
}

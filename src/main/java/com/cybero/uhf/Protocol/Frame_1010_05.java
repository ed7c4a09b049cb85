package com.cybero.uhf.Protocol;

/// <summary>
/// 引导升级主机
/// </summary>
public class Frame_1010_05 {

}

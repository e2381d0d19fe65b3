package com.landarix.printsdk.connect;

/**
 * 连接方式
 */
public enum ConnectType {
    /** 蓝牙连接 */
    BT,
    /** LAN连接 */
    LAN,
    /** 远程连接 */
    REMOTE,
}

package com.landarix.web;

/**
 * 打印页设置
 */
public enum PrintRange {
    /**
     * 仅当前页
     */
    CURRENT,
    /**
     * 整个网页
     */
    ALL
}

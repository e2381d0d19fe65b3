package com.landarix.scan.widesmartscan.model.enums;

/**
 * 网络异常场景
 */
public enum NetworkErrorScene {
    /**
     * 滤镜
     */
    FILTER,

    /**
     * 去手写
     */
    REMOVE_HANDWRITING,
}

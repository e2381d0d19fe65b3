package com.landarix.scan.widesmartscan.model.enums;

/**
 * VIP功能类型
 */
public enum VipType {
    /**
     * 默认
     */
    TRIAL_DEFAULT,
    /**
     * 试用自动识别
     */
    TRIAL_AUTO_RECOGNIZE,
    /**
     * 试用会员滤镜
     */
    TRIAL_MEMBER_FILTER,
    /**
     * 试用去手写
     */
    TRIAL_REMOVE_HANDWRITING
}

package com.landarix.printsdk.constant;

/**
 * Declaration order sets ordinal(): CLOSE 0, WEAK 1, STRONG 2. Reordering the constants changes
 * these values.
 */
public enum AntiCrease {

    CLOSE, // 关闭
    WEAK, // 弱
    STRONG; // 强

}

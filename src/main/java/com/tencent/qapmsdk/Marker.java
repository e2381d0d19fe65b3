package com.tencent.qapmsdk;

/**
 * 标记性的接口
 */
public interface Marker {
}

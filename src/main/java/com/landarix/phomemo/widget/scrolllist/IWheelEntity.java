package com.landarix.phomemo.widget.scrolllist;

/**
 * 轮实体类
 */
public interface IWheelEntity {
  /** 获取滚轮文本 */
  String getWheelText();
}

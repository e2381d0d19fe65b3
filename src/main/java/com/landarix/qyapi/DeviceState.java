/*
 * Integer codes for printer status events: opposite pairs for cover, paper, temperature and
 * cutter, three low-battery levels, and zero for an unknown state.
 */
package com.landarix.qyapi;

public class DeviceState {
	public final static int UNKNOW           = 0; // 未知
	public final static int ENERGY_LOW_10    = 1; // 电量不足10%
	public final static int ENERGY_LOW_5     = 2; // 电量不足5%
	public final static int COVER_OPENING    = 3; // 开盖
	public final static int COVER_CLOSED     = 4; // 关盖
	public final static int PAPER_LACK       = 5; // 缺纸
	public final static int PAPER_HAVE       = 6; // 有纸
	public final static int PRINTER_HOT      = 7; // 打印机温度高
	public final static int PRINTER_NORMAL   = 8; // 打印机温度正常
	public final static int CUTTER_RELEASE   = 9; // 断纸刀弹起
	public final static int CUTTER_PRESS     = 10; // 断纸刀压下
	/**
	 * The third battery level sits at 11, not next to 1 and 2, so the battery codes are not a
	 * contiguous range.
	 */
	public final static int ENERGY_LOW_3     = 11; // 电量不足3%

}

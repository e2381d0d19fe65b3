package com.landarix.printer.paper;

/**
 * A list position maps to one of these through PaperTypeListViewModel.paperTypes.
 */
public enum PaperType {
    LABEL, // 标签纸
    SMALL_ROLL, // 小卷纸
    BIG_ROLL, // 大卷纸
    SINGLE, // 单页纸
    MARK, // 黑标纸
    FOLD, // 折叠纸
    TATTOO, // 纹身纸
    TATTOO_ROLL, // 纹身纸卷
    WATER_TRANSFER, // 水转印纸
    CARD, // 卡片纸
    MARK_CARD, // 卡片黑标纸
}

/*
 * Gathers the app's fixed codes in one object: integer machine identifiers, print density levels,
 * direction and element-type codes, plus many string keys for preferences, bundle extras and label
 * data. Keys are strings and codes are ints. Changing a key's value changes the text under which
 * data is stored and looked up, so data saved under the old text is no longer matched.
 */
package com.landarix.phomemo

/**
 *@Description 全局常量库
 *
 */
object Constant {

    /**
     * The machine codes run from 1 to 9 with no repeats, and each must stay distinct so that two
     * models never share a code.
     */
    const val MACHINR_M02: Int = 1
    const val MACHINR_M02S: Int = 2
    const val MACHINR_M02_Pro: Int = 3
    const val MACHINR_P3100: Int = 4//P 系列机器
    const val MACHINR_XIAOHUI: Int = 5
    const val MACHINR_M03: Int = 6//M03
    const val MACHINR_M02E: Int = 7//M02E
    const val MACHINR_T02: Int = 8//T02
    const val MACHINR_M04S: Int = 9//M04S

    /**
     * The density levels are not contiguous, since 2 has no constant, so treat them as named
     * values rather than a counted range.
     */
    const val CONCENTRATION_THIN = 1
    const val CONCENTRATION_MODERATE = 3
    const val CONCENTRATION_DENSE = 4
    const val CONCENTRATION_SUPER = 5

    /** This build is the international one (English resources): the print tools hide their font choice and show the
     * international ruler logo. */
    const val IS_INTERNATIONAL: Boolean = true

    const val CHANNEL_CODE:String = "channelCode"

    const val MACHINE:String = "MACHINE"

    const val DOT_PPM_M02S: Int = 12

    const val DOT_PPM_P3100: Int = 7

    /**
     * This equals Android's ConnectivityManager.CONNECTIVITY_ACTION broadcast action string.
     */
    const val REGISTER_CONNECTIVITY: String = "android.net.conn.CONNECTIVITY_CHANGE"

    // preference key
    const val PREF_FIELD_AD_TIME_PERIOD: String = "ad_time_period"
    const val PREF_FIELD_IS_LOGINED: String = "app_is_logined"
    const val PREF_FIELD_USER_INFO: String = "user_info_string"
    const val MAIN_RBMATERAL_SHOWED_GUIDE_3  = "MAIN_RBMATERAL_SHOWED_GUIDE_3"

    /*文字尺寸*/
    const val FONT_SIZE: String = "FONT_SIZE_INT"

    const val DIRECTION_HORIZONTAL: Int = 0
    const val DIRECTION_VERTICAL: Int = 1

    /* 打印浓淡*/
    const val PRINT_SETTING_CONCENTRATION: String = "concentration"

    const val LABEL_CODE: String = "labelCode"
    const val LABEL_MODEL: String = "labelMode"
    const val LABEL_BEAN: String = "labelBean"
    const val LABEL_DATA: String = "labelData"
    const val LABEL_TYPE: String = "LABEL_TYPE"
    /**
     * The label types are the strings "0" and "1", not ints, so compare them with string equality.
     */
    const val LABEL_TYPE_NEW: String = "0"
    const val LABEL_TYPE_MODEL: String = "1"
    const val LABEL_LIST_FIRST: String = "LABEL_LIST_FIRST"
    const val BUNDLE_KEY_PHOTO: String = "Photo_Path"
    /**
     * These string kinds parallel TYPE_TEXT, TYPE_STICKER and TYPE_IMAGE below, but the string set
     * also has a dash-line kind that has no integer code.
     */
    const val LABEL_MODEL_TEXT: String = "text"
    const val LABEL_MODEL_IMAGE: String = "img"
    const val LABEL_MODEL_STICKER: String = "sticker"
    const val LABEL_MODEL_DASH:String="spacingLine"
    const val LABEL_ALIGN_LEFT: String = "left"//居左
    const val LABEL_ALIGN_CENTER: String = "center"//居中
    const val LABEL_ALIGN_RIGHT: String = "right"//居右

    const val TYPE_TEXT: Int = 0
    const val TYPE_STICKER: Int = 1
    const val TYPE_IMAGE: Int = 2

    const val TYPE_PRINT_25: Int = 25

    const val LABEL_SETTING_FUNC_CODE: String = "LABEL_SETTING_FUNC_CODE"

    const val FileCashName = "FileCashName"
    const val IS_CHANGE_MACHINE = "IS_CHANGE_MACHINE"
    /**
     * The value ends in an underscore, so it reads as a key prefix to be joined with another
     * value. The three codes below form a tri-state: 1 means banned, -1 means not banned and 0
     * means not yet known.
     */
    const val BAN_ADVERT_STORE = "BAN_ADVERT_STORE_"
    const val BAN_ADVERT_STORE_YES = 1 // 1 ：禁广告 ，禁第三方应用仓库安装
    const val BAN_ADVERT_STORE_NO = -1
    const val BAN_ADVERT_STORE_UNKNOWN = 0
    const val IS_LOAD_M02E = "IS_LOAD_M02E"
    const val IS_LOAD_T02 = "IS_LOAD_T02"
    const val BUNDLE_LABEL_MODEL = "bundleLabelMode"//不可和bundle_key：labelMode重名
    const val IS_LOAD_M04S = "IS_LOAD_M04S"

    const val OCR_LANGUAGE_TYPE = "OCR_LANGUAGE_TYPE" //保存当前OCR的语言类型

    /**
     * This must equal the authorities attribute of the FileProvider declared in the manifest, or
     * FileProvider.getUriForFile throws for this authority.
     */
    const val AUTHORITY = "com.landarix.phomemo.fileProvider"

    const val LAST_SN = "LAST_SN" //上次选择或者设置的SN

    const val IS_LABEL_BOX = "IS_LABEL_BOX" //是来自标签盒的

    const val LABEL_WIDTH_TYPE_P3100 = "LABEL_WIDTH_TYPE_P3100"

    const val LABEL_WIDTH_TYPE_M02S = "LABEL_WIDTH_TYPE_M02S"

    /**
     * This is a fixed integer width, independent of the per-machine width-type keys above.
     */
    const val HORIZONTAL_PRINT_PAGER_WIDTH: Int = 1040

    const val PRINT_SETTING_LABEL_CONCENTRATION: String = "LABEL_CONCENTRATION"

    const val IS_FAQ = "IS_FAQ"

    const val PRINTABLE_TEXT_SIZE = "PRINTABLE_TEXT_SIZE"

    const val IS_PRINT_WEB = "IS_PRINT_WEB" //是来自webPage的

    const val IS_NEED_TO_SHOW_WIDTH_TIPS = "IS_NEED_TO_SHOW_WIDTH_TIPS" //是否展示非设计样式打印到固定尺寸纸张时的弹窗

    const val IS_FIRST_TIME_INTO_PRINTABLEACTIVITY = "IS_FIRST_TIME_INTO_PRINTABLEACTIVITY" //是否第一次进入页面

    const val IS_GRAPHIC = "IS_GRAPHIC" //是图形打印

    const val FIRST_TIME_INTO_OCR_ACTIVITY = "FIRST_TIME_INTO_OCR_ACTIVITY"//是否第一次进入OCR页面

    const val WORD_PRINT_EXTRACT_TIP = "WORD_PRINT_EXTRACT_TIP"

    const val WORD_PRINT_EXTRACT_LIMIT_TIP = "WORD_PRINT_EXTRACT_LIMIT_TIP"

}

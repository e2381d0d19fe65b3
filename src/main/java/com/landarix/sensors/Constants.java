/*
 * Holds the string constants used for event tracking: test and production server URLs and topic
 * ids, event names, property keys, and the fixed values those properties take. Nothing here is
 * computed. Tracked data carries these strings as literal text, so any edit changes what gets
 * recorded rather than breaking the build. Several values appear under more than one constant, and
 * a few look alike but differ slightly. Compare the exact text before reusing a value or grouping
 * by it.
 */
package com.landarix.sensors;

/**
 * Every member is static and is read as Constants.NAME, so no instance is needed.
 */
public class Constants {

    /// 神策数据参数

    public static String SERVER_URL_TEST = "https://analytics.example/sa?project=default";
    /**
     * This is the production partner of the test URL above. The two differ only in the value of
     * the project query parameter.
     */
    public static String SERVER_URL_PRODUCT = "https://analytics.example/sa?project=production";

    /**
     * The test and production topic ids follow the same split as the URLs, but their formats
     * differ: a short digit string here and a descriptive name below. Do not assume one shape for
     * both.
     */
    public static String TOPIC_ID_TEST = "001";
    public static String TOPIC_ID_PRODUCT = "hw_app_action_log";

    /// 事件

    public static final String EVENT_PRINT_SATISFACTION_POPUP = "PrintSatisfactionPopup"; // 打印中和打印后弹框
    /**
     * Each satisfaction kind has a Popup event and a Result event. When renaming, keep the two
     * names of a pair consistent.
     */
    public static final String EVENT_PRINT_SATISFACTION_RESULT = "PrintSatisfactionResult";  // 打印中和打印后打印满意结果
    public static final String EVENT_FUNC_SATISFACTION_POPUP = "FuncSatisfactionPopup";  // 功能满意度弹框统计
    public static final String EVENT_FUNC_SATISFACTION_RESULT = "FuncSatisfactionResult";  // 功能满意度结果统计
    public static final String EVENT_APP_SATISFACTION_POPUP = "AppSatisfactionPopup";  // app满意度弹框统计
    public static final String EVENT_APP_SATISFACTION_RESULT = "AppSatisfactionResult";  // app满意度结果统计
    /**
     * The event names from here down to the dither event all share the Performance prefix.
     */
    public static String EVENT_TEXT_ENHANCE_SEG = "PerformanceTextEnhanceSeg"; // 字体增强和切图
    public static String EVENT_TONE_CORRECT = "PerformanceToneCorrect";  // 色调校正
    public static String EVENT_CLARITY_CORRECT = "PerformanceClarityCorrect";  // 清晰校正
    public static String EVENT_CHAR_PRINT_GRAY = "PerformanceCharPrintGray";  // 字体打印灰度
    public static String EVENT_RESIZE_IMAGE = "PerformanceResizeImage";  // 设置图片放大倍数
    public static String EVENT_DITHER = "PerformanceDither";  // 抖动模式
    public static String EVENT_NAME_RESOURCE_EXPOSURE = "ResourceExposure";  //  资源/活动词条曝光统计

    /// *** 神策参数 *** ///

    // 公共属性
    public static String SA_SERVER_URL = "SA_SERVER_URL";
    /**
     * Keys are matched case-sensitively. Most of these keys are lowercase, but SN and MAC are
     * uppercase, so copy each spelling exactly.
     */
    public static String SA_KEY_IS_LOGIN = "is_login";
    public static String SA_KEY_IS_VIP = "is_vip";
    public static String SA_KEY_MODEL = "model";                    // 机型
    public static String SA_KEY_SN = "SN";
    public static String SA_KEY_FIRMWARE = "firmware";
    public static String SA_KEY_MAC = "MAC";
    /**
     * The platform suffix is part of the key text itself.
     */
    public static String SA_KEY_UUID = "identity_uuid_android";         // 安装uuid
    public static String SA_KEY_TOPIC_ID = "topic_id";
    public static String SA_KEY_IS_BLUETOOTH = "is_bluetooth"; // 采用的哪种连接方式
    public static String SA_KEY_SESSION_ID = "session_id";
    /**
     * These keys use the quin_ prefix, which is not the package's landarix spelling; match it exactly
     * as written.
     */
    public static String SA_KEY_QUIN_IP = "quin_ip";
    public static String SA_KEY_QUIN_COUNTRY = "quin_country";
    public static String SA_KEY_QUIN_PROVINCE = "quin_province";
    public static String SA_KEY_QUIN_CITY = "quin_city";
    /**
     * This is the last of the common property keys. Component and event keys follow.
     */
    public static String SA_KEY_POSITION = "position";

    // 组件参数
    public static final String SA_KEY_ELEMENT_CONTENT = "$element_content";
    /**
     * The component keys here are plain snake_case, while the element content key above starts
     * with $. Keep that prefix as written.
     */
    public static String SA_KEY_TAB_NAME = "tab_name";
    public static String SA_KEY_RESOURCE_NAME = "resource_name";
    public static String SA_KEY_RESOURCE_ID = "resource_id";
    public static String SA_KEY_LABEL = "label";
    /**
     * The two module names are values, not keys, even though they sit among the component keys.
     */
    public static String MODULE_NAME_TOP_BANNER = "topbanner";
    public static String MODULE_NAME_CATEGORY_AREA = "category_area";

    // 事件参数
    public static String SA_KEY_TITLE = "$title";
    /**
     * Unlike most keys, papertype and papersize are written as single words without an underscore.
     */
    public static String SA_KEY_PAPER_TYPE = "papertype";
    public static String SA_KEY_PAPER_SIZE = "papersize";
    public static String SA_KEY_PLATFORM = "platform";


    /// *** 参数值 *** ///

    // 公共属性
    public static String SA_VALUE_APP = "app";

    // 打印入口
    public static final String PRINT_ENTRANCE_A4_SPLICE = "A4拼图";
    public static final String PRINT_ENTRANCE_LABEL = "标签宝盒";
    public static final String PRINT_ENTRANCE_RULER = "纸尺";
    /**
     * This label has the same text as the AI tattoo resource type further down. A value alone
     * cannot show which constant produced it.
     */
    public static final String PRINT_ENTRANCE_AI_TATTOO = "AI纹身";
    public static final String PRINT_ENTRANCE_SCAN = "扫描";
    public static final String PRINT_ENTRANCE_CARD_PAPER = "卡片纸";
    public static final String PRINT_ENTRANCE_OCR = "文字识别";
    public static final String PRINT_ENTRANCE_BANNER = "横幅";
    public static final String PRINT_ENTRANCE_WEB = "网页打印";
    public static final String PRINT_ENTRANCE_MICRO = "小字打印";
    public static final String PRINT_ENTRANCE_AI_CUTOUT = "AI抠图";
    public static final String PRINT_ENTRANCE_AI_CREATE = "AI绘画";
    public static final String PRINT_ENTRANCE_EDIT_PAPER = "编辑纸条";
    public static final String PRINT_ENTRANCE_IMAGE_EDIT = "图片编辑";
    /**
     * This label contains a long dash character, not a hyphen. Matching fails if it is retyped
     * with a different dash.
     */
    public static final String PRINT_ENTRANCE_LABEL_BOX = "标签机—标签宝盒";
    public static final String PRINT_ENTRANCE_MODEL_MARKET = "模板集市";
    public static final String PRINT_ENTRANCE_MATERIAL = "素材广场";
    public static final String PRINT_ENTRANCE_DOCUMENT = "文档打印";
    public static final String PRINT_ENTRANCE_ENGLISH_MATERIAL = "英语启蒙素材";
    public static final String PRINT_ENTRANCE_ENGLISH_LEARNING = "英语语言学习";
    public static final String PRINT_ENTRANCE_TATTOO_DOC = "纹身机文档打印";
    public static final String PRINT_ENTRANCE_TATTOO_LIBRARY = "纹身库";
    public static final String PRINT_ENTRANCE_TATTOO_HOT = "纹身热门";
    public static final String PRINT_ENTRANCE_TATTOO_FREE_EDIT = "纹身自由编辑";
    public static final String PRINT_ENTRANCE_SPLICE_IMAGE = "拼图";
    public static final String PRINT_ENTRANCE_TATTOO_LARGE = "纹身大图切割";
    /**
     * Its word order differs from the intelligent matting entrance values further down, so these
     * are distinct strings.
     */
    public static final String PRINT_ENTRANCE_TATTOO_INTELLIJ_MATTING = "智能纹身抠图";

    /**
     * This has the same text as the free-edit entry type below.
     */
    public static final String PRINT_ENTRANCE_A4_FREE_EDIT = "自由编辑";
    public static final String PRINT_ENTRANCE_A4_BATCH = "批量打印";

    /**
     * Unlike the Chinese labels above, this entrance value is a single plain word.
     */
    public static final String PRINT_ENTRANCE_OTHER = "Phomemo";

    // 纸张类型
    public static final String PAPER_TYPE_BIG_ROLL = "Large roll paper";
    /**
     * Paper types are English phrases with inconsistent capitalisation. Copy them exactly.
     */
    public static final String PAPER_TYPE_SMALL_ROLL = "Small size roll paper";
    public static final String PAPER_TYPE_CARD = "Card Paper";
    public static final String PAPER_TYPE_SINGLE = "Single sheet paper";
    public static final String PAPER_TYPE_FOLD = "fold the paper";
    public static final String PAPER_TYPE_MARK = "Black label paper";
    public static final String PAPER_TYPE_TATTOO = "tattoo paper";

    // 纸张型号
    public static final String VALUE_PAPER_SIZE_A4 = "A4";
    /**
     * Sheet sizes come first, then roll widths. The widths carry an mm suffix, so 12mm is the
     * text, not the number 12.
     */
    public static final String VALUE_PAPER_SIZE_B5 = "B5";
    public static final String VALUE_PAPER_SIZE_A5 = "A5";
    public static final String VALUE_PAPER_SIZE_LTR = "LTR";
    public static final String VALUE_PAPER_SIZE_LEGAL= "Legal";
    public static final String VALUE_PAPER_SIZE_12 = "12mm";
    public static final String VALUE_PAPER_SIZE_15 = "15mm";
    public static final String VALUE_PAPER_SIZE_25 = "25mm";
    public static final String VALUE_PAPER_SIZE_53 = "53mm";
    public static final String VALUE_PAPER_SIZE_6 = "6mm";
    public static final String VALUE_PAPER_SIZE_9 = "9mm";
    public static final String VALUE_PAPER_SIZE_80 = "80mm";
    public static final String VALUE_PAPER_SIZE_110 = "110mm";

    // A4裁切
    public static final String SELECT_CUT_CUSTOM  = "自定义";
    /**
     * These two values are the choices for the A4 cut selection.
     */
    public static final String SELECT_CUT_SUGGEST  = "推荐";

    // 业务参数（自定义参数）
    public static String SA_KEY_CONNECT_STATUS = "connect_status";
    /**
     * The custom business property keys begin here and continue through the AB strategy keys.
     */
    public static String SA_KEY_LANGUAGE = "language";
    public static String SA_KEY_PAGE_CODE = "page_code";
    public static String SA_KEY_PAGE_NAME = "page_name";
    public static String SA_KEY_ENTRY_TYPE = "entry_type";
    public static String SA_KEY_ENTRANCE = "entrance";
    public static String SA_KEY_RESOURCE_TYPE = "resource_type";
    public static String SA_KEY_ACTIVITY_NAME = "activity_name";
    public static String SA_KEY_ACTIVITY_ID = "activity_id";
    public static String SA_KEY_SERIES_NAME = "series_name";
    public static String SA_KEY_AUTHOR = "author";
    public static String SA_KEY_IS_FREE = "is_free";
    /**
     * The three AB strategy keys describe a single assignment: the strategy name, its id, and the
     * group name.
     */
    public static String SA_KEY_AB_NAME = "ab_strategy_name";  // AB策略
    public static String SA_KEY_AB_ID = "ab_strategy_id";  // AB策略
    public static String SA_KEY_AB_GROUP_NAME = "ab_group_name";  // AB策略

    // 组件参数
    public static String ENTRANCE_TAB = "tab";
    /**
     * Entrance values mix English words such as tab and hot with Chinese labels.
     */
    public static String ENTRANCE_HOT = "hot";
    public static String ENTRANCE_HISTORY = "history";
    public static String ENTRANCE_SEARCH = "搜索";
    public static String ENTRANCE_PUSH = "推送";
    public static String ENTRANCE_COLLECT = "收藏系列";
    public static String ENTRANCE_INPUT = "input";
    public static String ENTRANCE_DEVICE_MANAGER = "设备管理";

    /**
     * The tattoo hot and tattoo library resource types below share their text with print entrance
     * constants above.
     */
    public static String RESOURCE_TYPE_MATERIAL = "素材";
    public static String RESOURCE_TYPE_FONT = "字体";
    public static String RESOURCE_TYPE_AI_CUTOUT_FILTER = "AI抠图滤镜";
    public static String RESOURCE_TYPE_AI_CUTOUT_TEMPLATE = "AI抠图模板";
    public static String RESOURCE_TYPE_AI_DRAW_STYLE = "AI绘画风格";
    public static String RESOURCE_TYPE_TATTOO_HOT = "纹身热门";
    public static String RESOURCE_TYPE_TATTOO_LIBRARY = "纹身库";
    public static String RESOURCE_TYPE_TATTOO_MATERIAL = "纹身素材";
    public static String RESOURCE_TYPE_AI_TATTOO = "AI纹身";


    /**
     * Entry type values name the page a flow started from. Several of them repeat resource type or
     * entrance text.
     */
    public static String SA_ENTRY_TYPE_AI_GENERATE = "AI生图";
    public static String SA_ENTRY_TYPE_FREE_EDIT = "自由编辑";
    public static String SA_ENTRY_TYPE_MATERIAL = "素材";
    public static String SA_ENTRY_TYPE_CAPTURE_RECORD = "截图录屏";
    public static String SA_ENTRY_TYPE_EDIT_PAPER = "编辑纸条";
    public static String SA_ENTRY_TYPE_TATTOO_EDIT = "纹身编辑器";
    public static String SA_ENTRY_TYPE_TATTOO_DETAIL = "纹身素材详情页";
    public static String SA_ENTRY_TYPE_MINE = "我的";
    public static String SA_ENTRY_TYPE_TATTOO_MINE = "纹身我的";
    public static String SA_ENTRY_TYPE_AI_CUTOUT = "AI抠图";
    public static String SA_ENTRY_TYPE_AI_DRAW = "AI绘画";

    /**
     * This has the same text as the tattoo-edit matting entrance near the end of the class.
     */
    public static final String SA_ENTRANCE_TYPE_INTELLIJ_MATTING = "纹身智能抠图";

    /**
     * The second value extends the first with a settings suffix. A prefix match on the first would
     * therefore also catch the second.
     */
    public static String SA_ENTRANCE_AI_TATTOO = "AI生成纹身";
    public static String SA_ENTRANCE_AI_TATTOO_SETTING = "AI生成纹身设置";

    // 实验入口
    public static String SA_ENTRANCE_TATTOO_EDIT_TOP_BANNER = "纹身编辑器顶部banner";
    /**
     * Each experiment entrance value joins a page with an action, such as download, print, save or
     * preview, into one label.
     */
    public static String SA_ENTRANCE_TATTOO_EDIT_DOWNLOAD = "纹身编辑器下载VIP素材";
    public static String SA_ENTRANCE_TATTOO_EDIT_PRINT = "纹身编辑器打印VIP素材";
    public static String SA_ENTRANCE_TATTOO_EDIT_PREVIEW = "纹身编辑器纹身预览";

    /**
     * These two values share their text with the mine entry types above.
     */
    public static String SA_ENTRANCE_MINE = "我的";
    public static String SA_ENTRANCE_TATTOO_MINE = "纹身我的";

    public static String SA_ENTRANCE_DETAIL_BOTTOM_BANNER = "单素材详情底部横幅";
    public static String SA_ENTRANCE_DETAIL_PRINT = "单素材详情打印VIP素材";
    public static String SA_ENTRANCE_DETAIL_DOWNLOAD = "单素材详情下载VIP素材";

    /**
     * These are the tattoo versions of the single-material detail entrances just above, with the
     * same actions.
     */
    public static String SA_ENTRANCE_TATTOO_DETAIL_PRINT = "纹身单素材详情打印VIP素材";
    public static String SA_ENTRANCE_TATTOO_DETAIL_DOWNLOAD = "纹身单素材详情下载VIP素材";

    public static String SA_ENTRANCE_FREESTYLE_TOP_BANNER = "自由编辑顶部banner";
    public static String SA_ENTRANCE_FREESTYLE_PRINT = "自由编辑打印VIP素材";
    public static String SA_ENTRANCE_FREESTYLE_SAVE = "自由编辑保存VIP素材";

    public static String SA_ENTRANCE_NOTES_TOP_BANNER = "编辑纸条顶部banner";
    public static String SA_ENTRANCE_NOTES_BOTTOM_BANNER = "编辑纸条底部横幅";
    public static String SA_ENTRANCE_NOTES_SAVE = "编辑纸条保存VIP素材";
    public static String SA_ENTRANCE_NOTES_PRINT = "编辑纸条打印VIP素材";

    public static String SA_ENTRANCE_AI_CUTOUT_TOP_BANNER = "AI抠图顶部banner";
    public static String SA_ENTRANCE_AI_CUTOUT_DOWNLOAD = "AI抠图下载";
    public static String SA_ENTRANCE_AI_CUTOUT_PRINT = "AI抠图打印";

    /**
     * The AI painting entrances cover the settings recharge, detail download and print, and the
     * buy-credits action.
     */
    public static String SA_ENTRANCE_AI_PAINT_SET = "AI绘画设置充值";
    public static String SA_ENTRANCE_AI_PAINT_DETAIL_DOWNLOAD = "AI绘画素材详情页详情下载VIP素材";
    public static String SA_ENTRANCE_AI_PAINT_DETAIL_PRINT = "AI绘画素材详情页详情打印VIP素材";
    public static String SA_ENTRANCE_AI_PAINT_BUY_CREDITS = "AI绘画去充值";

    // 连接方式
    public static String CONNECT_METHOD_SCAN_CODE = "扫码连接";
    /**
     * Connection method values are the labels recorded for how a device was connected.
     */
    public static String CONNECT_METHOD_MANUAL = "手动选择机型连接";
    /**
     * This value and the two other direct-connection values further down share one prefix before
     * the dash. The part after the dash tells them apart.
     */
    public static String CONNECT_METHOD_DIRECT_60S = "蓝牙直连——首次60秒";
    public static String CONNECT_METHOD_FIRST_60S = "首次60秒连接";
    public static String CONNECT_METHOD_MANUAL_SEARCH = "手动搜索连接";
    public static String CONNECT_METHOD_AUTO_CONNECT = "自动连接";
    public static String CONNECT_METHOD_DIRECT_DEVICE_SEARCH = "蓝牙直连——设备搜索页";
    public static String CONNECT_METHOD_DIRECT_HOME = "蓝牙直连——首页";
    /**
     * This value uses full-width parentheses with a space before the closing one. It must be
     * copied exactly.
     */
    public static String CONNECT_METHOD_OTHER = "其它（用户手机-设置-蓝牙连接 ）";
    public static String CONNECT_METHOD_HOME_CONNECT = "首页连接入口";
    public static String CONNECT_METHOD_WIFI = "wifi连接";

    // 支付方式
    public static String PAY_METHOD_GOOGLE_PAY = "Google Pay";

    // AI生成结果
    public final static String AI_GENERATED_MON_MEMBER_PACK = "绘画加量包只针对会员开放";
    /**
     * These five values are the distinct outcomes recorded for an AI generation attempt. The two
     * failure labels differ only in their bracketed reason.
     */
    public final static String AI_GENERATED_MON_MEMBER = "非会员";
    public final static String AI_GENERATED_FAIL = "失败（有会员权益正常的请求失败）";
    public final static String AI_GENERATED_QUA = "失败（没有了生成次数，提示去购买）";
    public final static String AI_GENERATED_SUCCESS = "成功";

    /**
     * These two values record where a transfer line action was started from.
     */
    public final static String TRANSFER_LINE_ENTRANCE_CUT_CLICK = "从大图切割里点击";
    public final static String TRANSFER_LINE_ENTRANCE_FREE_EDIT_CLICK = "从纹身编辑里点击";

    public final static String SA_ENTRANCE_TATTOO_INTELLIJ_MATTING_TOP_BANNER = "纹身智能抠图顶部banner";
    public final static String SA_ENTRANCE_TATTOO_INTELLIJ_MATTING = "纹身智能抠图入口";
    /**
     * This value has a space after AI, so it is not equal to the AI tattoo print entrance or the
     * AI tattoo resource type.
     */
    public final static String TATTOO_EDIT_ENTRANCE_AI_TATTOO = "AI 纹身";
    public final static String TATTOO_EDIT_ENTRANCE_TATTOO_INTELLIJ_MATTING = "纹身智能抠图";
    public final static String TATTOO_EDIT_ENTRANCE_MATERIAL_DETAILS = "素材详情页";

    // 设置里面的选项
    public final static String ANTICREASE_STRONG = "强";
    /**
     * The anti-crease setting has three levels: strong, weak and off.
     */
    public final static String ANTICREASE_WEAK = "弱";
    public final static String ANTICREASE_CLOSE = "关";
    /**
     * The concentration setting has four levels, ordered from the dedicated extra-thick option
     * down to fine.
     */
    public final static String CONCENTRATION_EXTRA_THICK = "专用";
    public final static String CONCENTRATION_THICK = "浓";
    public final static String CONCENTRATION_MEDIUM = "适中";
    public final static String CONCENTRATION_FINE = "淡";

    // 注册登录
    public final static String REGISTER_METHOD_EMAIL = "邮箱";
    /**
     * The registration method is either email or third party.
     */
    public final static String REGISTER_METHOD_THIRD_PARTY = "第三方";

    // 第三方登录平台
    public final static String PLATFORM_GOOGLE = "google";
    /**
     * Platform values are lowercase.
     */
    public final static String PLATFORM_FACEBOOK = "facebook";
}

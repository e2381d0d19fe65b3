/*
 * Holds the string constants for event tracking: server and topic settings for production and test
 * builds, event names, property keys, and property values for pages, elements, entrances,
 * resources, paper, printing, subscriptions and device settings. Every field is a public static
 * final String initialised from a literal, so the class keeps no mutable state and needs no call
 * order. Because these are compile-time constants, their values are copied into each class that
 * reads them, so editing one takes effect there only once that class is rebuilt. The single
 * method, resolveMaterialTagId, chooses and normalises a tattoo material tag from two candidates.
 */
package com.landarix.sensors;

import androidx.annotation.Nullable;

/**
 * 埋点常量配置类
 *
 * 功能：集中管理所有埋点相关的常量，包括事件ID、属性键、属性值、配置项等
 */
public class TrackConstants {
    
    // ==================== 配置常量 ====================
    
    // 服务器地址
    /** URL上传地址（母包） */
    public static final String SERVER_URL_PRODUCT = "https://log.example/sa?project=production";

    /** URL上传地址（测试包） */
    public static final String SERVER_URL_TEST = "https://log.example/sa?project=default";

    /**
     * Unlike the two URL constants above, this one holds the text of its own name rather than an
     * address. Passing it where a server URL is expected would not point anywhere.
     */
    public static final String SA_SERVER_URL = "SA_SERVER_URL";
    
    // Topic ID

    /** topicID （母包）*/
    public static final String TOPIC_ID_PRODUCT = "hw_app_action_log";

    /** topicID (测试包） */
    public static final String TOPIC_ID_TEST = "Test001";
    
    // ==================== 页面相关属性值 ====================
    
    /** 弹窗类型值 */
    public static final String TYPE_DIALOG = "弹窗";
    
    /** Banner类型值 */
    public static final String TYPE_BANNER = "banner";
    
    /** 页面来源 */
    public static final String ENTRANCE_INPUT = "input";
    /**
     * These entrance values are short lowercase English codes. The ENTRANCE_PUSH group further
     * down uses Chinese text under the same prefix, so an exact string comparison against one
     * group never matches a value from the other.
     */
    public static final String ENTRANCE_HOT = "hot";
    public static final String ENTRANCE_TAB = "tab";
    public static final String ENTRANCE_HISTORY = "history";
    
    /** topic_name */
    public static final String TOPIC_NAME_1 = "风格";
    /**
     * Only the suffixes 1, 2, 5, 6 and 7 exist, so there are no TOPIC_NAME_3 or TOPIC_NAME_4
     * constants. TOPIC_NAME_5 and TOPIC_NAME_6 hold the same text as ELEMENT_TITLE_39 and
     * ELEMENT_TITLE_44.
     */
    public static final String TOPIC_NAME_2 = "提示词";
    public static final String TOPIC_NAME_5 = "居家收纳/精致生活";
    public static final String TOPIC_NAME_6 = "贺卡/便利贴";
    public static final String TOPIC_NAME_7 = "悟空";
    
    /** 模块信息 */
    public static final String MODULE_NAME_1 = "func1";
    /**
     * Names and titles come in pairs with the same suffix: an English code and its Chinese display
     * title. MODULE_NAME_CATEGORY_AREA has no matching title constant.
     */
    public static final String MODULE_TITLE_1 = "功能区1";
    public static final String MODULE_NAME_2 = "func2";
    public static final String MODULE_TITLE_2 = "功能区2";
    public static final String MODULE_NAME_CATEGORY_AREA = "category_area";
    
    /** 位置 */
    public static final String TOP_BANNER = "top_banner";
    
    // ==================== 元素相关属性值 ====================
    
    /** 元素名称 */
    public static final String ELEMENT_NAME = "connect";
    
    /**
     * The English prefix belongs with ELEMENT_NAME and the Chinese prefix with the ELEMENT_TITLE
     * values. Joining strings shows the shape of the result: "tattoo_" plus "connect" gives
     * "tattoo_connect", and "纹身机_" plus "连接" gives "纹身机_连接".
     */
    public static final String ELEMENT_NAME_PREFIX = "tattoo_";

    public static final String ELEMENT_TITLE_PREFIX = "纹身机_";

    /**
     * The numeric suffix of each ELEMENT_TITLE constant only marks its position in this list; it
     * is not derived from the text. Several titles repeat an earlier value, so a title string
     * alone does not say which constant produced it.
     */
    public static final String ELEMENT_TITLE_1 = "连接";
    public static final String ELEMENT_TITLE_2 = "图片打印";
    public static final String ELEMENT_TITLE_3 = "编辑纸条";
    public static final String ELEMENT_TITLE_4 = "AI绘画";
    /**
     * Same text as ELEMENT_TITLE_56, SA_ENTRY_TYPE_AI_CUTOUT, RESOURCE_TYPE_AI_CUTOUT and
     * PRINT_ENTRANCE_AI_CUTOUT. Comparing by value cannot tell these apart.
     */
    public static final String ELEMENT_TITLE_5 = "AI抠图";
    public static final String ELEMENT_TITLE_6 = "标签宝盒";
    public static final String ELEMENT_TITLE_7 = "模板集市";
    public static final String ELEMENT_TITLE_8 = "扫描";
    public static final String ELEMENT_TITLE_9 = "网页打印";
    public static final String ELEMENT_TITLE_10 = "小字打印";
    public static final String ELEMENT_TITLE_11 = "文档打印";
    public static final String ELEMENT_TITLE_12 = "工具箱";
    public static final String ELEMENT_TITLE_13 = "幼儿教育";
    public static final String ELEMENT_TITLE_14 = "文字识别";
    public static final String ELEMENT_TITLE_15 = "灵感社区";
    public static final String ELEMENT_TITLE_16 = "拼图";
    public static final String ELEMENT_TITLE_17 = "图片编辑";
    public static final String ELEMENT_TITLE_18 = "批量打印";
    public static final String ELEMENT_TITLE_19 = "自由编辑";
    public static final String ELEMENT_TITLE_20 = "模板";
    public static final String ELEMENT_TITLE_21 = "任意模板";
    public static final String ELEMENT_TITLE_22 = "编辑抠图";
    public static final String ELEMENT_TITLE_23 = "更换图片";
    public static final String ELEMENT_TITLE_24 = "裁剪";
    public static final String ELEMENT_TITLE_25 = "旋转";
    public static final String ELEMENT_TITLE_26 = "滤镜";
    public static final String ELEMENT_TITLE_27 = "任意滤镜";
    public static final String ELEMENT_TITLE_28 = "调整";
    public static final String ELEMENT_TITLE_29 = "亮度";
    public static final String ELEMENT_TITLE_30 = "对比度";
    public static final String ELEMENT_TITLE_31 = "无边框";
    public static final String ELEMENT_TITLE_32 = "有边框";
    public static final String ELEMENT_TITLE_33 = "拼接";
    public static final String ELEMENT_TITLE_34 = "文本";
    public static final String ELEMENT_TITLE_35 = "图片";
    public static final String ELEMENT_TITLE_36 = "贴纸";
    public static final String ELEMENT_TITLE_37 = "二维码";
    public static final String ELEMENT_TITLE_38 = "历史记录";
    /**
     * Same text as TOPIC_NAME_5, including the slash, which is part of the value and must stay as
     * written for equality checks.
     */
    public static final String ELEMENT_TITLE_39 = "居家收纳/精致生活";
    public static final String ELEMENT_TITLE_40 = "新建标签";
    public static final String ELEMENT_TITLE_41 = "主页";
    public static final String ELEMENT_TITLE_42 = "标签历史";
    public static final String ELEMENT_TITLE_43 = "展示方式";
    public static final String ELEMENT_TITLE_44 = "贺卡/便利贴";
    public static final String ELEMENT_TITLE_45 = "扫描历史";
    public static final String ELEMENT_TITLE_46 = "拍摄";
    public static final String ELEMENT_TITLE_47 = "下载";
    public static final String ELEMENT_TITLE_48 = "尺寸切换";
    public static final String ELEMENT_TITLE_49 = "添加";
    public static final String ELEMENT_TITLE_50 = "删除";
    public static final String ELEMENT_TITLE_51 = "编辑";
    public static final String ELEMENT_TITLE_52 = "纹身编辑";
    public static final String ELEMENT_TITLE_53 = "AI纹身";
    public static final String ELEMENT_TITLE_54 = "大图切割";
    public static final String ELEMENT_TITLE_55 = "纹身预览";
    /**
     * Equal to ELEMENT_TITLE_5, so both constants yield the identical string.
     */
    public static final String ELEMENT_TITLE_56 = "AI抠图";
    public static final String ELEMENT_TITLE_57 = "去连接";
    public static final String ELEMENT_TITLE_58 = "添加图片";
    public static final String ELEMENT_TITLE_59 = "转线稿";
    public static final String ELEMENT_TITLE_60 = "锐化";
    public static final String ELEMENT_TITLE_61 = "饱和度";
    public static final String ELEMENT_TITLE_62 = "经典/黑灰/写实";
    public static final String ELEMENT_TITLE_63 = "插入纹身";
    public static final String ELEMENT_TITLE_64 = "纹身库";
    public static final String ELEMENT_TITLE_65 = "纹身字体";
    /**
     * Same text as TAG_ID_HOT, one of the tattoo tag values.
     */
    public static final String ELEMENT_TITLE_66 = "热门";
    public static final String ELEMENT_TITLE_67 = "打印历史";
    public static final String ELEMENT_TITLE_68 = "表格";
    public static final String ELEMENT_TITLE_69 = "文档扫描";
    public static final String ELEMENT_TITLE_70 = "AI滤镜";
    public static final String ELEMENT_TITLE_71 = "图片生成纹身";
    public static final String ELEMENT_TITLE_72 = "纹身提取";
    public static final String ELEMENT_TITLE_73 = "立即提取";
    /**
     * Equal to ELEMENT_TITLE_58; the two constants are interchangeable by value.
     */
    public static final String ELEMENT_TITLE_74 = "添加图片";
    public static final String ELEMENT_TITLE_75 = "订阅角标";
    public static final String ELEMENT_TITLE_76 = "更多";
    public static final String ELEMENT_TITLE_77 = "语音成画";
    public static final String ELEMENT_TITLE_78 = "开始录音";
    public static final String ELEMENT_TITLE_79 = "完成录音";
    public static final String ELEMENT_TITLE_80 = "语音成画历史记录";
    public static final String ELEMENT_TITLE_81 = "边框";
    /**
     * Equal to ELEMENT_TITLE_35; the two produce the same string.
     */
    public static final String ELEMENT_TITLE_82 = "图片";
    public static final String ELEMENT_TITLE_83 = "素材";
    public static final String ELEMENT_TITLE_84 = "保存";

    // ==================== 属性值 ====================

    public static final String SA_ENTRANCE_SMART_SCAN_IMAGE = "智能扫描扫描增强";

    /**
     * The smart-scan values here contain no separator. The PRINT_ENTRANCE_SMART_SCAN constants
     * further down put a hyphen between the parts, so the two sets never compare equal.
     */
    public static final String SA_ENTRANCE_SMART_SCAN_OCR = "智能扫描文字识别";

    /**
     * SA_ENTRANCE_A4_NOTE holds the same "A4字体" text as SA_ENTRY_TYPE_A4_NOTE,
     * PRINT_ENTRANCE_A4_NOTE_PAPER and RESOURCE_TYPE_A4_FONT. The value alone does not show which
     * of these groups it came from.
     */
    public static final String SA_ENTRANCE_A4_OCR = "文字提取";
    public static final String SA_ENTRANCE_A4_SCAN = "扫描增强";
    public static final String SA_ENTRANCE_A4_NOTE = "A4字体";

    /** 纸张类型 */
    public static final String PAPER_TYPE_SINGLE = "单张纸";
    /**
     * The paper-type values are split across the class. The card, black-mark and three tattoo
     * paper constants appear further down under a second paper-type heading.
     */
    public static final String PAPER_TYPE_LABEL = "标签纸";
    public static final String PAPER_TYPE_FOLD = "折叠纸";
    public static final String PAPER_TYPE_SMALL_ROLL = "小尺寸卷纸";
    public static final String PAPER_TYPE_BIG_ROLL = "大幅卷纸";

    /**
     * SA_ENTRANCE_MINE equals SA_ENTRY_TYPE_MINE. SA_ENTRANCE_HOME, however, holds "订阅入口" while
     * SA_ENTRY_TYPE_HOME holds "首页", so the matching names do not mean matching values.
     */
    public static final String SA_ENTRANCE_MINE = "我的";
    public static final String SA_ENTRANCE_HOME = "订阅入口";
    public static final String SA_ENTRANCE_TOP_BANNER = "顶部横幅";
    public static final String SA_ENTRANCE_SMART_SCAN_A4 = "A4智能扫描";
    public static final String SA_ENTRANCE_SMART_SCAN = "智能扫描";
    /**
     * The upgrade, renew, unlock and trial entrances are Chinese text. The UPGRADE, RENEW,
     * RENEW_TO_UNLOCK_CREDITS and FREE_TRIAL constants further down hold English snake_case codes
     * for the same ideas, and the two spellings never compare equal.
     */
    public static final String SA_ENTRANCE_UPGRADE = "升级";
    public static final String SA_ENTRANCE_RENEW = "续费";
    public static final String SA_ENTRANCE_RENEW_UNLOCK = "续费解锁积分";
    public static final String SA_ENTRANCE_FREE_TRIAL = "免费试用";
    /**
     * The value is only the bare word for settings, with no screen context in it, unlike most
     * entrance values in this group.
     */
    public static final String SA_ENTRANCE_STICKER_BOX_SETTINGS = "设置";
    public static final String SA_ENTRANCE_DETAIL_BOTTOM_BANNER = "单素材详情底部横幅";
    public static final String SA_ENTRANCE_DETAIL_DOWNLOAD = "单素材详情下载VIP素材";
    public static final String SA_ENTRANCE_DETAIL_PRINT = "单素材详情打印VIP素材";
    public static final String SA_ENTRANCE_FREESTYLE_PRINT = "自由编辑打印VIP素材";
    public static final String SA_ENTRANCE_FREESTYLE_SAVE = "自由编辑保存VIP素材";
    public static final String SA_ENTRANCE_FREESTYLE_TOP_BANNER = "自由编辑顶部banner";
    public static final String SA_ENTRANCE_NOTES_BOTTOM_BANNER = "编辑纸条底部横幅";
    public static final String SA_ENTRANCE_NOTES_PRINT = "编辑纸条打印VIP素材";
    public static final String SA_ENTRANCE_NOTES_SAVE = "编辑纸条保存VIP素材";
    public static final String SA_ENTRANCE_NOTES_TOP_BANNER = "编辑纸条顶部banner";
    public static final String SA_ENTRANCE_AI_CUTOUT_DOWNLOAD = "AI抠图下载";
    /**
     * Holds exactly the same text as SA_ENTRANCE_AI_CUTOUT_BANNER further down.
     */
    public static final String SA_ENTRANCE_AI_CUTOUT_ENTRY = "AI抠图入口banner";
    public static final String SA_ENTRANCE_AI_CUTOUT_PRINT = "AI抠图打印";
    public static final String SA_ENTRANCE_AI_DECAL_ITI_ENTRY = "创意图贴";
    /**
     * Same text as ELEMENT_TITLE_70, PRINT_AI_FILTER_IMAGE_TO_IMAGE, RESOURCE_TYPE_AI_FILTER and
     * SA_ENTRY_TYPE_AI_FILTER.
     */
    public static final String SA_ENTRANCE_AI_FILTER_ENTRY = "AI滤镜";
    public static final String SA_ENTRANCE_AI_FILTER_SETTING_ENTRY = "AI滤镜设置充值";
    public static final String SA_ENTRANCE_AI_PAINT_BUY_CREDITS = "AI绘画去充值";
    public static final String SA_ENTRANCE_AI_PAINT_DETAIL_DOWNLOAD = "AI绘画素材详情页详情下载VIP素材";
    public static final String SA_ENTRANCE_AI_PAINT_DETAIL_PRINT = "AI绘画素材详情页详情打印VIP素材";
    public static final String SA_ENTRANCE_AI_PAINT_SET = "AI绘画设置充值";
    public static final String SA_ENTRANCE_AI_TATTOO = "AI生成纹身";
    /**
     * Same text as ELEMENT_TITLE_71, SA_ENTRY_TYPE_TATTOO_ITI, PRINT_AI_TATTOO_IMAGE_TO_IMAGE and
     * RESOURCE_TYPE_AI_TATTOO_IMAGE_TO_IMAGE.
     */
    public static final String SA_ENTRANCE_AI_TATTOO_ITI_ENTRY = "图片生成纹身";
    public static final String SA_ENTRANCE_AI_TATTOO_ITI_SETTING_ENTRY = "图片生成纹身设置充值";
    public static final String SA_ENTRANCE_AI_TATTOO_ITI_UNLOCK_ENTRY = "蒙层解锁";
    public static final String SA_ENTRANCE_AI_TATTOO_PAY = "AI生成纹身去充值";
    public static final String SA_ENTRANCE_AI_TATTOO_SETTING = "AI生成纹身设置";
    public static final String SA_ENTRANCE_AI_TATTOO_SETTING_PAY = "AI生成纹身设置充值";
    public static final String SA_ENTRANCE_TATTOO_DETAIL_DOWNLOAD = "纹身单素材详情下载VIP素材";
    public static final String SA_ENTRANCE_TATTOO_DETAIL_PRINT = "纹身单素材详情打印VIP素材";
    public static final String SA_ENTRANCE_TATTOO_EDIT_DOWNLOAD = "纹身编辑器下载VIP素材";
    public static final String SA_ENTRANCE_TATTOO_EDIT_PREVIEW = "纹身编辑器纹身预览";
    public static final String SA_ENTRANCE_TATTOO_EDIT_PRINT = "纹身编辑器打印VIP素材";
    public static final String SA_ENTRANCE_TATTOO_EDIT_TOP_BANNER = "纹身编辑器顶部banner";
    public static final String SA_ENTRANCE_TATTOO_FILTER_DOWNLOAD = "纹身转线稿AI滤镜下载";
    public static final String SA_ENTRANCE_TATTOO_FILTER_PREVIEW = "纹身转线稿AI滤镜预览";
    public static final String SA_ENTRANCE_TATTOO_FILTER_PRINT = "纹身转线稿AI滤镜打印";
    public static final String SA_ENTRANCE_TATTOO_FILTER_TOP_BANNER = "纹身转线稿AI滤镜顶部banner";
    /**
     * These values put the tattoo word before the matting word, as SA_ENTRY_TYPE_INTELLIJ_MATTING
     * and TATTOO_EDIT_ENTRANCE_TATTOO_INTELLIJ_MATTING do. PRINT_ENTRANCE_TATTOO_INTELLIJ_MATTING
     * reverses that order, so it never equals them.
     */
    public static final String SA_ENTRANCE_TATTOO_INTELLIJ_MATTING = "纹身智能抠图入口";
    public static final String SA_ENTRANCE_TATTOO_INTELLIJ_MATTING_TOP_BANNER = "纹身智能抠图顶部banner";
    public static final String SA_ENTRANCE_TATTOO_MINE = "纹身我的";
    public static final String SA_ENTRANCE_TATTOO_PREVIEW_BANNER = "纹身预览顶部banner";
    public static final String SA_ENTRANCE_TATTOO_PREVIEW_DOWNLOAD = "纹身预览下载VIP素材";

    /**
     * SA_ENTRY_STICKER_BOX holds "语音成画", the same text as SA_ENTRY_TYPE_VOICE_STICKER,
     * PRINT_VOICE_TO_IMAGE, RESOURCE_TYPE_VOICE_STICKER and ELEMENT_TITLE_77, whatever its name
     * suggests.
     */
    public static final String SA_ENTRY_AI_FUSION = "AI融图";
    public static final String SA_ENTRY_AI_TATTOO_FUSION = "纹身合成";
    /**
     * This value ends with an extra "页" that CREDITS_DETAIL lacks, so the two credit-detail
     * strings differ.
     */
    public static final String SA_ENTRY_INTEGRAL_DETAIL = "积分明细页";
    public static final String SA_ENTRY_STICKER_BOX = "语音成画";


    /** 资源类型*/
    public static final String RESOURCE_TYPE_LINE_DRAFT = "转线稿";

    /**
     * Ad event names are kept apart from the EVENT_APP and Performance event names further down.
     * Like those, they are PascalCase English.
     */
    public static final String EVENT_AD_EXPOSURE = "AdExposure";
    public static final String EVENT_AD_CLICK = "AdClick";

    /** 广告类型值*/
    public static final String AD_TYPE_FCM = "FCM";
    /**
     * The first two ad types are uppercase English codes and the other three are Chinese text.
     * Each must be matched exactly as written.
     */
    public static final String AD_TYPE_FIAM = "FIAM";
    public static final String AD_TYPE_HOME_BANNER = "首页banner";
    public static final String AD_TYPE_OPERATIONAL_DIALOG = "首页弹框";
    public static final String AD_TYPE_POPUP = "开屏广告";

    /** AI生成结果 */
    public static final String AI_GENERATED_SUCCESS = "成功";
    /**
     * FAIL covers a failed request from a user whose membership benefits are intact. QUA covers
     * the case where no generation attempts are left and the user is sent to buy more. The values
     * are the full descriptive sentences, parentheses included.
     */
    public static final String AI_GENERATED_FAIL = "失败（有会员权益正常的请求失败）";
    public static final String AI_GENERATED_QUA = "失败（没有了生成次数，提示去购买）";
    public static final String AI_GENERATED_MON_MEMBER = "非会员";
    public static final String AI_GENERATED_MON_MEMBER_PACK = "绘画加量包只针对会员开放";

    /** 纸张尺寸类型值（值示例：A4 6mm 9mm 12mm 15mm 25mm 53mm 80mm 110mm 210mm B5 A5 LTR Legal）*/
    /** 纸张尺寸 */
    public static final String SA_KEY_PAPER_SIZE = "papersize";
    /** 纸张类型 */
    public static final String SA_KEY_PAPER_TYPE = "papertype";

    /** 平台值*/
    public static final String PLATFORM_FACEBOOK = "facebook";
    /**
     * Lowercase platform names. Case matters in exact string matching.
     */
    public static final String PLATFORM_GOOGLE = "google";

    /** 注册方式 */
    public static final String REGISTER_METHOD_EMAIL = "邮箱";
    /**
     * The email method is Chinese text; every third-party sign-in shares the single THIRD_PARTY
     * value.
     */
    public static final String REGISTER_METHOD_THIRD_PARTY = "第三方";

    /** 埋点-纹身模块-入口值*/
    public static final String TATTOO_EDIT_ENTRANCE_MATERIAL_DETAILS = "素材详情页";
    /**
     * Same "AI纹身" text as ELEMENT_TITLE_53, SA_ENTRY_TYPE_AI_TATTOO, PRINT_ENTRANCE_AI_TATTOO and
     * RESOURCE_TYPE_AI_TATTOO.
     */
    public static final String TATTOO_EDIT_ENTRANCE_AI_TATTOO = "AI纹身";
    public static final String TATTOO_EDIT_ENTRANCE_TATTOO_INTELLIJ_MATTING = "纹身智能抠图";

    /** 转线稿入口 */
    public static final String TRANSFER_LINE_ENTRANCE_CUT_CLICK = "从大图切割里点击";
    /**
     * The two line-art entrances differ only in their source screen, the big-image cut or the
     * tattoo editor.
     */
    public static final String TRANSFER_LINE_ENTRANCE_FREE_EDIT_CLICK = "从纹身编辑里点击";

    /** 埋点-纹身模块-标签名称*/
    public static final String TAG_ID_COLLECT = "收藏";
    /**
     * These tag IDs are Chinese display names, not numbers. TAG_ID_RECENTLY_USED holds the same
     * text that resolveMaterialTagId rewrites to TAG_NAME_RECENT.
     */
    public static final String TAG_ID_RECENTLY_USED = "最近使用";
    public static final String TAG_ID_HOT = "热门";

	// ------------------ 统一值的处理 start-------------------

    /** 纹身模块标签名：最近使用标签上报为“最近” */
    public static final String TAG_NAME_RECENT = "最近";

    /** 取第一个非空的标签，“最近使用”替换为“最近”；都为空时返回null */
    @Nullable
    public static String resolveMaterialTagId(@Nullable String firstEntryId, @Nullable String pendingEntranceId) {
        // firstEntryId wins whenever it is non-null and non-empty; otherwise pendingEntranceId is
        // taken as it is. For ("热门", "收藏") the result is "热门", and for ("", "收藏") it is "收藏". A
        // string of spaces counts as non-empty and is kept.
        String tag = (firstEntryId != null && !firstEntryId.isEmpty()) ? firstEntryId : pendingEntranceId;
        // The fallback gets the same emptiness test, so (null, "") and (null, null) both return
        // null, never an empty string.
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        // The string literals here carry the same text as TAG_ID_RECENTLY_USED and
        // TAG_NAME_RECENT, but they are not those constants; editing the constants leaves this
        // mapping unchanged. For ("", "最近使用") the result is "最近". Every other tag passes through
        // unchanged.
        return "最近使用".equals(tag) ? "最近" : tag;
    }

    /** 纸张尺寸值 */
    public static final String VALUE_PAPER_SIZE_6 = "6mm";
    /**
     * Each roll size carries the lowercase "mm" unit, and its name suffix is that millimetre
     * number. Together with the document sizes below, these cover every size in the example list
     * above SA_KEY_PAPER_SIZE.
     */
    public static final String VALUE_PAPER_SIZE_9 = "9mm";
    public static final String VALUE_PAPER_SIZE_12 = "12mm";
    public static final String VALUE_PAPER_SIZE_15 = "15mm";
    public static final String VALUE_PAPER_SIZE_25 = "25mm";
    public static final String VALUE_PAPER_SIZE_53 = "53mm";
    public static final String VALUE_PAPER_SIZE_80 = "80mm";
    public static final String VALUE_PAPER_SIZE_110 = "110mm";

    /** 文档纸张尺寸值 */
    public static final String VALUE_PAPER_SIZE_210 = "210mm";
    /**
     * LTR is all uppercase while Legal is capitalised only at the start. Both must be matched
     * exactly as spelled.
     */
    public static final String VALUE_PAPER_SIZE_LTR = "LTR";

    public static final String VALUE_PAPER_SIZE_A4 = "A4";
    public static final String VALUE_PAPER_SIZE_A5 = "A5";
    public static final String VALUE_PAPER_SIZE_B5 = "B5";

    public static final String VALUE_PAPER_SIZE_LEGAL = "Legal";

    /** 订阅积分相关*/
    public static final String CREDITS_DETAIL = "积分明细";
    /**
     * Unlike the Chinese values around them, these are English snake_case codes, and
     * CREDITS_DETAIL alone among them is Chinese.
     */
    public static final String RENEW_TO_UNLOCK_CREDITS = "renew_to_unlock_credits";
    public static final String UPGRADE = "upgrade";
    public static final String RENEW = "renew";
    public static final String FREE_TRIAL = "free_trial";
    public static final String CURRENT_CREDITS = "current_credits";

    /** 入口类型-首页 */
    public static final String SA_ENTRY_TYPE_HOME = "首页";

    /** 订阅入口-入口类型-我的 */
    public static final String SA_ENTRY_TYPE_MINE = "我的";

    /** 订阅入口-入口类型-标签工坊 */
    public static final String SA_ENTRY_TYPE_LABEL_WORKSHOP = "标签工坊";

    /** 订阅入口-入口类型-编辑纸条 */
    public static final String SA_ENTRY_TYPE_EDIT_PAPER = "编辑纸条";

    /** 订阅入口-入口类型-模板集市 */
    public static final String SA_ENTRY_TYPE_TEMPLATE = "模板集市";

    /** 订阅入口-入口类型-AI绘画 */
    public static final String SA_ENTRY_TYPE_AI_DRAW = "AI绘画";

    /** 订阅入口-入口类型-充值 */
    public static final String SA_ENTRY_TYPE_RECHARGE = "充值";

    /** 订阅入口-入口类型-自由编辑 */
    public static final String SA_ENTRY_TYPE_FREE_EDIT = "自由编辑";

    /** 订阅入口-入口类型-发券机 */
    public static final String SA_ENTRY_TYPE_COUPON = "发券机";

    /** 订阅入口-入口类型-A4字体 */
    public static final String SA_ENTRY_TYPE_A4_NOTE = "A4字体";

    /** 订阅入口-入口类型-纹身编辑器 */
    public static final String SA_ENTRY_TYPE_TATTOO_EDIT = "纹身编辑器";

    /** 订阅入口-入口类型-纹身智能抠图 */
    public static final String SA_ENTRY_TYPE_INTELLIJ_MATTING = "纹身智能抠图";

    /** 订阅入口-入口类型-AI生图 */
    public static final String SA_ENTRY_TYPE_AI_GENERATE = "AI生图";

    /** 订阅入口-入口类型-AI纹身 */
    public static final String SA_ENTRY_TYPE_AI_TATTOO = "AI纹身";

    /** 订阅入口-入口类型-打印记录 */
    public static final String SA_ENTRY_TYPE_PRINT_RECORD = "打印记录";

    /** 订阅入口-入口类型-设置去充值 */
    public static final String SA_ENTRY_TYPE_SET = "设置去充值";

    /** 订阅入口-入口类型-纹身素材详情页 */
    public static final String SA_ENTRY_TYPE_TATTOO_DETAIL = "纹身素材详情页";

    /** 订阅入口-入口类型-纹身提取 */
    public static final String SA_ENTRY_TYPE_TATTOO_EXTRACT = "纹身提取";

    /** 订阅入口-入口类型-图片生成纹身 */
    public static final String SA_ENTRY_TYPE_TATTOO_ITI = "图片生成纹身";

    /** 订阅入口-入口类型-纹身我的 */
    public static final String SA_ENTRY_TYPE_TATTOO_MINE = "纹身我的";

    /** 订阅入口-入口类型-纹身预览 */
    public static final String SA_ENTRY_TYPE_TATTOO_PREVIEW = "纹身预览";

    /** 订阅入口-入口类型-语音成画 */
    public static final String SA_ENTRY_TYPE_VOICE_STICKER = "语音成画";

    /**
     * PRINT_AI_FUSION and PRINT_AI_FUSION_TATTOO hold the same text as RESOURCE_TYPE_AI_FUSION,
     * SA_ENTRY_AI_FUSION, RESOURCE_TYPE_AI_FUSION_TATTOO and SA_ENTRY_AI_TATTOO_FUSION.
     */
    public static final String PRINT_AI_FILTER_IMAGE_TO_IMAGE = "AI滤镜";
    public static final String PRINT_AI_TATTOO_IMAGE_TO_IMAGE = "图片生成纹身";
    public static final String PRINT_AI_FUSION = "AI融图";
    public static final String PRINT_AI_FUSION_TATTOO = "纹身合成";
    public static final String PRINT_VOICE_TO_IMAGE = "语音成画";
    public static final String PRINT_VOICE_TO_IMAGE_SMALL = "小尺寸语音成画";
    /**
     * "历史打印" reverses the word order of ELEMENT_TITLE_67 ("打印历史"), so the two never compare equal.
     */
    public static final String PRINT_VOICE_TO_IMAGE_SMALL_HISTORY = "历史打印";
    public static final String PRINT_TATTOO_EXTRACT = "纹身提取";

    /** 付款方式*/
    public static final String PAY_METHOD_GOOGLE_PAY = "Google Pay";
    /** 订阅失败原因 */
    public static final String REASON_CREATE_ORDER_FAIL = "创建订单失败";
    /**
     * Each reason is a separate phrase for one point of failure in the order flow: order creation,
     * missing SKU, user cancel, payment failure, verification failure and verification timeout.
     */
    public static final String REASON_NOT_SKU = "接口未返回SKU";
    public static final String REASON_PAY_CANCEL = "用户取消支付";
    public static final String REASON_GOOGLE_PAY_FAIL = "Google支付失败";
    public static final String REASON_ORDER_CHECK_FAIL = "订单校验失败";
    public static final String REASON_ORDER_CHECK_TIMEOUT = "订单校验超时";

    // ------------------ 统一值的处理 end-------------------

    /** 切边类型 */
    public static final String SELECT_CUT_SUGGEST = "推荐";
    /**
     * The only two cut-edge choices here: the suggested cut and a custom one.
     */
    public static final String SELECT_CUT_CUSTOM = "自定义";

    /** 纸张类型 */
    public static final String PAPER_TYPE_CARD = "卡片纸";
    public static final String PAPER_TYPE_MARK = "黑标纸";
    // 纹身
    public static final String PAPER_TYPE_WATER_TRANSFER = "水转印贴纸";
    /**
     * The tattoo paper types add to PAPER_TYPE_CARD and PAPER_TYPE_MARK above them, and to the
     * first paper-type group higher up.
     */
    public static final String PAPER_TYPE_TATTOO_ROLLER = "纹身卷纸";
    public static final String PAPER_TYPE_TATTOO = "纹身纸";

    /** 资源类型 */
    public static final String RESOURCE_TYPE_AI_TATTOO = "AI纹身"; // AI纹身
    public static final String RESOURCE_TYPE_AI_TATTOO_IMAGE_TO_IMAGE = "图片生成纹身"; // 图片生成纹身
    public static final String RESOURCE_TYPE_AI_FUSION = "AI融图"; // AI融图
    public static final String RESOURCE_TYPE_AI_FUSION_TATTOO = "纹身合成"; // 纹身合成
    public static final String RESOURCE_TYPE_VOICE_STICKER = "语音成画"; // 语音成画
    /**
     * Same text as PRINT_ENTRANCE_TATTOO_HOT, while the unprefixed ELEMENT_TITLE_66 and TAG_ID_HOT
     * hold only "热门".
     */
    public static final String RESOURCE_TYPE_TATTOO_HOT = "纹身热门"; // 纹身热门
    public static final String RESOURCE_TYPE_TATTOO_MATERIAL = "纹身素材"; // 纹身素材
    public static final String RESOURCE_TYPE_TATTOO_LIBRARY = "纹身库"; // 纹身库
    public static final String RESOURCE_TYPE_TATTOO_TYPEFACE = "纹身字体"; // 纹身字体
    public static final String RESOURCE_TYPE_TATTOO_TYPEFACE_021 = "021艺术字"; // 021艺术字
    public static final String RESOURCE_TYPE_AI_DECAL = "AI贴纸"; // AI贴纸
    public static final String RESOURCE_TYPE_AI_RECORD = "生成记录"; // AI记录
    public static final String RESOURCE_TYPE_AI_CUTOUT_FILTER = "AI抠图滤镜";
    public static final String RESOURCE_TYPE_AI_CUTOUT_TEMPLATE = "AI抠图模板";
    public static final String RESOURCE_TYPE_A4_FONT = "A4字体";
    public static final String RESOURCE_TYPE_AI_CUTOUT = "AI抠图";
    public static final String RESOURCE_TYPE_AI_DRAW = "AI绘画";
    public static final String RESOURCE_TYPE_AI_DRAW_STYLE = "AI绘画风格";
    public static final String RESOURCE_TYPE_AI_FILTER = "AI滤镜";
    public static final String RESOURCE_TYPE_FONT = "字体";
    public static final String RESOURCE_TYPE_MATERIAL = "素材";
    public static final String RESOURCE_TYPE_NOTE = "编辑纸条";
    /**
     * The border resource shares its text with ELEMENT_TITLE_81.
     */
    public static final String RESOURCE_TYPE_NOTE_BORDER = "边框";
    /**
     * Same text as ELEMENT_TITLE_7, SA_ENTRY_TYPE_TEMPLATE and PRINT_ENTRANCE_MODEL_MARKET.
     */
    public static final String RESOURCE_TYPE_TEMPLATE_MARKET = "模板集市";

    /** 元素类型 */
    public static final String ELEMENT_TYPE_1 = "button";
    /**
     * The numbered element types are lowercase English words. ELEMENT_TYPE_4 equals ENTRANCE_TAB,
     * and ELEMENT_TYPE_COMPONENT alone contains an underscore.
     */
    public static final String ELEMENT_TYPE_2 = "resource";
    public static final String ELEMENT_TYPE_3 = "topic";
    public static final String ELEMENT_TYPE_4 = "tab";
    public static final String ELEMENT_TYPE_5 = "popup";
    /** 元素类型 - 页面 */
    public static final String ELEMENT_TYPE_PAGE = "page";
    /** 元素类型 - 组件元素 */
    public static final String ELEMENT_TYPE_COMPONENT = "component_element";

    /** 连接方式类型标签 */
    public static final String CONNECT_METHOD_FIRST_60S = "首次60秒连接";
    /**
     * The two direct-connection values use a double dash "——" before their suffix. That character
     * has to match exactly, since an ordinary hyphen gives a different string.
     */
    public static final String CONNECT_METHOD_HOME_CONNECT = "首页连接入口";
    public static final String CONNECT_METHOD_AUTO_CONNECT = "自动连接";
    public static final String CONNECT_METHOD_DIRECT_HOME = "蓝牙直连——首页";
    public static final String CONNECT_METHOD_DIRECT_60S = "蓝牙直连——首次60秒";
    public static final String CONNECT_METHOD_SCAN_CODE = "扫码连接";
    public static final String CONNECT_METHOD_MANUAL_SEARCH = "手动搜索连接";

    /** 浓淡等级 */
    public static final String CONCENTRATION_FINE = "淡";
    /**
     * There are four levels, from light to thick. The highest, EXTRA_THICK, holds the word for
     * "dedicated" rather than a thicker grade.
     */
    public static final String CONCENTRATION_MEDIUM = "适中";
    public static final String CONCENTRATION_THICK = "浓";
    public static final String CONCENTRATION_EXTRA_THICK = "专用";

    /** 防糊墨等级 */
    public static final String ANTICREASE_CLOSE = "关";
    /**
     * Three anti-smudge levels: off, weak and strong.
     */
    public static final String ANTICREASE_WEAK = "弱";
    public static final String ANTICREASE_STRONG = "强";

    /** 入口 */
    public static final String ENTRANCE_PUSH = "推送";
    /**
     * ENTRANCE_COLLECT holds "收藏系列", which is longer than TAG_ID_COLLECT's "收藏", so the two do not
     * compare equal.
     */
    public static final String ENTRANCE_SEARCH = "搜索";
    public static final String ENTRANCE_DEVICE_MANAGER = "设备管理";
    public static final String ENTRANCE_COLLECT = "收藏系列";

    /** 素材 */
    public static final String SA_ENTRY_TYPE_MATERIAL = "素材";
    /** 图片编辑 */
    public static final String SA_ENTRY_TYPE_EDIT_IMAGE = "图片编辑";
    /** AI抠图 */
    public static final String SA_ENTRY_TYPE_AI_CUTOUT = "AI抠图";
    /** AI滤镜 */
    public static final String SA_ENTRY_TYPE_AI_FILTER = "AI滤镜";
    /** 语音成画 */
    public static final String SA_ENTRY_TYPE_VOICE_STICKER_HISTORY = "语音成画历史记录";
    /**
     * The history value equals ELEMENT_TITLE_80. The SET value reads as free uses being exhausted,
     * not as a settings screen.
     */
    public static final String SA_ENTRY_TYPE_VOICE_STICKER_SET = "语音成画免费次数用尽";

    /** AI滤镜设置去订阅 */
    public static final String SA_ENTRY_TYPE_AI_FILTER_SET = "AI滤镜设置去订阅";


    /** 打印入口名称 */
    /* 首页入口 */
    public static final String PRINT_ENTRANCE_OTHER = "Inkwell";
    /* A4字体 */
    public static final String PRINT_ENTRANCE_A4_NOTE_PAPER = "A4字体";
    /* 标签宝盒 */
    public static final String PRINT_ENTRANCE_LABEL_BOX = "标签机—标签宝盒";
    /* 模板集市 */
    public static final String PRINT_ENTRANCE_MODEL_MARKET = "模板集市";
    /* 扫描 */
    public static final String PRINT_ENTRANCE_SCAN = "扫描";
    /* 网页打印 */
    public static final String PRINT_ENTRANCE_WEB = "网页打印";
    /* 文字识别 */
    public static final String PRINT_ENTRANCE_OCR = "文字识别";
    /* 小字打印 */
    public static final String PRINT_ENTRANCE_MICRO = "小字打印";
    /* 文档打印 */
    public static final String PRINT_ENTRANCE_DOCUMENT = "文档打印";
    /* 发券机 */
    public static final String PRINT_ENTRANCE_TEMPLATE_COUPON = "发券机";
    /* 素材广场 */
    public static final String PRINT_ENTRANCE_MATERIAL = "素材广场";
    /* 标签宝盒 */
    public static final String PRINT_ENTRANCE_LABEL = "标签宝盒";
    /* 纸尺 */
    public static final String PRINT_ENTRANCE_RULER = "纸尺";

    /* 图片编辑 */
    public static final String PRINT_ENTRANCE_IMAGE_EDIT = "图片编辑";
    /* AI抠图 */
    public static final String PRINT_ENTRANCE_AI_CUTOUT = "AI抠图";
    /* AI绘画 */
    public static final String PRINT_ENTRANCE_AI_CREATE = "AI绘画";
    /* 拼图 */
    public static final String PRINT_ENTRANCE_SPLICE_IMAGE = "拼图";

    /* 自由编辑 */
    public static final String PRINT_ENTRANCE_A4_FREE_EDIT = "自由编辑";
    /* A4拼图 */
    public static final String PRINT_ENTRANCE_A4_SPLICE = "A4拼图";
    /* 批量打印 */
    public static final String PRINT_ENTRANCE_A4_BATCH = "批量打印";

    /* 卡片纸 */
    public static final String PRINT_ENTRANCE_CARD_PAPER = "卡片纸";
    /* 横幅*/
    public static final String PRINT_ENTRANCE_BANNER = "横幅";

    /* 编辑纸条 */
    public static final String PRINT_ENTRANCE_EDIT_PAPER = "编辑纸条";

    /* 模板集市 */
    public static final String PRINT_ENTRANCE_TEMPLATE_BOTTOM_BANNER = "模板集市底部横幅";
    /**
     * The template-market print and download entrances follow the same pattern as the
     * tattoo-editor ones: screen, action, then the VIP-material suffix.
     */
    public static final String PRINT_ENTRANCE_TEMPLATE_PRINT = "模板集市编辑器打印VIP素材";
    public static final String PRINT_ENTRANCE_TEMPLATE_DOWNLOAD = "模板集市编辑器下载VIP素材";
    /* 纹身 */
    public static final String PRINT_ENTRANCE_AI_TATTOO = "AI纹身";
    /* 纹身编辑器 */
    public static final String PRINT_ENTRANCE_TATTOO_FREE_EDIT = "纹身编辑器";

    /* 文档扫描 */
    public static final String PRINT_ENTRANCE_SMART_SCAN_OCR_A4 = "智能扫描A4-文字提取";
    /* 智能扫描 */
    public static final String PRINT_ENTRANCE_SMART_SCAN_ENHANCE = "智能扫描-扫描增强";
    /* 智能扫描 */
    public static final String PRINT_ENTRANCE_SMART_SCAN_ENHANCE_A4 = "智能扫描A4-扫描增强";
    /* 智能扫描 */
    public static final String PRINT_ENTRANCE_SMART_SCAN_OCR = "智能扫描-文字识别";
    /* 英语语言学习 */
    public static final String PRINT_ENTRANCE_ENGLISH_LEARNING = "英语语言学习";

    /* 纹身机文档打印 */
    public static final String PRINT_ENTRANCE_TATTOO_DOC = "纹身机文档打印";

    /* 英语启蒙素材 */
    public static final String PRINT_ENTRANCE_ENGLISH_MATERIAL = "英语启蒙素材";

    /* 纹身热门 */
    public static final String PRINT_ENTRANCE_TATTOO_HOT = "纹身热门";
    /* 纹身大图切割 */
    public static final String PRINT_ENTRANCE_TATTOO_LARGE = "纹身大图切割";
    /* 纹身库 */
    public static final String PRINT_ENTRANCE_TATTOO_LIBRARY = "纹身库";
    /* 纹身打印历史 */
    public static final String PRINT_ENTRANCE_TATTOO_PRINT_HISTORY = "纹身打印历史";
    /* 标签工坊入口 */
    public static final String SA_ENTRANCE_LABEL_WORKSHOP_BOTTOM_BANNER = "标签工坊底部横幅";
    /**
     * Label-workshop entrances follow the same screen-then-position or screen-then-action wording
     * as the other subscription entrances.
     */
    public static final String SA_ENTRANCE_LABEL_WORKSHOP_PRINT = "标签工坊打印VIP素材";

    /**
     * Holds exactly the same text as SA_ENTRANCE_AI_CUTOUT_ENTRY.
     */
    public static final String SA_ENTRANCE_AI_CUTOUT_BANNER = "AI抠图入口banner";

    /* 纹身智能抠图 */
    public static final String PRINT_ENTRANCE_TATTOO_INTELLIJ_MATTING = "智能纹身抠图";


    /* 发券机入口 */
    public static final String SA_ENTRANCE_COUPON = "发券机";

    /* 日志事件 */
    public static final String EVENT_APP_ELEMENT_CLICK = "AppElementClick";				// 应用内元素点击事件
    public static final String EVENT_APP_ELEMENT_DISPLAY = "AppElementDisplay";			// 应用内元素展现事件
    public static final String EVENT_APP_SATISFACTION_POPUP = "AppSatisfactionPopup";	// 应用内满意度弹窗展示事件
    public static final String EVENT_APP_SATISFACTION_RESULT = "AppSatisfactionResult";	// 应用内满意度提交结果
    /**
     * Every performance event name starts with "Performance". The trailing word names the image
     * step, such as resize, dithering or text enhancement.
     */
    public static final String EVENT_RESIZE_IMAGE = "PerformanceResizeImage";
    public static final String EVENT_TONE_CORRECT = "PerformanceToneCorrect";			// 自动色调矫正事件
    public static final String EVENT_CLARITY_CORRECT = "PerformanceClarityCorrect";		// 自动清晰度矫正事件
    /**
     * Named after the step it covers, with no trailing note of its own.
     */
    public static final String EVENT_CHAR_PRINT_GRAY = "PerformanceCharPrintGray";
    public static final String EVENT_DITHER = "PerformanceDither";						// 抖动事件
    /**
     * Named after the step it covers, with no trailing note of its own.
     */
    public static final String EVENT_TEXT_ENHANCE_SEG = "PerformanceTextEnhanceSeg";
    /**
     * Holds the same name as EVENT_APP_ELEMENT_DISPLAY. Anything that sees only the event name
     * cannot tell which of the two constants produced it.
     */
    public static final String EVENT_NAME_RESOURCE_EXPOSURE = "AppElementDisplay";
    public static final String EVENT_FUNC_SATISFACTION_POPUP = "FuncSatisfactionPopup";	// 功能使用满意度弹窗展现
    public static final String EVENT_FUNC_SATISFACTION_RESULT = "FuncSatisfactionResult";	// 功能使用满意度提交事件
    public static final String EVENT_PRINT_SATISFACTION_POPUP = "PrintSatisfactionPopup"; // 打印满意度弹窗展现
    public static final String EVENT_PRINT_SATISFACTION_RESULT = "PrintSatisfactionResult";	// 打印满意度提交事件

    /* 自定义属性名 */
    /** 属性值固定为app */
    public static final String SA_VALUE_APP = "app";
    /** 页面名称 */
    public static final String SA_KEY_PAGE_NAME = "page_name";
    /** 页面标题 */
    public static final String SA_KEY_PAGE_TITLE = "page_title";
    /** 页面Code */
    public static final String SA_KEY_PAGE_CODE = "page_code";
    /** 页面ID */
    public static final String SA_KEY_PAGE_ID = "page_id";
    /** 元素位置 */
    public static final String SA_KEY_ELEMENT_POSITION = "element_position";
    /** 元素类型 */
    public static final String SA_KEY_ELEMENT_TYPE = "element_type";
    /** 弹窗标题 */
    public static final String SA_KEY_POPUP_TITLE = "popup_title";
    /** 入口 */
    public static final String SA_KEY_ENTRANCE = "entrance";
    /** 入口类型 */
    public static final String SA_KEY_ENTRY_TYPE = "entry_type";
    /** 首次进入 */
    public static final String SA_KEY_FIRST_ENTRY = "first_entry";
    /** 标题对应的神策全局变量：$title */
    public static final String SA_KEY_TITLE = "$title";
    /**
     * The neighbouring "$title" key begins with a dollar sign, while this key and the ones below
     * it are plain lowercase names.
     */
    public static final String SA_KEY_MODEL = "model";
    /** 回话id */
    public static final String SA_KEY_SESSION_ID = "session_id";
    /** 回话id */
    public static final String SA_KEY_KEY_SESSION_ID = "key_session_id";
    /** 固件版本 */
    public static final String SA_KEY_FIRMWARE = "firmware";
    /** UUID */
    public static final String SA_KEY_UUID = "identity_uuid_android";

    /** 入口点 */
    public static final String ENTRY_POINT_FILTER = "滤镜";
    /**
     * The export entry points keep the uppercase format names Word, Excel and PDF inside Chinese
     * text, and each must be matched exactly.
     */
    public static final String ENTRY_POINT_AUTO_CORRECT = "自动框选矫正";
    public static final String ENTRY_POINT_SCAN_ENHANCE_OCR = "扫描增强_文字提取";
    public static final String ENTRY_POINT_REMOVE_HANDWRITING = "去除手写";
    public static final String ENTRY_POINT_TO_WORD = "转Word";
    public static final String ENTRY_POINT_TO_EXCEL = "转Excel";
    public static final String ENTRY_POINT_TO_PDF = "转PDF";

    /** 蓝牙连接状态 */
    public static final String SA_KEY_CONNECT_STATUS = "connect_status";

    /** A/B测试策略名称 */
    public static final String SA_KEY_AB_NAME = "ab_strategy_name";
    /**
     * Each recommendation key is its SA_KEY_AB partner with "rcmd_" in front. For example,
     * "ab_strategy_name" becomes "rcmd_ab_strategy_name".
     */
    public static final String SA_SA_KEY_RCMD_AB_NAME = "rcmd_ab_strategy_name";
    /** A/B测试分组名称 */
    public static final String SA_KEY_AB_GROUP_NAME = "ab_group_name";
    /**
     * Paired with SA_KEY_AB_GROUP_NAME by the same "rcmd_" prefix.
     */
    public static final String SA_SA_KEY_RCMD_AB_GROUP_NAME = "rcmd_ab_group_name";
    /** A/B测试策略标识 */
    public static final String SA_KEY_AB_ID = "ab_strategy_id";
    /**
     * Paired with SA_KEY_AB_ID by the same "rcmd_" prefix.
     */
    public static final String SA_SA_KEY_RCMD_AB_ID = "rcmd_ab_strategy_id";

    /* 自定义属性名 */

    /** 页面ID */
    public static final String SA_KEY_GRAPHIC_PAGE_ID = "graphic_page_id";
    /** 页面ID */
    public static final String SA_KEY_TATTOO_GRAPHIC_PAGE_ID = "tatoo_graphic_page_id";
    /** 组件元素ID */
    public static final String SA_KEY_GRAPHIC_COMPONENT_ID = "graphic_component_id";
    /** 组件元素ID */
    public static final String SA_KEY_TATTOO_GRAPHIC_COMPONENT_ID = "tatoo_graphic_component_id";
    /** 元素ID */
    public static final String SA_KEY_GRAPHIC_ELEMENT_ID = "graphic_element_id";
    /** 元素ID */
    public static final String SA_KEY_TATTOO_GRAPHIC_ELEMENT_ID = "tatoo_graphic_element_id";
    /** topic id */
    public static final String SA_KEY_TOPIC_ID = "topic_id";
    /** 是否是蓝牙 */
    public static final String SA_KEY_IS_BLUETOOTH = "is_bluetooth";
    /** 是否是连接 */
    public static final String SA_KEY_IS_CONNECTED = "is_connected";
    /** 是否会员 */
    public static final String SA_KEY_IS_VIP = "is_vip";
    /** 活动id */
    public static final String SA_KEY_ACTIVITY_ID = "activity_id";
    /** 活动名称 */
    public static final String SA_KEY_ACTIVITY_NAME = "activity_name";

    /** 是否登录 */
    public static final String SA_KEY_IS_LOGIN = "is_login";
    /** 用户id */
    public static final String SA_KEY_USER_ID = "quin_user_id";
    /** 平台 */
    public static final String SA_KEY_PLATFORM = "platform";
    /** FCM消息id */
    public static final String SA_KEY_FCM_MESSAGE_ID = "fcm_message_id";
    /** FCM当前app状态 */
    public static final String SA_KEY_FCM_STATE = "fcm_state";

    // IP、地区、UA
    public static final String SA_KEY_QUIN_IP = "quin_ip";
    /**
     * The IP, region and user-agent keys all begin with "quin_", as SA_KEY_USER_ID does.
     */
    public static final String SA_KEY_QUIN_PROVINCE = "quin_province";
    public static final String SA_KEY_QUIN_CITY = "quin_city";
    public static final String SA_KEY_QUIN_COUNTRY = "quin_country";
    public static final String SA_KEY_UA = "quin_ua";
    /**
     * SN and MAC are uppercase keys. Property keys match case-sensitively, so "sn" would be a
     * different key.
     */
    public static final String SA_KEY_SN = "SN";
    public static final String SA_KEY_MAC = "MAC";
    /**
     * This key uses camelCase, unlike the snake_case and uppercase keys around it.
     */
    public static final String SA_KEY_CREATE_ORDER_PARAM = "createOrderParam";//创建订单传递的参数
    /**
     * A bare "row" key with no prefix.
     */
    public static final String SA_KEY_ROW = "row";
}

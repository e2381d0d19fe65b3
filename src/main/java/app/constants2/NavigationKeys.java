/*
 * Gathers the string and int constants that screens share for moving between pages:
 * slash-separated page paths such as /App/Main, key names under which values are handed over, a
 * few literal values, and request codes. The class has no state and no methods, and each constant
 * is read by name. Several names carry the same string, so they address one entry and are
 * interchangeable. Others differ only in separator style, such as image_path and imagePath, and
 * those are distinct keys.
 */
package app.constants2;

public class NavigationKeys {
    /** 首次进入 */
    public static final String firstEntryKey = "first_entry";
    /** 裁剪比例 */
    public static final String cropRatioKey = "crop_ratio";
    /** 进入类型 */
    public static final String entryTypeKey = "entry_type";
    /** 图片路径 snake */
    public static final String imagePathSnakeKey = "image_path";
    /** 图片列表 snake */
    public static final String imageListSnakeKey = "image_list";
    /**
     * is_new_image is snake_case like the keys above, while pageId below is camelCase; the two
     * styles never match each other.
     */
    public static final String isNewImageKey = "is_new_image";
    public static final String pageIdKey = "pageId";
    public static final String selectedPositionKey = "selected_position";
    public static final String textKey = "text";
    public static final String showPositionKey = "show_position";
    public static final String styleEntityKey = "style_entity";
    public static final String isShareEntryKey = "is_share_entry";
    public static final String isLandaNiaJumpKey = "isLandaNiaJump";
    public static final String isOpenAppKey = "is_open_app";
    public static final String isAigcEntryKey = "is_aigc_entry";
    public static final String isModeTabBarKey = "isModeTabBar";
    public static final String isGuideEntryKey = "is_guide_entry";
    public static final String isOutsideLinkEntryKey = "is_outside_link_entry";
    public static final String isOutsideLinkSelectModelKey = "is_outside_link_select_model";
    public static final String isMaterialEntryKey = "is_material_entry";
    /**
     * nullValue is the four-letter text null, not a Java null reference, so it only equals a
     * string that literally reads null.
     */
    public static final String nullValue = "null";
    /**
     * Holds the same string 1 as FlagValues.oneValue, so either constant matches the same text.
     */
    public static final String oneValue = "1";
    public static final String defaultIndexArgsKey = "default_index_args";
    /**
     * Repeats first_entry from firstEntryKey, so both names address one entry and cannot carry
     * separate values.
     */
    public static final String firstEntryExtraKey = "first_entry";
    public static final String isCropToBackKey = "isCropToBack";
    public static final String isGoBackSourceKey = "isGoBackSource";
    public static final String resultItemPositionKey = "result_itemPosition";
    /**
     * The args_ prefix is part of each key in this run, so dropping it gives a different key.
     */
    public static final String switchToHomeArgKey = "args_switchToHome";
    public static final String backToHomeArgKey = "args_backToHome";
    public static final String launchGuidedArgKey = "args_launchGuided";
    public static final String launchPairedGuidedArgKey = "args_launchPairedGuided";
    public static final String useMemberCodeArgKey = "args_useMemberCode";

    /**
     * Page paths start with a slash followed by two or more segments; /App/Main has two, while
     * /Image/Ai/WebView further down has three.
     */
    public static final String appMainPath = "/App/Main";
    public static final String appStorePath = "/App/Store";
    public static final String aiWelteNoPath = "/Image/AIWelteNo";
    public static final String lwHomePath = "/LW/Home";

    public static final String memberCodeLoginKey = "memberCodeLogin";
    public static final String loginPath = "/Login/Login";
    public static final String createAccountPath = "/Login/createAccount";
    public static final String emailLoginPath = "/Login/Email";
    public static final String memberCodeLoginPath = "/Login/MemberCode";
    public static final String userPolicyPath = "/Login/UserPolicy";

    public static final String wideFreeEditPath = "/Image/WideFreeEdit";
    /**
     * imagePathKey, imagePathExtra and imagePathArg below all hold imagePath, which differs from
     * imagePathSnakeKey, image_path, so a value under one spelling is not found under the other.
     */
    public static final String imagePathKey = "imagePath";
    public static final String imagePathExtra = "imagePath";
    /**
     * imageListKey equals imageListArg below, both imageList, while imageListSnakeKey is
     * image_list; only the exactly equal names are interchangeable.
     */
    public static final String imageListKey = "imageList";
    public static final String pathListKey = "pathList";
    public static final String imageArgKey = "args_key_image";
    public static final String pathArgsKey = "path_args";
    public static final String functionKey = "function";
    /**
     * firstOptionValue and secondOptionValue are the strings 1 and 2, not ints, so an Integer 1
     * never equals firstOptionValue without conversion.
     */
    public static final String firstOptionValue = "1";
    public static final String secondOptionValue = "2";
    public static final String advertKey = "advert";
    /**
     * pathListArgsKey and pathListArgKeyAlt are both args_pathList, one key, while pathListKey is
     * plain pathList without the prefix.
     */
    public static final String pathListArgsKey = "args_pathList";
    public static final String pathListArgKeyAlt = "args_pathList";
    public static final String printCompletePath = "/Printer/PrintComplete";

    @Deprecated
    public static final String customerServicePath = "/Help/CustomerService";

    /**
     * categoryIdKey and categoryIdArg below are both categoryId, so either name reads the same
     * entry.
     */
    public static final String categoryIdKey = "categoryId";
    public static final String categoryKey = "category";
    public static final String nameKey = "name";
    public static final String sizeKey = "size";
    public static final String tabIdKey = "tabId";
    public static final String entryTypeArgKey = "args_entry_type";
    /**
     * args_Material_Info_json mixes capitalized words after the prefix, so the exact case is part
     * of the key.
     */
    public static final String materialInfoJsonArgKey = "args_Material_Info_json";
    public static final String changeLanguageArgKey = "args_changLanguage";

    public static final String vipBenefitsPath = "/Payment/VIPBenefits";
    /**
     * bannerType and popupType are bare words with no prefix or slash; they are values, not key
     * names or paths.
     */
    public static final String bannerType = "banner";
    public static final String popupType = "popup";
    public static final String materialCategoryKey = "materialCategory";
    /**
     * materialSubGroupArg and materialSubGroupKey hold the same text, so a value set under one
     * name is found under the other.
     */
    public static final String materialSubGroupArg = "materialSubGroup";
    public static final String materialSubGroupKey = "materialSubGroup";

    public static final String privacyPolicyPath = "/Setting/PrivacyPolicy";
    public static final String materialPreviewPath = "/material/preview";
    public static final String materialTabDetailPath = "/material/MaterialTabDetail";
    public static final String materialLibraryPath = "/material/libray";

    /**
     * Each Arg and Key pair in this run, fontCategory, fontId and materialId, shares one string,
     * while borderIdKey has no partner.
     */
    public static final String fontCategoryArg = "fontCategory";
    public static final String fontCategoryKey = "fontCategory";
    public static final String fontIdArg = "fontId";
    public static final String fontIdKey = "fontId";
    public static final String borderIdKey = "borderId";
    public static final String materialIdArg = "materialId";
    public static final String materialIdLookupKey = "materialId";
    /**
     * materialIdKey, materialIdLookupKey and materialIdArg are all materialId; material_id and
     * args_MaterialId below are two further distinct keys.
     */
    public static final String materialIdKey = "materialId";
    public static final String materialIdSnakeKey = "material_id";
    public static final String materialIdUpperArgKey = "args_MaterialId";
    public static final String materialIsVipArgKey = "args_MaterialIsVip";
    public static final String materialSerialIdArgKey = "args_materialSerialId";
    public static final String categoryIdArg = "categoryId";
    /**
     * resourceIdKey is snake_case resource_id, unlike the camelCase id keys just above.
     */
    public static final String resourceIdKey = "resource_id";

    public static final String oneArgsKey = "args_ai_link_url";

    public static final String selectModelPath = "/Setting/SelectModel";
    public static final String noticeSettingsPath = "/Setting/NoticeSettings";
    public static final String privacyPolicyManagerPath = "/Setting/PrivacyPolicyManager";
    public static final String logoutPolicyPath = "/Setting/LogoutPolicy";
    public static final String accountSecurityPath = "/Personal/AccountSecurity";
    public static final String userNamePath = "/Personal/UserName";

    public static final String wideScanSmartHomePath = "/WideScan/SmartHome";
    public static final String scanHomePath = "/Scan/Home";
    /**
     * recallSourceKey is camelCase, while the args_navigate_ keys after it are snake_case with a
     * prefix; each spelling is its own key.
     */
    public static final String recallSourceKey = "recallSource";
    public static final String navigateMaterialSquareArgKey = "args_navigate_material_square";
    public static final String navigateMaterialTattooArgKey = "args_navigate_material_tattoo";
    public static final String navigateMaterialSearchArgKey = "args_navigate_material_search";
    /**
     * Same text as materialInfoJsonArgKey, so both names address one entry.
     */
    public static final String materialInfoJsonArgKeyAlt = "args_Material_Info_json";
    public static final String materialEntryArgKey = "args_materialEntry";
    public static final String materialVipArgKey = "args_material_vip";
    public static final String linkTitleArgKey = "args_link_title";
    /**
     * args_link_title_background starts with the text of linkTitleArgKey, so a prefix match on the
     * title key would also hit it; compare whole strings.
     */
    public static final String linkUrlArgKey = "args_link_url";
    public static final String linkTitleBackgroundArgKey = "args_link_title_background";

    public static final String websiteHomePath = "/WEB/Home";
    public static final String printerSelectImagePath = "/Printer/SelectImage";
    public static final String printResultPath = "/Printer/PrintResult";

    /**
     * uploadPrintTempKey, uploadPrintTemp, in this group is a camelCase key, not a path, although
     * the names around it are paths.
     */
    public static final String uploadWallpaperLauncherPath = "/ScreenPrinter/UpLoadWallpaperLauncher";
    public static final String uploadPrintTemplatePath = "/ScreenPrinter/UploadPrintTemplate";
    public static final String selectUploadTemplatePath = "/ScreenPrinter/SelectUploadTemplate";
    public static final String selectPaperTypePath = "/ScreenPrinter/SelectPaperType";
    public static final String uploadPrintTempKey = "uploadPrintTemp";
    public static final String templatesListPath = "/Templates/List";
    public static final String templateCategoryKey = "templateCategory";
    public static final String templateIdKey = "templateId";
    /**
     * Help paths mix case in the second segment: technicalSupport starts lowercase, while Manual,
     * Tutorial, FAQ and Feedback start uppercase.
     */
    public static final String technicalSupportPath = "/Help/technicalSupport";
    public static final String manualPath = "/Help/Manual";
    public static final String tutorialPath = "/Help/Tutorial";
    public static final String faqPath = "/Help/FAQ";
    public static final String feedbackPath = "/Help/Feedback";
    public static final String settingHomePath = "/Setting/Home";
    public static final String imageHomeWidePath = "/Image/HomeWide";
    public static final String isNoticeGuideKey = "is_notice_guide";

    public static final String ocrCameraPath = "/OCR/Camera";
    public static final String scanRecordPath = "/Scan/Record";
    public static final String cropImagePathKey = "cropImagePath";

    /**
     * The /Image/Ai paths have three segments, one more than most paths here, so code that splits
     * a path must not assume exactly two.
     */
    public static final String aiWebViewPath = "/Image/Ai/WebView";
    public static final String supportPath = "/Help/Support";
    public static final String generateRecordPath = "/Image/Ai/GenerateRecord";
    public static final String aiCutoutPath = "/Image/Ai/Cutout";
    public static final String aiCutoutItemKey = "aiCutoutItem";
    public static final String noteEditJumpCutoutKey = "noteEditJumpCutout";
    public static final String aiCutoutConfirmKey = "aiCutoutConfirm";
    /**
     * ai_type and ai_bz_type are different keys, and bzTypeKey further down, bzType, differs from
     * both.
     */
    public static final String aiTypeKey = "ai_type";
    public static final String aiBzTypeKey = "ai_bz_type";
    public static final String isSelvoLiaKey = "isSelvoLia";
    public static final String aiItiImageCropPath = "/Image/Ai/AiItiImgCrop";
    public static final String ratioRectKey = "ratioRect";
    public static final String welnoTiaPath = "/Image/Ai/Draw";
    public static final String aiTattooImageToImagePath = "/Image/Ai/TattooImageToImage";
    public static final String aiFilterImageToImagePath = "/Image/Ai/FilterImageToImage";
    public static final String aiTattooMultiImageToImagePath = "/Image/Ai/TattooMultiImageToImage";
    public static final String aiDecalMultiImageToImagePath = "/Image/Ai/DecalMultiImageToImage";
    public static final String aiStandardMultiImageToImagePath = "/Image/Ai/StandardMultiImageToImage";
    public static final String aiTattooExtractPath = "/Image/Ai/TattooExtract";
    public static final String documentHomePath = "/Document/Home";
    public static final String documentType = "document";
    public static final String docParseEntryTypeKey = "docParseEntryType";
    public static final String documentViewingPath = "/Document/Viewing";
    public static final String documentEnhancePreviewPath = "/Document/EnhancePreview";

    public static final String isStartGenerateKey = "is_start_generate";
    public static final String transitionItemKey = "transition_item";
    /**
     * Ends in an underscore and holds only the start of a string, so it is not a complete key on
     * its own.
     */
    public static final String shareViewPrefix = "share_view_";
    public static final String mutilItiStyleKey = "mutil_iti_style";
    public static final String aiTattooMultiGeneratePath = "/Image/Ai/TattooMultiGenerate";
    public static final String aiTattooExtractHomePath = "/Image/Ai/TattooExtractHome";
    public static final String aiTattooExtractRecordPath = "/Image/Ai/TattooExtractRecord";
    public static final String advertDetailPath = "/Advert/Detail";
    public static final String selectedTemplateKey = "selectedTemplate";
    public static final String imageCropRectKey = "imageCropRect";

    public static final String creditsRulesPath = "/Advert/CreditsRules";
    public static final String lotteryActivityPath = "/Advert/LotteryActivity";
    public static final String simpleActivityPath = "/Advert/SimpleActivity";
    public static final String creditsDetailPath = "/Advert/CreditsDetail";

    /**
     * imagePathArg and imageListArg equal imagePathKey and imageListKey above, and
     * imagePathListArg equals imagePathListKey, so each pair is one key.
     */
    public static final String imagePathArg = "imagePath";
    public static final String imageListArg = "imageList";
    public static final String imagePathListArg = "imagePathList";
    public static final String imagePathListKey = "imagePathList";

    public static final String stickerVoiceGeneratePath = "/Image/StickerVoiceGenerate";
    public static final String voiceToImageRecordPath = "/Image/Ai/VoiceToImageRecord";
    public static final String voiceToImageTipsPath = "/Image/Ai/VoiceToImageTips";
    public static final String voiceToImageSettingPath = "/Image/Ai/VoiceToImageSetting";

    /**
     * The two sticker paths differ in case, Sticker versus sticker in the second segment, so each
     * must be spelled exactly as written.
     */
    public static final String stickerVoiceToImagePreviewPath = "/Image/Sticker/VoiceToImagePreview";
    public static final String stickerVoiceToImageRecordPath = "/Image/sticker/voiceToImageRecord";

    public static final String advertWebSubMemberPath = "/Advert/WebSubMember";

    public static final String longImagePrintPath = "/Image/longImagePrint";
    public static final String aiDecalMultiGeneratePath = "/Image/Ai/DecalMultiGenerate";
    public static final String aiStandardMultiGeneratePath = "/Image/Ai/StandardMultiGenerate";

    public static final String guidedShootStyleIdKey = "guided_shoot_style_id";
    /**
     * Holds ai_record_bz_type, a key separate from ai_bz_type and bzType.
     */
    public static final String dralaTorBzTypeKey = "ai_record_bz_type";
    public static final String isSplashAdvertKey = "isSplashAdvert";
    public static final String screenPrinterEntryFromKey = "screen_printer_entry_from";
    public static final String scanKey = "scan";
    public static final String funcTypeKey = "func_type";
    public static final String toolboxHomePath = "/Toolbox/Home";
    public static final String isSmallVoiceEntryKey = "is_small_voice_entry";
    public static final String queryKey = "query";
    public static final String fromKey = "from";
    public static final String microEditorPath = "/Micro/Editor";
    public static final String tagResourceListArgKey = "args_tagResourceList";
    public static final String adjustKey = "adjust";
    public static final String bundleArgKey = "args_key_bundle";
    public static final String linedrawKey = "linedraw";
    public static final String lineDraftDefaultKey = "line_draft_default";
    public static final String filterThumbnailBitmapKey = "filterThumbnailBitmapKey";
    public static final String bzTypeKey = "bzType";
    public static final String deviceManageKey = "device_manage";
    public static final String isLockLoginCreditsKey = "is_lock_login_credits";
    public static final String seriesIdKey = "seriesId";

    /**
     * textArgKey and bitmapArgKey share the args_key_ prefix of imageArgKey and bundleArgKey;
     * textKey, plain text, is a different key.
     */
    public static final String textArgKey = "args_key_text";
    public static final String bitmapArgKey = "args_key_bitmap";

    public static final String nfcHomePath = "/Nfc/Home";
    public static final String labelHomePath = "/Label/Home";
    public static final String imageHomePath = "/Image/Home";
    public static final String imageMultiPath = "/Image/Multi";

    public static final String collectionServicePath = "/Collection/CollectionService";
    public static final String communityListPath = "/Community/List";

    public static final String educationHomePath = "/Education/Home";
    public static final String educationEnlightenmentPath = "/Education/Enlightenment";
    public static final String selvoLiaHomePath = "/SelvoLia/Home";
    public static final String selvoLiaPmemoPath = "/SelvoLia/Pmemo";
    public static final String selvoLiaGreetingCardPath = "/SelvoLia/greetingCard";
    public static final String selvoLiaTodoListPath = "/SelvoLia/todoList";
    public static final String selvoLiaPostCardPath = "/SelvoLia/postCard";
    public static final String smallVoiceToImagePath = "/Image/SmallVoiceToImageActivity";

    public static final String noteHomePath = "/Note/Home";
    /**
     * Has three segments under Tattoo, while noteHomePath has two under Note, so the two paths
     * never match.
     */
    public static final String landaNiaHomePath = "/Tattoo/Note/Home";

    public static final String historyPrintKey = "history_print";

    /**
     * mattingImagePathListKey is its own key, distinct from imagePathListKey.
     */
    public static final String mattingPath = "/Image/IntelliJ/Matting";
    public static final String mattingImagePathListKey = "mattingImagePathList";

    public static final String tattooGenerateRecordPath = "/Image/Ai/TattooGenerateRecord";

    public static final String removeHandwritingKey = "removeHandwriting";

    /**
     * itiKey and ttiKey differ only in their first letter, so a one-character slip selects the
     * other key.
     */
    public static final String itiKey = "iti";
    public static final String ttiKey = "tti";

    public static final String noteWideHomePath = "/Note/Wide/Home";
    public static final String isTattooEditKey = "isTattooEdit";
    public static final String tattooImagePath = "/Image/Tattoo";
    public static final String tattooEditPath = "/Image/Tattoo/Edit";
    public static final String tattooPreviewPath = "/Image/Tattoo/preview";
    public static final String tattooCutPreviewPath = "/Image/Tattoo/tattooCutPreview";

    /**
     * Starts with lowercase material like /material/preview above, while most first segments here
     * start uppercase.
     */
    public static final String tattooMaterialPreviewPath = "/material/tattoo/preview";

    /**
     * urlKey and titleKey are bare lowercase words, distinct from the prefixed args_link_url and
     * args_link_title keys above.
     */
    public static final String urlKey = "url";
    public static final String titleKey = "title";

    public static final String isMellaTorEntryKey = "is_smart_scan_entry";
    public static final String scanSmartHomePath = "/Scan/SmartHome";
    public static final String scanSmartOcrResultPath = "/Scan/SmartOcrResult";
    public static final String sceneTypeKey = "sceneType";
    public static final String vipEntranceKey = "vipEntrance";

    public static final String deepLinkKey = "deepLink";
    public static final String requestIdKey = "requestId";

    /**
     * All seven request codes are distinct ints, so a returned code matches exactly one constant;
     * each name spells its own number.
     */
    public static final int requestCode1001 = 1001;
    public static final int requestCode10010 = 10010;
    public static final int requestCode10011 = 10011;
    public static final int requestCode10012 = 10012;
    public static final int requestCode10013 = 10013;
    public static final int requestCode10014 = 10014;
    public static final int requestCode100002 = 100002;

    /**
     * Ends in _args instead of starting with args_, so it does not follow the prefix pattern of
     * the other args keys.
     */
    public static final String isAiGenerateImageArgsKey = "is_ai_generate_image_args";

    /**
     * Extends the text of resultItemPositionKey, so a prefix match on result_itemPosition would
     * also match this key.
     */
    public static final String resultItemPositionParentKey = "result_itemPosition_parent";

    public static final String preschoolMaterialPath = "/App/preschoolMaterial";
    public static final String sourceEntryArgKey = "args_source_entry";

    public static final String materialContainerPath = "/App/MaterialContainerActivity";

    /**
     * Same string as isSelvoLiaKey; both names address one entry.
     */
    public static final String isSelvoLiaAltKey = "isSelvoLia";

    public static final String stylePagesKey = "stylePages";

    public static final String splashPath = "/App/Splash";

    public static final String styleIdKey = "styleId";
    public static final String styleTypeIdKey = "stype_id";
    public static final String moreStyleIdKey = "more_style_id";
    public static final String resourceTypeKey = "resource_type";
}

/*
 * Holds one flat table of text constants and nothing else: every member is a public static final
 * String set from a literal, with no methods, no mutable state and no call order to respect. The
 * values come in a few shapes: underscore-joined identifiers starting with "ac_" or "pg_", plain
 * words and short phrases, digit strings, short lowercase codes, the words "true" and "false", and
 * one pattern with a single %s slot. Many constants carry the same text under different names, so
 * an equals test gives the same answer through either name. Each field is a compile-time constant,
 * so javac copies its text into every class that reads it, and those classes keep the old text
 * until they are recompiled.
 */
package analytics2;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, but no instance is
 * needed because every member is static. Reading one of these fields from another class does not
 * initialise this class, because Java treats a constant variable as a value inlined where it is
 * used rather than as a field access. Values are case-sensitive under equals and in HashMap or
 * switch lookups: error holds "Error" and errorLower holds "error", and the two never match.
 */
public class PrintStrings {
    /**
     * Shares the text "LAN" with lanLower, so either name works in an equals test; the two cannot
     * both be case labels in one switch statement, because two labels with the same string value
     * are a compile-time error.
     */
    public final static String lan="LAN";
    /**
     * Begins the "ac_Abnormal_" group, whose other members are abnormalCarbon, abnormalPaper,
     * abnormalTempreture, abnormalPower and abnormalCut; startsWith("ac_Abnormal_") accepts each
     * of them and rejects every value outside the group.
     */
    public final static String abnormalCovered="ac_Abnormal_Covered";
    /**
     * permissionRead, permissionSet and permissionBack share the "ac_Permission_" start, while
     * pgPermission holds "pg_Permission"; the word Permission is common to all four, but a test on
     * the "ac_Permission_" prefix leaves pgPermission out.
     */
    public final static String permissionRead="ac_Permission_read";
    /**
     * The "ac_editNote_" values mix case inside their last segment (Sticker, insertSticker,
     * QRcode, Details, useFilters), so no fixed rule turns a field name into its value; copy the
     * literal exactly when adding a neighbour, because equals will not match "ac_editNote_qrcode"
     * against editNoteQrCode.
     */
    public final static String editNoteSticker="ac_editNote_Sticker";
    public final static String labelBoxPrint="ac_labelBox_print";
    public final static String selvoLiaCollagePrintComplete="ac_SelvoLia_Collage_printComplete";
    public final static String changeSize="ChangeSize";
    /**
     * Contains a space and mixed case, so only the exact text "Continue applying" equals it;
     * resetSize is "Reset size" with a space while changeSize is "ChangeSize" with none, so the
     * two size values do not share a spelling pattern.
     */
    public final static String continueApplying="Continue applying";
    public final static String dualModePrinterConnection="ac_dualmodeprinter_Connection";
    /**
     * The "ac_Thickness_" values end in Thick, ExtraThick, Fine and Medium; endsWith("Thick") is
     * true for both thicknessThick and thicknessExtraThick, so only an equals test separates those
     * two.
     */
    public final static String thicknessThick="ac_Thickness_Thick";
    /**
     * a4BatchPrintingCompleted and a4BatchPrintingDownload differ from a4Batchprinting and its
     * children only in the case of one letter in the field name; Java names are case-sensitive, so
     * both spellings compile as separate fields. Every one of these values begins with
     * "ac_A4_Batchprinting", which is the full text of a4Batchprinting, so
     * startsWith(a4Batchprinting) accepts the whole group.
     */
    public final static String a4BatchPrintingCompleted="ac_A4_Batchprinting_printcompleted";
    public final static String aiCutoutChangeImage="ac_aicutout_changeimage";
    /**
     * A java.util.Formatter pattern with one %s slot: String.format(magicFormat, "x") gives
     * "magic(x)", a null argument gives "magic(null)", a call with no argument throws
     * MissingFormatArgumentException, and extra arguments are ignored. magicFormatAlt and
     * magicFormatAlt2 hold the same pattern, so any of the three gives the same output.
     */
    public final static String magicFormat="magic(%s)";
    /**
     * One of several bare lowercase status words, with occupied, available, normal and datamissing
     * (dataMissing); none of them carries the "ac_" prefix, so a filter on "ac_" leaves them out,
     * and equals matches them only in this exact lowercase spelling.
     */
    public final static String inconsistent="inconsistent";
    public final static String vipGiveUpPay="ac_vip_giveup_pay";
    /**
     * Has the same text as papertypeLower, and papersize likewise matches papersizeLower; despite
     * the suffix, both twins keep the capital P, so input lowercased before comparison will not
     * equal any of the four.
     */
    public final static String papertype="Papertype";
    /**
     * Starts the group of "is" key names, with isPaperAvailable, isConnected, isCarbonNormal,
     * isSizeChanged, isTemperatureNormal, isLocked, isChanged, isPapertypeChanged and
     * isBtConnected, plus ifApplyToAll; the text of isBtConnected spells "BT" in capitals, so
     * refer to it through the constant rather than retyping it from the field name.
     */
    public final static String isCovered="isCovered";
    public final static String readTime="ReadTime";
    public final static String editNoteInsertSticker="ac_editNote_insertSticker";
    public final static String labelBoxPrintComplete="ac_labelBox_printComplete";
    public final static String collage="collage";
    /**
     * One of many fields holding "true" (trueValueB5, trueValueC0, trueValueF0, trueValueF5,
     * trueValueI0, trueValueJ6, trueValueL0, trueValueM6, trueValueO0, trueValueX5); the letters
     * and digits after "trueValue" do not change the text. Boolean.parseBoolean on any of them
     * returns true, and it also returns true for "TRUE", whereas trueValueB5.equals("TRUE") is
     * false.
     */
    public final static String trueValueB5="true";
    public final static String resetSize="Reset size";
    public final static String connectionMode="ConnectionMode";
    public final static String thicknessExtraThick="ac_Thickness_ExtraThick";
    public final static String a4BatchPrintingDownload="ac_A4_Batchprinting_downnload";
    public final static String aiCutoutCrop="ac_aicutout_crop";
    public final static String searchAction="search";
    public final static String occupied="occupied";
    public final static String vipGiveUpLeave="ac_vip_giveup_leave";
    public final static String papersize="Papersize";
    public final static String trueValueC0="true";
    public final static String permissionSet="ac_Permission_set";
    public final static String editNoteInsertTable="ac_editNote_insertTable";
    public final static String homePageDocumentPrint="ac_homePage_DocumentPrint";
    public final static String templates="Templates";
    /**
     * Holds "false", as every falseValue field does. Boolean.parseBoolean returns false for this
     * text but also for null, "no" or any other text that is not "true" ignoring case, so parsing
     * cannot tell a stored "false" from a missing or garbled value; compare with equals when that
     * difference matters.
     */
    public final static String falseValueC5="false";
    public final static String antiWrinkle="AntiWrinkle";
    /**
     * The connection-mode words differ in case: wifi, wifiKey and wifiAlt are "WiFi", bluetooth is
     * the lowercase "bluetooth", nfcKey is "NFC" and lan is "LAN"; a lookup that folds case first
     * would stop matching some of them, so compare against these constants exactly as written.
     */
    public final static String wifi="WiFi";
    public final static String printType="ac_Printtpye";
    /**
     * a4Collage is "ac_A4_Collage" and is a prefix of a4CollageCopies, a4CollageBordered,
     * a4CollageTemplates, a4CollageChanged, a4CollageRotate, a4CollagePrint,
     * a4CollagePrintComplete and a4CollageDownload, so startsWith(a4Collage) accepts that whole
     * set, and startsWith(a4CollagePrint) accepts both the print and printComplete values.
     */
    public final static String a4Collage="ac_A4_Collage";
    public final static String cut="cut";
    public final static String seriesDetail="seriesdetail";
    public final static String forgetPasswordEmailCode="ac_forgetpassword_email_code";
    public final static String vipFailPay="ac_vip_fail_pay";
    /**
     * First of the paper-type phrases: largeRollPaper, smallSizeRollPaper, singleSheetPaper,
     * blackLabelPaper, foldThePaper, tattooPaper and tattooPaperRoll each have a "Lower" twin with
     * identical text, while labelRibbon has no twin. The phrases contain spaces and vary in
     * capitalisation, and tattooPaper is a prefix of tattooPaperRoll, so startsWith would confuse
     * those two.
     */
    public final static String largeRollPaper="Large roll paper";
    public final static String falseValueD0="false";
    public final static String permissionBack="ac_Permission_back";
    public final static String editNoteQrCode="ac_editNote_QRcode";
    public final static String documentPrint="ac_Document_print";
    public final static String freestyle="Freestyle";
    /**
     * The tattoo values fall under three prefixes: "ac_Tattoo_FreeEdit_", "ac_Tattoo_ImageCutting"
     * and "ac_Tattoo_TattooPreview". The last two also have a bare base value, so
     * startsWith(tattooImageCutting) is true for tattooImageCuttingPrint,
     * tattooImageCuttingPrintComplete and their siblings; tattooImagePrintFreeEdit, tattooLibrary,
     * tattooLocalImport, tattooPaperKey and tattooPrintingEnlargingOriginalImage sit outside all
     * three.
     */
    public final static String tattooFreeEditCropping="ac_Tattoo_FreeEdit_cropping";
    /**
     * The strength words are strong and strongLower (both "Strong"), weak, moderate, light and
     * extraStrong; extraStrong is "Extra Strong", with a space, and ends with the text of strong,
     * so endsWith(strong) is true for it as well.
     */
    public final static String strong="Strong";
    public final static String bluetooth="bluetooth";
    /**
     * printType equals "ac_" + printTypeKey; both operands are constants, so that concatenation is
     * itself a compile-time constant and is interned, which makes even == true between them. nfc
     * and nfcKey have the same "ac_" plus key relation.
     */
    public final static String printTypeKey="Printtpye";
    public final static String a4CollageCopies="ac_A4_Collage_Copies";
    public final static String aiCutoutRotate="ac_aicutout_rotate";
    /**
     * singleDetail, singleDetailKey and singleDetailAlt all hold "singledetail", and singleName,
     * singleNameKey, singleNameLower and singleNameAlt all hold "singlename"; as HashMap keys, any
     * two names from one set address the same entry, so a value put under one is read back under
     * another.
     */
    public final static String singleDetail="singledetail";
    public final static String forgetPasswordEmailNotReceive="ac_forgetpassword_email_notreceive";
    public final static String vipFailLeave="ac_vip_fail_leave";
    public final static String smallSizeRollPaper="Small size roll paper";
    public final static String isPaperAvailable="isPaperAvailable";
    /**
     * The "pg_" values are welcomeJourney, welcomeSuccess, pgStart, pgWelcome and pgPermission.
     * Field names do not show the prefix: welcomeSuccess is "pg_Welcome_success" while
     * welcomeSuccessEdit and its siblings are "ac_Welcome_success_" values, so a filter on the
     * first three characters splits that naming family in two.
     */
    public final static String welcomeJourney="pg_Welcome_journey";
    public final static String editNoteInsertQrCode="ac_editNote_insertQRcode";
    public final static String pageNum="pageNum";
    public final static String selvoLiaPMemo="ac_SelvoLia_PMemo";
    public final static String cropping="Cropping";
    public final static String weak="Weak";
    public final static String nfc="ac_NFC";
    public final static String normal="normal";
    /**
     * pictureNumber is "pictureNumber", pictureNumberKey is "PictureNumber" and numberOfPicture is
     * "Numberofpicture"; equals treats all three as different, and equalsIgnoreCase joins only the
     * first two.
     */
    public final static String pictureNumber="pictureNumber";
    public final static String direction="direction";
    public final static String singleName="singlename";
    public final static String forgetPasswordEmailNewPassword="ac_forgetpassword_email_newpassword";
    public final static String vipSuccess="ac_vip_success";
    public final static String singleSheetPaper="Single sheet paper";
    public final static String trueValueF0="true";
    public final static String welcomeJourneyContact="ac_Welcome_journey_contact";
    public final static String editNoteSave="ac_editNote_save";
    public final static String documentPrintComplete="ac_Document_printComplete";
    public final static String selvoLiaPMemoPrint="ac_SelvoLia_PMemo_print";
    public final static String trueValueF5="true";
    public final static String close="Close";
    public final static String nfcKey="NFC";
    public final static String grayscale="Grayscale";
    public final static String a4CollageBordered="ac_A4_Collage_bordered";
    /**
     * verticalFlip has a space ("Vertical Flip") and horizontalFlip has none ("HorizontalFlip"),
     * so swapping the leading word of one does not produce the other; rotate90Clockwise and
     * rotate90Counterclockwise both begin with the digits "90", so Integer.parseInt throws
     * NumberFormatException on either.
     */
    public final static String verticalFlip="Vertical Flip";
    /**
     * The "ac_material_" values nest: materialTrendingKey ("ac_material_trending") is a prefix of
     * materialTrendingEdit and materialTrendingAll, materialSearch of the five
     * "ac_material_search_" values, materialMyFavorite of its two "_single_" forms, and
     * materialSeries of materialSeriesMark and materialSeriesBack; startsWith on a base also
     * accepts its children.
     */
    public final static String materialTrendingEdit="ac_material_trending_edit";
    /**
     * The "ac_register" group has a bare base (register) followed by "_Register", "_Visitor",
     * "_back", "_method_authorization", "_method_email", "_name" and a run of "_email_" steps;
     * registerEmailInput, registerEmailNext, registerEmailCode, registerEmailNotReceive,
     * registerEmailPassword and registerEmailSuccess each start with "ac_register_email_".
     */
    public final static String register="ac_register";
    public final static String vipRestore="ac_vip_restore";
    public final static String blackLabelPaper="Black label paper";
    public final static String falseValueG0="false";
    public final static String welcomeJourneyHomepage="ac_Welcome_journey_homepage";
    public final static String editNoteDraft="ac_editNote_draft";
    public final static String documentOpen="ac_Document_open";
    public final static String selvoLiaPMemoPrintComplete="ac_SelvoLia_PMemo_printComplete";
    public final static String falseValueG5="false";
    public final static String tattooImageCutting="ac_Tattoo_ImageCutting";
    public final static String connect="Connect";
    /**
     * Under the "ac_PictureShare" prefix, name and value do not always line up:
     * pictureSharePhotoNotes holds "ac_PictureShare_Notes". pictureShareCollage is a prefix of
     * pictureShareCollageA4, so only equals tells those two apart, and pictureShareNotSupported
     * ends in the lowercase "_notsupported".
     */
    public final static String pictureShare="ac_PictureShare";
    public final static String a4CollageTemplates="ac_A4_Collage_templates";
    public final static String horizontalFlip="HorizontalFlip";
    public final static String sourceEdit="source_edit";
    public final static String isConnected="isConnected";
    public final static String vipAgreement="ac_vip_agreement";
    public final static String foldThePaper="fold the paper";
    public final static String isCarbonNormal="isCarbonNormal";
    public final static String driverOperationGuidelines="ac_Driver_OperationGuidelines";
    public final static String editNoteDetails="ac_editNote_Details";
    /**
     * machine, machineKey, machineLabel and machineName all hold "Machine", while machineLower
     * holds "machine"; equals and HashMap lookups keep the lowercase one as a separate key, and
     * only equalsIgnoreCase joins all five.
     */
    public final static String machine="Machine";
    public final static String selvoLiaPostcard="ac_SelvoLia_Postcard";
    public final static String tattooFreeEditRotate="ac_Tattoo_FreeEdit_rotate";
    public final static String tattooImageCuttingEditSize="ac_Tattoo_ImageCutting_EditSize";
    public final static String notConnect="Notconnect";
    public final static String machineKey="Machine";
    public final static String a4CollageChanged="ac_A4_Collage_changed";
    public final static String rotate90Clockwise="90Clockwise";
    public final static String trending="trending";
    public final static String entrance="Entrance";
    public final static String vipPrivacy="ac_vip_privacy";
    /**
     * selvoLia holds "Card Paper", unlike selvoLiaKey ("SelvoLia") and selvoLia2 ("ac_SelvoLia");
     * the three share a name stem but no text, so choose by the value the caller needs, not by the
     * name that looks closest.
     */
    public final static String selvoLia="Card Paper";
    public final static String trueValueI0="true";
    public final static String firstSearchFirst="ac_First_search_first";
    public final static String editNoteManagement="ac_editNote_Management";
    public final static String openDocument="openDocument";
    public final static String selvoLiaPostcardPrint="ac_SelvoLia_Postcard_print";
    public final static String tattooFreeEditFilter="ac_Tattoo_FreeEdit_filter";
    public final static String isSizeChanged="isSizeChanged";
    public final static String error="Error";
    public final static String pictureSharePhotoNotes="ac_PictureShare_Notes";
    public final static String a4CollageRotate="ac_A4_Collage_rotate";
    public final static String rotate90Counterclockwise="90Counterclockwise";
    public final static String seriesDetailKey="seriesdetail";
    public final static String profile="Profile";
    public final static String vipBack="ac_vip_back";
    public final static String labelRibbon="label ribbon";
    public final static String falseValueJ0="false";
    public final static String firstSearch="ac_First_search";
    public final static String editNoteDelete="ac_editNote_Delet";
    public final static String format="format";
    public final static String selvoLiaPostcardPrintComplete="ac_SelvoLia_Postcard_printComplete";
    public final static String filterSelection="FilterSelection";
    public final static String trueValueJ6="true";
    public final static String printCompleteFirst="ac_printComplete_First";
    public final static String pictureSharePhotoEditing="ac_PictureShare_PhotoEditing";
    public final static String a4CollagePrint="ac_A4_Collage_print";
    public final static String aiCutoutFilter="ac_aicutout_filter";
    public final static String singleDetailKey="singledetail";
    /**
     * "60s" starts with digits but ends with a letter, so Integer.parseInt(sixtySeconds) throws
     * NumberFormatException; sixtySeconds.substring(0, 2) gives "60", which parses to 60.
     */
    public final static String sixtySeconds="60s";
    /**
     * aiPaint is the base "ac_aipaint", and aiPaintFirst, aiPaintSend, aiPaintFeedback,
     * aiPaintSubscribe and the "_success_", "_fail_" and "_set_" variants all extend it, so
     * startsWith(aiPaint) accepts each of them. aiDrawingTopUp and aiDrawingSetTopUp start with
     * "aidrawing_" and carry no "ac_" prefix.
     */
    public final static String aiPaint="ac_aipaint";
    public final static String tattooPaper="tattoo paper";
    public final static String isTemperatureNormal="isTemperatureNormal";
    public final static String firstSearchNoResult="ac_First_search_noresult";
    public final static String noteDraft="noteDraft";
    public final static String whatsApp="WhatsApp";
    public final static String selvoLiaTodoList="ac_SelvoLia_TodoList";
    public final static String original="Original";
    public final static String falseValueK6="false";
    public final static String firstPrintTime="Firstpirnttime";
    public final static String pictureShareCollage="ac_PictureShare_Collage";
    public final static String pictureNumberKey="PictureNumber";
    /**
     * filter is "filte", and filterIdOne through filterIdTen equal filter + "_id" + n for n from 1
     * to 10; for example filter + "_id" + 3 is "filte_id3", the text of filterIdThree. Because
     * "filte_id10" starts with "filte_id1", startsWith(filterIdOne) is also true for filterIdTen,
     * so match ids with equals.
     */
    public final static String filter="filte";
    public final static String singleNameKey="singlename";
    public final static String registerRegister="ac_register_Register";
    public final static String source="source";
    public final static String tattooPaperRoll="tattoo paper roll";
    public final static String trueValueL0="true";
    public final static String firstSearchNoResultTryAgain="ac_First_search_noresult_tryagain";
    public final static String draft="draft";
    /**
     * line holds "LINE" in capitals, while lineName and lineLower both hold "Line"; equals tells
     * them apart, so pick the constant whose case the comparison needs.
     */
    public final static String line="LINE";
    public final static String selvoLiaTodoListPrint="ac_SelvoLia_TodoList_print";
    /**
     * in1 to in10 hold "IN1" to "IN10", and each has an inNLower twin with the same upper-case
     * text. In string order "IN1" is a prefix of "IN10" and '1' < '2', so sorting gives IN1, IN10,
     * IN2, and startsWith(in1) is also true for in10.
     */
    public final static String in1="IN1";
    public final static String isLocked="isLocked";
    /**
     * The "ac_deviceManagement_" values end in editName, Reconfigure and Unbind;
     * configureNetworkReconfigure also ends in "_Reconfigure", so endsWith("_Reconfigure") matches
     * both deviceManagementReconfigure and configureNetworkReconfigure.
     */
    public final static String deviceManagementEditName="ac_deviceManagement_editName";
    public final static String pictureShareFreeEditingA4="ac_PictureShare_FreeEditingA4";
    public final static String templatesKey="Templates";
    public final static String originalKey="Original";
    public final static String materialTrendingKey="ac_material_trending";
    public final static String registerVisitor="ac_register_Visitor";
    public final static String main="main";
    public final static String a4="A4";
    public final static String falseValueM0="false";
    public final static String firstSearchNoResultClose="ac_First_search_noresult_close";
    public final static String history="history";
    public final static String skype="Skype";
    public final static String selvoLiaTodoListPrintComplete="ac_SelvoLia_TodoList_printComplete";
    public final static String in2="IN2";
    public final static String trueValueM6="true";
    public final static String deviceManagementReconfigure="ac_deviceManagement_Reconfigure";
    public final static String pictureShareBatchImagePrinting="ac_PictureShare_BatchImagePrinting";
    /**
     * Unlike most "Lower" twins, borderedLower does not repeat its partner: bordered is "Bordered"
     * and borderedLower is "bordered", so equals keeps them apart; rimless is a separate lowercase
     * word.
     */
    public final static String bordered="Bordered";
    public final static String filterIdOne="filte_id1";
    public final static String materialTrendingAll="ac_material_trending_all";
    public final static String registerBack="ac_register_back";
    public final static String printImage="printimage";
    /**
     * twelve, fifteen, twentyFive, fiftyThree, eighty, one10, two10, six and nine hold digit
     * strings that Integer.parseInt turns into 12, 15, 25, 53, 80, 110, 210, 6 and 9. String order
     * differs from numeric order: "110".compareTo("12") is negative though 110 > 12, and
     * "9".compareTo("80") is positive, so parse before sorting or comparing by size.
     */
    public final static String twelve="12";
    public final static String isBtConnected="isBTConnectied";
    public final static String firstConnectPrinter="ac_First_ConnectPrinter";
    public final static String homePageImagePrint="ac_homePage_imagePrint";
    public final static String kakaoTalk="KakaoTalk";
    public final static String selvoLiaGreetingCard="ac_SelvoLia_GreetingCard";
    public final static String in3="IN3";
    public final static String falseValueN6="false";
    public final static String wifiKey="WiFi";
    public final static String pictureShareCollageA4="ac_PictureShare_CollageA4";
    public final static String borderedLower="bordered";
    public final static String filterIdTwo="filte_id2";
    public final static String materialTopTab="ac_material_toptab";
    public final static String registerMethodAuthorization="ac_register_method_authorization";
    public final static String aiPaintFirst="ac_aipaint_first";
    public final static String fifteen="15";
    public final static String trueValueO0="true";
    public final static String popLink="ac_Pop_link";
    public final static String picturePrintingPhotoEditing="ac_picturePrinting_PhotoEditing";
    public final static String gmail="Gmail";
    public final static String selvoLiaGreetingCardPrint="ac_SelvoLia_GreetingCard_print";
    public final static String in4="IN4";
    public final static String tattooImageCuttingPrint="ac_Tattoo_ImageCutting_print";
    public final static String tips="tips";
    public final static String pictureShareFreeEditingTattoo="ac_PictureShare_FreeEditingTattoo";
    public final static String rimless="rimless";
    public final static String filterIdThree="filte_id3";
    public final static String sourceTopTab="source_toptab";
    public final static String methodAuthorizationSuccess="ac_method_authorization_success";
    public final static String aiPaintSend="ac_aipaint_send";
    public final static String twentyFive="25";
    public final static String falseValueP0="false";
    public final static String store="ac_store";
    public final static String picturePrintingPrint="ac_picturePrinting_print";
    public final static String localFiles="localfiles";
    public final static String selvoLiaGreetingCardPrintComplete="ac_SelvoLia_GreetingCard_printComplete";
    public final static String in5="IN5";
    public final static String cuttingNumber="CuttingNumber";
    public final static String wifiName="WiFiName";
    public final static String pictureShareImageCutting="ac_PictureShare_ImageCutting";
    public final static String a4CollagePrintComplete="ac_A4_Collage_printComplete";
    public final static String filterIdFour="filte_id4";
    public final static String trendingKey="trending";
    public final static String registerMethodEmail="ac_register_method_email";
    /**
     * content, contentLower, contentKey, contentAlt and contentLower2 all hold "content"; a
     * HashMap filled through any of these names keeps one entry, and a second put under another of
     * them replaces the first value rather than adding a row.
     */
    public final static String content="content";
    public final static String fiftyThree="53";
    /**
     * bluetoothService ("ac_BTservice") and bluetoothAuthority ("ac_BTAuthority") use the short
     * form "BT", bt and btCapital both hold "BT", btUnconnected is "BTUnconnected" and
     * btConnectFailed is "ac_BT_connectfailed"; none of them equals bluetooth, whose text is the
     * full lowercase word.
     */
    public final static String bluetoothService="ac_BTservice";
    public final static String usetutorial="ac_UseTutorial";
    public final static String picturePrintingPrintComplete="ac_picturePrinting_printComplete";
    public final static String others="others";
    /**
     * earlyEducation ("ac_EarlyEducation") is a prefix of earlyEducationMaterials
     * ("ac_EarlyEducation_EnlightenmentMaterials"), while the enlightenmentMaterials values start
     * with "ac_EnlightenmentMaterials_"; contains("EnlightenmentMaterials") is true for both
     * groups, startsWith tells them apart.
     */
    public final static String earlyEducation="ac_EarlyEducation";
    public final static String in6="IN6";
    public final static String printNumber="PrintNumber";
    public final static String deviceManagementUnbind="ac_deviceManagement_Unbind";
    public final static String pictureShareNotSupported="ac_PictureShare_notsupported";
    public final static String a4CollageDownload="ac_A4_Collage_download";
    public final static String filterIdFive="filte_id5";
    public final static String topTab="toptab";
    public final static String registerEmailInput="ac_register_email_input";
    public final static String aiPaintFailRegenerate="ac_aipaint_fail_regenerate";
    public final static String eighty="80";
    public final static String bluetoothAuthority="ac_BTAuthority";
    public final static String instructions="ac_Instructions";
    public final static String picturePrintingJigsaw="ac_picturePrinting_Jigsaw";
    public final static String documentNotSupport="ac_Document_notsupport";
    public final static String earlyEducationMaterials="ac_EarlyEducation_EnlightenmentMaterials";
    public final static String in7="IN7";
    public final static String tattooImageCuttingPrintComplete="ac_Tattoo_ImageCutting_printComplete";
    public final static String firmwareSilentUpgrade="ac_Firmware_Silentupgrade";
    public final static String a4ImagePrint="ac_A4_imagePrint";
    /**
     * systemBtPaired ("ac_SystemBT_paired") is a prefix of every other "ac_SystemBT_paired" value,
     * and systemBtPairedConnect is in turn a prefix of systemBtPairedConnectTime and
     * systemBtPairedConnectResult, so a startsWith test on a shorter value also accepts the longer
     * ones. systemBt is the unprefixed "SystemBT".
     */
    public final static String systemBtPairedConnect="ac_SystemBT_paired_connect";
    public final static String filterIdSix="filte_id6";
    public final static String tabName="tabname";
    public final static String registerEmailNext="ac_register_email_next";
    public final static String aiPaintSuccessRegenerate="ac_aipaint_success_regenerate";
    public final static String one10="110";
    public final static String authorizationBt="AuthorizationBT";
    public final static String faq="ac_FAQ";
    public final static String jigsawPrint="ac_Jigsaw_print";
    public final static String documentOver="ac_Document_over";
    public final static String enlightenmentMaterialsMultiPrint="ac_EnlightenmentMaterials_multi_print";
    public final static String in8="IN8";
    public final static String tattooImageCuttingPrintingTaskCompleted="ac_Tattoo_ImageCutting_printingTaskCompleted";
    /**
     * firmwareUpgrade ("ac_Firmware_upgrade") and firmwareSilentUpgrade
     * ("ac_Firmware_Silentupgrade") share the "ac_Firmware_" start; upgradeMethod, silent, force
     * and firmwareVersion carry no prefix.
     */
    public final static String firmwareUpgrade="ac_Firmware_upgrade";
    public final static String a4ImagePrintFreeEdit="ac_A4_imagePrint_FreeEdit";
    public final static String systemBtPaired="ac_SystemBT_paired";
    public final static String filterIdSeven="filte_id7";
    public final static String materialSeriesMark="ac_material_series_mark";
    public final static String registerEmailCode="ac_register_email_code";
    public final static String aiPaintSuccessLike="ac_aipaint_success_like";
    public final static String two10="210";
    public final static String agree="agree";
    public final static String support="ac_Support";
    public final static String jigsawPrintComplete="ac_Jigsaw_printComplete";
    public final static String machineLabel="Machine";
    public final static String enlightenmentMaterialsSinglePrint="ac_EnlightenmentMaterials_single_print";
    public final static String in9="IN9";
    public final static String reason="Reason";
    public final static String upgradeMethod="UpgradeMethod";
    /**
     * The "ac_A4_FreeEdit_" values (Copies, replace, rotate, filter, adjust, print, Previewprint,
     * printComplete, download) do not include a4ImagePrintFreeEdit, whose text is
     * "ac_A4_imagePrint_FreeEdit", so startsWith("ac_A4_FreeEdit_") leaves it out; a4ImagePrint is
     * a prefix of that value instead.
     */
    public final static String a4FreeEditCopies="ac_A4_FreeEdit_Copies";
    public final static String systemBtPairedConnectTime="ac_SystemBT_paired_connecttime";
    public final static String filterIdEight="filte_id8";
    public final static String singleNameLower="singlename";
    public final static String registerEmailNotReceive="ac_register_email_notreceive";
    public final static String aiPaintSuccessDislike="ac_aipaint_success_dislike";
    public final static String ltr="LTR";
    public final static String disagree="disagree";
    public final static String liveChat="ac_LiveChat";
    public final static String jigsaw="Jigsaw";
    public final static String formatLower="format";
    public final static String enlightenmentMaterialsPrint="ac_EnlightenmentMaterials_print";
    public final static String in10="IN10";
    public final static String completed="completed";
    public final static String silent="silent";
    public final static String photoChoose="PhotoChoose";
    /**
     * language is "language", while language2 and languageLower are both "Language"; equals keeps
     * the lowercase one apart, so a map keyed by language will not answer a lookup by
     * languageLower.
     */
    public final static String language="language";
    public final static String filterIdNine="filte_id9";
    public final static String materialSeriesBack="ac_material_series_back";
    public final static String registerEmailPassword="ac_register_email_password";
    public final static String aiPaintFeedback="ac_aipaint_feedback";
    public final static String legal="Legal";
    public final static String locationAuthority="ac_LocationAuthority";
    public final static String feedback="ac_Feedback";
    public final static String templatesLower="Templates";
    public final static String fileSize="fileSize";
    public final static String enlightenmentMaterialsPrintComplete="ac_EnlightenmentMaterials_printComplete";
    public final static String tattooFreeEditAdjust="ac_Tattoo_FreeEdit_adjust";
    public final static String abandon="abandon";
    public final static String inform="inform";
    public final static String a4FreeEditReplace="ac_A4_FreeEdit_replace";
    public final static String systemBtPairedConnectResult="ac_SystemBT_paired_connectresult";
    public final static String filterIdTen="filte_id10";
    public final static String materialMyFavorite="ac_material_myfavorite";
    public final static String registerEmailSuccess="ac_register_email_success";
    public final static String contentLower="content";
    public final static String a5="A5";
    public final static String authorizationLocation="AuthorizationLocation";
    public final static String facebook="ac_Facebook";
    public final static String splicing="Splicing";
    public final static String homePagePrintWeb="ac_homePage_printWeb";
    public final static String amount="Amount";
    public final static String tattooFreeEditPrint="ac_Tattoo_FreeEdit_print";
    public final static String btUnconnected="BTUnconnected";
    public final static String force="force";
    public final static String replaceImage="ReplaceImage";
    public final static String result="result";
    public final static String aiCutoutAdjust="ac_aicutout_adjust";
    public final static String materialMyFavoriteSingleClean="ac_material_myfavorite_single_clean";
    public final static String registerName="ac_register_name";
    public final static String feedbackLabel="feedback_label";
    public final static String b5="B5";
    public final static String agreeLower="agree";
    public final static String instagram="ac_Instagram";
    public final static String freestyleLower="Freestyle";
    public final static String printWebPinterest="ac_printWeb_pinterest";
    public final static String typeKey="Type";
    public final static String tattooFreeEditPreviewPrint="ac_Tattoo_FreeEdit_Previewprint";
    public final static String other="other";
    /**
     * The "ac_configureNetwork_" values end in LearnMore, Next, Select, Help, Enter_Submit, Other,
     * Confirm, Result, Retry and Reconfigure; configureNetworkResultKey is
     * "ConfigureNetworkResult", with no prefix or underscore, so it never equals
     * configureNetworkResult.
     */
    public final static String configureNetworkLearnMore="ac_configureNetwork_LearnMore";
    public final static String a4FreeEditRotate="ac_A4_FreeEdit_rotate";
    public final static String falied="falied";
    public final static String brightness="brightness";
    public final static String contentKey="content";
    public final static String nameResult="Nameresult";
    public final static String aiPaintSubscribe="ac_aipaint_subscribe";
    public final static String six="6";
    public final static String disagreeLower="disagree";
    public final static String instagramJp="ac_Instagram_JP";
    public final static String batchPrinting="ac_Batchprinting";
    public final static String printWebGoogle="ac_printWeb_google";
    public final static String continuousPaper="ContinuousPaper";
    public final static String printDensity="PrintDensity";
    public final static String printProgress="PrintProgress";
    public final static String configureNetworkNext="ac_configureNetwork_Next";
    public final static String a4FreeEditFilter="ac_A4_FreeEdit_filter";
    /**
     * success is "success" and successCapital is "Success"; along with completed, timeout, falied,
     * abandon and inform these are bare words, and equals is exact in both case and spelling, so
     * "Success" does not match success.
     */
    public final static String success="success";
    public final static String contrast="contrast";
    public final static String materialId1="materialID1";
    public final static String isChanged="isChanged";
    public final static String balance="balance";
    public final static String nine="9";
    public final static String pgStart="pg_Start";
    public final static String youTube="ac_YouTube";
    public final static String freestylePrinting="ac_Freestyleprinting";
    public final static String printWebWiki="ac_printWeb_wiki";
    public final static String selvoLiaKey="SelvoLia";
    public final static String light="Light";
    public final static String tattooImageCuttingLine="ac_Tattoo_ImageCutting_line";
    public final static String configureNetworkSelect="ac_configureNetwork_Select";
    public final static String filterSelectionKey="FilterSelection";
    public final static String systemBtPairedClose="ac_SystemBT_paired_close";
    public final static String aiCutoutLayerAdjust="ac_aicutout_layeradjust";
    public final static String materialId2="materialID2";
    /**
     * profileMore ("ac_Profile_More") is a prefix of profileMorePersonal and
     * profileMoreAccountSecurity, but profilePersonalAvatar, profilePersonalUsername and the
     * "ac_Profile_Accountsecurity_" values have no "_More" segment; profile itself is the bare
     * "Profile".
     */
    public final static String profileMore="ac_Profile_More";
    public final static String aiPaintSetRecharge="ac_aipaint_set_recharge";
    public final static String machineName="Machine";
    public final static String pages="pages";
    /**
     * The welcome values mix prefixes: pgWelcome is "pg_Welcome", welcomeStart "ac_Welcome_Start",
     * welcomePass "ac_Welcome_pass", and welcomeSearch "ac_Welcome_search" is a prefix of
     * welcomeSearchFirst, welcomeSearchNoResult, welcomeSearchContact, welcomeSearchTryAgain and
     * welcomeSearchPass.
     */
    public final static String pgWelcome="pg_Welcome";
    public final static String feedbackSubmit="ac_Feedback_Submit";
    public final static String freestylePrintingChoose="ac_Freestyleprinting_choose";
    public final static String printWebInstagram="ac_printWeb_instagram";
    public final static String printedContents="PrintedContents";
    public final static String moderate="Moderate";
    public final static String lineName="Line";
    public final static String wifiAlt="WiFi";
    public final static String originalLower="Original";
    public final static String systemBtPairedNotThis="ac_SystemBT_paired_notthis";
    public final static String materialSearch="ac_material_search";
    public final static String materialMyFavoriteSingleDelete="ac_material_myfavorite_single_delete";
    public final static String profileMorePersonal="ac_Profile_More_Personal";
    public final static String aiPaintSetRechargePursuse="ac_aipaint_set_recharge_pursuse";
    public final static String firstSearchMachine="FirstSearchMachine";
    public final static String printCopies="PrintCopies";
    public final static String welcomeStart="ac_Welcome_Start";
    /**
     * grade ("ac_Grade") is a prefix of gradeFeedback and gradeMarketplace, so startsWith(grade)
     * accepts all three.
     */
    public final static String grade="ac_Grade";
    public final static String numberOfPicture="Numberofpicture";
    public final static String printWebFacebook="ac_printWeb_facebook";
    public final static String material="Material";
    public final static String strongLower="Strong";
    public final static String lineSelection="LineSelection";
    public final static String connectedWifi="ConnectedWiFi";
    public final static String in1Lower="IN1";
    public final static String longRollArt="ac_LongRollArt";
    public final static String materialSearchTrending="ac_material_search_trending";
    public final static String contentAlt="content";
    public final static String profileMoreAccountSecurity="ac_Profile_More_Accountsecurity";
    public final static String vipPackage="vippackage";
    public final static String connectMachine="ConnectMachine";
    public final static String searchFirst="ac_search_first";
    public final static String systemBt="SystemBT";
    public final static String gradeFeedback="ac_Grade_Feedback";
    public final static String freestylePrintingChange="ac_Freestyleprinting_change";
    public final static String printWebTwitter="ac_printWeb_twitter";
    public final static String title="Title";
    public final static String extraStrong="Extra Strong";
    public final static String tattooLibrary="ac_Tattoo_TattooLibrary";
    public final static String others2="Others";
    public final static String in2Lower="IN2";
    public final static String click="Click";
    public final static String trendingLower="trending";
    public final static String materialId1Lower="materialID1";
    public final static String profilePersonalAvatar="ac_Profile_Personal_avatar";
    public final static String aiPaintSetCleanHistory="ac_aipaint_set_clean_history";
    public final static String language2="Language";
    public final static String searchTime="SearchTime";
    /**
     * on and onLower hold "on", off and offLower hold "off"; Boolean.parseBoolean returns false
     * for both words, so it cannot stand in for an equals(on) test.
     */
    public final static String on="on";
    public final static String gradeMarketplace="ac_Grade_Marketplace";
    public final static String freestylePrintingRotation="ac_Freestyleprinting_rotation";
    public final static String printWebTumblr="ac_printWeb_tumblr";
    public final static String logo="Logo";
    public final static String tattooFreeEditPrintComplete="ac_Tattoo_FreeEdit_printComplete";
    public final static String tattooLocalImport="ac_Tattoo_LocalImport";
    public final static String configureNetworkHelp="ac_configureNetwork_Help";
    public final static String in3Lower="IN3";
    public final static String longRollArtPrintPage="ac_LongRollArt_printPage";
    public final static String materialSearchHistory="ac_material_search_history";
    public final static String materialId2Lower="materialID2";
    public final static String profilePersonalUsername="ac_Profile_Personal_username";
    public final static String cleanHis="clean_his";
    /**
     * zhChs and zhCht differ only in their last character ("zh-chs" and "zh-cht"), so a prefix
     * test on "zh-ch" accepts both; en, ja, ko, th, fr, de, es, pt, it, pl, cs, tr and ru are two
     * lowercase letters with no hyphen.
     */
    public final static String zhChs="zh-chs";
    public final static String searchKey="ac_search";
    public final static String off="off";
    public final static String setRemotePrint="ac_Set_RemotePrint";
    public final static String freestylePrintingFilter="ac_Freestyleprinting_filter";
    public final static String printWebReddit="ac_printWeb_reddit";
    public final static String footer="Footer";
    public final static String dimensionalStandards="DimensionalStandards";
    public final static String tattooTattooPreviewReplace="ac_Tattoo_TattooPreview_replace";
    public final static String configureNetworkEnterSubmit="ac_configureNetwork_Enter_Submit";
    public final static String in4Lower="IN4";
    public final static String importMethods="ImportMethods";
    public final static String historyLower="history";
    public final static String delete="delete";
    public final static String profileAccountSecurityEmail="ac_Profile_Accountsecurity_email";
    public final static String cancle="cancle";
    public final static String zhCht="zh-cht";
    public final static String searchResult="SearchResult";
    public final static String systemLocation="SystemLocation";
    public final static String setRemotePrintKey="SetRemotePrint";
    public final static String freestylePrintingAdjust="ac_Freestyleprinting_adjust";
    public final static String printWebQuora="ac_printWeb_quora";
    public final static String all="All";
    public final static String mm="mm";
    public final static String replaceImageLower="ReplaceImage";
    public final static String configureNetworkOther="ac_configureNetwork_Other";
    public final static String in5Lower="IN5";
    public final static String materialLibrary="material library";
    public final static String materialSearchDeleteHistory="ac_material_search_deletehistory";
    public final static String longRollArtPrintComplete="ac_LongRollArt_printComplete";
    public final static String profileAccountSecurityChangePassword="ac_Profile_Accountsecurity_changepassword";
    public final static String clean="clean";
    public final static String en="en";
    public final static String noResultTips="ac_NoResultTips";
    public final static String onLower="on";
    public final static String agreeCapital="Agree";
    public final static String freestylePrintingPrintComplete="ac_Freestyleprinting_printComplete";
    public final static String printWebPrint="ac_printWeb_print";
    public final static String enlightenmentMaterialsBuy="ac_EnlightenmentMaterials_buy";
    public final static String inch="inch";
    public final static String tattooTattooPreviewCropping="ac_Tattoo_TattooPreview_cropping";
    public final static String configureNetworkConfirm="ac_configureNetwork_Confirm";
    public final static String in6Lower="IN6";
    public final static String album="album";
    public final static String deleteLower="delete";
    /**
     * login is "ac_login" and the login values extend it with "_Visitor", "_back",
     * "_method_authorization", "_method_email" and "_email_" forms (confirm, success, register,
     * forget); loginEmailResult is "loginEmailresult" and emailResult is "Emailresult", and
     * neither starts with the text of login.
     */
    public final static String login="ac_login";
    public final static String profileAccountSecurityForget="ac_Profile_Accountsecurity_forget";
    public final static String aiPaintSetGenerateNumber="ac_aipaint_set_generateNumber";
    public final static String ja="ja";
    public final static String connectTime="ConnectTime";
    public final static String offLower="off";
    public final static String refuse="Refuse";
    public final static String homePageTemplateMarket="ac_homePage_templateMarket";
    public final static String printWebPrintComplete="ac_printWeb_printComplete";
    /**
     * education ("ac_Education") is a prefix of educationElaPractice, educationPictureCards,
     * educationMath, educationPrint and educationPrintComplete. The display words differ from the
     * segments: elaPractice is "ELA Practice", and elaPractice.replace(' ', '_') gives
     * "ELA_Practice", the segment inside educationElaPractice.
     */
    public final static String education="ac_Education";
    public final static String tattooFreeEditLine="ac_Tattoo_FreeEdit_line";
    public final static String croppingLower="Cropping";
    public final static String configureNetworkResult="ac_configureNetwork_Result";
    public final static String in7Lower="IN7";
    public final static String materialLibraryImport="ac_MaterialLibrary_import";
    public final static String materialSearchResult="ac_material_search_result";
    public final static String loginRegister="c_login_Register";
    public final static String firmwareVersion="FirmwareVersion";
    public final static String picCount="pic_count";
    public final static String ko="ko";
    public final static String choosePaper="ac_ChoosePaper";
    public final static String pgPermission="pg_Permission";
    public final static String homePageMaterial="ac_homePage_material";
    public final static String stickyNotesPrint="ac_stickyNotes_print";
    public final static String homePageMicro="ac_homePage_micro";
    public final static String educationElaPractice="ac_Education_ELA_Practice";
    public final static String lineLower="Line";
    public final static String tattooTattooPreviewAdjust="ac_Tattoo_TattooPreview_adjust";
    public final static String configureNetworkResultKey="ConfigureNetworkResult";
    public final static String in8Lower="IN8";
    public final static String albumImport="ac_Album_import";
    public final static String contentLower2="content";
    public final static String loginVisitor="ac_login_Visitor";
    public final static String vip="ac_vip";
    public final static String aiPaintSetGenerateRate="ac_aipaint_set_generateRate";
    public final static String th="th";
    public final static String papertypeLower="Papertype";
    public final static String welcomePass="ac_Welcome_pass";
    public final static String materialDetailsPrint="ac_materialDetails_print";
    public final static String stickyNotesPrintComplete="ac_stickyNotes_printComplete";
    public final static String smallWordPrint="ac_smallWord_print";
    public final static String educationPictureCards="ac_Education_PictureCards";
    public final static String lineSelectionLower="LineSelection";
    public final static String tattooTattooPreviewRotate="ac_Tattoo_TattooPreview_rotate";
    public final static String successCapital="Success";
    public final static String in9Lower="IN9";
    public final static String longRollArtPrint="ac_LongRollArt_print";
    public final static String materialSingle="ac_material_single";
    public final static String loginBack="ac_login_back";
    public final static String vipEntrance="vipEntrance";
    public final static String picRate="pic_rate";
    public final static String fr="fr";
    public final static String largeRollPaperLower="Large roll paper";
    public final static String welcomeSearchFirst="ac_Welcome_search_first";
    public final static String materialDetailsPrintComplete="ac_materialDetails_printComplete";
    public final static String toDoListPrint="ac_toDoList_print";
    public final static String smallWordPrintComplete="ac_smallWord_printComplete";
    public final static String educationMath="ac_Education_Math";
    public final static String ifApplyToAll="IfApplyToAll";
    /**
     * homePageP1000New and homePageP1000DraftBox start with "ac_homePageP1000_", so
     * startsWith("ac_homePage") accepts them along with the "ac_homePage_" values such as
     * homePageScan, while startsWith("ac_homePage_") accepts only the latter.
     */
    public final static String homePageP1000New="ac_homePageP1000_new";
    public final static String connectFailed="Connectfailed";
    public final static String in10Lower="IN10";
    /**
     * aiCutout is "ac_aicutout" and most cutout values extend it with an underscore and a word,
     * but aiCutoutPrint, aiCutoutDownload and aiCutoutTopBannerVip start with "aicutout_" and
     * carry no "ac_", so startsWith(aiCutout) is false for those three.
     */
    public final static String aiCutout="ac_aicutout";
    public final static String sourceSingle="source_single";
    public final static String loginMethodAuthorization="ac_login_method_authorization";
    public final static String myUpgrade="my_upgrade";
    /**
     * editNoteText ("ac_editNote_text") is a prefix of the three "ac_editNote_text_font_" values
     * (favorite, label, layout), so startsWith(editNoteText) matches them too; editNoteFont and
     * editNoteUseFont have no "_text" segment and fall outside.
     */
    public final static String editNoteTextFontFavorite="ac_editNote_text_font_favorite";
    public final static String de="de";
    public final static String smallSizeRollPaperLower="Small size roll paper";
    public final static String welcomeSearch="ac_Welcome_search";
    public final static String homePageEditNote="ac_homePage_editNote";
    public final static String toDoListPrintComplete="ac_toDoList_printComplete";
    public final static String homePageToolBox="ac_homePage_toolBox";
    public final static String educationPrint="ac_Education_print";
    public final static String tattooFreeEditPreview="ac_Tattoo_FreeEdit_Preview";
    public final static String homePageP1000DraftBox="ac_homePageP1000_draftBox";
    public final static String wifiMatched="WiFiMatched";
    public final static String a4FreeEditAdjust="ac_A4_FreeEdit_adjust";
    public final static String from="From";
    public final static String trendingAlt="trending";
    public final static String methode="methode";
    public final static String aiCutoutPrint="aicutout_print";
    public final static String favorite="favorite";
    public final static String es="es";
    public final static String singleSheetPaperLower="Single sheet paper";
    public final static String welcomeSearchNoResult="ac_Welcome_search_noresult";
    public final static String editNotePrint="ac_editNote_print";
    public final static String decorativeFramePrint="ac_decorativeFrame_print";
    public final static String bannerPrint="ac_banner_print";
    public final static String educationPrintComplete="ac_Education_printComplete";
    public final static String pictureSelection="PictureSelection";
    public final static String labelBoxP1000Print="ac_labelBoxP1000_print";
    public final static String ipAddress="IPAddress";
    public final static String a4FreeEditPrint="ac_A4_FreeEdit_print";
    public final static String mainLower="main";
    public final static String magicFormatAlt="magic(%s)";
    public final static String google="google";
    public final static String aiCutoutDownload="aicutout_download";
    public final static String editNoteTextFontLabel="ac_editNote_text_font_label";
    public final static String pt="pt";
    public final static String blackLabelPaperLower="Black label paper";
    public final static String welcomeConnectPrinter="ac_Welcome_ConnectPrinter";
    public final static String editNotePrintComplete="ac_editNote_printComplete";
    public final static String decorativeFramePrintComplete="ac_decorativeFrame_printComplete";
    public final static String bannerPrintComplete="ac_banner_printComplete";
    public final static String typeLower="Type";
    public final static String uploadPhotos="Upload photos";
    public final static String labelBoxP1000PrintComplete="ac_labelBoxP1000_printComplete";
    public final static String testWifi="TestWiFi";
    public final static String a4FreeEditPreviewPrint="ac_A4_FreeEdit_Previewprint";
    public final static String printImageLower="printimage";
    public final static String searchAlt="search";
    public final static String facebookLower="facebook";
    /**
     * Shares the unprefixed shape of lowercase words joined by underscores with noteTopBannerVip,
     * fontEditTopBannerVip, materialEditorTopBannerVip, tattooCutoutTopBanner, tattooCutoutBegin,
     * noteVipPrint, materialSingleVipPrint and materialSingleVipDownload; none of these starts
     * with "ac_".
     */
    public final static String aiCutoutTopBannerVip="aicutout_topbannervip";
    public final static String labelName="labelname";
    public final static String it="it";
    public final static String foldThePaperLower="fold the paper";
    public final static String welcomeSuccess="pg_Welcome_success";
    public final static String editNoteText="ac_editNote_text";
    public final static String greetingCardPrint="ac_GreetingCard_print";
    public final static String rulerPrint="ac_ruler_print";
    public final static String elaPractice="ELA Practice";
    /**
     * tattooExample1 to tattooExample10 equal "Tattoo Example" + n for n from 1 to 10, with a
     * space before "Example" and none before the digit; as strings, "Tattoo Example10" sorts
     * between "Tattoo Example1" and "Tattoo Example2".
     */
    public final static String tattooExample1="Tattoo Example1";
    public final static String connectScanQrCode="ac_connect_ScanQRcode";
    public final static String configureNetworkRetry="ac_configureNetwork_Retry";
    public final static String printDensityAlt="PrintDensity";
    public final static String aiCutoutChoose="ac_aicutout_Choose";
    public final static String myFavorite="myfavorite";
    public final static String loginMethodEmail="ac_login_method_email";
    public final static String aiDrawingTopUp="aidrawing_topup";
    public final static String editNoteTextFontLayout="ac_editNote_text_font_layout";
    public final static String pl="pl";
    public final static String tattooPaperLower="tattoo paper";
    public final static String welcomeSuccessEdit="ac_Welcome_success_edit";
    public final static String editNoteBubble="ac_editNote_bubble";
    public final static String greetingCardPrintComplete="ac_GreetingCard_printComplete";
    public final static String rulerPrintComplete="ac_ruler_printComplete";
    public final static String pictureCards="PictureCards";
    public final static String tattooExample2="Tattoo Example2";
    public final static String connectPrinter="ac_ConnectPrinter";
    public final static String configureNetworkReconfigure="ac_configureNetwork_Reconfigure";
    public final static String a4FreeEditPrintComplete="ac_A4_FreeEdit_printComplete";
    public final static String cutout="Cutout";
    public final static String singleNameAlt="singlename";
    public final static String loginEmailConfirm="ac_login_email_confirm";
    public final static String aiDrawingSetTopUp="aidrawing_set_topup";
    public final static String materialEditorTrading="ac_material_editor_trading";
    public final static String cs="cs";
    public final static String tattooPaperRollLower="tattoo paper roll";
    public final static String editTime="editTime";
    public final static String editNoteInsertBubble="ac_editNote_insertBubble";
    public final static String timeTablePrint="ac_timeTable_print";
    public final static String homePageOcr="ac_homePage_OCR";
    public final static String math="Math";
    public final static String tattooExample3="Tattoo Example3";
    public final static String communicationMode="CommunicationMode";
    public final static String remotePrintAgree="ac_remotePrint_Agree";
    public final static String a4FreeEditDownload="ac_A4_FreeEdit_download";
    public final static String portrait="portrait";
    public final static String materialSeries="ac_material_series";
    public final static String loginEmailResult="loginEmailresult";
    public final static String noteTopBannerVip="note_topbannervip";
    public final static String materialEditorHistory="ac_material_editor_history";
    public final static String tr="tr";
    public final static String papersizeLower="Papersize";
    public final static String welcomeSuccessEditPrint="ac_Welcome_success_editprint";
    public final static String editNoteFont="ac_editNote_font";
    public final static String timeTablePrintComplete="ac_timeTable_printComplete";
    public final static String ocrPrintComplete="ac_OCR_printComplete";
    public final static String tattooImagePrintFreeEdit="ac_Tattoo_imagePrint_FreeEdit";
    public final static String tattooExample4="Tattoo Example4";
    public final static String bt="BT";
    public final static String remotePrintRefuse="ac_remotePrint_Refuse";
    public final static String a4Batchprinting="ac_A4_Batchprinting";
    public final static String objectKey="object";
    public final static String sourceSeries="source_series";
    public final static String available="available";
    public final static String fontEditTopBannerVip="font_edit_topbannervip";
    public final static String materialEditorFavorite="ac_material_editor_favorite";
    public final static String id="id";
    public final static String isPapertypeChanged="isPapertypeChanged";
    public final static String welcomeSuccessMiniPrint="ac_Welcome_success_miniprint";
    public final static String editNoteUseFont="ac_editNote_usefont";
    public final static String businessCardPrintComplete="ac_BusinessCard_printComplete";
    public final static String homePageScan="ac_homePage_scan";
    public final static String tattooFreeEditCopies="ac_Tattoo_FreeEdit_Copies";
    public final static String tattooExample5="Tattoo Example5";
    /**
     * remote and remoteCapital both hold "Remote"; remotePrintAgree, remotePrintRefuse and
     * remotePrintLanConnectFailed share the "ac_remotePrint_" start, while setRemotePrint is
     * "ac_Set_RemotePrint" and does not start with it.
     */
    public final static String remote="Remote";
    public final static String remotePrintLanConnectFailed="ac_remotePrint_LANConnectFailed";
    public final static String a4BatchprintingCopies="ac_A4_Batchprinting_Copies";
    public final static String aiCutoutClean="ac_aicutout_clean";
    public final static String singleDetailAlt="singledetail";
    public final static String notRegistered="not registered";
    public final static String noteVipPrint="note_vipprint";
    public final static String ru="ru";
    public final static String languageLower="Language";
    public final static String welcomePrintComplete="ac_Welcome_printComplete";
    public final static String editNotePicture="ac_editNote_Picture";
    public final static String community2="ac_Community";
    public final static String scanPrint="ac_scan_print";
    public final static String photoChooseLower="PhotoChoose";
    public final static String tattooExample6="Tattoo Example6";
    public final static String lanLower="LAN";
    /**
     * agreePrintSample, agreeHomePage, refusePrintSample and refuseHomePage pair an "ac_agree_" or
     * "ac_refuse_" start with the same two endings. agree and agreeLower hold "agree",
     * agreeCapital holds "Agree" and refuse holds "Refuse"; disagree ends with the text of agree,
     * so endsWith(agree) is true for it.
     */
    public final static String agreePrintSample="ac_agree_PrintSample";
    public final static String a4BatchprintingDelete="ac_A4_Batchprinting_delete";
    public final static String aiCutoutBack="ac_aicutout_back";
    public final static String magicFormatAlt2="magic(%s)";
    public final static String errorLower="error";
    public final static String materialSingleVipPrint="material_single_vipprint";
    public final static String homePageAll="ac_homePage_all";
    public final static String machineLower="machine";
    public final static String welcomeSuccessA4Print="ac_Welcome_success_A4print";
    public final static String editNoteInsertPicture="ac_editNote_insertPicture";
    public final static String communityPrint="ac_Community_print";
    public final static String scanPrintComplete="ac_scan_printComplete";
    public final static String tattooTattooPreview="ac_Tattoo_TattooPreview";
    public final static String tattooExample7="Tattoo Example7";
    public final static String connectPrinterComplete="ac_ConnectPrinter_Complete";
    public final static String agreeHomePage="ac_agree_HomePage";
    public final static String a4BatchprintingEdit="ac_A4_Batchprinting_edit";
    public final static String backKey="back";
    public final static String searchLower="search";
    public final static String loginEmailSuccess="ac_login_email_success";
    public final static String materialSingleVipDownload="material_single_vipdownload";
    public final static String allPrint="ac_all_print";
    public final static String abnormalCarbon="ac_Abnormal_Carbon";
    public final static String welcomeSuccessPass="ac_Welcome_success_pass";
    public final static String editNoteRotate="ac_editNote_rotate";
    public final static String communityPrintComplete="ac_Community_printComplete";
    public final static String tattooPaperKey="ac_TattooPaper";
    public final static String tattooFreeEditReplace="ac_Tattoo_FreeEdit_replace";
    public final static String tattooExample8="Tattoo Example8";
    public final static String btConnectFailed="ac_BT_connectfailed";
    public final static String refusePrintSample="ac_refuse_PrintSample";
    public final static String a4BatchprintingRotate="ac_A4_Batchprinting_rotate";
    public final static String aiCutoutTemplate="ac_aicutout_template";
    public final static String myFavoriteLower="myfavorite";
    public final static String loginEmailRegister="ac_login_email_register";
    public final static String materialEditorTopBannerVip="material_editor_topbannervip";
    public final static String allPrintComplete="ac_all_printComplete";
    public final static String abnormalPaper="ac_Abnormal_Paper";
    public final static String welcomeSuccessPreview="ac_Welcome_success_preview";
    public final static String editNoteCut="ac_editNote_cut";
    public final static String homePageLw="ac_homePage_lw";
    public final static String selvoLia2="ac_SelvoLia";
    public final static String replaceImageAlt="ReplaceImage";
    public final static String tattooExample9="Tattoo Example9";
    public final static String authority="Authority";
    public final static String refuseHomePage="ac_refuse_HomePage";
    public final static String a4BatchprintingCut="ac_A4_Batchprinting_cut";
    public final static String series="series";
    public final static String seriesName="seriesname";
    public final static String loginEmailForget="ac_login_email_forget";
    public final static String tattooCutoutBegin="tattoo_cutout_begin";
    public final static String communicationModeAlt="CommunicationMode";
    public final static String abnormalTempreture="ac_Abnormal_Tempreture";
    public final static String welcomeSearchContact="ac_Welcome_search_contact";
    public final static String editNoteFilters="ac_editNote_filters";
    public final static String homePageLabelBox="ac_homePage_labelBox";
    public final static String switchPaperType="ac_SwitchPaperType";
    public final static String trueValueX5="true";
    public final static String tattooExample10="Tattoo Example10";
    public final static String timeout="timeout";
    public final static String solutionButton="ac_SolutionButton";
    public final static String a4BatchprintingFilter="ac_A4_Batchprinting_filter";
    public final static String materials="materials";
    public final static String materialSearchFavorite="ac_material_search_favorite";
    public final static String orgetPasswordEmailForget="ac_orgetpassword_email_forget";
    public final static String tattooCutoutTopBanner="tattoo_cutout_topbanner";
    public final static String btCapital="BT";
    public final static String abnormalPower="ac_Abnormal_Power";
    public final static String welcomeSearchTryAgain="ac_Welcome_search_tryagain";
    public final static String editNoteUseFilters="ac_editNote_useFilters";
    public final static String labelBoxSwitch="ac_labelBox_switch";
    public final static String selvoLiaCollage="ac_SelvoLia_Collage";
    public final static String falseValueY5="false";
    public final static String tattooPrintingEnlargingOriginalImage="ac_TattooPrinting_EnlargingOriginalImage";
    public final static String dataMissing="datamissing";
    public final static String thicknessFine="ac_Thickness_Fine";
    public final static String a4BatchprintingAdjust="ac_A4_Batchprinting_adjust";
    public final static String template="Template";
    public final static String sourceFavorite="source_favorite";
    public final static String forgetPasswordEmailNext="ac_forgetpassword_email_next";
    public final static String vipSelect="ac_vip_select";
    public final static String remoteCapital="Remote";
    public final static String abnormalCut="ac_Abnormal_Cut";
    public final static String welcomeSearchPass="ac_Welcome_search_pass";
    public final static String editNoteAdjustment="ac_editNote_adjustment";
    public final static String labelBoxNew="ac_labelBox_new";
    public final static String selvoLiaCollagePrint="ac_SelvoLia_Collage_print";
    public final static String tattooFreeEditChangeSize="ac_Tattoo_FreeEdit_changesize";
    public final static String printingResult="PrintingResult";
    public final static String othersLower="others";
    public final static String thicknessMedium="ac_Thickness_Medium";
    public final static String a4BatchprintingPrint="ac_A4_Batchprinting_print";
    public final static String aiCutoutEdit="ac_aicutout_edit";
    public final static String trendingAlt2="trending";
    public final static String emailResult="Emailresult";
    /**
     * The "ac_vip_" values (giveup, fail, success, restore, agreement, privacy, back, select) all
     * start with the text of vip, "ac_vip", whereas vipEntrance, vipPackage and vipPrice start
     * with a bare lowercase "vip" and no "ac_"; their later case also differs, "vippackage" being
     * all lowercase and "vipPrice" keeping a capital P.
     */
    public final static String vipPrice="vipPrice";
}

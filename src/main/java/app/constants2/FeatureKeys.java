/*
 * Names feature keys as strings, one constant per feature, so every place that checks a feature
 * can share one spelling. Any comparison against these values depends on the exact characters,
 * including case, so changing a value changes which feature it means.
 */
package app.constants2;

public class FeatureKeys {
    /** 贴条编辑功能 key */
    public static final String editSlipFeature = "edit_slip";
    /** 小图片编辑功能 key */
    public static final String smallSizePictureEditFeature = "small_size_picture_edit";
    /** 小尺寸拼图功能 key */
    public static final String smallSizeSawPuzzleFeature = "small_size_saw_puzzle";
    /** 模板市场功能 key */
    public static final String templateMarketFeature = "template_market";

    /**
     * Each uncommented value below is its constant name in snake_case without the Feature suffix,
     * for example documentPrintingFeature becomes document_printing.
     */
    public static final String documentPrintingFeature = "document_printing";
    public static final String webPrintingFeature = "web_printing";
    public static final String printFinePrintFeature = "print_fine_print";
    public static final String printBannerFeature = "print_banner";
    public static final String tapeRuleFeature = "tape_rule";
    public static final String characterRecognitionFeature = "character_recognition";
    public static final String scanPrintFeature = "scan_print";
    public static final String englishEnlightenmentMaterialFeature = "english_enlightenment_material";
    public static final String englishLanguageLearningFeature = "english_language_learning";
    public static final String materialSquarePrintingFeature = "material_square_printing";
    /**
     * The three A4 keys keep an uppercase A4 prefix, unlike every other value in this class, so
     * they must be written with that exact case.
     */
    public static final String a4FreelanceEditorFeature = "A4_freelance_editor";
    public static final String a4BatchPrintingFeature = "A4_batch_printing";
    public static final String a4PuzzleFeature = "A4_puzzle";
    public static final String tattoosEditorAtLargeFeature = "tattoos_editor_at_large";
    public static final String tattooBigPictureCutFeature = "tattoo_big_picture_cut";
    public static final String tattooMaterialPrintFeature = "tattoo_material_print";
    public static final String labelBoxFeature = "label_box";
}

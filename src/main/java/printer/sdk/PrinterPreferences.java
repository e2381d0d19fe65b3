/*
 * Key names and helpers for the printer preference store. Every read and write goes through get
 * and put, which call SpUtils under the tag "Printer". Per-printer settings add a model name, and
 * sometimes a MAC, serial number or material number, to a prefix. Some helpers only build such a
 * key for the caller to read or write, while others read or write the value. put also copies the
 * current model into ConfigStore as "print_model".
 */
package printer.sdk;

import app.support.ConfigStore;

import com.landarix.basiclib.util.SpUtils;

import pref.SpPreference;

public class PrinterPreferences {

    /**
     * The store name used by every SpUtils call and SpPreference here, so all these keys share one
     * store.
     */
    public static final String tagPrinter = "Printer";

    public static final String keyFirstRunTime = "firstRunTime";
    public static final String keyCurrentModel = "currentModel";
    public static final String keyLastModel = "lastModel";
    public static final String keyLastSn = "lastSN";
    public static final String keyLastMac = "lastMac";
    public static final String keyMileage = "mileage";
    /**
     * Prefix keys take a model name, for example keyPaperTypePrefix + "M02" gives "paperType_M02".
     */
    public static final String keyPaperTypePrefix = "paperType_";
    public static final String keyPaperPrefix = "paper_";
    public static final String keyConcentrationPrefix = "concentration_";
    public static final String keyMultipleConcentrationPrefix = "multipleConcentration_";
    /**
     * Used as a prefix despite its name, for example "multipleConcentrationList_M02".
     */
    public static final String keyMultipleConcentrationList = "multipleConcentrationList_";
    public static final String keyMultipleConcentrationMaterialNumber = "multipleConcentrationMaterialNumber";
    public static final String keyPrintLevelPrefix = "printLevel_";
    public static final String keyPrintModelPrefix = "printModel_";
    public static final String keyAntiCreasePrefix = "antiCrease_";
    /**
     * No separator is added, so getDoubleDpi("M02") gives "doubleDpiM02".
     */
    public static final String keyDoubleDpi = "doubleDpi";
    public static final String keyCloseDoubleDpiSns = "closeDoubleDpiSns";
    public static final String keyFilterStatus = "filterStatus";
    public static final String keyHorizontalMirrorPrefix = "horizontalMirror_";
    public static final String keyBatteryQualityRecordPrefix = "batteryQualityRecord_";

    public static final String keyIsWarnLoadPaper = "isWarnLoadPaper";
    public static final String keyIsWarnLoadPaperRoll = "isWarnLoadPaperRoll";
    public static final String keyIsWarnLoadPaperTk = "isWarnLoadPaperTk";
    public static final String keyIsPrintConnected = "isPrintConnected";
    public static final String keyIsRefreshWorkOrPrintRecord = "isRefreshWorkOrPrintRecord";
    public static final String keyIsSnConnected = "isSnConnected";
    public static final String keyWeldaToFunctionShow = "label_workshop_function_show";
    public static final String keyDynamicPaperSupportPrefix = "dynamicPaperSupport_";
    public static final String keyIsSelectedPaper = "isSelectedPaper";
    public static final String keyIsShowImageAdjust = "isShowImageAdjust";

    public static final String keyNeverLaunchGuide = "neverLaunchGuide";
    public static final String keyNeverLaunchPaired = "neverLaunchPaired";
    public static final String keyIsShowPassword = "isShowPassword";
    public static final String keyUserActivelyDisconnects = "userActivelyDisconnects";
    public static final String keyDeriveList = "derive_list";
    public static final String keyAutoConnect = "autoConnect";
    public static final String keyIsRemoteEnable = "isRemoteEnable";

    public static final String keyTextSize = "textSize";
    public static final String keySmartTextSize = "smartTextSize";
    public static final String keyShowPrintSetting = "showPrintSetting";
    public static final String keyHintConcentration = "hintConcentration";
    public static final String keyHintHorizontalMirror = "hintHorizontalMirror";
    public static final String keyHintSelectPaper = "hintSelectPaper";
    public static final String keyShowPrintSettings = "showPrintSettings";

    public static final String keyShowSandymaro = "showSandymaro";
    public static final String keyNeedUploadBinding = "needUploadBinding";
    public static final String keyHasPrintSuccessOnce = "hasPrintSuccessOnce";
    public static final String keyTattooExclusiveIconEligible = "tattooExclusiveIconEligible";
    public static final String keyPreviewMirrorTipDialogShown = "previewMirrorTipDialogShown";
    public static final String keyTattooExclusiveIconDialogShown = "tattooExclusiveIconDialogShown";

    public static void saveBatteryQualityRecord(String model, String mac, String value) {
        put(batteryQualityRecordKey(model, mac), value);
    }

    public static String getBatteryQualityRecord(String model, String mac) {
        String key = batteryQualityRecordKey(model, mac);
        // Gives null when no record was saved for that model and MAC pair.
        return get(key, null);
    }

    public static String batteryQualityRecordKey(String model, String mac) {
        // Example: model "M02" and mac "<mac>" give "batteryQualityRecord_M02_<mac>".
        return keyBatteryQualityRecordPrefix + model + "_" + mac;
    }

    public static String getFilterStatus() {
        return get(keyFilterStatus, null);
    }

    public static String getCloseDoubleDpiSns() {
        return get(keyCloseDoubleDpiSns, null);
    }

    public static void saveDynamicPaperSupport(String model, boolean support) {
        String key = dynamicPaperSupportKey(model);
        put(key, support);
    }

    public static boolean isDynamicPaperSupport(String model) {
        String key = dynamicPaperSupportKey(model);
        // Gives false when nothing was saved for the model.
        return get(key, false);
    }

    public static String dynamicPaperSupportKey(String model) {
        return keyDynamicPaperSupportPrefix + model;
    }

    /** The model option a configurable printer reported, per model. */
    public static void saveModelOption(String model, boolean option) {
        // The key "modelOption_" + model is built inline rather than from a constant, so reading
        // it needs the same literal.
        put("modelOption_" + model, option);
    }

    public static void saveIsRefreshWorkOrPrintRecord(boolean value) {
        put(keyIsRefreshWorkOrPrintRecord, value);
    }

    public static boolean isRefreshWorkOrPrintRecord() {
        return get(keyIsRefreshWorkOrPrintRecord, false);
    }

    public static void saveUserActivelyDisconnects(boolean b) {
        put(keyUserActivelyDisconnects, b);
    }
    public static boolean isUserActivelyDisconnects() {
        return get(keyUserActivelyDisconnects, false);
    }

    public static boolean isAutoConnect() {
        // Auto-connect counts as on until false is stored.
        return get(keyAutoConnect, true);
    }

    public static void saveMultipleConcentrationList(String model, String list) {
        put(keyMultipleConcentrationList + model, list);
    }

    public static String getMultipleConcentrationList(String model) {
        // Gives an empty string, not null, when unset, unlike most string getters here.
        return get(keyMultipleConcentrationList + model, "");
    }

    public static void saveMultipleConcentrationMaterialNumber(String materialNumber) {
        put(keyMultipleConcentrationMaterialNumber, materialNumber);
    }

    public static String getMultipleConcentrationMaterialNumber() {
        return get(keyMultipleConcentrationMaterialNumber, null);
    }

    /**
     * Returns only the key, for example "antiCrease_M02", not the stored value; the other key
     * getters below do the same.
     */
    public static String getAntiCrease(String model) {
        return keyAntiCreasePrefix + model;
    }

    public static String getConcentration(String model) {
        return keyConcentrationPrefix + model;
    }

    public static String multipleConcentrationKey(String materialNumber, String sn) {
        // Example: material number "A" and serial number "S" give "multipleConcentration_A_S".
        return keyMultipleConcentrationPrefix + materialNumber + "_" + sn;
    }

    public static String getCurrentModel() {
        String key = keyCurrentModel;
        // Gives "M02" until a current model is saved.
        return get(key, "M02");
    }

    public static String getDoubleDpi(String model) {
        return keyDoubleDpi + model;
    }

    public static String getHorizontalMirror(String model) {
        return keyHorizontalMirrorPrefix + model;
    }

    public static String getLastMac() {
        return get(keyLastMac, null);
    }

    public static String getLastModel() {
        return get(keyLastModel, null);
    }

    public static String getLastSn() {
        return get(keyLastSn, null);
    }

    public static String getPrintLevel(String model) {
        return keyPrintLevelPrefix + model;
    }

    public static String getPrintModel(String model) {
        return keyPrintModelPrefix + model;
    }

    public static String getSmartTextSizeKey() {
        // Puts the current model first, for example "M02_smartTextSize", and reads it on every
        // call, so saving a new current model changes the key.
        return getCurrentModel() + "_" + keySmartTextSize;
    }

    public static String getSelectedPaperKey() {
        return getCurrentModel() + "_" + keyIsSelectedPaper;
    }

    public static <T> void put(String key, T value) {
        SpUtils.put(tagPrinter, key, value);
        // Calling equals on the constant means a null key gives false here rather than a
        // NullPointerException.
        if (keyCurrentModel.equals(key)) {
            ConfigStore.putValue("print_model", value);
        }
    }

    public static <T> T get(String key, T def) {
        // The default also sets the expected type, for example get(keyAutoConnect, true) reads a
        // boolean.
        return SpUtils.get(tagPrinter, key, def);
    }

    public static boolean contains(String key) {
        return SpUtils.contains(tagPrinter, key);
    }

    public static <T> SpPreference<T> preference(String key, T defaultValue) {
        // Uses the same tag, so the preference reads and writes the same store as get and put.
        return new SpPreference<>(tagPrinter, key, defaultValue);
    }
}

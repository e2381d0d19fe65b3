/*
 * Moves settings from older storage into the current preference stores. Most steps check that an
 * old key exists, copy or convert its value, and remove the old key so a later run skips it. The
 * old values come from the default SharedPreferences, a binary preferences file and an old
 * database's print parameter rows. migrateLanguage and migrateMachineModel open the two static
 * stores, so both must run before migrateAll, which startMigration runs on an RxJava I/O thread.
 * Paper settings pass through several steps in turn: widths leave the database, become
 * paper_<model> names, lose numeric-model keys, and end up as per-model, per-type keys.
 */
package app.settings2;

import app.dao2.PrintParamDao;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ironz.binaryprefs.BinaryPreferencesBuilder;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.compat.database.OldDatabase;
import com.landarix.compat.database.table.PrintParam;
import com.landarix.compat.model.entity.CallingCardData;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import app.printer3.PrinterManager;
import app.core.AppContext;
import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;
import print.paper.PaperTypeUtils;
import a4FreeEditPrintComplete.BinaryPrefs;
import io.reactivex.rxjava3.core.Completable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LegacyMigrator {

    /**
     * Assigned only in migrateLanguage. migrateMileage and migrateBusinessCards read it, so
     * migrateLanguage must have run before them.
     */
    public static SharedPreferences defaultPrefs;
    /**
     * Assigned only in migrateMachineModel. Most steps in migrateAll read it, so that method must
     * have run before migrateAll.
     */
    public static BinaryPrefs binaryPrefs;

    /**
     * Runs migrateAll once on the I/O scheduler without blocking the caller. Completion goes to
     * EmptyTask and errors go to IgnoreErrorConsumer.
     */
    public static void startMigration() {
        Completable.fromRunnable(new ConfigMigrationTask())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    /**
     * Among the paper steps, order matters. migratePaperWidths and migrateWidthTips write
     * paperWidth_<model> and hintPaperWidth, the key names restorePaperWidths then looks for.
     * cleanInvalidPaperKeys drops numeric paper_ keys before restorePaperTypes reads the remaining
     * paper_<model> entries.
     */
    public static void migrateAll() {
        migratePrivacyFlag();
        migrateMileage();
        migrateLabelListFlag();

        migrateSwitchPaperBubble();
        migratePaperTypeBubble();
        migrateTemplatesNewFlag();
        migrateSelvoLiaNew();
        migrateEducationFlag();
        migratePrintableHint();

        migrateWidthTips();
        migrateSandymaro();
        migratePaperWidths();
        migrateConcentration();
        migratePrintTextSize();
        migrateSpliceImageFlag();
        migrateTemplatesFlag();
        migrateBusinessCards();
        migrateOpenDocHint();
        migrateDocOrientationBubble();
        migrateFontSize();
        migrateSelvoLiaFlag();
        migrateMemoGuideFlag();

        restorePaperWidths();
        cleanInvalidPaperKeys();
        clearHelpPrefs();
        restorePaperTypes();

        clearPermissionFlags();
    }

    /**
     * Does the same work as startMigration, but synchronously on the caller's thread.
     */
    public static void runMigrations() {
        migrateAll();
    }

    /**
     * Empty: the throwable is ignored.
     */
    public static void onError(Throwable e) {
    }

    public static void onCheckedError(Throwable e) throws Throwable {
    }

    public static void noop() {
    }

    public static void noopChecked() throws Throwable {
    }

    /**
     * defaultPrefs is assigned before the early return, so it is set even when there is nothing to
     * migrate. Index 1 to 12 maps to a language tag; for example, 4 gives "zh-CN".
     */
    public static void migrateLanguage(Context context) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!defaultPrefs.contains("lang_index")) {
            return;
        }
        int langIndex = defaultPrefs.getInt("lang_index", 0);
        defaultPrefs.edit().remove("lang_index").apply();

        // Index 0, or anything outside 1 to 12, leaves this null. Writing null with putString
        // removes languageCode from Config instead of storing a value.
        String languageCode = null;
        switch (langIndex) {
            case 1:
                languageCode = "en";
                break;
            case 2:
                languageCode = "ko";
                break;
            case 3:
                languageCode = "ja";
                break;
            case 4:
                languageCode = "zh-CN";
                break;
            case 5:
                languageCode = "zh-HK";
                break;
            case 6:
                languageCode = "th";
                break;
            case 7:
                languageCode = "fr";
                break;
            case 8:
                languageCode = "de";
                break;
            case 9:
                languageCode = "es";
                break;
            case 10:
                languageCode = "pt";
                break;
            case 11:
                languageCode = "it";
                break;
            case 12:
                languageCode = "pl";
                break;
        }
        context.getSharedPreferences("Config", Context.MODE_PRIVATE)
                .edit()
                .putString("languageCode", languageCode)
                .apply();
    }

    public static void migrateMachineModel() {
        // binaryPrefs is assigned before the MACHINE check, so the later steps can use it even
        // when no model is stored.
        final BinaryPreferencesBuilder builder = new BinaryPreferencesBuilder(AppContext.appContext);
        builder.l = "user_data_user_data";
        builder.r = new ExceptionLogger();
        binaryPrefs = builder.b();
        if (!binaryPrefs.contains("MACHINE")) {
            return;
        }
        // The old MACHINE value is a 1-based position in this list: 1 is "M02", 3 is "M02 Pro", 22
        // is "M03S". A value outside 1 to 22 makes get throw.
        List<String> models = Arrays.asList("M02", "M02S", "M02 Pro", "P3100",
                "KP-Q1", "M03", "M02E", "T02",
                "M04S", "M02D", "P3100D", "M02X",
                "M03A", "M04AS", "M08F", "P3100J",
                "P3100DJ", "sandymaro", "M02X/L", "M03AS",
                "M02L", "M03S");
        final int machine = binaryPrefs.getInt("MACHINE", 1);
        binaryPrefs.edit().remove("MACHINE").apply();
        printer.sdk.PrinterPreferences.put("currentModel", models.get(machine - 1));
    }

    public static void migrateMileage() {
        if (!defaultPrefs.contains("user.mileage")) {
            return;
        }
        final float mileage = defaultPrefs.getFloat("user.mileage", 0f);
        defaultPrefs.edit().remove("user.mileage").apply();
        // Stored as thousandths and truncated, so 1.5 becomes 1500 and 0.0004 becomes 0.
        printer.sdk.PrinterPreferences.put("mileage", (int) (mileage * 1000));
    }

    /**
     * Most flag steps below follow the same pattern. Only the presence of the old key matters: it
     * is removed, and the new flag is written as false whatever the old value was.
     */
    public static void migrateSelvoLiaNew() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_CARD_PAPER_NEW")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_CARD_PAPER_NEW").apply();
        SpUtils.put("App", "selvoLia_new", false);
    }

    public static void migratePrivacyFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_PRIVACY_DIALOG")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_PRIVACY_DIALOG").apply();
        SpUtils.put("Config", "showPrivacyPolicyDialog", false);
    }

    public static void migrateEducationFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_EDUCATION_NEW")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_EDUCATION_NEW").apply();
        SpUtils.put("App", "education_new", false);
    }

    public static void migrateLabelListFlag() {
        if (!binaryPrefs.contains("LABEL_LIST_FIRST")) {
            return;
        }
        binaryPrefs.edit().remove("LABEL_LIST_FIRST").apply();
        SpUtils.put("Label", "guideListMode", false);
    }

    public static void migrateSelvoLiaFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_CARD_PAPER_ENLIGHTENMENT_NEW")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_CARD_PAPER_ENLIGHTENMENT_NEW").apply();
        SpUtils.put("SelvoLia", "enlightenment_new", false);
    }

    public static void migrateTemplatesFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_TEMPLATES_GREETING_CARD_NEW")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_TEMPLATES_GREETING_CARD_NEW").apply();
        SpUtils.put("Template", "greetingCardTabNew", false);
    }

    public static void migrateMemoGuideFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_P_MEMO_GUIDE")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_P_MEMO_GUIDE").apply();
        SpUtils.put("SelvoLia", "show_p_memo_guide_dialog", false);
    }

    /**
     * Only rows whose printerModel is in this list are moved and deleted. Rows for other models
     * stay in the old database.
     */
    public static void migratePaperWidths() {
        List<String> histories = Arrays.asList("M03", "M03A", "M03S", "M03AS", "M04AS-H", "M04S", "M04AS");
        PrintParamDao dao = OldDatabase.getInstance().printParamDao();
        dao.getAll().forEach(param -> migrateParam(histories, dao, param));
    }

    public static void migrateSwitchPaperBubble() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_SWITCH_PAPER_BUBBLE")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_SWITCH_PAPER_BUBBLE").apply();
        SpUtils.put("App", "showSwitchPaperBubble", false);
    }

    public static void migrateWidthTips() {
        if (!binaryPrefs.contains("IS_NEED_TO_SHOW_WIDTH_TIPS")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_TO_SHOW_WIDTH_TIPS").apply();
        // This step writes to PrinterPreferences, not SpUtils. restorePaperWidths later turns a
        // hintPaperWidth key in the Printer store into hintSelectPaper.
        printer.sdk.PrinterPreferences.put("hintPaperWidth", false);
    }

    public static void migratePaperTypeBubble() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_PAPER_TYPE_BUBBLE")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_PAPER_TYPE_BUBBLE").apply();
        SpUtils.put("App", "showPaperTypeBubble", false);
    }

    public static void migrateOpenDocHint() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_OPEN_DOC_HINT")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_OPEN_DOC_HINT").apply();
        SpUtils.put("Document", "showUploadHint", false);
    }

    public static void migrateTemplatesNewFlag() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_TEMPLATES_NEW")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_TEMPLATES_NEW").apply();
        SpUtils.put("App", "templates_new", false);
    }

    public static void migrateConcentration() {
        if (!binaryPrefs.contains("concentration")) {
            return;
        }
        final int value = binaryPrefs.getInt("concentration", 3);
        binaryPrefs.edit().remove("concentration").apply();
        // Old concentration levels mapped onto the new scale
        int concentration;
        // Old level 1 stays 1, 4 becomes 3 and 5 becomes 4. Every other value, including 2 and 3,
        // becomes 2.
        switch (value) {
            case 1:
                concentration = 1;
                break;
            case 4:
                concentration = 3;
                break;
            case 5:
                concentration = 4;
                break;
            default:
                concentration = 2;
                break;
        }
        printer.sdk.PrinterPreferences.put("concentration", concentration);
    }

    public static void migratePrintableHint() {
        if (!binaryPrefs.contains("IS_FIRST_TIME_INTO_PRINTABLEACTIVITY")) {
            return;
        }
        binaryPrefs.edit().remove("IS_FIRST_TIME_INTO_PRINTABLEACTIVITY").apply();
        printer.sdk.PrinterPreferences.put("hintConcentration", false);
    }

    public static void migratePrintTextSize() {
        if (!binaryPrefs.contains("PRINTABLE_TEXT_SIZE")) {
            return;
        }
        int size = binaryPrefs.getInt("PRINTABLE_TEXT_SIZE", 10);
        binaryPrefs.edit().remove("PRINTABLE_TEXT_SIZE").apply();
        // The size is copied unchanged; only the key and the store differ.
        printer.sdk.PrinterPreferences.put("textSize", size);
    }

    public static void migrateFontSize() {
        if (!binaryPrefs.contains("FONT_SIZE_INT")) {
            return;
        }
        final int size = binaryPrefs.getInt("FONT_SIZE_INT", 100);
        binaryPrefs.edit().remove("FONT_SIZE_INT").apply();
        // The value is carried over unchanged as the Web textZoom, so 100 stays 100.
        SpUtils.put("Web", "textZoom", size);
    }

    public static void migrateSpliceImageFlag() {
        // Moves the flag from the Images store to the Image store. The new value is false
        // regardless of the old one.
        if (!SpUtils.contains("Images", "spliceImageNew")) {
            return;
        }
        SpUtils.remove("Images", "spliceImageNew");
        SpUtils.put("Image", "spliceImageNew", false);
    }

    public static void migrateSandymaro() {
        if (!binaryPrefs.contains("IS_LOAD_SANDYMARO")) {
            return;
        }
        // Unlike the flag steps, this one carries over the stored boolean itself.
        final boolean isLoadSandymaro = binaryPrefs.getBoolean("IS_LOAD_SANDYMARO", false);
        binaryPrefs.edit().remove("IS_LOAD_SANDYMARO").apply();
        printer.sdk.PrinterPreferences.put("showSandymaro", isLoadSandymaro);
    }

    /**
     * The width is truncated to an int: a 53.9 width for M03 becomes paperWidth_M03 = 53. The row
     * is then deleted so it is not migrated twice.
     */
    public static void migrateParam(List<String> histories, PrintParamDao dao, PrintParam v) {
        if (!histories.contains(v.printerModel)) {
            return;
        }
        String model = v.printerModel;
        final int width = (int) v.paperWidth;
        printer.sdk.PrinterPreferences.put("paperWidth_" + model, width);
        dao.delete(v);
    }

    /**
     * Each paperWidth_<model> key switches PrinterManager to that model, finds the first paper of
     * its current type with exactly that width, and saves the paper's name through PaperSaver. The
     * model in use before the loop is restored afterwards.
     */
    public static void restorePaperWidths() {
        String currentModel = PrinterManager.getInstance().getCurrentModel();
        Map<String, ?> prefs = SpUtils.getAll("Printer");
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            final String key = entry.getKey();
            if (!key.startsWith("paperWidth_")) {
                continue;
            }
            SpUtils.remove("Printer", key);
            // The value must be an Integer, or the cast throws. When no paper matches the width,
            // nothing is saved, but the key is still removed.
            final int width = (Integer) entry.getValue();
            // The model is everything after the first underscore, so paperWidth_M02X/L gives
            // M02X/L.
            PrinterManager.setCurrentModel(key.substring(key.indexOf("_") + 1));
            PrinterManager.currentPrinter.getPapers(PrinterManager.currentPrinter.getCurrentType()).stream()
                    .filter(p -> p.paperSize.width == width)
                    .findFirst()
                    .ifPresent(new PaperSaver());
        }
        PrinterManager.setCurrentModel(currentModel);
        // Runs only when the old hint key exists, turning it into hintSelectPaper = false.
        if (!SpUtils.contains("Printer", "hintPaperWidth")) {
            return;
        }
        SpUtils.put("Printer", "hintSelectPaper", false);
        SpUtils.remove("Printer", "hintPaperWidth");
    }

    public static void savePaper(Paper p) {
        savePaperByName(p);
    }

    /**
     * The key is written only when absent, so an existing choice wins; if a model matches twice,
     * only the first paper is kept.
     */
    public static void savePaperByName(Paper p) {
        final String key = "paper_" + PrinterManager.getInstance().getModelName();
        if (!SpUtils.contains("Printer", key)) {
            SpUtils.put("Printer", key, p.paperSize.name);
        }
    }

    /**
     * Removes paper_ keys whose text after the first underscore parses as an integer. paper_3 is
     * removed, while paper_M03 and paper_M03_Label stay. Running before restorePaperTypes keeps
     * these keys from being taken as model names.
     */
    public static void cleanInvalidPaperKeys() {
        Map<String, ?> prefs = SpUtils.getAll("Printer");
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("paper_")) {
                continue;
            }
            String model = key.substring(key.indexOf("_") + 1);
            try {
                Integer.parseInt(model);
                SpUtils.remove("Printer", key);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes guide_FAQ, then deletes the whole Help preferences file.
     */
    public static void clearHelpPrefs() {
        SpUtils.remove("Help", "guide_FAQ");
        AppContext.appContext.deleteSharedPreferences("Help");
    }

    /**
     * Turns each paper_<model> = name entry into paper_<model>_<type> = name for the paper with
     * that name under the model's current type. Models are switched as in restorePaperWidths, and
     * the original model is restored after the loop.
     */
    public static void restorePaperTypes() {
        String currentModel = PrinterManager.getInstance().getCurrentModel();
        Map<String, ?> prefs = SpUtils.getAll("Printer");
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            final String key = entry.getKey();
            if (!key.startsWith("paper_")) {
                continue;
            }
            // Only two-part keys are handled. Keys in savePaperType's paper_<model>_<type> form
            // split into three parts and are skipped.
            if (key.split("_").length != 2) {
                continue;
            }
            SpUtils.remove("Printer", key);

            String paperName = (String) entry.getValue();
            // The value must be a String, or the cast throws. Every "Cont" is dropped before
            // matching and the stripped name is what gets saved, so "AbcCont" matches and saves
            // "Abc".
            paperName = paperName.replaceAll("Cont", "");
            final String model = key.substring(key.indexOf("_") + 1);
            final String nameCopy = paperName;
            PrinterManager.setCurrentModel(model);
            PrinterManager.currentPrinter.getPapers(PrinterManager.currentPrinter.getCurrentType()).stream()
                    .filter(p -> p.paperSize.name.equals(nameCopy))
                    .findFirst()
                    .ifPresent(paper -> savePaperType(model, nameCopy, paper));
        }
        PrinterManager.setCurrentModel(currentModel);
        // Both old concentration keys are removed after the loop, whether or not any paper
        // matched.
        SpUtils.remove("Printer", "concentration");
        SpUtils.remove("Printer", "concentration_CarbonRibbon");
    }

    /**
     * Removes all three isNotAsk* keys from Config on every run, whether or not they are set.
     */
    public static void clearPermissionFlags() {
        SpUtils.remove("Config", "isNotAskLocationPermission");
        SpUtils.remove("Config", "isNotAskStorePermission");
        SpUtils.remove("Config", "isNotAskCameraPermission");
    }

    /**
     * The key is paper_, the model, an underscore and the PaperType enum name from PaperTypeUtils;
     * the value is the stripped paper name.
     */
    public static void savePaperType(String model, String name, Paper paper) {
        PaperType paperType = PaperTypeUtils.toPaperType(paper);
        SpUtils.put("Printer", "paper_" + model + "_" + paperType.name(), name);
    }

    public static void migrateBusinessCards() {
        // Card fields go to the Template store and the removals go to defaultPrefs, which
        // migrateLanguage must already have set.
        SharedPreferences.Editor editor = SpUtils.getPreferences("Template").edit();
        SharedPreferences.Editor copied = defaultPrefs.edit();
        // Card slots 1 to 3. Empty or missing slots are skipped, and malformed JSON makes Gson
        // throw. Each copied source key is then removed, so a later run skips it.
        for (int i = 1; i < 4; i++) {
            final String key = "CallingCard" + i;
            final String content = defaultPrefs.getString(key, null);
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            final CallingCardData data = new Gson().fromJson(content, CallingCardData.class);
            editor.putString("businessCardName_" + i, data.name)
                    .putString("businessCardPosition_" + i, data.post)
                    .putString("businessCardUrl_" + i, data.url)
                    .putString("businessCardCompany_" + i, data.company)
                    .putString("businessCardPhone_" + i, data.phoneNumber)
                    .putString("businessCardEmail_" + i, data.email)
                    .putString("businessCardAddress_" + i, data.address);
            copied.remove(key);
        }
        // Both editors are applied only after the loop. If fromJson throws on any slot, no slot is
        // written or removed in that run.
        editor.apply();
        copied.apply();
    }

    /**
     * Same remove-and-write-false pattern, writing into the Document store.
     */
    public static void migrateDocOrientationBubble() {
        if (!binaryPrefs.contains("IS_NEED_SHOW_DOC_SWITCH_DIRECTION_BUBBLE")) {
            return;
        }
        binaryPrefs.edit().remove("IS_NEED_SHOW_DOC_SWITCH_DIRECTION_BUBBLE").apply();
        SpUtils.put("Document", "showSwitchOrientationBubble", false);
    }

}

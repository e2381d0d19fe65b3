/*
 * Holds the state of one print screen: paper, copies, concentration, print level, feed mode,
 * anti-crease, mirroring and a preview of generic type P, which may be a Bitmap or a list of
 * Bitmaps. Each setting is published through LiveData or a Preference and is also written into the
 * shared PrinterManager print config, so that config always reflects what the screen shows. A new
 * preview goes into previewData; refreshPreview then applies darkness and posts the result to
 * finalPreviewData. Subclasses supply the print data, pages per copy and event names. The
 * analytics and upload methods read that data before and after a job: onPrintStarted,
 * submitPrintData, then onPrintFinished and reportPrintResult, with reportPrintResult firing once
 * until clearPrintEvent.
 */
package com.landarix.printer.print.vm;

import paper.policy.PaperManager;

import print.PrintTaskFactory;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import prefs.Preference;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.model.datasource.CloseServiceDataSource;
import com.landarix.printer.print.model.datasource.ModeOptionsDataSource;
import com.landarix.printer.print.model.datasource.MultipleConcentrationDataSource;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.model.entity.PrintContent;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.PrintResultDetailEvent;
import com.landarix.sensors.model.PrintResultEvent;

import livedata.EventLiveData;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.printer3.PrinterConfig;
import app.kit.PaperTypeUtil;

import analytics2.Analytics;

import printer3.BasePrinter;
import printer3.DualModePrinter;
import printer3.PrinterBase;

import printer.sdk.PrinterPreferences;

import log.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class PrintViewModel<P> extends BaseViewModel {

    /**
     * Print level values: TYPE_DOUBLE is the stored default and the level forced when the printer
     * offers only one mode; getPrintLevelName and reportThicknessEvent name only TYPE_DOUBLE and
     * 16.
     */
    public static final int TYPE_FINE = 1, TYPE_DOUBLE = 2;
    /**
     * Pages in one copy, refreshed from getPagesPerCopy by updatePrintCount; the number of copies
     * is kept separately in printNumberData.
     */
    public final MutableLiveData<Integer> printCountData;
    public final MutableLiveData<List<Paper>> paperListData;
    public final MutableLiveData<Paper> paperData;
    /**
     * Number of copies, starting at 1; setPrintCount copies every change into the shared
     * PrinterConfig.
     */
    public final MutableLiveData<Integer> printNumberData;
    /**
     * Fixed concentration level, used only when the printer has no concentration list; on the list
     * path it stays unset and getConcentration reads -1.
     */
    public final MutableLiveData<Integer> concentrationData;
    /**
     * Chosen entry of the concentration list; getCurrentConcentration puts the first entry here
     * when it is still empty.
     */
    public final MutableLiveData<MultipleConcentrationEntity.Concentrations> concentrationObjectData;
    /**
     * Set by updateMirror to the result of isPrinterSupported, so true means the printer passed
     * that check.
     */
    public final MutableLiveData<Boolean> unsupportedPaperData;
    public final MutableLiveData<Boolean> mirrorData;
    public final MutableLiveData<List<PrintContent>> printContentsData;
    public final Preference<Integer> textSizeData;
    /**
     * Raw preview as handed in by updatePreview or applyPreview; finalPreviewData holds the same
     * preview after darkness is applied.
     */
    public final MutableLiveData<P> previewData;
    public final MutableLiveData<P> finalPreviewData;
    /**
     * One-shot events carrying the print mode (1 or 2) from toggleMode and resetPrintState, or any
     * value passed to setPrintType.
     */
    public final EventLiveData<Integer> thicknessData;
    public final MutableLiveData<Integer> pageCountData;
    public final PrintRemoteDataSource printLogDataSource;
    public final SimpleDateFormat dateFormat;
    public final MultipleConcentrationDataSource concentrationDataSource;
    public final MutableLiveData<Boolean> cancelingData;
    public boolean printPending;
    /**
     * Persisted per-model print level, pushed into the config as its speed.
     */
    public final Preference<Integer> printLevelData;
    /**
     * Persisted per-model value that changePrintParams and the constructor push into the config as
     * its feed lines.
     */
    public final Preference<Integer> printModelData;
    /**
     * Persisted per-model AntiCrease name; null when anti-crease does not apply, which
     * getAntiCrease turns into a null enum.
     */
    public final Preference<String> antiCreaseData;
    public final PrintTaskFactory taskFactory = new PrintTaskFactory();
    /**
     * Created on first use in initConcentration and then reused.
     */
    public ModeOptionsDataSource concentrationHelper;
    /**
     * Set once reportPrintResult has sent its event; clearPrintEvent resets it for the next job.
     */
    public boolean resultReported;
    public String tagResourceList;
    /**
     * Kept between -100 and 100 by setDarkness; 0 leaves previews unchanged.
     */
    public int darkness = 0;
    /**
     * Model read at construction; refreshPaperList reloads papers only when the connected printer
     * reports a different one.
     */
    public String deviceModel = PrinterPreferences.getCurrentModel();

    /**
     * Paper size from the printer for the current paper; only updatePreviewSize replaces it, so
     * changePaper leaves it stale until that call.
     */
    public Size previewSize;
    public int progress;
    // print mode: 1-fit size 2-original size
    public int printMode;
    public String printHistory;

    /**
     * Passed to XNvUtil.toPrintBytes as the scale; stays 1 unless a subclass changes it.
     */
    public int previewScale = 1;

    /**
     * Fixed concentration levels the printer offers, filled by initConcentration on the non-list
     * path.
     */
    public List<Integer> concentrationOptions = new ArrayList<>();

    /**
     * Concentration entries matched for this printer by loadConcentrationList; may be empty.
     */
    public List<MultipleConcentrationEntity.Concentrations> concentrations = new ArrayList<>();

    public boolean optimizationEnabled;
    /**
     * Holds the material number, or "Y16" when none is stored, as used by loadConcentrationList;
     * it is not the printer's model.
     */
    public String printerModel;

    public PrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        printCountData = new MutableLiveData<>();
        paperListData = new MutableLiveData<>();
        paperData = new MutableLiveData<>();
        printNumberData = new MutableLiveData<>();
        concentrationData = new MutableLiveData<>();
        concentrationObjectData = new MutableLiveData<>();
        unsupportedPaperData = new MutableLiveData<>();
        mirrorData = new MutableLiveData<>();
        printContentsData = new MutableLiveData<>();
        // The key depends on isSmartTextSize, which runs during construction, so a subclass
        // override runs before that subclass's own fields are set.
        textSizeData = PrinterPreferences.preference(isSmartTextSize() ? PrinterPreferences.getSmartTextSizeKey() : "textSize", 10);
        previewData = new MutableLiveData<>();
        finalPreviewData = new MutableLiveData<>();
        thicknessData = new EventLiveData<>();
        pageCountData = new MutableLiveData<>(1);
        printLogDataSource = new PrintRemoteDataSource();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());
        concentrationDataSource = new MultipleConcentrationDataSource();
        cancelingData = new MutableLiveData<>(false);


        BasePrinter printer = PrinterManager.getPrinter();
        String model = printer.getModel();
        // Runs after concentrationDataSource and concentrationData exist, because
        // loadConcentrationList and the non-list branch use both.
        initConcentration();

        // If the printer offers one mode or none, the stored level is overwritten with
        // TYPE_DOUBLE, so the level choice stays hidden.
        printLevelData = PrinterPreferences.preference(PrinterPreferences.getPrintLevel(model), TYPE_DOUBLE);
        if (!supportsPrintLevel()) {
            printLevelData.setValue(TYPE_DOUBLE);
        }
        printModelData = PrinterPreferences.preference(PrinterPreferences.getPrintModel(model), 1);
        // Must follow the creation of unsupportedPaperData, which updateMirror writes, and sets
        // the config's cache flag as well.
        updateMirror();
        boolean isMirrorPrinter = PrinterUtils.isSpecialOrSimulated();
        // The stored mirror choice defaults to whether this printer mirrors at all, and it only
        // takes effect together with isMirrorPrinter.
        boolean mirrorEnabled = SpUtils.get("Printer", PrinterPreferences.getHorizontalMirror(model), isMirrorPrinter);
        mirrorData.setValue(isMirrorPrinter && mirrorEnabled);

        // Defaults to STRONG, but it is cleared to null on printers or paper types without
        // anti-crease.
        antiCreaseData = PrinterPreferences.preference(PrinterPreferences.getAntiCrease(model), AntiCrease.STRONG.name());
        if (!isAntiCreaseSupported()) {
            antiCreaseData.setValue(null);
        }

        printMode = 1;
        printCountData.setValue(0);

        // From here on every setting is copied into the shared config, so a print started straight
        // after construction uses these values.
        PrinterConfig config = PrinterManager.printConfig;

        if (printModelData.getValue() != null)
            config.setFeedLines(printModelData.getValue());

        if (printLevelData.getValue() != null)
            config.setSpeed(printLevelData.getValue());

        List<Paper> paperList = PaperManager.getPapers();
        paperListData.setValue(paperList);
        Paper paper = PaperManager.getSelectedPaper();
        // A saved paper that the current paper list no longer contains falls back to the first
        // entry; a null or empty list keeps the saved one, which may be null.
        if (paperList != null && !paperList.isEmpty() && !paperList.contains(paper)) {
            paper = paperList.get(0);
        }
        paperData.setValue(paper);
        config.setPaper(paper);

        printNumberData.setValue(1);
        // Copies always restart at 1 for a new screen, whatever the config held before.
        config.setCopies(1);

        if (isAntiCreaseSupported()) {
            config.setAntiCrease(getAntiCrease());
        }

        // Uses the resolved paper, so the preview size matches the paper shown in paperData.
        previewSize = printer.getPaperSize(paper);

    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int mProgress) {
        progress = mProgress;
    }

    public void setTextSize(int textSize) {
        // Writes only on a real change, so observers of textSizeData are not woken by an equal
        // value.
        if (getTextSizeValue() != textSize) {
            textSizeData.setValue(textSize);
        }
    }

    public List<Bitmap> getBitmapList() {
        // Reads the bitmaps straight from the subclass's current print data.
        return getPrintData().bitmapList;
    }

    public Map<String, String> getPrintParams() {
        // Hook for analytics parameters; by default reportThicknessEvent sends null.
        return null;
    }

    public float getDensityScale() {
        // Returns the printer's DPI value as the scale that getPreviewPhysicalWidth and ptToPixel
        // use.
        return PrinterManager.getPrinter().getDpi();
    }

    public void setPageCount(int pageCount) {
        pageCountData.setValue(pageCount);
    }

    public LiveData<Integer> getPageCountLiveData() {
        return pageCountData;
    }

    public List<PrintContent> getPrintContents() {
        return printContentsData.getValue();
    }

    public LiveData<List<PrintContent>> getPrintContentsLiveData() {
        return printContentsData;
    }

    public boolean togglePrintContent(int position) {
        // The list is changed in place and then set again as the same instance, so observers see
        // the new selection flags.
        List<PrintContent> printContents = getPrintContents();
        PrintContent content = printContents.get(position);
        content.isSelected = !content.isSelected;
        // Example: with items A and B selected, deselecting A leaves B and returns true;
        // deselecting B afterwards finds nothing selected, reselects B and returns false without
        // publishing.
        if (!content.isSelected && !printContents.stream().anyMatch(item -> item.isSelected)) {
            // at least one item stays selected
            content.isSelected = true;
            return false;
        }
        printContentsData.setValue(printContents);
        return true;
    }

    public void setPrintCount(int mPrintCount) {
        // Ignores equal values; otherwise it updates both the LiveData and the config's copies,
        // which changePrintParams and resetPrintState depend on.
        if (getPrintCount() != mPrintCount) {
            printNumberData.setValue(mPrintCount);
            PrinterManager.getPrintConfig().setCopies(mPrintCount);
        }
    }

    public LiveData<Integer> getPrintNumberLiveData() {
        return printNumberData;
    }

    //总打印张数
    public int getPrintCount() {
        // printNumberData is created with 1, so this unboxing has a value from construction on.
        return printNumberData.getValue();
    }

    public List<Paper> getPaperList() {
        List<Paper> paperList = paperListData.getValue();
        // Fails fast with NullPointerException if the paper list was never set.
        Objects.requireNonNull(paperList);
        return paperList;
    }

    public LiveData<List<Paper>> getPaperListLiveData() {
        return paperListData;
    }

    public void refreshPaperList() {
        BasePrinter printer = PrinterManager.getPrinter();
        // The papers are reloaded only after a printer change; paperData and the config's paper
        // stay as they were.
        if (!deviceModel.equals(printer.getModel())) {
            deviceModel = printer.getModel();
            paperListData.setValue(PaperManager.getPapers());
        }
    }

    public Paper getCurrentPaper() {
        Paper paper = paperData.getValue();
        // Throws if no paper was resolved; changePaper and updatePaperIfChanged call this before
        // comparing.
        Objects.requireNonNull(paper);
        return paper;
    }

    public LiveData<Paper> getPaperLiveData() {
        return paperData;
    }

    public int getPreviewWidth() {
        return getPreviewSize().getWidth();
    }

    public int getPreviewHeight() {
        return getPreviewSize().getHeight();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public boolean isLabelPaper() {
        // Reads PaperManager's selected paper rather than paperData, so it can differ from
        // getCurrentPaper while the two are out of step.
        Paper p = PaperManager.getSelectedPaper();
        if (p == null) return false;
        return PaperTypeUtil.isPresetSize(p);
    }

    public boolean isPaperSupported() {
        return PaperManager.isSelectedPaperValid();
    }

    public boolean isG100Model() {
        String model = PrinterManager.getPrinter().getModel();
        // Compares the raw model string, while canChangeConcentration compares the mapped name
        // from PrinterManager.getModelName.
        return "G100".equals(model) || "G100Pro".equals(model);
    }

    public boolean supportsCustomTextSize() {
        return false;
    }

    public boolean isCustomPrinter() {
        return false;
    }

    public String getPrintTypeCode() {
        // Maps the paper type to a report code; any type not listed, such as SMALL_ROLL, falls
        // through to "1".
        PaperType currentType = PaperManager.currentType;
        switch (currentType) {
            case LABEL:
                return "6";
            case TATTOO:
                return "8";
            case TATTOO_ROLL:
                return "9";
            case BIG_ROLL:
                return "0";
            case SINGLE:
                return "2";
            case MARK:
                return "3";
            case FOLD:
                return "4";
            case CARD:
                return "5";
        }
        return "1";
    }

    public boolean updatePaperIfChanged() {
        Paper p = PaperManager.getSelectedPaper();
        // Picks up a paper chosen elsewhere through PaperManager; returns true only when paperData
        // and the config were changed, and does not touch previewSize.
        if (p != null && !getCurrentPaper().equals(p)) {
            paperData.setValue(p);
            PrinterConfig config = PrinterManager.getPrintConfig();
            config.setPaper(p);
            return true;
        }
        return false;
    }

    public final void updatePrintCount() {
        // Needs the subclass's getPagesPerCopy to be ready, since updatePreview and
        // changePrintParams call this.
        printCountData.setValue(getPagesPerCopy());
    }

    public LiveData<Integer> getPrintCountLiveData() {
        return printCountData;
    }

    public int getDarkness() {
        return darkness;
    }

    public void setDarkness(int darkness) {
        // Example: 150 becomes 100 and -130 becomes -100; the current preview is darkened again
        // and posted to finalPreviewData.
        this.darkness = Math.max(-100, Math.min(100, darkness));
        refreshPreview(previewData.getValue());
    }

    public byte[] getPrintBytes(Bitmap preview) {
        BasePrinter printer = PrinterManager.getPrinter();
        // A null printer counts as neither rotated nor compressed for the conversion.
        boolean rotated = printer != null && printer.isRotated();
        boolean compressed = printer != null && printer.isCompressed();
        int scale = this.previewScale;
        PrinterConfig config = PrinterManager.printConfig;
        // The device name comes from the config, where initConcentration and selectConcentration
        // store the chosen concentration command, or null on the fixed-level path.
        return XNvUtil.toPrintBytes(preview, scale, config.getDensity(), preview.getWidth(), rotated, compressed, 4096,
                config.getDeviceName());
    }

    public boolean updatePreviewSize() {
        BasePrinter printer = PrinterManager.getPrinter();
        Size size = printer.getPaperSize(getCurrentPaper());
        // Returns true only when the size really changed, so callers can redraw the preview just
        // then.
        if (!previewSize.equals(size)) {
            previewSize = size;
            return true;
        }
        return false;
    }

    public boolean canChangeConcentration() {
        BasePrinter printer = PrinterManager.getPrinter();
        String printerModel = PrinterManager.getModelName(printer.getModel());
        Paper paper = PrinterManager.printConfig.getPaper();
        // Concentration is locked on G100 and G100Pro, and on M03 when tattoo paper is loaded;
        // initConcentration forces level 1 in that M03 case.
        return !TextUtils.equals(printerModel, "G100") && !TextUtils.equals(printerModel, "G100Pro")
                && !(printerModel.equals("M03") && paper.paperType == Paper.Type.TATTOO);
    }

    public int getConcentration() {
        if (concentrationData.getValue() == null) {
            // -1 marks an unset level; no case of getDensityName, getConcentrationName or
            // reportThicknessEvent matches it.
            return -1;
        }
        return concentrationData.getValue();
    }

    public LiveData<Integer> getConcentrationLiveData() {
        return concentrationData;
    }

    public List<Integer> getConcentrationOptions() {
        return concentrationOptions;
    }

    public String getDensityName() {
        int concentration = getConcentration();
        // Unlisted levels, including 3 and -1, fall to the default name.
        switch (concentration) {
            case 1:
                return "淡";
            case 2:
                return "中";
            case 4:
                return "超浓";
            case 13:
                return "专用";
            default:
                return "浓";
        }
    }

    public void applyConcentration(final int concentration) {
        PrinterConfig config = PrinterManager.getPrintConfig();
        // Does nothing while concentration is locked or the level is unchanged; otherwise it
        // updates the LiveData, persists the level under the printer model's key and sets the
        // config density.
        if (canChangeConcentration()) {
            if (getConcentration() != concentration) {
                concentrationData.setValue(concentration);
                PrinterPreferences.put(PrinterPreferences.getConcentration(PrinterManager.printer.getModel()), concentration);
                config.setDensity(concentration);
            }
        }
    }

    public void applyConcentrationValue(final int concentration) {
        PrinterConfig config = PrinterManager.getPrintConfig();
        // Runs the same checks and writes as applyConcentration.
        if (canChangeConcentration()) {

            if (getConcentration() != concentration) {
                concentrationData.setValue(concentration);
                PrinterPreferences.put(PrinterPreferences.getConcentration(PrinterManager.printer.getModel()), concentration);
                config.setDensity(concentration);
            }
        }
    }

    public int getScale() {
        return previewScale;
    }

    public void refreshPreview(P preview) {
        // Applies darkness only; mirroring is added by getDarkenedPreview alone. postValue lets
        // this run off the main thread, and finalPreviewData changes later on the main thread.
        P finalPreview = applyDarkness(preview, darkness);
        finalPreviewData.postValue(finalPreview);
    }

    public P applyDarkness(P preview, int darkness) {
        // A null preview or zero darkness returns the input unchanged, so no new bitmap is made.
        if (preview != null && darkness != 0) {
            try {
                if (preview instanceof Bitmap) {
                    Bitmap b= XNvUtil.printDarkness((Bitmap) preview, darkness);
                    // A null result from XNvUtil keeps the original bitmap.
                    if (b != null)
                        return (P) b;
                } else if (preview instanceof List) {
                    List<?> list = (List<?>) preview;
                    // Only a list whose first element is a Bitmap is processed; any other list,
                    // including an empty one, is returned as given.
                    if (!list.isEmpty() && list.get(0) instanceof Bitmap) {
                        List<Bitmap> processed = new ArrayList<>();
                        for (Object item : list) {
                            // Items that are not Bitmaps are left out of the new list, so it can
                            // be shorter than the input.
                            if (item instanceof Bitmap) {
                                Bitmap b= XNvUtil.printDarkness((Bitmap) item, darkness);
                                processed.add( b == null ? (Bitmap) item : (Bitmap) b);
                            }
                        }
                        return (P) processed;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return preview;
    }

    // flips the preview horizontally
    public P mirrorPreview(P preview) {
        if (preview == null) {
            return null;
        }
        try {
            if (preview instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) preview;
                Matrix matrix = new Matrix();
                // Scaling x by -1 flips the image to negative x, and translating by the width
                // moves it back to 0..width; the last argument of createBitmap turns on filtering.
                matrix.setScale(-1.0F, 1.0F);
                matrix.postTranslate(bitmap.getWidth(), 0.0F);
                return (P) Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (preview instanceof List) {
                List<?> list = (List<?>) preview;
                // Lists are handled as in applyDarkness: only when the first element is a Bitmap,
                // and non-Bitmap items are dropped.
                if (!list.isEmpty() && list.get(0) instanceof Bitmap) {
                    List<Bitmap> mirrored = new ArrayList<>();
                    for (Object item : list) {
                        if (item instanceof Bitmap) {
                            Bitmap bitmap = (Bitmap) item;
                            Matrix matrix = new Matrix();
                            matrix.setScale(-1.0F, 1.0F);
                            matrix.postTranslate(bitmap.getWidth(), 0.0F);
                            mirrored.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true));
                        }
                    }
                    return (P) mirrored;
                }
            }
        } catch (Exception ignored) {
        }
        return preview;
    }

    public P getFinalPreview() {
        // Falls back to the raw preview until refreshPreview's posted value arrives.
        return finalPreviewData.getValue() != null ? finalPreviewData.getValue() : getPreview();
    }

    public P getDarkenedPreview() {
        // Computed on the calling thread from previewData, not read from finalPreviewData, so it
        // is current even before the posted value arrives.
        P darkenedPreview = applyDarkness(previewData.getValue(), darkness);
        // Flips only when the mirror flag is on and the printer is special or simulated, the same
        // condition setMirror enforces.
        if (Boolean.TRUE.equals(mirrorData.getValue()) && PrinterUtils.isSpecialOrSimulated()) {
            return mirrorPreview(darkenedPreview);
        }
        return darkenedPreview;
    }

    public boolean isPrinterSupported() {
        String[] dpiSns = CloseServiceDataSource.getCloseDpiSns();
        BasePrinter printer = PrinterManager.getPrinter();
        // A null or empty list filters nothing. With a non-empty list, the printer is filtered out
        // when it is null, has an empty product code, or has a code starting with a listed prefix;
        // for example, the list "AB" filters code "AB12".
        boolean filterDpiPrinter = dpiSns != null && dpiSns.length != 0 &&
                (dpiSns.length <= 0 || printer == null ||
                        TextUtils.isEmpty(printer.getProductCode()) ||
                        Arrays.stream(dpiSns).anyMatch(name -> printer.getProductCode().startsWith(name)));
        // Supported only when the printer can double DPI and was not filtered out.
        return PrinterManager.printer.supportsDpiDoubling() && !filterDpiPrinter;
    }

    public void updateMirror() {
        if (isPrinterSupported()) {
            // The config cache flag and unsupportedPaperData both follow isPrinterSupported;
            // changePrintParams later sets the cache flag straight from its doubleDpi argument.
            PrinterManager.getPrintConfig().setCacheEnabled(true);
            unsupportedPaperData.setValue(true);
        } else {
            PrinterManager.getPrintConfig().setCacheEnabled(false);
            unsupportedPaperData.setValue(false);
        }
    }

    public MutableLiveData<Boolean> getUnsupportedPaperLiveData() {
        return unsupportedPaperData;
    }

    public LiveData<Integer> getThicknessLiveData() {
        // Returns the persisted print level, not thicknessData, which getPrintStyleLiveData
        // returns.
        return printLevelData;
    }

    public int getPrintModel() {
        return printModelData.getValue();
    }

    public LiveData<String> getAntiCreaseLiveData() {
        return antiCreaseData;
    }

    public AntiCrease getAntiCrease() {
        AntiCrease antiCrease = null;
        try {
            // Enum.valueOf throws for null or unknown names; the catch turns both into a null
            // result.
            antiCrease = AntiCrease.valueOf(antiCreaseData.getValue());
        } catch (Exception ignored) {
        }
        return antiCrease;
    }

    public boolean isAntiCreaseSupported() {
        BasePrinter printer = PrinterManager.getPrinter();
        // Requires a PrinterBase that supports anti-crease and tattoo or tattoo roll paper; any
        // other paper type, or a printer without that support, turns anti-crease off.
        return printer instanceof PrinterBase
                && ((PrinterBase) printer).supportsAntiCrease()
                && (PaperManager.currentType == PaperType.TATTOO || PaperManager.currentType == PaperType.TATTOO_ROLL);
    }

    public LiveData<MultipleConcentrationEntity.Concentrations> getConcentrationObjectLiveData() {
        return concentrationObjectData;
    }

    public EventLiveData<Integer> getPrintStyleLiveData() {
        return thicknessData;
    }

    public Preference<Integer> getPrintModelLiveData() {
        return printModelData;
    }

    public boolean supportsPrintLevel() {
        // A single mode means no choice, so the constructor and changePrintParams leave the level
        // alone.
        return PrinterManager.getPrinter().getPrintModes().size() > 1;
    }

    public int getOtherPrintLevel() {
        // Returns the first mode other than 2 (TYPE_DOUBLE); for modes [2, 16] that is 16, and if
        // every mode is 2 it also returns 16.
        for (Integer level : PrinterManager.getPrinter().getPrintModes()) {
            if (level.intValue() != 2) {
                return level;
            }
        }
        return 16;
    }

    public boolean isCancelling() {
        return Boolean.TRUE.equals(cancelingData.getValue());
    }

    public void setCancelling(boolean isCancelling) {
        // postValue updates the flag later on the main thread, so isCancelling can still read
        // false just after this call.
        cancelingData.postValue(isCancelling);
    }

    /** Every printer class can stop a running job, so a print in progress can be cancelled. */
    public boolean isCancelable() {
        return true;
    }

    public void onCancel() {
        // The flag is raised before the printer is told to stop, so observers of cancelingData can
        // react to the cancel.
        setCancelling(true);
        PrinterManager.cancelPrinting();
    }

    public LiveData<Boolean> getMirrorLiveData() {
        return mirrorData;
    }

    public void setMirror(boolean openMirror) {
        String model = PrinterManager.getPrinter().getModel();
        boolean mirror;
        // Mirroring can only be turned on for special or simulated printers; elsewhere false is
        // stored whatever was asked.
        if (PrinterUtils.isSpecialOrSimulated() && openMirror) {
            mirror = true;
        } else {
            mirror = false;
        }
        mirrorData.setValue(mirror);
        PrinterPreferences.put(PrinterPreferences.getHorizontalMirror(model), mirror);
        // Only darkness is reapplied here; the mirrored image itself comes from
        // getDarkenedPreview.
        refreshPreview(previewData.getValue());
    }

    public int getPrintLevel() {
        return printLevelData.getValue();
    }

    public final String getPrintModeName() {
        // Modes 1 to 3 have names; any other value gives null, which reportPrintResult sends as
        // the print mode.
        switch (getPrintModel()) {
            case 1:
                return "高速";
            case 2:
                return "标准";
            case 3:
                return "高清";
            default:
                return null;
        }
    }

    public String getPrintModeLabel() {
        // Name from PrinterUtils; reportPrintDetails uses this, while reportPrintResult uses
        // getPrintModeName.
        return PrinterUtils.getPrintModelName(getPrintModel());
    }

    public String getPrintLevelName() {
        // Without a level choice, and for any level other than TYPE_DOUBLE and 16, the name is
        // null.
        if (supportsPrintLevel()) {
            switch (getPrintLevel()) {
                case TYPE_DOUBLE:
                    return "标准";
                case 16:
                    return "灰阶";
                default:
                    return null;
            }
        }
        return null;
    }

    public void setOptimization(boolean optimization) {
        optimizationEnabled = optimization;
    }

    public int getPrintMode() {
        return printMode;
    }

    public String getShenceEventId() {
        // Hook for an analytics event id; null by default.
        return null;
    }

    public void toggleMode() {
        // Example: mode 1 becomes 2, and 2 or any other value becomes 1; the new mode is then sent
        // as a one-shot event.
        this.printMode = printMode == 1 ? 2 : 1;
        thicknessData.send(printMode);
    }

    public void setPrintHistory(String printHistory) {
        this.printHistory = printHistory;
    }

    public String getPrintHistory() {
        return printHistory;
    }

    public void setTagResourceList(String tagResourceList) {
        this.tagResourceList = tagResourceList;
    }

    public String getTagResourceList() {
        return tagResourceList;
    }

    public final void loadConcentrationList() {
        BasePrinter printer = PrinterManager.getPrinter();
        String printerModel = printer.getModel();
        String lastSN = SpUtils.get("Printer", "lastSN", "");
        // Keeps the first four characters of the last serial; a shorter or empty one is used as it
        // is.
        if (lastSN.length() >= 4) {
            lastSN = lastSN.substring(0, 4);
        }
        if (TextUtils.isEmpty(PrinterPreferences.getMultipleConcentrationMaterialNumber())) {
            this.printerModel = "Y16";
        } else {
            this.printerModel = PrinterPreferences.getMultipleConcentrationMaterialNumber();
        }
        //根据当前机型和物料号查询浓度列表
        concentrations = concentrationDataSource.filterConcentrations(this.printerModel, printerModel, lastSN);
    }

    public boolean hasConcentrationList() {
        // A list is used only on high-density printers; otherwise the fixed-level path of
        // initConcentration applies, even when entries exist.
        return PrinterManager.getPrinter().isHighDensity() && concentrations != null && !concentrations.isEmpty();
    }

    public List<MultipleConcentrationEntity.Concentrations> getConcentrations() {
        return concentrations;
    }

    public void selectConcentration(MultipleConcentrationEntity.Concentrations concentration) {
        PrinterConfig config = PrinterManager.getPrintConfig();
        // Ignored when no list is in use or the entry has no parameter; otherwise the group id is
        // persisted under the key that initConcentration looks up, and the command goes into the
        // config as its device name.
        if (hasConcentrationList() && concentration != null && concentration.concentrationParameter != null) {
            concentrationObjectData.setValue(concentration);
            PrinterPreferences.put(PrinterPreferences.multipleConcentrationKey(printerModel, PrinterManager.printer.getProductCode()),
                    concentration.concentrationParameter.parameterGroupId);
            config.setDeviceName(concentration.concentrationParameter.command);
        }
    }

    public void initConcentration() {
        BasePrinter printer = PrinterManager.getPrinter();
        String printerModel = printer.getModel();
        PrinterConfig config = PrinterManager.printConfig;
        // Fills concentrations and this.printerModel first, since the branch test and the lookup
        // key both need them.
        loadConcentrationList();
        if (hasConcentrationList()) {
            //有新浓度调节
            String currentConcentration = SpUtils.get("Printer", PrinterPreferences.multipleConcentrationKey(this.printerModel, printer.getProductCode()), (String) null);
            if (concentrations != null && !concentrations.isEmpty()) {
                for (MultipleConcentrationEntity.Concentrations item : concentrations) {
                    if (item.concentrationParameter != null) {
                        // With no saved id, the first entry marked defaultConcentration wins; with
                        // a saved id, the entry whose group id matches. With no match nothing is
                        // selected, and getCurrentConcentration later falls back to the first
                        // entry.
                        if (TextUtils.isEmpty(currentConcentration) ? item.defaultConcentration : currentConcentration.equals(item.concentrationParameter.parameterGroupId)) {
                            config.setDeviceName(item.concentrationParameter.command);
                            concentrationObjectData.setValue(item);
                            break;
                        }
                    }
                }
            }
        } else {
            // Saved fixed level for this model, 0 when none is stored.
            Integer concentration = SpUtils.get("Printer", PrinterPreferences.getConcentration(printerModel), 0);
            if (concentrationHelper == null) {
                concentrationHelper = new ModeOptionsDataSource();
            }
            List<Integer> options = concentrationHelper.getAvailableModes(printer);
            this.concentrationOptions = options;
            // A saved level the printer does not offer, including the default 0, is replaced by 2
            // on wireless printers and 3 on others.
            if (!options.contains(concentration)) {
                concentration = PrinterUtils.isWirelessPrinter(printer) ? 2 : 3;
            }
            Logger.t("documentEnhance").d("concentration %s", concentration);
            concentrationData.setValue(concentration);

            Paper p = PaperManager.getSelectedPaper();
            // M03 with tattoo paper is forced to level 1, matching the lock in
            // canChangeConcentration.
            if (printerModel.equals("M03") && p != null && p.paperType == Paper.Type.TATTOO)
                concentrationData.setValue(1);

            config.setDensity(getConcentration());
            // Clearing the device name means getPrintBytes passes no concentration command on this
            // path.
            config.setDeviceName(null);
        }

    }

    public float getPreviewAspectRatio() {
        // The float cast avoids integer division; for example 400 high by 200 wide gives 2.0, and
        // a zero width gives infinity or NaN.
        return (float) getPreviewSize().getHeight() / getPreviewSize().getWidth();
    }

    //获取预览图的实际宽度
    public float getPreviewPhysicalWidth() {
        // Example: a 384-pixel preview with a density scale of 8 gives 3072.
        float scale = getDensityScale();
        return getPreviewWidth() * scale;
    }

    public boolean isSmartTextSize() {
        return false;
    }

    public void resetPrintState(boolean isForceRealSize) {
        // Passing null clears both previews through refreshPreview and recounts pages through
        // getPagesPerCopy.
        updatePreview(null);
        // A forced real size always sends mode 2; otherwise mode 1 is sent only when the mode
        // actually changes.
        if (isForceRealSize) {
            printMode = 2;
            thicknessData.send(2);
        } else if (printMode != 1) {
            printMode = 1;
            thicknessData.send(1);
        }
        List<PrintContent> printContents = getPrintContents();
        if (printContents != null) {
            // Every content item is reselected, undoing togglePrintContent.
            printContents.forEach(content -> content.isSelected = true);
            printContentsData.setValue(printContents);
        }
        // Copies go back to 1 in both the LiveData and the config.
        setPrintCount(1);
    }

    public abstract void onRefresh();

    public abstract PrintData getPrintData();

    public void changePrintParams(int printCount, int printLevel, AntiCrease antiCrease, int printModel, boolean doubleDpi) {
        PrinterConfig config = PrinterManager.getPrintConfig();

        // A change of copies also recounts pages, so printCountData stays in step.
        if (getPrintCount() != printCount) {
            setPrintCount(printCount);
            updatePrintCount();
        }

        // The level is ignored when the printer offers no choice or it is unchanged.
        if (supportsPrintLevel() && getPrintLevel() != printLevel) {
            printLevelData.setValue(printLevel);
            config.setSpeed(printLevel);
        }

        // Applied only where anti-crease is supported and the value differs; it is stored as the
        // enum name, which getAntiCrease parses back.
        if (isAntiCreaseSupported() && getAntiCrease() != antiCrease) {
            antiCreaseData.setValue(antiCrease.name());
            config.setAntiCrease(antiCrease);
        }

        Logger.t("changePrintParams==").d("printModel===" + printModel);
        // Unlike the other settings, the print model and the cache flag are always written, even
        // when unchanged.
        printModelData.setValue(printModel);
        config.setFeedLines(printModel);
        Logger.instance.tag("changePrintParams==").d("printModel3===" + config.getFeedLines());
        config.setCacheEnabled(doubleDpi);

    }

    public void changePaper(Paper paper) {
        // Equal paper is ignored; otherwise the LiveData, the config and PaperManager's saved
        // paper are all updated, but previewSize only changes through updatePreviewSize.
        if (!getCurrentPaper().equals(paper)) {
            paperData.setValue(paper);
            PrinterManager.getPrintConfig().setPaper(paper);
            PaperManager.savePaper(paper);
        }
    }

    public void setPrintType(int printType) {
        // Sends any value on the same event channel that toggleMode uses for the print mode.
        thicknessData.send(printType);
    }

    public void resetPrinter() {
        PrinterManager.reset();
    }

    public void submitPrintData(String functionName, String shenceEventId) {
        PrintData printData = getPrintData();
        Logger.e("printData：%s", printData);
        // Without print data nothing is uploaded or counted.
        if (printData == null) return;

        boolean uploadImage = ConfigFlags.isEnabled();
        Logger.e("图片上报开关：%s", uploadImage);

        BasePrinter printer = PrinterManager.getPrinter();
        String model = printer.getModel();
        String productCode = printer.getProductCode();
        String address = printer.getAddress();

        // A known function name replaces the subclass's image type, and the result is written back
        // into printData.
        printData.imageType = resolveImageType(functionName, printData.imageType);
        Logger.e("imageType：%s", printData.imageType);

        if (!TextUtils.isEmpty(printData.textType)) {
            // One upload task per text item; failures are swallowed.
            for (String text : printData.textList) {
                compositeDisposable.add(taskFactory.createTextTask(text, printData.textType, model, productCode)
                        .subscribe(() -> {}, throwable -> {}));
            }
        }

        // Image uploads need both an image type and the config flag.
        if (!TextUtils.isEmpty(printData.imageType) && uploadImage) {
            List<PrintData.ResourceInfo> resourceInfoList = printData.resourceInfoList;
            // resource ids joined with commas
            String presetStyleId = resourceInfoList != null && !resourceInfoList.isEmpty()
                    ? resourceInfoList.stream()
                    .map(PrintData.ResourceInfo::getResourceId)
                    .filter(Objects::nonNull)
                    .filter(id -> !id.isEmpty())
                    .collect(Collectors.joining(",")) : null;
            Logger.e("presetStyleId：%s", presetStyleId);

            compositeDisposable.add(taskFactory.createLabelTask(printData.printBitmap, printData.bitmapList, printData.imageType, presetStyleId,
                    functionName, model, productCode, address, shenceEventId, presetStyleId)
                    .subscribe(() -> {}, PrintViewModel::reportCollectImageError));
        }

        //A4图片
        if (uploadImage) {
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread; the A4 upload starts about a second later and is skipped inside when
            // a4ImageType is empty.
            new Handler().postDelayed(() -> uploadA4Image(printData, model, productCode), 1000);
        }

        if (!TextUtils.isEmpty(printData.mileageType)) {
            // Same length as computeMileage: copies times pages, plus the printer's page count for
            // paper that PaperTypeUtil does not allow. Example: 2 copies of 3 pages give 6 before
            // that addition.
            int pageCount = getPagesPerCopy();
            int mileage = getPrintCount() * pageCount;
            Paper currentPaper = getCurrentPaper();
            if (!PaperTypeUtil.isAllowedPaper(currentPaper)) {
                mileage += printer.getPageCount(currentPaper);
            }

            compositeDisposable.add(taskFactory.createMileageTask(mileage, printData.mileageType, model, productCode,
                    printer.getAddress(), printer.getExtraInfo()).subscribe(() -> {}, throwable -> {}));
        }
    }

    /** A failed upload of the printed images is only logged (submitPrintData's step; print.functions.PrintErrorHandler). */
    public static void reportCollectImageError(Throwable throwable) {
        // Logs only the message; the throwable itself is not passed on.
        Logger.error("collectImage==" + throwable.getMessage());
    }

    public final String resolveImageType(String functionName, String imageType) {
        // An empty function name keeps the given type; a name not in the switch does too.
        if (TextUtils.isEmpty(functionName)) return imageType;

        switch (functionName) {
            case "AI抠图":
                // The matting type depends on whether the printer is special or simulated.
                return PrinterUtils.isSpecialOrSimulated() ? "AI_tattoo_image_matting" : "AI_image_matting";
            case "AI融图":
                return "AI_image_fusion";
            case "AI绘画":
                return "AI_drawing";
            case "AI纹身":
                return "AI_drawing_tattoo";
            case "AI滤镜":
                return "AI_filter";
            case "纹身提取":
                return "AI_tattoo_extraction";
            case "图片生成纹身":
                return "AI_tattoo_filter";
            default:
                return imageType;
        }
    }



    public final boolean canPrintNow(@NonNull PrinterBase p) {
        // All four conditions must hold: connected, not busy, not overheated and cover closed.
        return isPrinterConnected() && !isPrinterBusy() && !p.isOverheated() && !p.isCoverOpen();
    }

    public final boolean isPrinterReadyForPrint(@NonNull PrinterBase printer) {
        // Non-inverted printers are never treated as ready here, so the check methods fall back to
        // the online and preview test for them.
        if (!printer.isInverted()) return false;

        Size paperSize = printer.getPaperSize(getCurrentPaper());
        // Example: a paper width of 48 at a DPI value of 4 gives 192, below 200, so the printer
        // counts as ready.
        int paperDpi = (int) (paperSize.getWidth() * printer.getDpi());
        return paperDpi < 200;
    }

    /**
     * 检测打印机状态，并延迟1s
     */
    public void checkPrinterAsync(@NonNull LifecycleOwner owner, @NonNull Consumer<Boolean> callback) {
        BasePrinter printer1 = PrinterManager.getPrinter();
        if (!(printer1 instanceof PrinterBase)) {
            // A printer that is not a PrinterBase is judged only by being online with a preview
            // present, and the callback runs at once.
            callback.accept(PrinterManager.printer.isOnline() && getPreview() != null);
            return;
        }

        PrinterBase printer = (PrinterBase) printer1;
        // A printer that is not ready, or is busy, gets the same immediate online and preview
        // test.
        if (!isPrinterReadyForPrint(printer) || isPrinterBusy()) {
            callback.accept(PrinterManager.printer.isOnline() && getPreview() != null);
            return;
        }

        if (!canPrintNow(printer)) {
            callback.accept(false);
            return;
        }

        // The speed is set before the delay, and the callback runs a second later on the main
        // thread only if the owner is at least STARTED; otherwise it is never called.
        printer.setSpeed(1);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                callback.accept(true);
            }
        }, 1000);
    }

    public boolean waitForPrinter() {
        // Blocks the calling thread for about a second on the path where the printer passes every
        // check.
        return checkPrinterAndDelay(true);
    }

    public final boolean checkPrinterAndDelay(boolean blockThread) {
        BasePrinter basePrinter = PrinterManager.getPrinter();
        if (!(basePrinter instanceof PrinterBase)) {
            return PrinterManager.printer.isOnline() && getPreview() != null;
        }

        PrinterBase printerBase = (PrinterBase) basePrinter;
        // Unlike checkPrinterAsync, a busy printer is not sent to the online test here; it reaches
        // canPrintNow and returns false.
        if (!isPrinterReadyForPrint(printerBase)) {
            return PrinterManager.printer.isOnline() && getPreview() != null;
        }

        if (!canPrintNow(printerBase)) {
            return false;
        }

        printerBase.setSpeed(1);
        if (blockThread) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes an unchecked exception, so the caller never
                // receives true after one.
                throw new RuntimeException(e);
            }
        }
        return true;
    }


    public boolean isPrintCompleteEvent() {
        // When this holds, reportPrintResult and reportPrintEvent send nothing.
        return "ac_Document_printComplete".equals(getEventName())
                && PrinterUtils.isSpecialOrSimulated();
    }

    public boolean isPrinterBusy() {
        return PrinterManager.getPrinter().isBusy();
    }

    public boolean isPrinterConnected() {
        return PrinterManager.isConnected();
    }

    public boolean isPrinterReady() {
        return PrinterManager.getPrinter().isReady();
    }

    public void updatePreview(P preview) {
        // The raw preview is stored before the final one is built, so getPreview and
        // getDarkenedPreview already see it.
        previewData.setValue(preview);
        refreshPreview(preview);
        updatePrintCount();
    }

    /** Stores a new preview (as updatePreview) and builds its final preview through generatePreviewAsync. */
    public void applyPreview(P preview) {
        previewData.setValue(preview);
        generatePreviewAsync(preview);
        updatePrintCount();
    }

    /** Builds the final preview from the given one; a subclass may do it off the main thread. */
    public void generatePreviewAsync(P preview) {
        refreshPreview(preview);
    }

    public P getPreview() {
        return previewData.getValue();
    }

    public LiveData<P> getPreviewLiveData() {
        return previewData;
    }

    public LiveData<P> getFinalPreviewLiveData() {
        return finalPreviewData;
    }

    /**
     * Example: paper width 80 with 2 pages per copy reports "80*2"; nothing is sent while
     * paperData is empty.
     */
    public void reportPrintSize() {

        if (getPaperLiveData().getValue() != null) {
            int i = getPagesPerCopy();
            String printSize = ((Paper) getPaperLiveData().getValue()).paperSize.width + "*" + i;
            recordPrintUsage(getModuleCode(), printSize);
        }
    }

    //获取实际打印长度
    public final int computeMileage() {

        // Copies times pages, plus the printer's page count for paper that PaperTypeUtil does not
        // allow; a null printer skips that addition.
        int pageCount = getPagesPerCopy();
        int mileage = getPrintCount() * pageCount;
        Paper currentPaper = getCurrentPaper();
        BasePrinter printer = PrinterManager.getPrinter();
        if (printer != null && !PaperTypeUtil.isAllowedPaper(currentPaper)) {
            mileage += printer.getPageCount(currentPaper);
        }
        return mileage;
    }

    public abstract int getPagesPerCopy();

    public abstract String getEventName();

    public abstract String getModuleCode();

    public abstract String getFunctionName();

    public String getImgSize() {
        // Hook for the image size in reportPrintResult; null by default.
        return null;
    }

    public void reportPrintResult(String funcType, boolean success, String from, String recallSource, String requestId,
            String shenceEventId) {
        // A completion-type event returns before the once-only flag is set, so later calls also
        // return here.
        if (isPrintCompleteEvent()) {
            return;
        }
        // Both success and failure set the flag at the end, so only the first outcome of a job is
        // reported.
        if (resultReported) {
            //只上报一次
            return;
        }

        PrintResultEvent event = new PrintResultEvent();
        event.setFuncType(funcType);
        event.setSuccess(success);
        event.setPrintConcentration(getConcentrationName());
        // A missing copy count or page count is reported as 1.
        event.setPrintNumber(getPrintNumberLiveData().getValue() == null ? 1 : getPrintNumberLiveData().getValue());
        event.setPrintMode(getPrintModeName());
        if (isAntiCreaseSupported()) {
            event.setKeyAntiWrinkle(getAntiCreaseName());
        }
        event.setPageCount(getPageCountLiveData().getValue() == null ? 1 : getPageCountLiveData().getValue());
        event.setShenceEventId(shenceEventId);

        // Length, resources, filters, sizes and sources are attached only when the subclass has
        // print data; the caller's from, recallSource and requestId are dropped without it.
        PrintData data = getPrintData();
        if (data != null) {
            if (!TextUtils.isEmpty(data.mileageType)) {
                event.setPrintLength(computeMileage());
            }
            if (data.resourceInfoList != null && !data.resourceInfoList.isEmpty()) {
                List<String> resourceTypeList = new ArrayList<>();
                List<String> resourceIdList = new ArrayList<>();
                for (PrintData.ResourceInfo resource : data.resourceInfoList) {
                    resourceTypeList.add(resource.getResourceType());
                    // Every resource adds its type, but only non-empty ids are listed, so the two
                    // lists can differ in length.
                    if (!TextUtils.isEmpty(resource.getResourceId())) {
                        resourceIdList.add(resource.getResourceId());
                    }
                }
                event.setResourceTypes(resourceTypeList);
                event.setResourceIds(resourceIdList);
                event.setResourceNumber(data.resourceInfoList.size());
            }
            if (data.resourceIdToTabId != null && !data.resourceIdToTabId.isEmpty()) {
                event.setResourceIdToTabId(data.resourceIdToTabId);
            }
            event.setFilterName(data.filterName);
            event.setFilterId(data.filterId);
            event.setImagePrintSize(getImageSizes());
            event.setFrom(from);
            event.setRecallSource(recallSource);
            event.setRequestId(requestId);
            event.setLabelSize(data.labelSize);
            if (data.isContentChangedList != null) {
                event.setIsContentChanged(data.isContentChangedList);
            }
            if (data.isVoiceSafetyPage != null) {
                event.setVoiceSafetyPage(data.isVoiceSafetyPage);
            }
            if (!TextUtils.isEmpty(getPrintHistory())) {
                event.setHistoryPrint(getPrintHistory());
            }
            if (!TextUtils.isEmpty(data.tagResourceList)) {
                event.setTagResourceList(data.tagResourceList);
            }
        }

        if (!TextUtils.isEmpty(funcType)) {
            // Only these two function types add the image size and the preview width as canvas
            // size.
            switch (funcType) {
                case "图片编辑":
                    event.setImgSize(getImgSize());
                    event.setCanvasSize(String.valueOf(getPreviewWidth()));
                    break;
                case "自由编辑":
                    event.setImgSize(getImgSize());
                    event.setCanvasSize(String.valueOf(getPreviewWidth()));
                    break;
            }
        }
        PrintResultEvent.trackEvent(event);

        // The detail events go out before the flag is set, one per resource.
        reportPrintDetails(funcType, success);
        resultReported = true;
    }

    public final void reportThicknessEvent() {
        // Levels 1 to 4 send their own event; any other level, including -1, sends none.
        switch (getConcentration()) {
            case 1:
                Analytics.reportEvent("ac_Thickness_Fine");
                break;
            case 2:
                Analytics.reportEvent("ac_Thickness_Medium");
                break;
            case 3:
                Analytics.reportEvent("ac_Thickness_Thick");
                break;
            case 4:
                Analytics.reportEvent("ac_Thickness_ExtraThick");
                break;
            default:
                break;
        }

        String funcType = getFunctionName();
        Analytics.reportPrint(funcType, PrinterManager.getPrinter().getModel(), getPrintParams());
        // The print type is reported only when the printer offers a level choice; a level other
        // than 16 or TYPE_DOUBLE is sent with a null name.
        if (supportsPrintLevel()) {
            HashMap<String, String> map = new HashMap<>();
            String name = null;
            switch (getPrintLevel()) {
                case 16:
                    name = "Grayscale";
                    break;
                case TYPE_DOUBLE:
                    name = "normal";
                    break;
            }
            map.put("Printtpye", name);
            Analytics.reportEventWithParams("ac_Printtpye", map);
        }
    }

    public boolean isEditingSupported() {
        return false;
    }

    public boolean isPreviewSupported() {
        return false;
    }

    /**
     * Adds copies times pages to the stored total: 2 copies of 3 pages on a stored 10 saves 16.
     * The first-print report runs only when the stored total was 0 and a first-run time is stored.
     */
    private void recordMileage() {
        int oldMileage = SpUtils.get("Printer", "mileage", 0);

        int pageCount = getPagesPerCopy();
        int mileage = getPrintCount() * pageCount + oldMileage;
        PrinterPreferences.put("mileage", mileage);

        if (oldMileage == 0) {
            long firstRunTime = SpUtils.get("Printer", "firstRunTime", 0L);
            if (firstRunTime != 0L) {
                String model = PrinterManager.getPrinter().getModel();
                Analytics.reportFirstPrint("ac_printComplete_First", model, firstRunTime, System.currentTimeMillis());
            }
        }
    }

    /** A finished job's result was reported; the next job of this screen reports its own. */
    public void clearPrintEvent() {
        resultReported = false;
    }

    public void onPrintStarted() {
        reportThicknessEvent();
    }

    public void onPrintFinished(boolean success) {
        // A failed job neither adds mileage nor reports completion.
        if (success) {
            recordMileage();
            reportPrintEvent();
        }
    }

    public final void reportPrintEvent() {
        // Reads the event name before the check, which reads it again through
        // isPrintCompleteEvent.
        String eventName = getEventName();
        if (isPrintCompleteEvent()) {
            return;
        }

        // 上报打印完成事件
        BasePrinter printer = PrinterManager.getPrinter();
        String model = printer.getModel();
        String connectionType = null;
        // The connection type stays null when the printer is disconnected or uses any other
        // connection type.
        if (printer.isConnected()) {
            switch (printer.getConnectType()) {
                case LAN:
                    connectionType = "LAN";
                    break;
                case BT:
                    connectionType = "BT";
                    break;
                case REMOTE:
                    connectionType = "Remote";
                    break;
            }
        }
        Analytics.reportPrintComplete(eventName, model, connectionType, getPaperTypeName(), getPaperSizeCode(), getPrintExtras());
    }

    public Map<String, String> getPrintExtras() {
        // Hook for extra completion parameters; null by default.
        return null;
    }

    public final void reportPrintDetails(String funcType, boolean success) {
        PrintData data = getPrintData();
        if (data != null) {
            if (data.resourceInfoList != null && !data.resourceInfoList.isEmpty()) {
                // Each resource gets its own event with the same shared fields and its own
                // resource id; there are no events without resources.
                for (int i = 0; i < data.resourceInfoList.size(); i++) {
                    PrintResultDetailEvent event = new PrintResultDetailEvent();
                    event.setFuncType(funcType);
                    event.setSuccess(success);
                    event.setPrintConcentration(getConcentrationName());
                    event.setPrintNumber(getPrintNumberLiveData().getValue() == null ? 1 : getPrintNumberLiveData().getValue());
                    event.setPrintMode(getPrintModeLabel());
                    // Sent even where anti-crease is unsupported, and then it is null.
                    event.setKeyAntiWrinkle(getAntiCreaseName());
                    event.setPageCount(getPageCountLiveData().getValue() == null ? 1 : getPageCountLiveData().getValue());

                    if (!TextUtils.isEmpty(data.mileageType)) {
                        event.setPrintLength(computeMileage());
                    }
                    event.setResourceId(data.resourceInfoList.get(i).getResourceId());
                    PrintResultDetailEvent.trackEvent(event);
                }
            }
        }
    }

    public final String getAntiCreaseName() {
        AntiCrease antiCrease = getAntiCrease();
        // Null covers both the unsupported case and an unparsable stored name.
        if (antiCrease == null) {
            return null;
        }
        switch (antiCrease) {
            case CLOSE:
                return "关";
            case WEAK:
                return "弱";
            case STRONG:
                return "强";
            default:
                return null;
        }
    }

    public final String getConcentrationName() {
        String densityName = "";
        boolean hasList = hasConcentrationList();
        // The fixed-level path names levels 1 to 4; any other level, and a list entry without a
        // word, leaves the empty string.
        if (!hasList) {
            switch (getConcentration()) {
                case 1:
                    densityName = "淡";
                    break;
                case 2:
                    densityName = "适中";
                    break;
                case 3:
                    densityName = "浓";
                    break;
                case 4:
                    densityName = "专用";
                    break;
            }
        } else {
            // May select the first entry as a side effect when none is chosen yet.
            MultipleConcentrationEntity.Concentrations concentration = getCurrentConcentration();
            if (concentration != null) {
                MultipleConcentrationEntity.Concentrations.ConcentrationWord word = concentration.concentrationWord;
                if (word != null) {
                    densityName = word.zhCn;
                }
            }
        }
        return densityName;
    }

    public MultipleConcentrationEntity.Concentrations getCurrentConcentration() {
        if (concentrationObjectData.getValue() == null) {
            // 如果当前浓度为空，则自动选择默认浓度
            if (concentrations != null && !concentrations.isEmpty()) {
                // Writing the fallback into the LiveData makes later calls return the same entry;
                // setValue needs the main thread.
                concentrationObjectData.setValue(concentrations.get(0));//默认值为列表第一个
                return concentrations.get(0);
            } else {
                return null;
            }
        } else {
            return concentrationObjectData.getValue();
        }
    }

    public String getPaperTypeName() {
        // Paper types not listed give null.
        switch (PaperManager.currentType) {
            case LABEL:
                return "标签纸";
            case BIG_ROLL:
                return "大幅卷纸";
            case SMALL_ROLL:
                return "小尺寸卷纸";
            case SINGLE:
                return "单张纸";
            case MARK:
                return "黑标纸";
            case FOLD:
                return "折叠纸";
            case CARD:
                return "卡片纸";
            case TATTOO:
                return "纹身纸";
            case TATTOO_ROLL:
                return "纹身卷纸";
        }
        return null;
    }

    //打印上报纸张尺寸
    public String getPaperSizeCode() {
        // Example: "Card" reports "80", "B5W" reports "B5", and "18" and "28" report "15" and
        // "25"; any other name gives null.
        String sizeCode = getCurrentPaper().paperSize.name;
        switch (sizeCode) {
            case "Card":
            case "80":
                return "80";
            case "110":
                return "110";
            case "A4":
                return "A4";
            case "A5":
                return "A5";
            case "210":
                return "210";
            case "LTR":
                return "LTR";
            case "Legal":
                return "Legal";
            case "9":
                return "9";
            case "12":
                return "12";
            case "B5":
            case "B5W":
                return "B5";
            case "6":
                return "6";
            case "18":
                return "15";
            case "28":
                return "25";
            case "53":
                return "53";
        }
        return null;
    }

    //打印上报获取尺寸编码
    public String getPaperCode() {
        // A separate code table for the same size names: "A4" gives "6", "Card" and "80" both give
        // "4", and unknown names give null.
        String sizeCode = getCurrentPaper().paperSize.name;
        switch (sizeCode) {
            case "6":
                return "11";
            case "9":
                return "12";
            case "12":
                return "0";
            case "18":
                return "1";
            case "28":
                return "2";
            case "53":
                return "3";
            case "110":
                return "5";
            case "80":
            case "Card":
                return "4";
            case "A4":
                return "6";
            case "Legal":
                return "8";
            case "A5":
                return "9";
            case "210":
                return "13";
            case "LTR":
                return "7";
            case "B5":
            case "B5W":
                return "10";
        }
        return null;
    }

    public int ptToPixel(int pt) {
        // Example: 10 pt gives 3.76, and with a density scale of 0.1 that is 37.6, cut to 37 by
        // the int cast.
        float mm = pt * 0.376f;
        int px = (int) (mm / getDensityScale());
        return px;
    }

    //获取图片打印尺寸（像素）
    public final List<String> getImageSizes() {
        try {
            PrintData data = getPrintData();
            // Null when there is no print data or no bitmaps; a failure while formatting is logged
            // and also gives null.
            if (data != null && data.bitmapList != null && !data.bitmapList.isEmpty()) {
                return data.bitmapList.stream()
                        .map(PrintViewModel::formatBitmapSize)
                        .collect(Collectors.toList());
            }
        } catch (Exception e) {
            Logger.i(e);
        }
        return null;
    }

    public void recordBuriedPoint(LifecycleOwner owner, String buriedPointType, String type, String id) {
        compositeDisposable.add(taskFactory.recordBuriedPoint(owner, buriedPointType, type, id)
                .subscribe(() -> {}, throwable -> {}));
    }

    //上传图片
    public final void uploadA4Image(PrintData printData, String model, String productCode) {
        // Skipped when the print data has no A4 image type; upload failures are swallowed.
        if (!TextUtils.isEmpty(printData.a4ImageType)) {
            compositeDisposable.add(taskFactory.createPrintTask(printData.printBitmapList, printData.bitmapList, printData.a4ImageType, model, productCode)
                    .subscribe(() -> {}, throwable -> {}));
        }
    }

    // width x height
    public static String formatBitmapSize(Bitmap bitmap) {
        // Example: a 384 by 600 bitmap gives "384x600".
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public int getTextSizeValue() {
        return textSizeData.getValue();
    }

    public LiveData<Integer> getTextSizeLiveData() {
        return textSizeData;
    }

    public boolean isExtendedPrinter() {
        BasePrinter printer = PrinterManager.getPrinter();
        // True only for a DualModePrinter that reports remote; every other printer gives false.
        if (printer instanceof DualModePrinter) {
            DualModePrinter dualModePrinter = (DualModePrinter) printer;
            if (dualModePrinter.isRemote()) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void recordPrintUsage(String moduleCode, String size) {
        // Either value being empty skips the report entirely.
        if (!TextUtils.isEmpty(moduleCode) && !TextUtils.isEmpty(size)) {
            String country = Locale.getDefault().getCountry();
            // Uses the shared dateFormat built with LocaleHelper's locale, giving a time such as
            // 2000-01-01 12:00:00.
            String printTime = dateFormat.format(new Date().getTime());
            String printerModel = PrinterManager.getPrinter().getModel();

            // Runs on the IO scheduler; the subscription is not kept, hence the suppressed
            // CheckResult, and both result and error are ignored.
            printLogDataSource.reportBehavior("print", moduleCode, printTime, printerModel, size, country)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {}, throwable -> {});
        }
    }
}

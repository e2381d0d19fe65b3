/*
 * Holds the print settings for one label (copies, mirroring, print density) and turns the
 * on-screen label into a printer-ready bitmap that it hands to the printer manager. A caller first
 * sets the edit view model, since rendering, paper matching and every length-based count read the
 * label from it. A typical run renders a preview from the label view, then calls savePrintBitmap
 * to pick the paper and send the job, and startPrint to upload records in the background.
 * Analytics, mileage and code-lookup helpers read the same copy count, label and current printer.
 */
package com.landarix.label.vm;

import app.util.rx.LifecycleOwnerBinder;

import paper.policy.PaperManager;

import print.PrintTaskFactory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import prefs.Preference;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.widget.LabelView;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;
import com.landarix.printsdk.constant.Paper;

import app.printer3.PrinterManager;
import app.printer3.PrinterConfig;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import printer.sdk.PrinterPreferences;

import printer3.CenteredPrinter;
import printer3.BasePrinter;

import android.annotation.SuppressLint;

import app.printer2.PrinterUtils;

import analytics2.Analytics;

/**
 * Copy count and mirror are screen state, while density is a stored preference keyed by printer
 * address, so it lasts between sessions.
 */
public class LabelPrintViewModel extends BaseViewModel {
    /**
     * Creates the text, label and mileage upload tasks used by uploadPrintRecords; each task is
     * subscribed at once and its errors are ignored.
     */
    public final PrintTaskFactory mPrintService = new PrintTaskFactory();
    // Quin 上报用
    public static final String LABEL_KIT_MODULE = "label_kit";
    public static final String LABEL_KIT_TAG = "label_kit";
    public static final String PHOMEMO_LABEL_NAME = "Phomemo_label";

    /**
     * Starts at 1 and is put back to 1 by resetPrintState, so length-based counts never multiply
     * by zero unless a caller sets it.
     */
    public final MutableLiveData<Integer> copyCount = new MutableLiveData<>(1);
    public final MutableLiveData<Boolean> mirror = new MutableLiveData<>(false);
    /**
     * Read by setConcentration and savePrintBitmap; its default depends on which printer is
     * current when the view model is built.
     */
    public final Preference<Integer> concentration;
    public final PrintRemoteDataSource printRecordSource = new PrintRemoteDataSource();
    /**
     * Formats the timestamp sent with the print behaviour report in recordPrintJob.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());

    /**
     * Must be set before any rendering, printing or tracking call, because those methods read the
     * label and elements through it.
     */
    public LabelEditViewModel editViewModel;
    /**
     * The last bitmap built by renderPreviewBitmap; it is replaced, not recycled, on the next
     * render.
     */
    public Bitmap previewBitmap;
    public Bitmap printBitmap;

    public LabelPrintViewModel(SavedStateHandle state) {
        super(state);

        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final boolean chineseOnly = printer instanceof CenteredPrinter;
        // CenteredPrinter devices default to density 2 and others to 3 when no value is stored yet
        // for this printer address.
        concentration = PrinterPreferences.preference(
                PrinterPreferences.getConcentration(printer.getAddress()),
                chineseOnly ? 2 : 3
        );
    }

    public void setEditViewModel(LabelEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
    }

    public LiveData<Integer> getCopyCountLive() {
        return copyCount;
    }

    public LiveData<Boolean> getMirrorLive() {
        return mirror;
    }

    public LiveData<Integer> getConcentrationLive() {
        return concentration;
    }

    /**
     * Only writes when the value changes, so observers of the live data are not notified for a
     * repeat of the current value.
     */
    public void setCopyCount(int count) {
        final int current = copyCount.getValue();
        if (current != count) {
            copyCount.setValue(count);
        }
    }

    public void setMirror(boolean enable) {
        final boolean current = mirror.getValue();
        if (current != enable) {
            mirror.setValue(enable);
        }
    }

    public void setConcentration(int prop) {
        final int current = concentration.getValue();
        if (current != prop) {
            concentration.setValue(prop);
        }
    }

    public boolean isPrinterConnected() {
        return PrinterManager.hasConnectedPrinter();
    }

    public boolean isPrinterBusy() {
        return PrinterManager.isPrinting();
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public Bitmap getPrintBitmap() {
        return printBitmap;
    }

    /**
     * Matches paper, copies, density and speed on the shared printer config before printing, so
     * the config must be complete before the print call below.
     */
    public void savePrintBitmap(Bitmap bitmap) {
        // 当前选定的打印机
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final boolean chineseOnly = printer instanceof CenteredPrinter;

        // 配置打印参数
        final PrinterConfig config = PrinterManager.config;

        // 打印纸匹配：在支持的纸张中找宽度相同的纸张
        final List<Paper> papers = PaperManager.getPapers();
        // The paper width must equal the label width for CenteredPrinter devices and be 3 more for
        // others; for example, a 12 wide label picks 12 wide paper on the former and 15 wide paper
        // on the latter.
        final int paperWidth = chineseOnly
                ? (int) editViewModel.getLabel().width
                : (int) editViewModel.getLabel().width + 3;
        // If no paper width matches, or the list is null, the config keeps whatever paper it
        // already had.
        if (papers != null)
        for (final Paper paper : papers)
            if (paper.paperSize.width == paperWidth) {
                config.setPaper(paper);
                break;
            }

        // 份数
        final int count = copyCount.getValue();
        config.setCopies(count);
        // 浓度
        final int conc = concentration.getValue();
        // CenteredPrinter devices always print at fixed density 13, which getConcentrationName
        // reports under its own name; other printers use the stored density.
        config.setDensity(chineseOnly ? 13 : conc);
        config.setSpeed(2);

        // Prints with the config set above; the bitmap is expected to be the rotated output of
        // renderPreviewBitmap.
        PrinterManager.print(bitmap);
    }

    /**
     * Renders off the calling code path and hands the bitmap to the callback; a rendering error
     * gives the callback null instead of a bitmap.
     */
    public void renderPreviewAsync(LifecycleOwner owner, LabelView view, Consumer<Bitmap> callback) {
        compositeDisposable.add(
                LifecycleOwnerBinder.bind(owner, Single.fromCallable(() -> renderPreviewBitmap(view)), callback)
                        .subscribe(callback::accept, throwable -> callback.accept(null))
        );
    }

    public void resetPrintState() {
        copyCount.setValue(1);
        mirror.setValue(false);
    }

    /**
     * The report's result is discarded, so no disposable is kept and the request is not cancelled
     * when the view model is cleared.
     */
    @SuppressLint("CheckResult")
    public void recordPrintJob() {
        if (null == copyCount.getValue())
            return;

        int copy = copyCount.getValue();
        // Total length printed is label length times copies, rounded; for example, length 30 and 3
        // copies gives 90.
        int length = Math.round(editViewModel.getLabel().length * copy);
        // Adds the printer's paper offset for the configured paper to that length, and the report
        // sends it as width*count.
        int printCount = PrinterManager.getCurrentPrinter().getPaperOffset(PrinterManager.config.getPaper()) + length;
        String label = PrinterManager.config.getPaper().paperSize.width + "*" + printCount;
        String area = Locale.getDefault().getCountry();
        String print_time = dateFormat.format(new Date().getTime());
        String address = PrinterManager.currentDevice.getAddress();

        printRecordSource.reportBehavior("print", "label_box", print_time, address, label, area)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {}, throwable -> {});
    }

    /**
     * Keeps the bitmap for getPrintBitmap, then runs the record upload; errors from the upload are
     * swallowed.
     */
    public void startPrint(Bitmap bitmap) {
        printBitmap = bitmap;
        compositeDisposable.add(Completable.fromAction(() -> uploadPrintRecords(bitmap))
                .subscribe(() -> {}, throwable -> {}));
    }

    /**
     * The label is drawn in a landscape layer, turned upright, optionally mirrored, and then
     * placed on a wider canvas for the matched model.
     */
    public final Bitmap renderPreviewBitmap(LabelView labelView) throws Exception {
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final float pixelPerMillimeter = printer.getPixelRatio();
        final Label label = editViewModel.getLabel();

        // M02S 需要加宽画布并平移内容
        final boolean M02S = TextUtils.equals(PrinterManager.getModelName(PrinterManager.currentDevice.getAddress()), "M02S");
        // For the model named below, 3 units of extra length are added to the layer and 3 units of
        // width to the final bitmap.
        final float horizontalOffset = M02S ? 3 : 0;

        // 计算位图尺寸（M02S 要算上偏移）
        final float height = label.length / pixelPerMillimeter + horizontalOffset / pixelPerMillimeter;
        final float width = label.width / pixelPerMillimeter;
        // Scales the view so its height fills the bitmap's width, the label's width across the
        // paper.
        final float scale = width / labelView.getHeight();
        final int heightInt = Math.round(height);
        final int widthInt = Math.round(width);

        // Width and height are passed swapped on purpose: the layer is drawn long side first and
        // only becomes upright after the rotation below.
        final Bitmap layerBitmap = Bitmap.createBitmap(heightInt, widthInt, Bitmap.Config.ARGB_8888);
        layerBitmap.eraseColor(Color.WHITE);

        final Canvas canvas = new Canvas(layerBitmap);
        canvas.scale(scale, scale);
        labelView.draw(canvas);

        final Matrix matrix = new Matrix();
        // 顺时针旋转 90 度
        matrix.postRotate(90);
        final boolean mirrored = mirror.getValue();
        if (mirrored)
            matrix.postScale(-1, 1);
        final Bitmap rotateBitmap = Bitmap.createBitmap(
                layerBitmap, 0, 0, layerBitmap.getWidth(), layerBitmap.getHeight(), matrix, true
        );

        // The layer is recycled at once because the rotated copy is a separate bitmap.
        layerBitmap.recycle();
        final boolean isRoll15 = (label.width == 15f);
        // Extra width added to the final bitmap, zero on other models.
        final float fixedWidth = (M02S ? 3f : 0f) / pixelPerMillimeter;
        // Shifts content from the left edge, by 1.5 for a 15 wide label and 1.8 otherwise, on the
        // matched model only.
        final float paddingLeft = (M02S ? (isRoll15 ? 1.5f : 1.8f) : 0f) / pixelPerMillimeter;
        final Bitmap targetBitmap = Bitmap.createBitmap(
                rotateBitmap.getWidth() + (int) fixedWidth, rotateBitmap.getHeight(), Bitmap.Config.ARGB_8888
        );
        targetBitmap.eraseColor(Color.WHITE);

        final Canvas finalCanvas = new Canvas(targetBitmap);
        // When mirrored the shift is negated so the gap ends up on the opposite side of the
        // flipped image.
        finalCanvas.drawBitmap(rotateBitmap, mirrored ? -paddingLeft : paddingLeft, 0, null);

        rotateBitmap.recycle();

        // 保存预览图
        previewBitmap = targetBitmap;

        return targetBitmap;
    }

    // 上报 Quin 打印记录
    public final void uploadPrintRecords(Bitmap bitmap) {
        // Runs on the completable started by startPrint; each upload it starts is added to the
        // composite disposable and fails silently.
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final String address = printer.getAddress();
        final String product = printer.getProductName();
        final String sn = printer.getSerialNumber();

        // Image element bitmaps are collected for the single label task, while each non-empty text
        // element gets its own text task.
        final ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
        for (final LabelElement el : editViewModel.getElements()) {
            if (el instanceof TextElement) {
                final String text = ((TextElement) el).text;
                if (TextUtils.isEmpty(text))
                    continue;
                compositeDisposable.add(mPrintService.createTextTask(text, LABEL_KIT_TAG, product, sn).subscribe(() -> {}, throwable -> {}));
            } else if (el instanceof ImageElement) {
                final Bitmap image = ((ImageElement) el).bitmap;
                imageBitmaps.add(image);
            }
        }

        // The full label upload only runs when the config flag is enabled; text and mileage
        // uploads run either way.
        if (ConfigFlags.isEnabled()) {
            compositeDisposable.add(
                    mPrintService
                            .createLabelTask(
                                    bitmap,
                                    imageBitmaps,
                                    LABEL_KIT_TAG,
                                    null,
                                    "标签宝盒",
                                    product,
                                    sn,
                                    address,
                                    null,
                                    null
                            )
                            .subscribe(() -> {}, throwable -> {})
            );
        }

        // Uses the same length times copies plus paper offset calculation as recordPrintJob, so
        // the two reports agree.
        final int count = copyCount.getValue();
        final int length = Math.round(editViewModel.getLabel().length * count);
        final int printCount = printer.getPaperOffset(PrinterManager.config.getPaper()) + length;
        compositeDisposable.add(mPrintService.createMileageTask(printCount, PHOMEMO_LABEL_NAME, product, sn, address, printer.getVersion()).subscribe(() -> {}, throwable -> {}));
    }

    public void trackPrintStart() {
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final boolean chineseOnly = printer instanceof CenteredPrinter;

        // Event names differ by printer class, so CenteredPrinter prints are counted apart from
        // others.
        final String event = chineseOnly ? "ac_labelBoxP1000_print" : "ac_labelBox_print";

        Analytics.reportPrint(event, printer.getAddress(), null);
    }

    public void trackPrintComplete() {
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final boolean chineseOnly = printer instanceof CenteredPrinter;

        final String event = chineseOnly ? "ac_labelBoxP1000_printComplete" : "ac_labelBox_printComplete";

        // Stays null when the printer is disconnected; any connection type other than LAN or
        // REMOTE is reported as BT.
        String printerType = null;
        if (printer.isConnected()) {
            switch (printer.getConnectionType()) {
                case LAN:
                    printerType = "LAN";
                    break;

                case REMOTE:
                    printerType = "Remote";
                    break;

                default:
                    printerType = "BT";
                    break;
            }
        }
        // Product name and paper width are reported as the paper description for the completed
        // print.
        final String productName = chineseOnly ? "label ribbon" : "Small size roll paper";
        final String paperSpecifications = String.valueOf(editViewModel.getLabel().width);

        Analytics.reportPrintComplete(
                event,
                printer.getAddress(),
                printerType,
                productName,
                paperSpecifications,
                null
        );
    }

    public void updateMileage() {
        // 计算打点内容
        final int mileage = SpUtils.getInt("Printer", "mileage", 0);
        long timePrint1 = 0;
        if (0 == mileage) {
            timePrint1 = SpUtils.getLong("Printer", "firstRunTime", 0L);
        }

        // The first-print event is sent only when a first-run time was stored; it reports that
        // time and the current time.
        if (0 != timePrint1) {
            final String eventId = "ac_printComplete_First";
            final String address = PrinterManager.getCurrentPrinter().getAddress();
            final long timePrint2 = System.currentTimeMillis();
            Analytics.reportFirstPrint(
                    eventId,
                    address,
                    timePrint1,
                    timePrint2
            );
        }

        // 里程更新
        final int count = copyCount.getValue();
        final int length = Math.round(editViewModel.getLabel().length * count);
        // Adds this job's length times copies to the mileage read above and stores the total under
        // the same key.
        PrinterPreferences.put("mileage", mileage + length);
    }

    // 纸型编码
    public String getLabelTypeCode() {
        // Maps the current paper type to a code string; any type not listed falls through to "1".
        switch (PaperManager.currentType) {
            case LABEL:
                return "6";
            case BIG_ROLL:
                return "0";
            case SINGLE:
                return "2";
            case MARK:
                return "3";
            case FOLD:
                return "4";
            case TATTOO:
                return "8";
            case CARD:
                return "5";
        }
        return "1";
    }

    public String getPaperCode() {
        // Maps the selected paper size name to a code; some names share a code, for example "80"
        // and "Card" both give "4".
        final String paperName = PaperManager.getSelectedPaper().paperSize.name;
        switch (paperName) {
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

            case "80":
            case "Card":
                return "4";

            case "110":
                return "5";

            case "A4":
                return "6";

            case "LTR":
                return "7";

            case "Legal":
                return "8";

            case "A5":
                return "9";

            case "B5":
            case "B5W":
                return "10";

            case "6":
                return "11";

            // Unknown size names return null, so callers must handle a missing code.
            default:
                return null;
        }
    }

    public String getStandardName() {
        return "标准";
    }

    public String getConcentrationName() {
        // Maps the density level to a display name; levels 3 and any other unlisted value fall to
        // the default name.
        final int concentration = getConcentrationLive().getValue();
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

    public String getPrintUnitLabel() {
       return PrinterUtils.getPrintModelName(1);
    }

}

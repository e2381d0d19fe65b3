/*
 * Backs the guide's test-print step: it loads the papers shown for the current printer model,
 * keeps the user's print text and a printed flag in SavedStateHandle, and prints either rendered
 * text or a bundled sample image. printLabel chooses between the two with isTextPrintMode, dithers
 * the bitmap and prints it through PrinterManager, while printBitmapPaper prints a caller's bitmap
 * or the sample. The remaining methods read printer and paper state for display and analytics,
 * mapping paper sizes and types to fixed codes and names.
 */
package com.landarix.printer.guide.vm;

import printer.PaperLoader;

import paper.policy.PaperManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Size;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.guide.model.entity.LoadPaper;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;

import app.printer3.PrinterConfig;
import app.printer3.PrinterManager;

import app.core.AppContext;

import printer.sdk.AppResources;

import font.TypefaceManager;

import java.util.List;

import analytics2.Analytics;

import printer3.BasePrinter;
import printer3.PrinterBase;

public class LaunchGuidPrintViewModel extends BaseViewModel {
    public static final int DEFAULT_TEXT_SIZE = 14;
    public static final String KEY_IS_PRINTED = "save_isPrinted";
    public static final String KEY_PRINT_TEXT = "save_printText";
    public final List<LoadPaper> paperList;
    public final MutableLiveData<String> printText;
    public final MutableLiveData<Boolean> printed;

    public LaunchGuidPrintViewModel(SavedStateHandle handle) {
        super(handle);
        // A current printer must exist when the view model is created, since its model picks the
        // paper list.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        this.paperList = new PaperLoader(0).getPapers(printer.getModel());
        // Both values live in the SavedStateHandle under fixed keys, so they are restored when the
        // view model is recreated; printed starts as FALSE when nothing was saved.
        this.printText = handle.getLiveData(KEY_PRINT_TEXT);
        this.printed = handle.getLiveData(KEY_IS_PRINTED, Boolean.FALSE);
    }

    public final Bitmap renderTextBitmap(int printWidth, float dotWidth) {
        // Lays the print text out at printWidth pixels wide and draws it on a bitmap exactly as
        // tall as the wrapped text.
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(TypefaceManager.getTypeface());
        // -16777216 is opaque black; antialiasing is off, so glyph edges are solid pixels instead
        // of grey blends.
        textPaint.setColor(-16777216);
        textPaint.setAntiAlias(false);
        // dotWidth is millimetres per dot, so the size falls as it grows: 5.264 / 0.125 gives 42.112.
        textPaint.setTextSize(5.264f / dotWidth);
        // printText must be set before this runs, since its length is taken.
        String printText = getPrintText();
        StaticLayout build = StaticLayout.Builder.obtain(printText, 0, printText.length(), textPaint, printWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
        Bitmap createBitmap = Bitmap.createBitmap(printWidth, build.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 is opaque white, filling the bitmap before the text is drawn on it.
        createBitmap.eraseColor(-1);
        build.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Returns a label only for a connected printer whose connect type is LAN, REMOTE or BT;
     * anything else gives null.
     */
    public String getPrinterType(BasePrinter printer) {
        if (printer != null && printer.isConnected()) {
            switch (printer.getConnectType()) {
                case LAN:
                    return "LAN";
                case REMOTE:
                    return "Remote";
                case BT:
                    return "BT";
                default:
                    break;
            }
        }
        return null;
    }

    public List<LoadPaper> getPaperList() {
        return this.paperList;
    }

    public String getPaperSizeCode() {
        // Uses the selected paper when the paper list is missing, empty, or contains it; otherwise
        // falls back to the first listed paper.
        Paper paper;
        List<Paper> papers = PaperManager.getPapers();
        Paper selectedPaper = PaperManager.getSelectedPaper();
        if (papers == null || papers.isEmpty() || papers.contains(selectedPaper)) {
            paper = selectedPaper;
        } else {
            paper = papers.get(0);
        }
        if (paper == null) {
            return null;
        }
        // The size name goes through an index table and then to a report code; most names map to
        // themselves, but "18" gives "15", "28" gives "25", "Card" gives "80" and "B5W" gives
        // "B5". For example "28" gives index 4, which returns "25"; an unlisted name gives -1 and
        // then null.
        String sizeName = paper.paperSize.name;
        int index;
        switch (sizeName) {
            case "6":
                index = 0;
                break;
            case "9":
                index = 1;
                break;
            case "12":
                index = 2;
                break;
            case "18":
                index = 3;
                break;
            case "28":
                index = 4;
                break;
            case "53":
                index = 5;
                break;
            case "80":
                index = 6;
                break;
            case "A4":
                index = 7;
                break;
            case "A5":
                index = 8;
                break;
            case "B5":
                index = 9;
                break;
            case "110":
                index = 10;
                break;
            case "210":
                index = 11;
                break;
            case "B5W":
                index = 12;
                break;
            case "LTR":
                index = 13;
                break;
            case "Card":
                index = 14;
                break;
            case "Legal":
                index = 15;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return "6";
            case 1:
                return "9";
            case 2:
                return "12";
            case 3:
                return "15";
            case 4:
                return "25";
            case 5:
                return "53";
            case 6:
            case 14:
                return "80";
            case 7:
                return "A4";
            case 8:
                return "A5";
            case 9:
            case 12:
                return "B5";
            case 10:
                return "110";
            case 11:
                return "210";
            case 13:
                return "LTR";
            case 15:
                return "Legal";
            default:
                return null;
        }
    }

    public String getPaperName() {
        // LABEL and SMALL_ROLL share one name; paper types not listed return null.
        switch (PaperManager.currentType) {
            case LABEL:
            case SMALL_ROLL:
                return "Small size roll paper";
            case BIG_ROLL:
                return "Large roll paper";
            case SINGLE:
                return "Single sheet paper";
            case MARK:
                return "Black label paper";
            case FOLD:
                return "fold the paper";
            case TATTOO:
                return "tattoo paper";
            case TATTOO_ROLL:
                return "tattoo paper roll";
            case CARD:
                return "Card Paper";
            default:
                return null;
        }
    }

    public String getPrintText() {
        return this.printText.getValue();
    }

    public boolean isPrinterReady() {
        return PrinterManager.isConnected();
    }

    public boolean isTextPrintMode() {
        // Text is printed only when the printer is not wide-carriage and isSpecialOrSimulated is
        // false; otherwise printLabel uses the sample image.
        return !PrinterUtils.isWideCarriage(PrinterManager.getCurrentPrinter()) && !PrinterUtils.isSpecialOrSimulated();
    }

    public boolean isPrinterOnline() {
        return PrinterManager.isOnline();
    }

    public boolean isPrinted() {
        // A missing saved value counts as not printed.
        return this.printed.getValue() == Boolean.TRUE;
    }

    public void trackPrintEvent(String event) {
        // No event is sent when there is no current printer.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String connected = "false";
        if (printer == null) {
            return;
        }
        String covered = printer.isCoverOpen() ? "true" : "false";
        String paperAvailable = printer.isPaperMissing() ? "false" : "true";
        // carbonNormal is false only for a PrinterBase in power-saving mode; every other printer
        // type reports true.
        String carbonNormal = printer instanceof PrinterBase && ((PrinterBase) printer).isPowerSaving() ? "false" : "true";
        String temperatureNormal = printer.isOverheated() ? "false" : "true";
        if (printer.isConnected()) {
            connected = "true";
        }
        Analytics.reportPrinterStatus(event, printer.getModel(), covered, paperAvailable, carbonNormal, temperatureNormal, connected);
    }

    public void printBitmapPaper(Bitmap paper) {
        // The printed flag is set before printBitmap is called, so it marks that printing was
        // started.
        this.printed.setValue(Boolean.TRUE);
        Size paperSize = PrinterManager.getCurrentPrinter().getPaperSize(PrinterManager.printConfig.getPaper());
        // A null bitmap falls back to the sample drawable scaled with fitCenter to the configured
        // paper's width and height.
        PrinterManager.printBitmap(paper == null
                ? ImageUtils2.fitCenter(BitmapFactory.decodeResource(AppContext.appContext.getResources(), AppResources.drawable.guide_print_sample), paperSize.getWidth(), paperSize.getHeight())
                : paper);
    }

    public void setPrintText(String text) {
        this.printText.setValue(text);
    }

    public void printLabel() {
        this.printed.setValue(Boolean.TRUE);
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        PrinterConfig printerConfig = PrinterManager.printConfig;
        Size paperSize = printer.getPaperSize(printerConfig.getPaper());
        // The text bitmap is as wide as the paper and sized from the printer's getDpi value, while
        // the sample image is fitted to the paper size; toDithered is called with 2 and false on
        // either result.
        Bitmap dither = PrintImageUtils.toDithered(isTextPrintMode() ? renderTextBitmap(paperSize.getWidth(), printer.getDpi()) : ImageUtils2.fitCenter(BitmapFactory.decodeResource(AppContext.appContext.getResources(), AppResources.drawable.guide_print_sample), paperSize.getWidth(), paperSize.getHeight()), 2, false);
        // Density 3 is written into the shared PrinterManager.printConfig right before the
        // dithered bitmap is sent.
        printerConfig.setDensity(3);
        PrinterManager.printBitmap(dither);
    }
}

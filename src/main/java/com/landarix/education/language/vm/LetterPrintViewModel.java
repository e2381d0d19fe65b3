/*
 * Builds the print option list and the printable preview bitmap for the letter selected in a
 * shared LetterStudyViewModel, and supplies the metadata and tracking hooks that
 * StudyPrintViewModel overrides. initPrintContents must run first, because it stores studyModel
 * and publishes either two options or four, depending on the letter's mode. createPrintBitmap
 * picks one of three layouts: a rotated grid for mode 1, a vertical stack for paper narrower than
 * 110, and two columns otherwise. Each layout reads the selection flags from getPrintContents by
 * index and draws from pageBitmaps. loadPrintBitmap runs this through a Single and hands the
 * result to a callback.
 */
package com.landarix.education.language.vm;

import app.util.rx.LifecycleOwnerBinder;
import app.util.rx.BitmapCanvasFactory;

import util.MathUtils;

import language.repository.PracticeTrackRepository;

import app.callback2.LetterImageUrlMapper;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.education.R;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.printer.print.model.entity.PrintContent;
import com.landarix.printer.print.model.entity.PrintData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import printer.sdk.PrinterPreferences;

import app.feedback2.IgnoreErrorConsumer;

import app.callback2.ErrorForwarder;

import app.callbacks2.EmptyTask;

public class LetterPrintViewModel extends StudyPrintViewModel {

    public LetterStudyViewModel studyModel;
    public final PracticeTrackRepository printRepo = new PracticeTrackRepository();

    public LetterPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * getSelectedLetter must return a letter here, since its mode is read directly. The order of
     * the entries matters, because the layout methods read them by index: 0 is page 0, 1 is page
     * 1, 2 is pages 0+1, and 3 is page 2.
     */
    public void initPrintContents(LetterStudyViewModel studyModel) {
        this.studyModel = studyModel;

        ArrayList<PrintContent> contents = new ArrayList<>();

        if (studyModel.getSelectedLetter().mode == 1) {
            contents.add(new PrintContent(R.string.print_letter_first_page, true));
            contents.add(new PrintContent(R.string.print_letter_second_page, true));
        } else {
            contents.add(new PrintContent(R.string.print_letter_first_page, true));
            contents.add(new PrintContent(R.string.print_letter_second_page, true));
            contents.add(new PrintContent(R.string.print_letter_both_pages, true));
            contents.add(new PrintContent(R.string.print_letter_third_page, true));
        }

        printContentsData.setValue(contents);
    }


    @Override
    public List<String> getImageUrls(Context context) {
        // Each image entry goes through a new LetterImageUrlMapper and its result is cast to
        // String, so the URL list keeps the order of imgList.
        return studyModel.getSelectedLetter().imgList.stream()
                .map(img -> (String) new LetterImageUrlMapper().apply(img))
                .collect(Collectors.toList());
    }

    @Override
    public String getModuleCode() {
        return "english_language_learning";
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        StudyType studyType = studyModel.getStudyType();
        // When no study type is set, resourceInfoList is left unset, but mileageType is always
        // filled in.
        if (studyType != null) {
            ArrayList<PrintData.ResourceInfo> list = new ArrayList<>();
            PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
            resourceInfo.setResourceId(studyType.id);
            list.add(resourceInfo);
            printData.resourceInfoList = list;
        }
        printData.mileageType = "Phomemo_language_study";
        return printData;
    }

    @Override
    public Map<String, String> getPrintParams() {
        return com.google.android.gms.ads.identifier.a_2.a("Type", "ELA Practice");
    }

    @Override
    public Map<String, String> getPrintExtras() {
        return com.google.android.gms.ads.identifier.a_2.a("Type", "ELA Practice");
    }

    @Override
    public void onPrintStarted() {
        // The thickness event is reported on every print start, even when the study-type tracking
        // below is skipped.
        reportThicknessEvent();
        String printerModel = PrinterPreferences.getCurrentModel();
        // Skips tracking if the study type is unset, like getPrintData, which tolerates a null one.
        StudyType studyType = studyModel.getStudyType();
        if (studyType != null) {
            printRepo.trackElaPracticePrint(studyType.id, printerModel)
                    .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
        }
    }

    // region image

    public void loadPrintBitmap(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
        // The bitmap is built inside fromCallable, so an exception thrown while drawing, such as
        // an index past the end of pageBitmaps, goes to the ErrorForwarder instead of propagating
        // to the caller.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::createPrintBitmap), callback)
                .subscribe(bitmap -> callback.accept(bitmap), new ErrorForwarder(callback));
    }

    private Bitmap createPrintBitmap() throws Exception {
        // For example, a mode-1 letter always uses the grid whatever the paper. Otherwise a paper
        // width of 80 picks the stacked layout, and 110 picks two columns because the comparison
        // is strictly less than.
        if (studyModel.getSelectedLetter().mode == 1) {
            return createGridBitmap();
        } else if (getCurrentPaper().paperSize.width < 110) {
            return createStackedBitmap();
        } else {
            return createTwoColumnBitmap();
        }
    }

    public final Bitmap createGridBitmap() {
        // template
        final int previewWidth = getPreviewWidth();
        float padding = previewWidth * 16 / 360f;
        final float gutter = previewWidth * 21 / 360f;

        // slot bitmaps
        final Bitmap bitmap = pageBitmaps.get(0);
        final float bw = bitmap.getWidth();
        final float bh = bitmap.getHeight();
        // The scale makes one slot's height equal half the preview width, so two rows of slots
        // fill the width once the canvas is rotated.
        final float scale = previewWidth / 2f / bh;
        final float sbw = bw * scale; // scaled slot-bitmap width

        // total combined bitmap
        final int itemCount = (int) getPrintContents().stream().filter(content -> content.isSelected).count();
        final float w = previewWidth;
        // Two selected items lay out four slots per row, with odd slots pulled back by the gutter,
        // giving 4·sbw − gutter. One item lays out two slots with a gutter between them, giving
        // 2·sbw + gutter. Padding is then added at both ends.
        final float h = (itemCount > 1
                ? 4f * sbw - gutter
                : 2f * sbw + gutter) + 2f * padding;

        Bitmap result = Bitmap.createBitmap((int) w, (int) Math.ceil(h), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.WHITE);

        // drawn rotated by 90 degrees
        Canvas canvas = new Canvas(result);
        // After rotate(90) and translate(0, −w), canvas x runs down the result and canvas y maps
        // to result x = w − y. Each line drawn at canvas y = r therefore appears as a vertical
        // line at x = w − r, reaching from padding to h − padding.
        canvas.rotate(90);
        canvas.translate(0, -w);

        // solid lines
        {
            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(w * 2 / 360);

            // The solid lines sit at 17, 137, 197 and 317 of the 360 units across the width. The
            // dashed lines below sit at 77 and 257.
            final float r0 = w * 17 /360f;
            final float r1 = w * 137 /360f;
            final float r2 = w * 197 /360f;
            final float r3 = w * 317 /360f;
            final float b = h - padding;
            canvas.drawLine(padding, r0, b, r0, paint);
            canvas.drawLine(padding, r1, b, r1, paint);
            canvas.drawLine(padding, r2, b, r2, paint);
            canvas.drawLine(padding, r3, b, r3, paint);
        }

        // dashed lines
        {
            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(w * 2 / 360);
            final float l = w * 6 / 360;
            paint.setPathEffect(new DashPathEffect(new float[]{l, l}, 0));

            final float r0 = w * 77 / 360f;
            final float r1 = w * 257 / 360f;
            final float b = h - padding;
            canvas.drawLine(padding, r0, b, r0, paint);
            canvas.drawLine(padding, r1, b, r1, paint);
        }

        // Padding and gutter are converted into unscaled bitmap units because canvas.scale
        // follows. The lines above were drawn with padding still in pixels.
        padding /= scale;
        final float _gutter = gutter / scale; // to align with canvas unit
        canvas.scale(scale, scale);

        if (itemCount == 2) {
            // This branch needs eight slot bitmaps. Slots 0 to 3 form the first row and 4 to 7 the
            // second, which is offset by one bitmap height, or w/2 after scaling. Each odd slot is
            // moved back by the gutter, so the row spans padding + 4·bw − gutter, which matches h.
            for (int i = 0; i < 8; ++i) {
                final Bitmap bmp = pageBitmaps.get(i);
                final float bw0 = bmp.getWidth(); // bitmap width
                float dx = padding + (i % 4) * bw0; // x translation
                if (i % 2 == 1) dx -= _gutter;
                final float dy = i > 3 ? bmp.getHeight() : 0;
                canvas.drawBitmap(bmp, dx, dy, null);
            }
        } else {
            // With one item, the even slots 0, 2, 4 and 6 are drawn if the first page is selected,
            // and the odd slots otherwise, including when nothing is selected. They are placed two
            // per row with a gutter between them.
            final boolean front = getPrintContents().get(0).isSelected;
            for (int i = 0; i < 4; ++i) {
                final int index = i * 2 + (front ? 0 : 1);
                final Bitmap bmp = pageBitmaps.get(index);
                final float bw0 = bmp.getWidth(); // bitmap width
                final float dx = padding + (i % 2) * (bw0 + _gutter);
                final float dy = i > 1 ? bmp.getHeight() : 0;
                canvas.drawBitmap(bmp, dx, dy, null);
            }
        }

        return result;
    }

    /**
     * Requires the four entries that initPrintContents creates outside mode 1. Each selected item
     * gets a w × w square. After drawing, a selected item moves the canvas down by w, so the next
     * selected item lands in the next free square however many were skipped.
     */
    public final Bitmap createStackedBitmap() {
        // one square cell per selected item, stacked vertically
        final int previewWidth = getPreviewWidth();
        final List<PrintContent> printContents = getPrintContents();
        final int itemCount = (int) printContents.stream().filter(content -> content.isSelected).count();
        final Bitmap result = Bitmap.createBitmap(previewWidth, (int) Math.ceil(previewWidth * itemCount), Bitmap.Config.ARGB_8888);
        final float w = previewWidth;

        // white background
        final Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(result, Color.WHITE, result);

        // dashed separator lines
        Paint linePaint = new Paint();
        {
            linePaint.setAntiAlias(false);
            linePaint.setColor(0xff000000);
            linePaint.setStrokeWidth(w * 2 / 360);
            final float l = w * 6 / 360f;
            linePaint.setPathEffect(new DashPathEffect(new float[]{l, l}, 0));

            float padding = w * 12 / 360f;
            // A dashed line is drawn at each boundary between squares, at y = w·i, inset by 12 of
            // the 360 units on both sides.
            for (int i = 1; i < itemCount; i++) {
                float dy = previewWidth * i;
                canvas.drawLine(padding, dy, w - padding, dy, linePaint);
            }
        }

        final float hpadding = w * 94 / 360f; // horizontal padding

        // for page 0 and page 1
        final Bitmap bitmap = pageBitmaps.get(0);
        final float bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        // The page width is fitted to w minus 94 units on each side, which is 172 px at w = 360.
        // Pages 0 and 1 both use this scale and the vertical offset computed from bitmap 0.
        final float scale = (w - hpadding * 2) / bw; // fit horizontal
        final float voff = MathUtils.centerOffset(bh, scale, w, 2);

        int index = 0;
        if (printContents.get(index++).isSelected) {
            // page 0:
            {
                Bitmap bitmap0 = pageBitmaps.get(0);
                canvas.save();
                canvas.translate(hpadding, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap0, 0, 0, null);
                canvas.restore();
            }

            canvas.translate(0, w); // translate down
        }

        if (printContents.get(index++).isSelected) {
            // page 1:
            {
                Bitmap bitmap1 = pageBitmaps.get(1);
                canvas.save();
                canvas.translate(hpadding, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap1, 0, 0, null);
                canvas.restore();
            }

            canvas.translate(0, w); // translate down
        }

        if (printContents.get(index++).isSelected) {
            // page 0+1:
            {
                // The two pages sit side by side with a 28-unit inset from each edge. Page 1 is
                // right-aligned by subtracting its scaled width from w.
                final float hpadding01 = w * 28 / 360f; // horizontal padding

                Bitmap bitmap0 = pageBitmaps.get(0);
                canvas.save();
                canvas.translate(hpadding01, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap0, 0, 0, null);
                canvas.restore();

                Bitmap bitmap1 = pageBitmaps.get(1);
                canvas.save();
                canvas.translate(w - bitmap1.getWidth() * scale - hpadding01, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap1, 0, 0, null);
                canvas.restore();
            }

            canvas.translate(0, w); // translate down
        }

        // Page 2 has its own scale, fitted to w minus 22 units on each side, and is centred
        // vertically in its square. For example, at w = 360 a 632 × 400 bitmap gets scale2 = 0.5,
        // a drawn height of 200 and voff2 = 80. It is the last cell, so no further translate is
        // needed.
        if (printContents.get(index++).isSelected) {
            Bitmap bitmap2 = pageBitmaps.get(2);
            final float hpadding2 = w * 22 / 360f; // horizontal padding
            final float scale2 = (w - hpadding2 * 2) / bitmap2.getWidth(); // fit horizontal
            final float voff2 = (w - bitmap2.getHeight() * scale2) / 2; // center vertically
            canvas.save();
            canvas.translate(hpadding2, voff2);
            canvas.scale(scale2, scale2);
            canvas.drawBitmap(bitmap2, 0, 0, null);
            canvas.restore();
        }

        return result;
    }

    /**
     * Requires four print entries. Each row is 349/720 of the width high, with one item in each
     * half, and the number of rows is ceil(itemCount / 2). For example, w = 720 with three items
     * gives two rows and h = 698.
     */
    public final Bitmap createTwoColumnBitmap() {
        // two cells per row, filled left to right, top to bottom
        final int previewWidth = getPreviewWidth();
        final List<PrintContent> printContents = getPrintContents();
        final int itemCount = (int) printContents.stream().filter(content -> content.isSelected).count();
        final int rows = (int) Math.ceil(itemCount / 2f);
        final float w = previewWidth; // width
        final float halfW = w / 2f; // half width
        final float rowHeight = 349 * w / 720f; // height of each row
        final float h = rows * rowHeight; // height

        final Bitmap result = Bitmap.createBitmap(previewWidth, (int) Math.ceil(h), Bitmap.Config.ARGB_8888);

        final Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(result, Color.WHITE, result);

        final Paint linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(0xff000000);
        linePaint.setStrokeWidth(w * 2 / 720);
        final float l = w * 6 / 720f;
        linePaint.setPathEffect(new DashPathEffect(new float[]{l, l}, 0));

        // The vertical centre line is dashed and inset by 16 units at the top and bottom.
        // Horizontal dashed lines are drawn only between rows, so a single row has none.
        canvas.drawLine(halfW, w * 16 / 720, halfW, result.getHeight() - w * 16 / 720, linePaint); // vertical center line

        final float hpadding = w * 12 / 720f; // horizontal padding
        for (int r = 1; r < rows; r++) {
            final float y = rowHeight * r;
            canvas.drawLine(hpadding, y, w - hpadding, y, linePaint); // horizontal separation lines
        }

        // for page 0 and page 1
        final Bitmap bitmap = pageBitmaps.get(0);
        final float bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        // Pages 0 and 1 are fitted to half the width minus 96 units on each side, which is 168 px
        // wide at w = 720.
        final float scale = (halfW - w * 96 / 720f * 2) / bw; // fit horizontal
        final float voff = MathUtils.centerOffset(bh, scale, rowHeight, 2f);

        // The column count drives where the canvas goes next. After a cell in column 0 it moves
        // right by halfW, and after column 1 it moves back left and down one row. For example,
        // selecting items 0, 2 and 3 draws page 0 at (0,0), pages 0+1 at (halfW,0), then moves to
        // (0,rowHeight) for page 2.
        int column; // cells already used in the current row
        if (printContents.get(0).isSelected) {
            // page 0
            {
                Bitmap bitmap0 = pageBitmaps.get(0);
                canvas.save();
                canvas.translate(w * 96 / 720f, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap0, 0, 0, null);
                canvas.restore();
            }

            canvas.translate(halfW, 0); // translate right
            column = 1;
        } else {
            column = 0;
        }

        if (printContents.get(1).isSelected) {
            // page 1
            {
                Bitmap bitmap1 = pageBitmaps.get(1);
                canvas.save();
                canvas.translate(w * 96 / 720f, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap1, 0, 0, null);
                canvas.restore();
            }

            // Page 0 can only occupy column 0, so column is 0 here only when page 0 was skipped.
            if ((column % 2) == 0) canvas.translate(halfW , 0); // translate right
            else canvas.translate(-halfW , rowHeight); // translate to the next row
            ++column;
        }

        if (printContents.get(2).isSelected) {
            // page 0 + 1
            {
                // The pages sit inside one half cell, each inset by 33 units, with page 1
                // right-aligned against halfW.
                final float hpadding01 = w * 33 / 720f; // horizontal padding

                Bitmap bitmap0 = pageBitmaps.get(0);
                canvas.save();
                canvas.translate(hpadding01, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap0, 0, 0, null);
                canvas.restore();

                Bitmap bitmap1 = pageBitmaps.get(1);
                canvas.save();
                canvas.translate(halfW - bitmap1.getWidth() * scale - hpadding01, voff);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap1, 0, 0, null);
                canvas.restore();
            }

            // column is not incremented after this cell, because page 2 only draws at the current
            // origin and never reads it.
            if ((column % 2) == 0) canvas.translate(halfW, 0); // translate right
            else canvas.translate(-halfW, rowHeight); // translate to the next row
        }

        if (printContents.get(3).isSelected) {
            // page 2
            {
                Bitmap bitmap2 = pageBitmaps.get(2);
                final float hpadding2 = w * 27 / 720f; // horizontal padding
                // Page 2 is fitted to half the width minus 27 units on each side and centred
                // vertically within the row height.
                final float scale2 = (halfW - hpadding2 * 2) / bitmap2.getWidth();
                final float voff2 = (rowHeight - bitmap2.getHeight() * scale2) / 2;
                canvas.save();
                canvas.translate(hpadding2, voff2);
                canvas.scale(scale2, scale2);
                canvas.drawBitmap(bitmap2, 0, 0, null);
                canvas.restore();
            }
        }

        return result;
    }

    // endregion

}

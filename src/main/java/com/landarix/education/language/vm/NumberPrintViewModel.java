/*
 * Builds the print preview for one number card. The study model supplies the current number, and
 * the base class loads that number's four image URLs into pageBitmaps. loadBitmap then draws the
 * selected images into one bitmap and hands it to a callback. Paper height picks the layout: short
 * paper stacks square cells in one column, and taller paper puts two cells in each row. studyModel
 * must be set, and printPages must have filled pageBitmaps, before loadBitmap runs; starting a
 * print also reports an event and sends a tracking request whose outcome is ignored.
 */
package com.landarix.education.language.vm;

import app.callbacks2.EmptyTask;
import app.callback2.ErrorSignaler;
import app.feedback2.IgnoreErrorConsumer;
import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;
import language.repository.PracticeTrackRepository;
import printer.sdk.PrinterPreferences;
import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.education.R;
import com.landarix.education.language.model.entity.Number;
import com.landarix.printer.print.model.entity.PrintContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NumberPrintViewModel extends StudyPrintViewModel {

    public final PracticeTrackRepository api = new PracticeTrackRepository();
    public NumberStudyViewModel studyModel;

    public NumberPrintViewModel(@NonNull SavedStateHandle savedState) {
        super(savedState);

        // All four entries start selected, and their order matches the URL order from
        // getImageUrls, so content entry i is always drawn with pageBitmaps.get(i).
        List<PrintContent> printContents = new ArrayList<>();
        printContents.add(new PrintContent(R.string.print_word, true));
        printContents.add(new PrintContent(R.string.print_image, true));
        printContents.add(new PrintContent(R.string.print_finger, true));
        printContents.add(new PrintContent(R.string.print_number, true));
        printContentsData.setValue(printContents);
    }

    @Override
    public Map<String, String> getPrintParams() {
        return com.google.android.gms.ads.identifier.a_2.a("Type", "Math");
    }

    @Override
    public void onPrintStarted() {
        reportPrintEvent();
        String printerModel = PrinterPreferences.getCurrentModel();
        // The success and error handlers do nothing, so a failed tracking request never affects
        // the print itself.
        api.trackMathPracticePrint(studyModel.getStudyType().id, printerModel)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    @Override
    public List<String> getImageUrls(Context context) {
        Number number = studyModel.getCurrentNumber();
        // This order must stay the same as the PrintContent list built in the constructor, because
        // the renderers pair the two by index.
        return Arrays.asList(number.wordUrl, number.imageUrl, number.fingerUrl, number.numberUrl);
    }

    public void loadBitmap(@NonNull LifecycleOwner lifecycleOwner, @NonNull Consumer<Bitmap> callback) {
        // Drawing runs inside Single.fromCallable, so an exception thrown while rendering reaches
        // the error handler together with the callback instead of being thrown to the caller.
        Single<Bitmap> single = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::renderImage), callback);
        single.subscribe(callback::accept, new ErrorSignaler(callback));
    }

    private Bitmap renderImage() throws Exception {
        int printContentHeight = getCurrentPaper().paperSize.height;
        // Paper shorter than 110 uses the single-column strip, and paper of height 110 or more
        // uses the two-column grid.
        if (printContentHeight < 110) {
            return buildStripBitmap();
        }
        return buildGridBitmap();
    }

    public final Bitmap buildStripBitmap() {
        int previewWidth = getPreviewWidth();

        List<PrintContent> printContents = getPrintContents();
        int selectedCount = 0;
        for (PrintContent pc : printContents) {
            if (pc.isSelected) {
                selectedCount++;
            }
        }
        // Each selected image gets a square cell previewWidth on a side, so 3 selected images at
        // width 360 give a 360 by 1080 bitmap.
        int rows = previewWidth * selectedCount;

        Bitmap bitmap = Bitmap.createBitmap(previewWidth, (int) Math.ceil((float) rows), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, 0xFFFFFFFF, bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(2f * previewWidth / 360);
        // Stroke width, dash length and insets are given for a 360-wide print and scaled by
        // previewWidth / 360, so a stroke of 2 becomes 4 at width 720.
        float interval = 6f * previewWidth / 360;
        paint.setPathEffect(new DashPathEffect(new float[]{interval, interval}, 0));

        float lineStartX = 12f * previewWidth / 360;
        float lineEndX = previewWidth - lineStartX;
        // Separators go only between cells, so n selected cells get n - 1 dashed lines.
        for (int i = 1; i < selectedCount; i++) {
            float y = previewWidth * i;
            canvas.drawLine(lineStartX, y, lineEndX, y, paint);
        }

        // 打印插图
        int printWidth = 360;
        float margin = 16f * previewWidth / printWidth;
        float imageBoxWidth = previewWidth - margin * 2;
        // The loop walks every content entry, not only the selected ones, so that i stays aligned
        // with pageBitmaps. The translate after restore accumulates, which moves the next drawn
        // image one cell down.
        for (int i = 0; i < printContents.size(); i++) {
            PrintContent pc = printContents.get(i);
            if (!pc.isSelected)
                continue;
            Bitmap image = pageBitmaps.get(i);
            // The image is scaled to fill the box width, and its scaled height is used to centre
            // it vertically inside the square cell.
            float scale = imageBoxWidth / image.getWidth();
            canvas.save();
            canvas.translate(margin, (previewWidth - scale * image.getHeight()) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(image, 0, 0, null);
            canvas.restore();
            canvas.translate(0, previewWidth);
        }
        return bitmap;
    }

    public final Bitmap buildGridBitmap() {
        int previewWidth = getPreviewWidth();

        List<PrintContent> printContents = getPrintContents();
        int selectedCount = 0;
        for (PrintContent pc : printContents) {
            if (pc.isSelected) {
                selectedCount++;
            }
        }
        int printWidth = 720;
        // pageColumns is really the number of two-cell rows, so 3 selected images give ceil(1.5) =
        // 2 rows.
        int pageColumns = (int) Math.ceil(selectedCount / 2f);
        float pageWidth = previewWidth / 2f;
        // Each cell is half the preview wide and 349/720 of previewWidth tall, so at width 720 a
        // cell is 360 by 349 and two rows make a bitmap 698 high.
        float pageHeight = 349f * previewWidth / printWidth;
        int bitmapWidth = previewWidth;
        int bitmapHeight = (int) Math.ceil(pageColumns * pageHeight);

        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, 0xFFFFFFFF, bitmap);

        // 虚线画笔，线宽按预览宽度换算
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(2f * previewWidth / printWidth);
        float interval = 6f * previewWidth / printWidth;
        paint.setPathEffect(new DashPathEffect(new float[]{interval, interval}, 0));

        // 纵向的中心线
        float startY = 16f * previewWidth / printWidth;
        float endY = bitmapHeight - startY;
        // The vertical centre line runs the full bitmap height minus startY at each end, even when
        // the last row holds only one image.
        canvas.drawLine(pageWidth, startY, pageWidth, endY, paint);

        // 横向的间隔线
        if (pageColumns > 1) {
            float lineStartX = 12f * previewWidth / printWidth;
            float lineEndX = previewWidth - lineStartX;
            for (int i = 1; i < pageColumns; i++) {
                float y = pageHeight * i;
                canvas.drawLine(lineStartX, y, lineEndX, y, paint);
            }
        }

        // 打印插图
        float imageMargin = previewWidth * 22f / printWidth;
        float imageBoxWidth = pageWidth - imageMargin * 2;
        // columnIndex counts drawn images only. After an even one the canvas shifts right by half
        // the width; after an odd one it shifts back left and down one cell, so each row fills
        // left cell first, then right.
        for (int i = 0, columnIndex = 0; i < printContents.size(); i++) {
            PrintContent pc = printContents.get(i);
            if (!pc.isSelected)
                continue;
            Bitmap image = pageBitmaps.get(i);
            float factor = imageBoxWidth / image.getWidth();
            canvas.save();
            // The image is scaled to the box width, inset by imageMargin on the left, and centred
            // vertically within its cell height.
            canvas.translate(imageMargin, (pageHeight - image.getHeight() * factor) / 2);
            canvas.scale(factor, factor);
            canvas.drawBitmap(image, 0, 0, null);
            canvas.restore();
            if (columnIndex % 2 == 0)
                canvas.translate(previewWidth / 2f, 0);
            else
                canvas.translate(-previewWidth / 2f, pageHeight);
            columnIndex++;
        }
        return bitmap;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        return com.google.android.gms.ads.identifier.a_2.a("Type", "Math");
    }

    public void setStudyModel(NumberStudyViewModel studyModel) {
        this.studyModel = studyModel;
    }

    @Override
    public String getModuleCode() {
        return "english_language_learning";
    }
}

/*
 * Prints the picture cards chosen in WordPicStudyViewModel. getImageUrls collects the picture URL
 * and word of each selected picture in group order, printPages loads the pictures, and loadBitmap
 * draws every picture, optionally with its word underneath. Paper shorter than 110 gets one square
 * card per picture stacked vertically; taller paper gets two cards per row. words is filled as a
 * side effect of getImageUrls and read in parallel with pageBitmaps, so getImageUrls must run
 * before rendering. Starting a print also reports an event and sends a tracking request whose
 * outcome is ignored.
 */
package com.landarix.education.language.vm;

import app.util.rx.LifecycleOwnerBinder;
import app.util.rx.BitmapCanvasFactory;

import util.MathUtils;

import language.repository.PracticeTrackRepository;

import app.callback2.ErrorNotifier;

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
import com.landarix.education.language.model.entity.WordPic;
import com.landarix.printer.print.model.entity.PrintContent;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.feedback2.IgnoreErrorConsumer;

import app.callbacks2.EmptyTask;

import printer.sdk.PrinterPreferences;

public class WordPicPrintViewModel extends StudyPrintViewModel {

    public final PracticeTrackRepository api = new PracticeTrackRepository();
    public WordPicStudyViewModel studyModel;
    /**
     * Runs parallel to the URL list, one word per selected picture, and is cleared and rebuilt on
     * every getImageUrls call.
     */
    public final List<String> words = new ArrayList<>();

    public WordPicPrintViewModel(@NonNull SavedStateHandle savedState) {
        super(savedState);

        List<PrintContent> printContents = new ArrayList<>();
        // Only entry 1 (the word) is checked by the renderers to decide whether text is drawn;
        // pictures are drawn either way.
        printContents.add(new PrintContent(R.string.print_image, false));
        printContents.add(new PrintContent(R.string.print_word, true));
        printContentsData.setValue(printContents);
    }

    @Override
    public Map<String, String> getPrintParams() {
        return com.google.android.gms.ads.identifier.a_2.a("Type", "PictureCards");
    }

    @Override
    public void onPrintStarted() {
        reportPrintEvent();
        String printerModel = PrinterPreferences.getCurrentModel();
        api.trackWordPictureCardsPrint(studyModel.getStudyType().id, printerModel)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    @Override
    public List<String> getImageUrls(Context context) {
        List<WordPic> allPics = studyModel.getCurrentPics();
        Set<WordPic> selectedPics = studyModel.getSelectedPics();
        words.clear();
        List<String> result = new ArrayList<>();
        // Walking the group list instead of the set keeps the output in group order, since HashSet
        // iteration order is unspecified.
        for (WordPic pic : allPics) {
            if (selectedPics.contains(pic)) {
                words.add(pic.word);
                result.add(pic.picUrl);
            }
        }
        return result;
    }

    public void loadBitmap(@NonNull LifecycleOwner lifecycleOwner, @NonNull Consumer<Bitmap> callback) {
        Single<Bitmap> single = LifecycleOwnerBinder
                .bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::renderBitmap), callback);
        // Exceptions thrown while drawing are passed to ErrorNotifier together with the callback.
        single.subscribe(callback::accept, new ErrorNotifier(callback));
    }

    private Bitmap renderBitmap() throws Exception {
        int printContentHeight = getCurrentPaper().paperSize.height;
        if (printContentHeight < 110) {
            return buildStripBitmap();
        }
        return buildGridBitmap();
    }

    private Bitmap buildStripBitmap() {
        int textIndex = 0;
        int previewWidth = getPreviewWidth();

        List<PrintContent> printContents = getPrintContents();
        // Each loaded picture gets a square cell previewWidth on a side, stacked vertically.
        int rows = previewWidth * pageBitmaps.size();

        Bitmap bitmap = Bitmap.createBitmap(previewWidth, (int) Math.ceil((float) rows), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, 0xFFFFFFFF, bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(0xFF000000);
        // Stroke and dash sizes are given for a 360-wide print and scaled to the preview width.
        paint.setStrokeWidth(2f * previewWidth / 360);
        float interval = 6f * previewWidth / 360;
        paint.setPathEffect(new DashPathEffect(new float[]{interval, interval}, 0));

        float lineStartX = 12f * previewWidth / 360;
        float lineEndX = previewWidth - lineStartX;
        for (int i = 1; i < pageBitmaps.size(); i++) {
            float y = previewWidth * i;
            canvas.drawLine(lineStartX, y, lineEndX, y, paint);
        }

        // 打印插图
        float textSize = 32f * previewWidth / 351;
        int printWidth = 351;
        float margin = 16f * previewWidth / printWidth;
        float imageBoxHeight = 280f * previewWidth / printWidth;
        float imageBoxWidth = previewWidth - margin * 2;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so adding this offset to a y value
        // centres the glyphs vertically on that y.
        float baseLine = -(fontMetrics.top + fontMetrics.bottom) / 2;
        for (int i = 0; i < pageBitmaps.size(); i++) {
            Bitmap image = pageBitmaps.get(i);
            // Taking the smaller factor fits the whole picture inside the box and keeps its aspect
            // ratio. At width 351 the box is 319 by 280, so a 200 by 400 picture gives min(1.595,
            // 0.7) = 0.7.
            float factor = Math.min(
                    imageBoxWidth / image.getWidth(),
                    imageBoxHeight / image.getHeight()
            );
            canvas.save();
            // The vertical offset centres the scaled picture in the 280/351-high box, then pushes
            // it down by the top margin.
            canvas.translate(
                    MathUtils.centerOffset(image.getWidth(), factor, previewWidth, 2f),
                    (imageBoxHeight - image.getHeight() * factor) / 2 + margin
            );
            canvas.scale(factor, factor);
            canvas.drawBitmap(image, 0, 0, null);
            canvas.restore();
            if (printContents.get(1).isSelected) {
                // textIndex advances only when a word is drawn. Since words are drawn for every
                // picture or for none, it stays equal to i.
                String word = words.get(textIndex++);
                // The word is centred horizontally and vertically around y = 328/360 of the cell
                // height, below the picture box.
                canvas.drawText(word, previewWidth / 2f, baseLine + 328f * previewWidth / 360, paint);
            }
            canvas.translate(0, previewWidth);
        }
        return bitmap;
    }

    private Bitmap buildGridBitmap() {
        int previewWidth = getPreviewWidth();

        List<PrintContent> printContents = getPrintContents();
        int printWidth = 720;
        // pageColumns is the number of two-card rows, so 5 pictures give 3 rows and a height of
        // ceil(3 * 349 * previewWidth / 720).
        int pageColumns = (int) Math.ceil(pageBitmaps.size() / 2f);
        float pageWidth = previewWidth / 2f;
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
        float textSize = 33f * previewWidth / printWidth;
        float boxTop = startY;
        // Each half-width cell has a 70/720 margin on both sides, so at width 720 the picture box
        // is 360 - 140 = 220 wide. The picture is scaled to that width and centred in a 278-high
        // box that starts startY below the cell top.
        float imageMargin = 70f * previewWidth / printWidth;
        float imageBoxWidth = pageWidth - imageMargin * 2;
        float imageBoxHeight = 278f * previewWidth / printWidth;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseLine = -(fontMetrics.top + fontMetrics.bottom) / 2;
        float textBottom = 318f * previewWidth / printWidth;
        for (int i = 0, columnIndex = 0; i < pageBitmaps.size(); i++) {
            Bitmap image = pageBitmaps.get(i);
            float factor = imageBoxWidth / image.getWidth();
            canvas.save();
            float translateX = imageMargin;
            float translateY = boxTop + (imageBoxHeight - factor * image.getHeight()) / 2;
            canvas.translate(translateX, translateY);
            canvas.scale(factor, factor);
            canvas.drawBitmap(image, 0, 0, null);
            canvas.restore();
            if (printContents.get(1).isSelected) {
                // Unlike the strip, this uses i directly to pick the word. The text is centred in
                // the current cell around y = 318/720 of the width, because the canvas has already
                // been moved to that cell.
                canvas.drawText(words.get(i), (pageWidth / 2), baseLine + textBottom, paint);
            }
            // Same traversal as the number grid: move right after an even card, back left and down
            // one row after an odd card.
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
        return com.google.android.gms.ads.identifier.a_2.a("Type", "PictureCards");
    }

    public void setStudyModel(WordPicStudyViewModel studyModel) {
        this.studyModel = studyModel;
    }

    @NotNull
    @Override
    public String getModuleCode() {
        return "english_language_learning";
    }
}

/*
 * Converts a Word file to HTML in the cache folder, converts that HTML to a display PDF sized from
 * the print width and the display dimensions, and opens it through the base class. As in the text
 * viewer, a paper width change seen in getPreview sets the flag and triggers back, and onBack
 * rebuilds the PDF and shows the tip. Text-size changes also rebuild the PDF, and extracted text
 * is read from the generated HTML.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.itextpdf.text.DocumentException;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.word.utils.WordUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class WordViewerActivity extends BasePdfViewerActivity {

    /**
     * word文件转换后的HTML路径
     */
    private String htmlPath;

    public static void start(Context context, WordFileBean fileBean) {
        Intent starter = new Intent(context, WordViewerActivity.class);
        starter.putExtra("file", fileBean);
        context.startActivity(starter);
    }

    @Override
    protected void realOpenFile() throws IOException {
        try {
            // The cache folder is cleared first, so conversion never mixes with HTML or PDF files
            // left from an earlier file.
            FileUtils.delete(wordCachePath);
            htmlPath = WordUtil.convert2Html(mDocPrintViewModel.getFileBean().getPath(), wordCachePath);
            createAndOpenDisplayPdfDoc();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            // Conversion failures of any kind, including running out of memory, reach the caller
            // as an IOException carrying only the message.
            throw new IOException(e.getMessage());
        }
    }

    private String createAndOpenDisplayPdfDoc() throws IOException, DocumentException {
        String pdfPath = wordCachePath + File.separator + "display.pdf";
        int printWidth = getPrintWidth();
        // Page height is derived from the print width and the display width and height, so the PDF
        // page matches the paper width.
        int height = WordUtil.calPageHeight(printWidth, mDocPrintViewModel.getDisplayWidth(), mDocPrintViewModel.getDisplayHeight());
        WordUtil.htmlToPdf(htmlPath, pdfPath, getPrintWidth(), height, getTextSizeScale());
        openDisplayPdfDoc(pdfPath);
        return pdfPath;
    }

    @Override
    protected void onBack() {
        // Without a pending width change, this override does nothing.
        if (isPaperWidthChanged) {
            recomposingPdf(() -> {
                openFileFinish();
                showPaperWidthChangeTips();
            });
        }
    }

    @Override
    protected void getPreview(int maxWidth) {
        // On a new width, the preview is skipped and back is pressed instead; onBack then rebuilds
        // the PDF for that width.
        if (isPaperWidthChanged(maxWidth)) {
            isPaperWidthChanged = true;
            runOnUiThread(() -> onBackPressed());
            return;
        }
        super.getPreview(maxWidth);
        runOnUiThread(() -> mDialogLoading.show());
        Bitmap oldBitmap = getPrintBitmap(maxWidth);
        refreshPreview(oldBitmap);
        runOnUiThread(() -> mDialogLoading.dismiss());
    }

    // text size

    @Override
    protected void onTextSizeChange(int textSizeScale) {
        super.onTextSizeChange(textSizeScale);
        // The text scale is applied during HTML to PDF conversion, so a new scale requires a new
        // PDF.
        recomposingPdf(new Runnable() {
            @Override
            public void run() {
                openFileFinish();
            }
        });
    }

    /**
     * The old document is closed before the new one is built on the io thread. Caught errors are
     * passed to the error handler, so runnable runs only on success.
     */
    private void recomposingPdf(Runnable runnable) {
        mDialogLoading.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // The document is closed on the io thread before display.pdf is rebuilt and
                    // reopened at the same path.
                    closeDisplayPdfDoc();
                    try {
                        emitter.onNext(createAndOpenDisplayPdfDoc());
                    } catch (OutOfMemoryError | DocumentException | IOException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                        return;
                    }
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> openFileError())
                .doOnNext(s -> runnable.run())
                .subscribe(s -> {
                }, Throwable::printStackTrace);
    }

    @Override
    protected String getExtractText() throws IOException {
        // The text comes from the generated HTML rather than the Word file itself.
        return WordUtil.getHtmlStr(htmlPath);
    }
}

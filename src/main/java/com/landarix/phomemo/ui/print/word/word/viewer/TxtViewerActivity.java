/*
 * Reads a text file using a charset chosen from its first bytes, wraps the text as HTML, converts
 * that HTML to a display PDF sized from the print width and the display dimensions, and opens it
 * through the base class. When getPreview sees a new paper width, it sets the flag and triggers
 * back; onBack then rebuilds the PDF and shows the reformat tip. A text-size change also rebuilds
 * the PDF, and the text offered for extraction is the raw file content.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;

import com.blankj.utilcode.util.FileUtils;
import com.itextpdf.text.DocumentException;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.word.utils.WordUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TxtViewerActivity extends BasePdfViewerActivity {

    /**
     * txt文件转换后的HTML路径
     */
    private String htmlPath;
    /**
     * txt内容
     */
    private String txtContent;

    public static void start(Context context, WordFileBean fileBean) {
        Intent starter = new Intent(context, TxtViewerActivity.class);
        starter.putExtra("file", fileBean);
        context.startActivity(starter);
    }

    @Override
    protected void realOpenFile() throws IOException {
        try {
            // Any Exception or OutOfMemoryError in this sequence is rethrown as an IOException
            // that carries only the message.
            txtContent = readTxtFile(mDocPrintViewModel.getFileBean().getPath());

            // The cache folder is cleared first, so the HTML and display.pdf are always written
            // fresh.
            FileUtils.delete(wordCachePath);
            String content;
            // The flag overload of toHtml is used only above N; on N and below the one-argument
            // form is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                content = Html.toHtml(new SpannableString(txtContent), Html.FROM_HTML_MODE_LEGACY);
            } else {
                content = Html.toHtml(new SpannableString(txtContent));
            }
            // The converted body is placed after the fixed head and closed with the div, body and
            // html end tags.
            content = WordUtil.TXT_HTML_HEAD + content + "</div>\n </body>\n</html>";
            // The path returned by writeFile is kept in htmlPath before the file is formatted in
            // place.
            WordUtil.formatHtmlFile(htmlPath = WordUtil.writeFile(content, wordCachePath));
            createAndOpenDisplayPdfDoc();
        } catch (OutOfMemoryError | Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    private String createAndOpenDisplayPdfDoc() throws IOException, DocumentException {
        // Page height comes from calPageHeight using the print width and the display width and
        // height, and the text scale is applied during conversion.
        String pdfPath = wordCachePath + File.separator + "display.pdf";
        int printWidth = getPrintWidth();
        int height = WordUtil.calPageHeight(printWidth, mDocPrintViewModel.getDisplayWidth(), mDocPrintViewModel.getDisplayHeight());
        WordUtil.htmlToPdf(htmlPath, pdfPath, printWidth, height, getTextSizeScale());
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
        // On a new width, no preview is built for it; the flag is set and back is pressed, and
        // onBack then rebuilds the PDF at the new width.
        if (isPaperWidthChanged(maxWidth)) {
            isPaperWidthChanged = true;
            runOnUiThread(() -> onBackPressed());
            return;
        }
        super.getPreview(maxWidth);
        runOnUiThread(() -> mDialogLoading.show());
        // getPrintBitmap stitches the selected pages at maxWidth, as in the base class.
        Bitmap oldBitmap = getPrintBitmap(maxWidth);
        refreshPreview(oldBitmap);
        runOnUiThread(() -> mDialogLoading.dismiss());
    }

    // text size

    @Override
    protected void onTextSizeChange(int textSizeScale) {
        super.onTextSizeChange(textSizeScale);
        // A new text scale needs a new PDF, because the text is laid out during HTML to PDF
        // conversion.
        recomposingPdf(new Runnable() {
            @Override
            public void run() {
                openFileFinish();
            }
        });
    }

    /**
     * The old document is closed before the new one is built on the io thread. Conversion errors
     * are passed to the error handler, so runnable runs only when a PDF was produced.
     */
    private void recomposingPdf(Runnable runnable) {
        mDialogLoading.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // The old document is closed on the io thread before display.pdf is rewritten
                    // and opened again.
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
                .subscribe(s -> { }, throwable -> { });
    }

    @Override
    protected String getExtractText() throws IOException {
        // Returns the decoded text as read, or null if realOpenFile has not succeeded.
        return txtContent;
    }

    private static String readTxtFile(String filePath) throws IOException {
        StringBuilder result = new StringBuilder();
        FileInputStream fis = new FileInputStream(filePath);
        InputStreamReader isr = new InputStreamReader(fis, getCharset(filePath));
        BufferedReader br = new BufferedReader(isr);
        String s;
        // readLine drops the line terminators, so each line is rejoined with a single newline, and
        // the result ends with one.
        while ((s = br.readLine()) != null) {
            result.append(s).append("\n");
        }
        br.close();
        return result.toString();
    }

    /**
     * 根据文件开头的BOM判断编码，没有BOM时按GBK处理
     */
    private static String getCharset(String fileName) throws IOException {
        // The first two bytes are combined into one 16-bit value. For example, bytes 0xEF and 0xBB
        // give (0xEF << 8) + 0xBB = 0xEFBB, which selects UTF-8. Any other pair falls back to GBK.
        // An empty file reads -1 twice, giving -257, which also falls back to GBK.
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(fileName));
        int p = (bin.read() << 8) + bin.read();
        String code;
        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = "GBK";
        }
        bin.close();
        return code;
    }
}

/*
 * Opens a temporary PDF with Pdfium through a FileProvider content URI, renders single pages for
 * the page viewer, and stitches the selected pages into one tall bitmap scaled to the print width.
 * Subclasses call openDisplayPdfDoc from their file-opening step; after that, pdfiumCore and
 * pdfDocument are shared by page rendering, preview stitching and closing, and onDestroy closes
 * the document. Paper width tracking goes through the view model's last print width: getPreview
 * stores it, isPaperWidthChanged(int) compares against it, and the isPaperWidthChanged flag is
 * cleared each time preview starts.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.core.content.FileProvider;

import com.landarix.phomemo.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.limuyang2.customldialog.IOSMsgDialog;
import top.limuyang2.customldialog.MaterialMsgDialog;

public abstract class BasePdfViewerActivity extends DocPageViewerActivity {

    /**
     * Dismissed in onStop only while it is attached, and released in onDestroy.
     */
    private MaterialMsgDialog paperWidthChangeDialog;

    /**
     * Both are set by openDisplayPdfDoc. getPdfPageBitmap and closeDisplayPdfDoc check them for
     * null, but getSelectedPreview assumes they are already set.
     */
    protected PdfiumCore pdfiumCore;
    protected PdfDocument pdfDocument;

    /**
     * 纸张宽度发生了变化
     */
    protected boolean isPaperWidthChanged = false;

    @Override
    public Bitmap getPageBitmap(int position) {
        // Routes the page-render request from DocPageFragment's listener to the Pdfium renderer
        // below.
        return getPdfPageBitmap(position);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The isAdded check keeps dismiss from being called on a dialog that is not attached to
        // the fragment manager.
        if(paperWidthChangeDialog!=null && paperWidthChangeDialog.isAdded())
            paperWidthChangeDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native Pdfium document once the activity is finished with it.
        closeDisplayPdfDoc();
        paperWidthChangeDialog = null;
    }

    @Override
    protected void onPageSelectChange() {
        super.onPageSelectChange();
    }

    protected void openDisplayPdfDoc(String tempPdf) throws IOException {
        File file = new File(tempPdf);
        // getUriForFile throws IllegalArgumentException if the file is outside the paths
        // configured for this authority.
        Uri map = FileProvider.getUriForFile(getApplicationContext(), "com.landarix.phomemo.fileProvider", file);

        pdfiumCore = new PdfiumCore(getApplicationContext());
        ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(map, "r");
        try {
            pdfDocument = pdfiumCore.newDocument(fd);
        } catch (IOException e) {
            fd.close();
            throw e;
        }
        // The page count drives the page viewer, so it must be set only after the document opened
        // successfully.
        setPageCount(pdfiumCore.getPageCount(pdfDocument));
    }

    protected void closeDisplayPdfDoc(){
        // The fields keep their values after closing; the next openDisplayPdfDoc replaces them.
        if(pdfiumCore!=null && pdfDocument!=null){
            pdfiumCore.closeDocument(pdfDocument);
        }
    }

    /**
     * 获取指定页码的Bitmap
     * @param position  页码
     */
    public Bitmap getPdfPageBitmap(int position){

        if(pdfiumCore!=null && pdfDocument!=null){
            pdfiumCore.openPage(pdfDocument, position);
            // Page size in PDF points is used directly as the bitmap size in pixels, so a 595 by
            // 842 point page gives a 595 by 842 bitmap.
            int w = pdfiumCore.getPageWidthPoint(pdfDocument, position);
            int h = pdfiumCore.getPageHeightPoint(pdfDocument, position);
            // A zero size returns null, which makes DocPageFragment fall back to its error
            // placeholder.
            if(w==0 || h==0)
                return null;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            // Pdfium draws onto the existing pixels, so the bitmap is filled white first to give
            // blank areas a white background.
            bitmap.eraseColor(Color.WHITE);
            pdfiumCore.openPage(pdfDocument, position);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, position, 0, 0, w, h);
            return bitmap;
        }else {
            return null;
        }
    }

    @Override
    public void preview(boolean isRotatePaper, boolean changeTextSize) {
        // Clears the flag so a new preview starts without a pending width change.
        isPaperWidthChanged = false;
        super.preview(isRotatePaper, changeTextSize);
    }

    @Override
    protected void getPreview(int maxWidth) {
        // Stores the width so that a later isPaperWidthChanged(int) call compares against it.
        mDocPrintViewModel.setLastPrintWidth(maxWidth);
    }

    protected Bitmap getPrintBitmap(int maxWidth){
        return getSelectedPreview(maxWidth);
    }

    /**
     * 遍历所有的页已选择的页面并拼接在一起
     */
    protected Bitmap getSelectedPreview(int maxWidth) {
        // The first pass sizes each selected page to maxWidth while keeping its aspect ratio. For
        // example, maxWidth 384 and a 595 by 842 page give a ratio of about 0.645 and a height of
        // (int) 543.4 = 543. selectedPages must have at least pageCount entries.
        int pageCount = pdfiumCore.getPageCount(pdfDocument);
        boolean[] selectedPages = mDocPrintViewModel.getPageSelectStatus();
        List<Integer> heightOfImgs = new ArrayList<>();
        int allImgHeight = 0;
        for (int idx = 0; idx < pageCount; idx++) {
            if(!selectedPages[idx]){
                // Unselected pages record 0 so that list indices stay aligned with page indices in
                // the second pass.
                heightOfImgs.add(0);
                continue;
            }
            Size size = pdfiumCore.getPageSize(pdfDocument, idx);
            float ratio = ((float)maxWidth) / size.getWidth();//纸张宽度
            int h = (int) (size.getHeight() * ratio);
            heightOfImgs.add(h);
            allImgHeight+=h;
        }

        //创建一个给定配置、宽度和高度的位图。这些位图的默认填充颜色是透明的。
        Bitmap oldBitmap = Bitmap.createBitmap(maxWidth, allImgHeight, Bitmap.Config.ARGB_8888);
        oldBitmap.eraseColor(Color.WHITE);//擦除位图的颜色，将整个区域设置为给定的颜色
        Canvas canvas = new Canvas(oldBitmap);
        Paint paint = new Paint();
        int top = 0;
        // The second pass renders each selected page at its computed size and draws it at the
        // running top offset, so the pages stack with no gaps in page order.
        for (int idx = 0; idx < pageCount; idx++) {
            if (selectedPages[idx]){
                Bitmap pageBitmap = Bitmap.createBitmap(maxWidth, heightOfImgs.get(idx), Bitmap.Config.RGB_565);
                pageBitmap.eraseColor(Color.WHITE);
                pdfiumCore.openPage(pdfDocument, idx);
                pdfiumCore.renderPageBitmap(pdfDocument, pageBitmap, idx, 0, 0, maxWidth, heightOfImgs.get(idx));
                canvas.drawBitmap(pageBitmap, 0, top, paint);
                top += pageBitmap.getHeight();
            }
        }
        return oldBitmap;
    }

    /**
     * 校验纸张的宽度是否发生变化
     */
    protected boolean isPaperWidthChanged(int newWidth) {
        // A stored width of 0 means no preview has recorded a width yet, so it counts as
        // unchanged.
        int lastPrintWidth = mDocPrintViewModel.getLastPrintWidth();
        if (lastPrintWidth==0 || lastPrintWidth==newWidth){
            return false;
        }
        // The new width is saved before returning true, so a repeated call with the same width
        // returns false.
        mDocPrintViewModel.setLastPrintWidth(newWidth);
        return true;
    }

    protected void showPaperWidthChangeTips(){
        IOSMsgDialog.Companion.init(getSupportFragmentManager())
                .setTitle("")
                .setMessage(getString(R.string.Key_Reformatted))
                .setPositiveButton(getString(R.string.Key_OK))
                .show();
    }
}

/*
 * Shows and prints a PDF file as it is: the document is opened directly, so the text-size and
 * text-extraction controls are hidden. getPreview records the width, stitches the selected pages
 * at that width and hands the result to refreshPreview.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;

import java.io.IOException;

public class PdfViewerActivity extends BasePdfViewerActivity {

    public static void start(Context context, WordFileBean fileBean) {
        Intent starter = new Intent(context, PdfViewerActivity.class);
        starter.putExtra("file", fileBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A PDF's layout is fixed, so there is no text size to change or text to extract.
        mCbTextSize.setVisibility(View.GONE);
        mTvExtractText.setVisibility(View.GONE);
    }

    @Override
    protected void realOpenFile() throws IOException {
        openDisplayPdfDoc(mDocPrintViewModel.getFileBean().getPath());
    }

    @Override
    protected void getPreview(int maxWidth) {
        // The dialog calls go through runOnUiThread, so this method can run off the UI thread
        // while the bitmap is built.
        runOnUiThread(() -> mDialogLoading.show());
        super.getPreview(maxWidth);
        Bitmap oldBitmap = getSelectedPreview(maxWidth);
        refreshPreview(oldBitmap);
        runOnUiThread(() -> mDialogLoading.dismiss());
    }
}

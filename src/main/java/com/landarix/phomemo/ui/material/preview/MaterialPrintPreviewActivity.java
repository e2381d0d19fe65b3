/*
 * Print preview screen for a material image saved as a file. newIntent passes the file path and
 * two event ids; onCreate finishes when the path is empty and otherwise calls preview(false,
 * false) from ImagePreviewActivity. getPreview loads the file with Glide once and keeps the
 * bitmap, and refreshPreview scales it to mPrintWidth on an io thread while a progress dialog
 * shows. Pressing back deletes the file before leaving.
 */
package com.landarix.phomemo.ui.material.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity;
import com.landarix.phomemo.utils.BitmapUtil;
import com.landarix.phomemo.utils.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 模板打印预览
 *
 */

public class MaterialPrintPreviewActivity extends ImagePreviewActivity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_PRINT_EVENT_ID = "printEventId";
    private static final String EXTRA_COMPLETE_EVENT_ID = "completeEventId";
    private String mPath;
    /**
     * Decoded image kept after the first load so later getPreview calls skip Glide.
     */
    private Bitmap mMaterialBitmap;

    @NonNull
    public static Intent newIntent(Context context, String path, String printEventId, String completeEventId) {
        return new Intent(context, MaterialPrintPreviewActivity.class)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_PRINT_EVENT_ID, printEventId)
                .putExtra(EXTRA_COMPLETE_EVENT_ID, completeEventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        setContentView(R.layout.activity_material_print_preview);
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        // finish() does not return early, so the event ids below are still read when the path is
        // empty.
        if (TextUtils.isEmpty(mPath)) {
            finish();
        } else {
            preview(false, false);
        }

        mPrintEventId = getIntent().getStringExtra(EXTRA_PRINT_EVENT_ID);
        mCompleteEventId = getIntent().getStringExtra(EXTRA_COMPLETE_EVENT_ID);
    }

    @Override
    protected void getPreview(int printWidth) {
        // The first call loads asynchronously and refreshes once the bitmap arrives; later calls
        // refresh straight from the stored bitmap.
        if (mMaterialBitmap == null) {
            Glide.with(this).asBitmap().load(mPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mMaterialBitmap = resource;
                    refreshPreview();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            refreshPreview();
        }
    }

    private void refreshPreview() {
        // The progress dialog is shown on the UI thread, since the scaling below runs on an io
        // thread.
        runOnUiThread(() -> ProgressUtils.INSTANCE.show(MaterialPrintPreviewActivity.this));
        Observable.create((ObservableOnSubscribe<Void>) everyEmitter ->  {
            // Scales the stored bitmap to the current print width, then hands it to the
            // one-argument refreshPreview.
            Bitmap bitmap = BitmapUtil.resizeByWidth(mMaterialBitmap, mPrintWidth, false);
            refreshPreview(bitmap);
            everyEmitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(ProgressUtils.INSTANCE::dismiss)
                .subscribe();
    }

    @Override
    public void onBackPressed() {
        // Clears the preview flag, then deletes the JPEG written for this screen, so each print
        // preview file lasts only while the screen is open.
        mIsPreview = false;
        File file = new File(mPath);
        if (file.exists()) {
            file.delete();
        }
        super.onBackPressed();
    }
}

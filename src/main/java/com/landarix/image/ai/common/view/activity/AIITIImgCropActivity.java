/*
 * Reads a photo path and an optional "w:h" ratio string from the intent, decodes the photo off the
 * main thread and shows it in the crop view, fixed to that ratio when it parses. Confirm hands the
 * crop rectangle to the crop view model, which saves the cropped image and calls back with the new
 * file's path; both are then returned as the result. CropContract builds the launch intent and
 * turns that result back into a CropResult, keeping its input args between the two calls.
 */
package com.landarix.image.ai.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.model.entity.CropArgs;
import com.landarix.image.ai.common.model.entity.CropResult;
import com.landarix.image.databinding.AiItiCropActivityBinding;
import com.landarix.imgpanel.vm.ImgPanelCropViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The image-to-image crop page (/Image/Ai/AiItiImgCrop): the photo of a CropArgs with a crop window
 * of the style's ratio ("3:4"; free without one). Confirm saves the cropped photo and answers a
 * CropResult; back answers none.
 */
public class AIITIImgCropActivity extends BaseActivity<AiItiCropActivityBinding> {
    /**
     * Source image path from the "path" extra; when it is empty or missing, onCreate closes the
     * page.
     */
    public String path;
    /**
     * Ratio string from the "size" extra, parsed only once the bitmap has loaded.
     */
    public String size;
    public ImgPanelCropViewModel viewModel;

    @Override
    public void initParams() {
        path = getIntent().getStringExtra("path");
        size = getIntent().getStringExtra("size");
        viewModel = getViewModel(ImgPanelCropViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        // The ratio picker row is hidden because the ratio comes only from the intent.
        binding.rvRatio.setVisibility(View.GONE);
        binding.ivCancel.setOnClickListener(v -> {
            ClickUtil.preventDoubleClick(v);
            finish();
        });
        binding.ivConfirm.setOnClickListener(this::onConfirmClick);
        // The loading view stays up until onBitmapLoaded dismisses it; a decode error finishes the
        // page instead.
        showDefaultLoading();
        // Decoding runs on the io scheduler, and its result is delivered on the main thread
        // because onBitmapLoaded touches views.
        Single.fromCallable(() -> ImageUtils2.decodeWithMaxTextureSize(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBitmapLoaded, e -> finish());
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        dismissLoading();
        viewModel.setBitmap(bitmap);
        binding.ivCrop.setImageBitmap(bitmap);
        // For example, "3:4" gives {3, 4} and locks the window to 3:4, while null resets the view
        // to free cropping.
        int[] ratio = parseRatio(size);
        if (ratio != null) {
            binding.ivCrop.setFixedRatio(ratio[0], ratio[1]);
        } else {
            binding.ivCrop.reset();
        }
    }

    private void onConfirmClick(View v) {
        ClickUtil.preventDoubleClick(v);
        // The same rect goes to cropBitmap and is returned under "ratioRect".
        RectF rect = binding.ivCrop.getCropRatio();
        showDefaultLoading();
        // The callback's path is the saved crop file, not the source path field.
        viewModel.cropBitmap(this, rect, path -> {
            dismissLoading();
            // These keys must match what CropContract.parseResult reads.
            setResult(RESULT_OK, new Intent().putExtra("ratioRect", rect).putExtra("cropImagePath", path));
            finish();
        });
    }

    /** "3:4" gives {3, 4}; an empty or malformed ratio gives null (free cropping). */
    public static int[] parseRatio(String size) {
        // Traces: " 16 : 9 " trims to {16, 9}; "3:4:5" and "3:" (split drops the trailing empty
        // part) fail the length check; "0:1" fails the positive check; "a:b" throws and gives
        // null.
        if (TextUtils.isEmpty(size)) return null;
        String[] parts = size.split(":");
        if (parts.length != 2) return null;
        try {
            int w = Integer.parseInt(parts[0].trim()), h = Integer.parseInt(parts[1].trim());
            return w > 0 && h > 0 ? new int[]{w, h} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Launches the crop page with the args; the result is null when it closes without a crop. */
    public static class CropContract extends ActivityResultContract<CropArgs, CropResult> {
        /**
         * Set by the latest createIntent; parseResult pairs the result with it and returns null
         * while it is unset.
         */
        private CropArgs args;

        /**
         * The int argument is not used.
         */
        public CropContract(int i) {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, CropArgs input) {
            args = input;
            return new Intent(context, AIITIImgCropActivity.class)
                    .putExtra("path", input.getPath()).putExtra("size", input.getSize());
        }

        @Override
        public CropResult parseResult(int resultCode, @Nullable Intent intent) {
            // Back or the cancel icon finish without setResult, so the code is not RESULT_OK and
            // the result is null.
            if (resultCode != RESULT_OK || intent == null || args == null) return null;
            return new CropResult(args, intent.getParcelableExtra("ratioRect"), intent.getStringExtra("cropImagePath"));
        }
    }
}

/*
 * Takes the current RatioEntity from the intent, shows its icon in the preview and opens the ratio
 * dialog with RatioProvider's list and that ratio preselected. The activity is the dialog's
 * listener: each pick updates the preview, confirm returns the pick and closes, and cancel closes
 * without a result. launch starts it through the caller's ActivityResultLauncher.
 */
package com.landarix.image.ai.draw.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import app.dialog2.WelnoTiaRatioDialog;
import app.welnotia.RatioProvider;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.databinding.WelnoTiaImageRatioActivityBinding;

/**
 * The AI settings' image-ratio page: the ratio sheet over a preview frame of the picked ratio; confirm
 * answers the ratio under "image_ratio_args", close answers nothing.
 */
public class WelnoTiaImageRatioActivity extends BaseActivity<WelnoTiaImageRatioActivityBinding>
        implements WelnoTiaRatioDialog.OnRatioSelectListener {
    /**
     * The same key carries the ratio in and the chosen ratio back out.
     */
    public static final String RATIO_ARGS_KEY = "image_ratio_args";
    public RatioEntity ratio;

    public static void launch(Activity activity, RatioEntity ratio, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(activity, WelnoTiaImageRatioActivity.class).putExtra(RATIO_ARGS_KEY, ratio));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ratio = getIntent().getParcelableExtra(RATIO_ARGS_KEY);
        // With no ratio passed, the preview keeps its layout image and the dialog gets a null
        // initial ratio.
        if (ratio != null) onRatioSelected(ratio);
        WelnoTiaRatioDialog dialog = WelnoTiaRatioDialog.showDialog(getSupportFragmentManager());
        dialog.setRatios(new RatioProvider().getRatios());
        dialog.setInitialRatio(ratio);
        dialog.setListener(this);
        dialog.showIfNotShown();
    }

    @Override
    public void onRatioSelected(RatioEntity picked) {
        binding.imageView.setImageResource(picked.getNormalIcon());
    }

    @Override
    public void onConfirm(RatioEntity picked) {
        setResult(RESULT_OK, new Intent().putExtra(RATIO_ARGS_KEY, picked));
        finish();
    }

    @Override
    public void onCancel() {
        // No setResult here, so the caller receives RESULT_CANCELED with no data.
        finish();
    }
}

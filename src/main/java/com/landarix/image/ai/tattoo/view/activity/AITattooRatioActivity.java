/*
 * Shows the ratio sheet for the AI tattoo settings over a preview frame, and hands the chosen
 * ratio back to whoever launched the page. launch passes the current ratio in, and onCreate
 * previews it and gives it to the sheet as the starting choice. Each pick in the sheet updates the
 * preview, and confirm or close end the page.
 */
package com.landarix.image.ai.tattoo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import app.dialog2.WelnoTiaRatioDialog;
import com.landarix.image.ai.tattoo.vm.AITattooRatioViewModel;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.databinding.AiTattooRatioActivityBinding;

/**
 * The AI tattoo settings' image-ratio page: the ratio sheet over a preview frame of the picked ratio; confirm
 * answers the ratio under "image_ratio_args", close answers nothing.
 */
public class AITattooRatioActivity extends BaseActivity<AiTattooRatioActivityBinding>
        implements WelnoTiaRatioDialog.OnRatioSelectListener {
    public static final String RATIO_ARGS_KEY = "image_ratio_args";
    public RatioEntity ratio;

    public static void launch(Activity activity, RatioEntity ratio, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(activity, AITattooRatioActivity.class).putExtra(RATIO_ARGS_KEY, ratio));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ratio = getIntent().getParcelableExtra(RATIO_ARGS_KEY);
        // With no ratio passed in, the frame keeps its layout image until the first pick. The
        // sheet still opens, with a null starting ratio.
        if (ratio != null) onRatioSelected(ratio);
        WelnoTiaRatioDialog dialog = WelnoTiaRatioDialog.showDialog(getSupportFragmentManager());
        dialog.setRatios(getViewModel(AITattooRatioViewModel.class).getRatios());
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
        // The caller reads the ratio from the result under the same key that launch used.
        setResult(RESULT_OK, new Intent().putExtra(RATIO_ARGS_KEY, picked));
        finish();
    }

    @Override
    public void onCancel() {
        // No result is set, so the launcher receives RESULT_CANCELED and no ratio.
        finish();
    }
}

/*
 * Shows a bottom dialog that collects a 1–5 satisfaction score and an optional comment of up to
 * 100 characters, and submits them through CollectionViewModel. beforeInflate fetches the view
 * model. onViewCreated builds the views. onShowed stamps deviceSn. onSubmitClick fills the rest of
 * feedbackForm, then calls submit and saveAnswer. setSelectedFunction has to run before the view
 * is created, because initViews reads deviceName to build the subtitle and hint.
 */
package dialog2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.ui.adapter2.ScoreAdapter;

import com.talmevia.collection.databinding.CastCollectionDialogBinding;
import com.talmevia.collection.vm.CollectionViewModel;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import logreport.DeviceInfo;

// 提交建议弹窗
public class CastCollectionDialog extends BottomDialogBase<CastCollectionDialogBinding> {

    /**
     * Scores above this value hide the comment area; among RATING_OPTIONS that is only 5.
     */
    public static final int RATING_THRESHOLD = 4;
    public static final int MAX_TEXT_LENGTH = 100;
    public static final List<Integer> RATING_OPTIONS = Arrays.asList(1, 2, 3, 4, 5);

    public CollectionViewModel viewModel;
    public int rating;
    public DeviceInfo feedbackForm = new DeviceInfo();
    public ScoreAdapter ratingAdapter;

    /**
     * Passes the fragment registered under the class-name tag and a fresh instance to
     * NullFallback.firstNonNull. It then binds the result to the manager under that same tag.
     */
    public static CastCollectionDialog show(FragmentManager fm) {
        final String tag = CastCollectionDialog.class.getName();
        final CastCollectionDialog dialog = (CastCollectionDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag), new CastCollectionDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getViewModel(CollectionViewModel.class);
        // Records the popup event with score 0 and an empty answer each time the dialog inflates,
        // even if the user never submits.
        viewModel.saveAnswer("FuncSatisfactionPopup", 0, "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because bindListeners attaches to ratingAdapter, which only
        // initViews creates.
        initViews();
        bindListeners();
        setCancelableOutside(false);
    }


    public void setSelectedFunction(String byQueryPrintDeviceName) {
        feedbackForm.deviceName = byQueryPrintDeviceName;
    }

    private void initViews() {
        ratingAdapter = new ScoreAdapter(RATING_OPTIONS, false);
        binding.itemList.setAdapter(ratingAdapter);

        // The layout's subtitle text serves as a format string. The string resolved from
        // queryCount(deviceName) fills its placeholder and also fills the input hint.
        String subtitle = binding.subtitleText.getText().toString();
        String countText = getString(viewModel.queryCount(feedbackForm.deviceName));
        binding.subtitleText.setText(String.format(subtitle, countText));

        binding.inputText.setHint(String.format(
                getString(singleNameAlt.CollectionResources.Strings.functionHintFormat),
                countText));
    }

    private void bindListeners() {
        // 关闭
        binding.closeIcon.setOnClickListener(this::onCloseClick);

        // 分数变化
        ratingAdapter.setOnItemSelectedListener(this::onRatingChanged);

        // 提交
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // 输入文本变化
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence rawInput, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence rawInput, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input over the limit, for example a 130-character paste, is cut to its first 100
                // characters. setText then calls this watcher again with exactly 100, which passes
                // the check, and the cursor is placed at the end.
                if (editable.length() > MAX_TEXT_LENGTH) {
                    TipViews.showTipRes(singleNameAlt.CollectionResources.Strings.textLimitTip);
                    editable = (Editable) editable.subSequence(0, MAX_TEXT_LENGTH);
                    binding.inputText.setText(editable);
                    binding.inputText.setSelection(MAX_TEXT_LENGTH);
                }
                binding.titleText.setText(String.format("%d/%d", editable.length(), MAX_TEXT_LENGTH));
            }
        });

        // 触摸监听
        binding.rootLayout.setOnTouchListener(this::onTouchHideKeyboard);
    }

    @Override
    public void onShowed() {
        // The show time in milliseconds; onSubmitClick stores the submit time in deviceId the same
        // way.
        feedbackForm.deviceSn = String.valueOf(System.currentTimeMillis());
    }

    // 关闭
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        clearInput();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 分数变化
    private void onRatingChanged(int score) {
        // With a score of 1 to 4 the comment area stays visible, and 5 hides it. Any choice
        // enables submit; until then rating keeps its default of 0.
        if (score > RATING_THRESHOLD) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        binding.submitButton.setEnabled(true);
        rating = score;
    }

    public int getRating() {
        return rating;
    }

    // 提交
    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        feedbackForm.deviceId = String.valueOf(System.currentTimeMillis());
        // Blank input leaves deviceType as it was, and saveAnswer below then receives that earlier
        // value.
        if (!binding.inputText.getText().toString().trim().isEmpty()) {
            feedbackForm.deviceType = binding.inputText.getText().toString().trim();
        }
        // The score is stored as a decimal string, for example "4".
        feedbackForm.deviceMac = String.valueOf(rating);
        viewModel.submit(feedbackForm);

        viewModel.saveAnswer("FuncSatisfactionResult", rating, feedbackForm.deviceType);

        TipViews.showTipRes(singleNameAlt.CollectionResources.Strings.submitSuccess);
        clearInput();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 触摸监听
    private boolean onTouchHideKeyboard(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(binding.inputText);
        // Returning false leaves the touch unconsumed, so it still reaches other handlers after
        // the keyboard is hidden.
        return false;
    }

}

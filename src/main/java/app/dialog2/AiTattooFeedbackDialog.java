/*
 * Bottom-sheet dialog that collects tattoo feedback as preset tags, picked from a flow-laid list,
 * plus free text capped at 1000 characters. onViewCreated builds the list from the feedbacks
 * field, wires the clicks and the text watcher, then observes the home view model so later
 * feedback lists replace the adapter's contents. A valid submit is posted to a main-thread handler
 * after 500 ms. Dismissing clears the text and removes any pending post, so a dismiss inside that
 * window drops the submission. setFeedbacks must run before the view is created for the first list
 * to appear.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config4.AppResources;
import app.decor.PaddingDecoration;
import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.tattoo.FeedbackAdapter;
import app.text.SimpleTextWatcher;

import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.view.manager.FlowLayoutManager;
import com.landarix.image.ai.tattoo.vm.AITattooFeedbackViewModel;
import com.landarix.image.ai.tattoo.vm.AIWelteNoViewModel;
import com.landarix.image.databinding.AiTattooFeedbackDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class AiTattooFeedbackDialog extends BottomDialogBase<AiTattooFeedbackDialogBinding> {
    
    /**
     * Runs the delayed submit on the main thread; onSubmitClick and clearInput both clear it, so
     * either can drop a pending post.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int maxLength = 1000;
    public final long delayMillis = 500L;
    
    public List<AIFeedback> feedbacks;
    public FeedbackAdapter feedbackAdapter;
    public AIWelteNoViewModel homeViewModel;
    public AITattooFeedbackViewModel feedbackViewModel;
    /**
     * textLength mirrors the latest edit's length; overLimit carries a truncation from
     * onTextChanged to afterTextChanged, where the tip is shown.
     */
    public int textLength = 0;
    public boolean overLimit = false;
    
    /**
     * Passes any fragment already registered under the class's simple name, and a fresh instance,
     * to NullFallback.firstNonNull, then binds the result to the manager under that same tag.
     */
    public static AiTattooFeedbackDialog showDialog(FragmentManager fragmentManager) {
        String tag = AiTattooFeedbackDialog.class.getSimpleName();
        AiTattooFeedbackDialog dialog = (AiTattooFeedbackDialog) NullFallback.firstNonNull(
                fragmentManager.findFragmentByTag(tag), 
                new AiTattooFeedbackDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(v -> onCancelClick(v));
        binding.tvSubmit.setOnClickListener(v -> onSubmitClick(v));
        
        binding.edFeedback.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: a paste that brings the text to 1005 characters is cut to the first
                // 1000, and the cursor is put at the end. The setText call re-enters this watcher
                // with length 1000, so the truncation does not repeat.
                textLength = s.length();
                if (textLength > maxLength) {
                    overLimit = true;
                    binding.edFeedback.setText(s.subSequence(0, maxLength));
                    binding.edFeedback.setSelection(maxLength);
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // The first afterTextChanged that sees the flag clears it, so one truncation shows
                // the over-limit tip only once.
                if (overLimit) {
                    overLimit = false;
                    TipViews.showTipText(getString(AppResources.ErrorMessages.feedback_over_limit));
                }
            }
        });
        
        // Clearing on dismiss also removes a submit still waiting in the handler.
        setDismissListener(dialog -> clearInput(dialog));
    }

    private void observeData() {
        // Observed with the dialog as lifecycle owner. Each emitted list replaces the adapter's
        // items, which needs initRecyclerView to have created the adapter first.
        homeViewModel.getFeedbackData().observe(this, list -> updateFeedbacks(list));
    }

    private void initRecyclerView() {
        feedbackAdapter = new FeedbackAdapter();
        binding.rvFeedbackList.setLayoutManager(new FlowLayoutManager());
        binding.rvFeedbackList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0f)));
        binding.rvFeedbackList.setAdapter(feedbackAdapter);
        binding.rvFeedbackList.setHasFixedSize(true);
        binding.rvFeedbackList.setItemAnimator(null);
        // Seeds the adapter with whatever list setFeedbacks stored before the view was created.
        feedbackAdapter.setFeedbacks(feedbacks);
        KeyboardUtils.showKeyboard(binding.edFeedback);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        ClickUtil.handleClick(view);
        // The text is captured now, so edits made during the delay are not sent.
        String feedbackText = binding.edFeedback.getText().toString();
        
        // A submit needs either some text or at least one selected preset. With neither, only the
        // empty-feedback tip is shown.
        if (TextUtils.isEmpty(feedbackText) && feedbackAdapter.getSelected().isEmpty()) {
            TipViews.showTipText(getString(AppResources.ErrorMessages.feedback_empty));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        // Removing earlier posts first means repeated taps within 500 ms leave a single scheduled
        // submit, carrying the text from the last tap.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> submitFeedback(feedbackText), delayMillis);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * Sends the selected presets and text, shows the confirmation tip, then calls dismiss().
     */
    public final void submitFeedback(String feedbackText) {
        feedbackViewModel.submitFeedback(feedbackAdapter.getSelected(), feedbackText);
        TipViews.setOptionStateText(true, getString(AppResources.ErrorMessages.feedback_submitted));
        dismiss();
    }

    @SensorsDataInstrumented
    public final void onCancelClick(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs as the dismiss listener; the dialog argument is not used.
     */
    public final void clearInput(BaseDialogFragment<?> dialog) {
        handler.removeCallbacksAndMessages(null);
        binding.edFeedback.setText(null);
    }

    public void setFeedbacks(List<AIFeedback> feedbackList) {
        this.feedbacks = feedbackList;
    }

    @Override
    public void beforeInflate() {
        // Both view models are fetched before inflation so they exist when onViewCreated wires the
        // list and its observer. The home model comes through getActivityViewModel, and the
        // feedback model through getViewModel.
        feedbackViewModel = getViewModel(AITattooFeedbackViewModel.class);
        homeViewModel = getActivityViewModel(AIWelteNoViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps no longer close the sheet; cancelability itself is left unchanged here.
            dialog.setCanceledOnTouchOutside(false);
        }
        // The adapter must exist before observeData, whose callback writes into it.
        initRecyclerView();
        bindListeners();
        observeData();
    }

    public final void updateFeedbacks(List<AIFeedback> feedbackList) {
        feedbackAdapter.setFeedbacks(feedbackList);
    }

    /**
     * Static accessors read or write a given dialog's text length, over-limit flag and binding;
     * each setter returns the value it stored.
     */
    public static int getTextLength(AiTattooFeedbackDialog dialog) {
        return dialog.textLength;
    }

    public static int setTextLength(AiTattooFeedbackDialog dialog, int length) {
        dialog.textLength = length;
        return length;
    }

    public static boolean isOverLimit(AiTattooFeedbackDialog dialog) {
        return dialog.overLimit;
    }

    public static boolean setOverLimit(AiTattooFeedbackDialog dialog, boolean overLimit) {
        dialog.overLimit = overLimit;
        return overLimit;
    }

    public static androidx.viewbinding.ViewBinding getBinding(AiTattooFeedbackDialog dialog) {
        return dialog.binding;
    }

    public static androidx.viewbinding.ViewBinding getBindingAlt(AiTattooFeedbackDialog dialog) {
        return dialog.binding;
    }
}

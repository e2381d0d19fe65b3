/*
 * A bottom dialog that cannot be cancelled, where the user picks a score from a grid and submits
 * it through an activity-scoped view model. beforeInflate fetches the view model, then
 * onViewCreated wires the views, fills the grid and starts observing. setAnswer should come before
 * the view is created, because loadOptions passes answer to cacheFeedback. A submit sends the
 * answer with its score. The view model's message then either shows the submitted tip or opens
 * NpsScoreResultDialog with the chosen score and link.
 */
package nps;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.ui.adapter2.ScoreGridAdapter;

import collection.CollectionResources;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.talmevia.collection.databinding.NpsSatisfactionDialogBinding;
import com.talmevia.collection.vm.NpsSatisfactionViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import logreport.FeedbackData;
import logreport.StatusHolder;

import ui.decoration2.SpaceItemDecoration;

public class NpsSatisfactionDialog extends BottomDialogBase<NpsSatisfactionDialogBinding> {

    /**
     * Created in setupViews; it keeps the selected position that submit and the result dialog
     * read.
     */
    public ScoreGridAdapter adapter;
    public NpsSatisfactionViewModel viewModel;
    public FeedbackData answer;

    public NpsSatisfactionDialog() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        loadOptions();
        observeViewModel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches and back presses are both ignored, so the dialog closes only through its
        // own actions.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    /**
     * Ignores positions without an item. Submit is enabled on the first pick, and each later click
     * just moves the selection.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StatusHolder item = (StatusHolder) adapter.getItem(position);
        if (item == null) return;

        // The submit button stays disabled until a score has been picked
        if (!binding.submitButton.isEnabled()) {
            binding.submitButton.setEnabled(true);
        }
        this.adapter.setSelectedPosition(position);
    }

    public final void showResultDialog(int score, String linkUrl) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        NpsScoreResultDialog dialog = NpsScoreResultDialog.show(fm);
        dialog.setScore(score);
        dialog.setLinkUrl(linkUrl);
        dialog.showIfNotShown();
    }

    public final void onFeedbackResult(String linkUrl) {
        // A null or empty link shows the submitted tip and closes. Otherwise the selected score
        // goes to the result dialog. If nothing is selected, nothing happens and this dialog stays
        // open.
        if (TextUtils.isEmpty(linkUrl)) {
            TipViews.showTipRes(CollectionResources.StringRes.nps_submitted_tip);
            this.dismiss();
        } else {
            StatusHolder item = adapter.getSelectedItem();
            if (item == null) return;

            showResultDialog(item.getValue(), linkUrl);
            this.dismiss();
        }
    }

    private void setupViews() {
        binding.closeIcon.setOnClickListener(this::onCancelClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        adapter = new ScoreGridAdapter();
        adapter.setOnItemClickListener(this::onItemClick);

        SpaceItemDecoration spacing = new SpaceItemDecoration(requireContext(), 6);
        binding.optionList.addItemDecoration(spacing);
        binding.optionList.setAdapter(adapter);
    }

    private void loadOptions() {
        // Runs after setupViews has created the adapter.
        adapter.submitList(viewModel.createItems());
        viewModel.cacheFeedback(answer);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // loadCache is paired with the cacheFeedback call made in loadOptions.
        viewModel.loadCache();
        this.dismiss();
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        ClickUtil.onViewClicked(view);
        StatusHolder selected = adapter.getSelectedItem();
        // Nothing is sent until a score is picked and an answer is set.
        if (selected == null || answer == null) return;

        // The score is stored as decimal text, so a pick of 7 becomes "7".
        answer.score = String.valueOf(selected.getValue());
        viewModel.submitFeedback(answer);

    }

    private void observeViewModel() {
        // Observed with this fragment as the owner, so updates stop with its lifecycle.
        viewModel.getMessageData().observe(this, this::onFeedbackResult);
        viewModel.getSuccessData().observe(this, this::onSubmitStateChanged);
    }

    public final void onSubmitStateChanged(Boolean success) {
        // Success leads to onBackAction and failure to goBack, both from the base dialog.
        if (success) {
            onBackAction();
        } else {
            goBack();
        }
    }

    public static NpsSatisfactionDialog show(FragmentManager fm) {
        // Reuses a fragment already registered under the class-name tag, or else a new one.
        // Repeated calls therefore return the same dialog while it is attached.
        String key = NpsSatisfactionDialog.class.getName();
        NpsSatisfactionDialog dialog = (NpsSatisfactionDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(key),
                new NpsSatisfactionDialog()
        );
        dialog.bindManager(fm, key);

        return dialog;
    }

    @Override
    public void beforeInflate() {
        // Scoped to the activity, so the same view model is shared with the host screen.
        viewModel = getActivityViewModel(NpsSatisfactionViewModel.class);

    }

    public void setAnswer(FeedbackData answer) {
        this.answer = answer;
    }

}

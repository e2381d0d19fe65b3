/*
 * A bottom dialog showing the result of a submitted score. A score above 8 picks the high title,
 * message, icon and link-button text; any other score picks the low set. Score and link should be
 * set through setScore and setLinkUrl before the view is created, because bindViews reads the
 * score once. Each of its three buttons closes the dialog: the confirm button first shows the
 * submitted tip, and the link button first opens the link in a routed page.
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

import collection.CollectionResources;

import com.talmevia.collection.databinding.NpsScoreResultDialogBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import router.AppRouter;

public class NpsScoreResultDialog extends BottomDialogBase<NpsScoreResultDialogBinding> {

    /**
     * Stays 0 unless set, which counts as a low score.
     */
    public int score;
    public String linkUrl;
    public NpsScoreResultDialog() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void beforeInflate() {
    }

    private void initDefaults() {

    }

    private void bindViews() {
        // The close icon only dismisses, confirm shows the submitted tip, and the retry button
        // opens the link.
        binding.topIcon.setOnClickListener(this::onCloseClick);
        binding.confirmButton.setOnClickListener(this::onContactClick);
        binding.retryButton.setOnClickListener(this::onLinkClick);

        binding.confirmButton.setText(CollectionResources.StringRes.nps_confirm_button);
        if (isHighScore()) {
            binding.messageText.setText(CollectionResources.StringRes.nps_message_high);
            binding.titleText.setText(CollectionResources.StringRes.nps_title_high);
            binding.retryButton.setText(CollectionResources.StringRes.nps_link_button_high);
            binding.resultIcon.setImageResource(CollectionResources.DrawableRes.nps_result_icon_high);
        } else {
            binding.messageText.setText(CollectionResources.StringRes.nps_message_low);
            binding.titleText.setText(CollectionResources.StringRes.nps_title_low);
            binding.retryButton.setText(CollectionResources.StringRes.nps_link_button_low);
            binding.resultIcon.setImageResource(CollectionResources.DrawableRes.nps_result_icon_low);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        this.dismiss();
    }

    @SensorsDataInstrumented
    private void onContactClick(View view) {
        TipViews.showTipRes(CollectionResources.StringRes.nps_submitted_tip);
        this.dismiss();
    }

    @SensorsDataInstrumented
    private void onLinkClick(View view) {
        // The dialog closes even when the link is empty and nothing is opened.
        openLink(linkUrl);
        this.dismiss();
    }

    // Scores of 9 and 10 count as high
    public final boolean isHighScore() {
        // For example, 8 gives false and 9 gives true.
        return score > 8;
    }

    public static NpsScoreResultDialog show(FragmentManager fm) {
        // Returns the fragment already registered under the class-name tag if one exists,
        // otherwise a new one, and binds it under that tag.
        String key = NpsScoreResultDialog.class.getName();
        NpsScoreResultDialog dialog = (NpsScoreResultDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(key),
                new NpsScoreResultDialog()
        );
        dialog.bindManager(fm, key);

        return dialog;
    }

    public static void openLink(String url) {
        // A null or empty url does nothing. Otherwise the url is passed as args_link_url to the
        // /Advert/SimpleActivity route.
        if (TextUtils.isEmpty(url)) return;
        AppRouter.getInstance().build("/Advert/SimpleActivity")
                .withString("args_link_url", url)
                .navigation();
    }


    public void setScore(int score) {
        // Needs to be called before the view is created to affect the texts chosen in bindViews.
        this.score = score;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}

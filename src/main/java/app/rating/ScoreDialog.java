/*
 * Non-cancelable rating dialog. Tapping a star saves the score in ScoreViewModel, whose LiveData
 * switches the view to low texts for a score of 3 or less and high texts otherwise. The main
 * button opens the Play Store for a score of 4 or more. finishRating then submits the score and,
 * for a low score, opens feedback once the submit returns an id. The later button submits without
 * feedback. Analytics events record the popup, the store launch, the feedback screen and the
 * result.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.help.databinding.ScoreDialogBinding;
import com.landarix.help.view.activity.FeedbackActivity;
import com.landarix.help.vm.ScoreViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import res.R;

import java.util.HashMap;

import analytics2.Analytics;
import app.dialog4.BaseDialogFragment;
import app.feedback2.FeedbackUploader;
import app.image.NullFallback;
import printer.sdk.PrinterPreferences;
import app.rating.star.ScoreStarAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScoreDialog extends BaseDialogFragment<ScoreDialogBinding> {
  public ScoreViewModel viewModel;
  /**
   * True only after openStore launched an activity; read through isMarketOpened.
   */
  public boolean marketOpened;
  public ScoreStarAdapter adapter;

  public ScoreDialog() {
    // Back press and outside touches do not close it; the shown code dismisses only from the two
    // buttons.
    setCancelable(false);
  }

  private void setupStars() {
    adapter = new ScoreStarAdapter(0);
    binding.recyclerView.setAdapter(adapter);
    // Applies the score already held by the view model, so a recreated dialog shows the saved
    // stars.
    adapter.setScore(viewModel.getScore());
  }

  public final void openStore() {
    // Set only once a launch succeeds.
    boolean launched = false;

    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      String pkg = requireContext().getPackageName();
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
      // Restricted to the Play Store package. If that package is missing, the same link is opened
      // by any app that can handle it.
      intent.setPackage("com.android.vending");
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        intent.setPackage(null);
        startActivity(intent);
      }
      launched = true;
    } catch (Exception ignored) {
    }

    if (launched) {
      marketOpened = true;
      reportMarketplace();
    }
  }

  public final void reportMarketplace() {
    HashMap<String, String> params = new HashMap<>();
    params.put("Machine", PrinterPreferences.getMachine());

    // Maps the app locale to the analytics language code, for example zh-HK to zh-cht and in to
    // id. Any other locale leaves Language out of the params.
    String locale = LocaleHelper.getLanguage();
    switch (locale) {
      case "zh-CN": params.put("Language", "zh-chs"); break;
      case "zh-HK": params.put("Language", "zh-cht"); break;
      case "en": params.put("Language", "en"); break;
      case "th": params.put("Language", "th"); break;
      case "tr": params.put("Language", "tr"); break;
      case "de": params.put("Language", "de"); break;
      case "ru": params.put("Language", "ru"); break;
      case "fr": params.put("Language", "fr"); break;
      case "es": params.put("Language", "es"); break;
      case "it": params.put("Language", "it"); break;
      case "pl": params.put("Language", "pl"); break;
      case "pt": params.put("Language", "pt"); break;
      case "ja": params.put("Language", "ja"); break;
      case "ko": params.put("Language", "ko"); break;
      case "in": params.put("Language", "id"); break;
      case "cs": params.put("Language", "cs"); break;
    }

    Analytics.reportEventWithParams("ac_Grade_Marketplace", params);
  }

  private void submitRating(int star) {
    viewModel.saveScore(star);
  }

  public static void openFeedback(boolean opened, int score, FragmentActivity activity, String scoreId) {
    // Example: opened true and score 3 opens the feedback screen with scoreId. A score of 4, or
    // opened false, does nothing.
    if (opened && score <= 3) {
      activity.startActivity(FeedbackActivity.newIntent(activity, scoreId));
      Analytics.reportEvent("ac_Grade_Feedback");
    }
  }

  public static ScoreDialog show(FragmentManager fm) {
    String tag = ScoreDialog.class.getName();
    ScoreDialog dlg = (ScoreDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new ScoreDialog());
    dlg.bindManager(fm, tag);
    return dlg;
  }

  @Override
  public void onShowed() {
    FeedbackUploader.trackSatisfaction("AppSatisfactionPopup", 0, "");
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void beforeInflate() {
    // Runs before inflation so the view model exists when onViewCreated sets up the stars and the
    // observer.
    viewModel = getViewModel(ScoreViewModel.class);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must come before bindClicks, which sets the star listener on the adapter created here.
    setupStars();
    bindClicks();
    observeScore();
  }

  private void bindClicks() {
    adapter.setOnStarClickListener(this::submitRating);
    binding.button.setOnClickListener(this::onSubmitClick);
    binding.secondImage.setOnClickListener(this::onLaterClick);
  }

  private void applyScoreText(Integer score) {
    // A null score means no star has been saved yet, and both groups keep their current
    // visibility.
    if (score != null) {
      binding.groupSecond.setVisibility(View.GONE);
      binding.groupFirst.setVisibility(View.VISIBLE);
      if (score <= 3) {
        binding.scoreText.setText(R.string.score_low_score_text);
        binding.titleText.setText(R.string.score_low_title);
        binding.button.setText(R.string.score_low_button);
      } else {
        binding.scoreText.setText(R.string.score_high_score_text);
        binding.titleText.setText(R.string.score_high_title);
        binding.button.setText(R.string.score_high_button);
      }
    }
  }

  private void observeScore() {
    viewModel.getScoreLiveData().observe(this, this::applyScoreText);
  }

  public final void finishRating(boolean opened) {
    FragmentActivity activity = requireActivity();
    // Captured before the async submit, so the callback uses the score at click time.
    int rating = viewModel.getScore();
    viewModel.submitScore(activity, scoreId ->
        openFeedback(opened, rating, activity, scoreId));
  }

  @SensorsDataInstrumented
  private void onSubmitClick(View v) {
    ClickUtil.handleClick(v);
    int score = viewModel.getScore();
    // The threshold of 4 matches applyScoreText, where 3 or less is the low branch.
    if (score >= 4) {
      openStore();
    }
    // Passing true allows openFeedback to act when the score is 3 or less.
    finishRating(true);
    dismiss();
    // The result is tracked after finishRating and dismiss, with the score read at the start of the
    // click.
    FeedbackUploader.trackSatisfaction("AppSatisfactionResult", score, "");
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onLaterClick(View v) {
    ClickUtil.handleClick(v);
    // Passing false blocks openFeedback, so Later never opens feedback, whatever the score.
    finishRating(false);
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public int getScore() {
    return viewModel.getScore();
  }

  public boolean isMarketOpened() {
    return marketOpened;
  }
}

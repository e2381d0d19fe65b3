/*
 * Runs a slide-up bottom panel for an image editing screen. A horizontal strip of tool buttons
 * forwards clicks to an ActionListener. Two radio tabs swap a filter page and an adjust page
 * inside a child fragment container. onViewCreated registers the result launcher, creates the
 * child pages and only then binds listeners, because the listeners are attached to those pages.
 * Page changes share one ValueAnimator together with the currentPage and switching fields, and
 * PageListener hears when a page finishes showing or hiding. The erase tool sends a bitmap pair
 * from BitmapProvider to an editor activity, and the returned pair goes back out through
 * ActionListener.onFilterPair.
 */
package com.landarix.imgpanel.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import config.ParamsUtil;

import com.landarix.imgpanel.databinding.WideMellaTorPanelFragmentBinding;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.activity.WideRubImageActivity;
import com.landarix.imgpanel.vm.MellaTorImagePanelViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imgpanel.ui.ImagePanelBaseFragment;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import ui.fragment.SlidePanelFragment;

public class MellaTorPanelFragment2 extends SlidePanelFragment<WideMellaTorPanelFragmentBinding> {

  public MellaTorImagePanelViewModel viewModel;
  /**
   * Page that is in the container now, or null when it is hidden; showPage sets it, onPageHidden
   * clears it, and every animation frame resizes it.
   */
  public ImagePanelBaseFragment<?> currentPage;
  public FilterPageFragment filterFragment;
  public AdjustPageFragment adjustFragment;
  public ActionListener actionListener;
  public PageListener pageListener;
  public BitmapProvider bitmapProvider;
  public androidx.activity.result.ActivityResultLauncher<Pair<Bitmap, Bitmap>> rubLauncher;
  /**
   * Set ahead of time by the handwriting click, then overwritten by the host's
   * setHandwritingVisible call.
   */
  public boolean handwritingShown;
  /**
   * True from a handwriting click until setHandwritingVisible runs; while it is true, further
   * handwriting clicks are ignored.
   */
  public boolean actionBusy;

  // page switch
  public ValueAnimator pageAnimator;
  /**
   * True from animator start until onAnimationEnd, which also runs on cancel; it lets showPage run
   * again for the same page while an animation is still going.
   */
  public boolean switching;

  public interface ActionListener {

    void onCut();

    void onFilterChanged(FilterInfo filterInfo, boolean apply);

    void onFilterPair(Pair<String, String> pair);

    void onAdjust(int brightness, int contrast);

    void onEdit();

    void onScanText();

    void onHandwriting(boolean visible);

    void onConvertPdf();

    void onConvertWord();

    void onConvertExcel();

    void onShowFilter();
  }

  public interface PageListener {

    void onShown();

    void onHidden();
  }

  public interface BitmapProvider {

    Pair<Bitmap, Bitmap> getBitmapPair();
  }

  /**
   * Reuses a panel the switcher already holds, or builds a new one, and sets the switcher as
   * callback in both cases.
   */
  public static MellaTorPanelFragment2 create(FragmentManager fm, ViewGroup fragmentContainer) {
    FragmentSwitcher switcher = new FragmentSwitcher(fm, fragmentContainer);
    MellaTorPanelFragment2 fragment = switcher.findFragment(MellaTorPanelFragment2.class);
    fragment = NullFallback.firstNonNull(fragment, new MellaTorPanelFragment2());
    fragment.setCallback(switcher);
    return fragment;
  }

  @Override
  public void onPreInflate() {
    viewModel = getViewModelFromSelf(MellaTorImagePanelViewModel.class);
  }

  /**
   * Reads imageView1's visibility, which setHandwritingVisible drives, so after any such call this
   * mirrors the last handwriting state.
   */
  public boolean isPanelVisible() {
    return binding.imageView1.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerResultLauncher();
    setupChildFragments();
    bindClickListeners();
    bindControlListeners();
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // 横竖屏切换不恢复显示
    if (savedInstanceState != null) {
      if (isOpened()) {
        // Posted so the close runs after the restore pass rather than during it, and without
        // animation.
        binding.rootView.post(() -> closeWith(false));
      }
    }
  }

  // region widget events

  private void bindClickListeners() {
    binding.textView.setOnClickListener(t -> onCutClick(t));
    binding.textView1.setOnClickListener(t -> onEditClick(t));
    binding.textView5.setOnClickListener(t -> onEraseClick(t));
    binding.constraintLayout.setOnClickListener(t -> onScanTextClick(t));
    binding.constraintLayout1.setOnClickListener(t -> onRemoveHandwritingClick(t));
    binding.textView4.setOnClickListener(t -> onConvertPdfClick(t));
    binding.textView7.setOnClickListener(t -> onConvertWordClick(t));
    binding.textView2.setOnClickListener(t -> onConvertExcelClick(t));
  }

  private void registerResultLauncher() {
    // The editor's result pair is passed unchanged to the action listener through applyFilterPair.
    rubLauncher = registerForActivityResult(new
        WideRubImageActivity.ImagePairContract(0), t -> applyFilterPair(t));
  }

  private void setupChildFragments() {
    FragmentManager fm = getChildFragmentManager();
    // The filter page is created if missing, while the adjust page is only looked up, so later
    // calls on adjustFragment rely on it already being in the child manager.
    filterFragment = FilterPageFragment.getOrCreateFilterFragment(fm, true);
    adjustFragment = AdjustPageFragment.findAdjustFragment(fm);

    layoutTabs();
    // The radio group listener is not bound yet, so checking radioButton1 here does not go through
    // onTabChecked.
    showFilterPage();
  }

  private void bindControlListeners() {
    filterFragment.setFilterListener(new FilterPageFragment.FilterListener() {
      @Override
      public void onFilterSelected(FilterInfo info) {
        if (actionListener != null) {
          actionListener.onFilterChanged(info, false);
        }
      }

      @Override
      public void onFilterApplied(FilterInfo info, boolean apply) {
        if (actionListener != null) {
          actionListener.onFilterChanged(info, apply);
        }
      }
    });

    binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));

    // Each slider change reports both values: the moved one from the slider and the other from the
    // view model. With level 40 and degree 60, moving brightness to 55 sends onAdjust(55, 60).
    adjustFragment.setAdjustListener(new AdjustPageFragment.AdjustListener() {
      @Override
      public void onBrightnessChanged(int progress) {
        if (actionListener != null) {
          actionListener.onAdjust(progress, viewModel.getSelectedDegree());
        }
      }

      @Override
      public void onContrastChanged(int progress) {
        if (actionListener != null) {
          actionListener.onAdjust(viewModel.getSelectedLevel(), progress);
        }
      }
    });

    // Both tabs share one listener that swaps their click handlers whenever their checked state
    // changes.
    CompoundButton.OnCheckedChangeListener tabListener = (button, checked) -> onToggleChecked(button, checked);
    binding.radioButton1.setOnCheckedChangeListener(tabListener);
    binding.radioButton.setOnCheckedChangeListener(tabListener);
    // showFilterPage has checked radioButton1 during setup, so it gets the hide-on-click handler
    // straight away, before any check change has run.
    if (binding.radioButton1.isChecked()) {
      binding.radioButton1.setOnClickListener(t -> onFilterTabClick(t));
    }
  }

  // endregion

  // region util static

  public static void setItemWidth(int width, View childAt) {
    // Gives a tab a fixed width and the full height of its parent.
    ViewGroup.LayoutParams lp = childAt.getLayoutParams();
    lp.width = width;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    childAt.setLayoutParams(lp);
  }

  // endregion

  private void layoutTabs() {
    List<View> tabItems = new ArrayList<>();
    for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
      View childAt = binding.radioGroup.getChildAt(i);
      if (childAt.getVisibility() == View.VISIBLE) {
        tabItems.add(childAt);
      }
    }
    int maxCount = 5;
    int paddingLeft = binding.radioGroup.getPaddingLeft();
    int width = SystemBarUtils.getScreenWidth() - paddingLeft;
    int itemWidth;
    if (tabItems.size() > maxCount) {
      itemWidth = (int) (width / (maxCount - 0.5));
      binding.scrollView.setHorizontalScrollBarEnabled(false);
    } else {
      width -= binding.radioGroup.getPaddingRight();
      itemWidth = width / tabItems.size();
      binding.scrollView.setHorizontalScrollBarEnabled(true);
    }
    tabItems.forEach(t -> setItemWidth(itemWidth, t));
  }

  @SensorsDataInstrumented
  public final void onToggleChecked(CompoundButton button, boolean checked) {
    // a click on the checked tab hides the page
    button.post(() -> refreshCheckListener((CompoundButton) button));
    SensorsDataAutoTrackHelper.trackViewOnClick(button);
  }

  /**
   * A checked tab gets a handler that hides the page on its next click, and an unchecked tab loses
   * its handler.
   */
  public final void refreshCheckListener(CompoundButton button) {
    View.OnClickListener listener;
    if (button.isChecked()) {
      listener = v -> onCheckedButtonClick(button, v);
    } else {
      listener = null;
    }
    button.setOnClickListener(listener);
  }

  @SensorsDataInstrumented
  public final void onTabChecked(RadioGroup group, int checkedId) {
    // 只处理当前按钮
    RadioButton radioButton = group.findViewById(checkedId);
    if (radioButton == null || !radioButton.isChecked()) {
      SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
      return;
    }

    // While the panel is closed, no tab may stay checked and no page is switched.
    if (!isOpened()) {
      group.clearCheck();
      SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
      return;
    }

    scrollToView((View) radioButton);

    if (radioButton == binding.radioButton1) {
      showFilterPage();
      SensorsClient.trackClickElementTypeButton("滤镜", "filter");
    } else if (radioButton == binding.radioButton) {
      showAdjustPage();
      SensorsClient.trackClickElementTypeButton("调整", "adjust");
    }
    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
  }

  private void showAdjustPage() {
    showPage(adjustFragment);
  }

  private void showFilterPage() {
    // setChecked does nothing when the tab is already checked, so calling this from onTabChecked
    // does not recurse, though onShowFilter fires each time this method runs.
    binding.radioButton1.setChecked(true);
    showPage(filterFragment);
    if (actionListener != null) {
      actionListener.onShowFilter();
    }
  }

  // region widget events

  @SensorsDataInstrumented
  public final void onCheckedButtonClick(CompoundButton button, View v) {
    ClickUtil.preventDoubleClick(v);
    // The check state is read again here because the posted listener swap can lag behind the check
    // state.
    if (button.isChecked()) {
      hidePage();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onCutClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("裁剪", "cut");
    scrollToView(view);
    if (actionListener != null) {
      actionListener.onCut();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onEraseClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("擦除", "erase");

    scrollToView(view);
    // The erase editor only opens while the panel is open. The scroll and the analytics still
    // happen when it is closed.
    if (isOpened()) {
      launchRubEditor();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onFilterTabClick(View view) {
    ClickUtil.preventDoubleClick(view);
    if (binding.radioButton1.isChecked()) {
      hidePage();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onEditClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("去编辑", "edit");
    scrollToView(view);
    if (actionListener != null) {
      actionListener.onEdit();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onScanTextClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("扫描增强_文字提取", "scan_text_extraction");
    scrollToView(view);
    if (!isOpened()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (actionListener != null) {
      actionListener.onScanText();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onRemoveHandwritingClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("去除手写", "remove_handwriting");

    // The busy check comes before scrolling, so a click that arrives while a toggle is pending
    // does not even move the strip.
    if (actionBusy) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }

    scrollToView(view);
    if (!isOpened()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    actionBusy = true;

    // Toggled before the host confirms. For example, going from hidden gives onHandwriting(true);
    // later setHandwritingVisible(true) clears the busy flag and shows imageView1.
    handwritingShown = !handwritingShown;

    if (actionListener != null) {
      actionListener.onHandwriting(handwritingShown);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onConvertPdfClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("转PDF", "convert_PDF");
    scrollToView(view);
    // Like the scan and handwriting tools, converting is only forwarded while the panel is open.
    if (!isOpened()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (actionListener != null) {
      actionListener.onConvertPdf();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onConvertWordClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("转Word", "convert_Word");
    scrollToView(view);
    if (!isOpened()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (actionListener != null) {
      actionListener.onConvertWord();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onConvertExcelClick(View view) {
    ClickUtil.preventDoubleClick(view);
    SensorsClient.trackClickElementTypeButton("转Excel", "convert_Excel");
    scrollToView(view);
    if (!isOpened()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (actionListener != null) {
      actionListener.onConvertExcel();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  // endregion

  public final void hideBottomPanel() {
    closeWith(false);
  }

  private void applyFilterPair(Pair<String, String> pair) {
    if (actionListener != null) {
      actionListener.onFilterPair(pair);
    }
  }

  private void launchRubEditor() {
    if (!isOpened()) {
      return;
    }
    // bitmapProvider has to be set before the erase tool is used while the panel is open.
    rubLauncher.launch(bitmapProvider.getBitmapPair());
  }

  // region page switch

  private void animatePageSwitch(boolean show, Runnable endAction) {
    // One animator is created lazily and reused. Cancelling a running one fires its old end
    // listener with a fraction below 1, so that switch's end action is skipped.
    if (pageAnimator == null) {
      pageAnimator = new ValueAnimator();
      pageAnimator.setDuration(250);
      pageAnimator.addUpdateListener(t -> onAnimationUpdate((ValueAnimator) t));
    } else if (pageAnimator.isRunning()) {
      pageAnimator.cancel();
    }

    int fromY = currentPage.getPanelScrollY();
    // Animates the current page from its panel scroll value toward 0 when showing, or toward minus
    // its panel height when hiding; each frame calls setPanelHeight with the value.
    int toY = show ? 0 : -currentPage.getPanelHeight();
    pageAnimator.setIntValues(fromY, toY);
    pageAnimator.removeAllListeners();
    pageAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        float animatedFraction = ((ValueAnimator) animation).getAnimatedFraction();
        // Only a run that was not cancelled reports onShown or runs the end action. A switch that
        // was cut short only resets the switching flag.
        if (animatedFraction == 1f) {
          if (show && pageListener != null) {
            pageListener.onShown();
          }
          if (endAction != null) {
            endAction.run();
          }
        }
        switching = false;
      }
    });
    switching = true;
    pageAnimator.start();
  }

  private void showPage(ImagePanelBaseFragment<?> page) {
    // Showing the page that is already current is a no-op unless an animation is in flight, in
    // which case it restarts toward the shown state.
    if (currentPage == page && !switching) {
      return;
    }

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

    if (page != null) {
      int oriHeight = 0;
      if (currentPage == null) {
        binding.fragmentContainer.setVisibility(View.VISIBLE);
      } else {
        if (currentPage != page) {
          transaction.hide(currentPage);
        }
        // oriHeight is the outgoing page's height plus its scroll value, which the incoming page
        // is offset against.
        oriHeight = currentPage.getPanelHeight() + currentPage.getPanelScrollY();
      }
      Logger2.tag("switchPage==").log("oriHeight: %s", oriHeight);

      if (currentPage != page) {
        if (!page.isAdded()) {
          transaction.add(ParamsUtil.ContainerIds.SMART_SCAN_PANEL, page, page.getClass().getName());
        } else {
          transaction.show(page);
        }
        // Committed at once so the new page can report its panel height in the next step.
        transaction.commitNow();
        int nowHeight = page.getPanelHeight();
        Logger2.shared.withTag("switchPage==").log("nowHeight: %s", nowHeight);
        // 将底部面板改为指定高度，
        // 再进行滑动进场动画
        page.setPanelHeight(oriHeight - nowHeight);
      }

      currentPage = page;
      animatePageSwitch(true, null);
    } else if (currentPage != null) {
      // The transaction is begun now but committed only in onPageHidden, after the hide animation
      // has fully finished.
      animatePageSwitch(false, () -> onPageHidden(transaction));
    }
  }

  public final void onAnimationUpdate(ValueAnimator animator) {
    int value = (int) animator.getAnimatedValue();
    // Assumes currentPage is still set. onPageHidden clears it only after the final frame.
    currentPage.setPanelHeight(value);
  }

  public final void onPageHidden(FragmentTransaction transaction) {
    // Collapses the container and divider before detaching the page from view, then tells the page
    // listener.
    binding.fragmentContainer.setVisibility(View.GONE);
    binding.divider.setVisibility(View.GONE);
    transaction.hide(currentPage).commitNow();
    currentPage = null;
    if (pageListener != null) {
      pageListener.onHidden();
    }
  }

  public void hidePage() {
    if (currentPage != null) {
      // Clearing the check goes through onTabChecked with -1, which returns early, so only
      // showPage(null) does the hiding.
      binding.radioGroup.clearCheck();
      showPage(null);
    }
  }

  // endregion

  public void setFilterStrength(int strength) {
    if (filterFragment != null) {
      // The strength is only stored in the view model, and only once a filter page exists.
      viewModel.updateLevel(strength);
    }
  }

  public void setFilterValues(int brightness, int contrast, int sharpen) {
    if (filterFragment != null) {
      // Brightness goes to level and contrast to degree, the same pairing the adjust listener
      // reads back when a slider moves.
      viewModel.updateLevel(brightness);
      viewModel.updateDegree(contrast);
    }
  }

  public void setBadgeCount(int count) {
    // binding is null outside the view's lifetime, so the badge update is skipped then; a count of
    // zero or less hides the badge.
    if (binding == null) {
      return;
    }
    binding.textView3.setText(String.valueOf(count));
    binding.textView3.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  public void showAdjustFromMenu() {
    // Only scrolls appTextView to the centre of the strip; no page is switched.
    scrollToView(binding.appTextView);
  }

  public final void scrollToView(View view) {
    if (binding == null || view == null) {
      return;
    }
    int scrollViewWidth = binding.scrollView.getWidth();
    int viewWidth = view.getWidth();
    int viewLeft = view.getLeft();
    // Centres the view in the strip, clamped at the left edge. With a strip 1000 wide and a view
    // 200 wide at left 1500, the strip scrolls to 1100. At left 100 it gives -300, which is
    // clamped to 0.
    int scrollToX = viewLeft - (scrollViewWidth - viewWidth) / 2;
    binding.scrollView.smoothScrollTo(Math.max(0, scrollToX), 0);
  }

  // region public cb

  public void resetAll() {
    // The adjust sliders are reset without a null check, unlike the filter page.
    resetAdjust();
    if (filterFragment != null) {
      filterFragment.resetFilterSelection();
    }
  }

  public void resetAdjust() {
    adjustFragment.resetSliders();
  }

  public void restoreFilter(int selectedColor, String style, boolean isRemote) {
    Logger2.debug("resetSelectFilter: id = %s, remoteId = %s, isRemoteFilter = %s",
        selectedColor, style, isRemote);
    if (filterFragment != null) {
      // Restores the filter page's selection from a saved colour id and style, with isRemote
      // telling the page which kind of filter it is.
      filterFragment.applyFilterSelection(selectedColor, style, isRemote);
    }
  }

  public void setPreviewBitmap(Bitmap b) {
    if (filterFragment != null) {
      // Passes the bitmap to the filter page as its thumbnail source, if that page exists.
      filterFragment.onThumbnailReady(b);
    }
  }

  public void setHandwritingVisible(boolean handwritingVisible) {
    // The host's confirmation of a handwriting toggle. It ends the busy state and makes the stored
    // flag and imageView1 match the real result.
    actionBusy = false;
    handwritingShown = handwritingVisible;
    binding.imageView1.setVisibility(!handwritingVisible ? View.GONE : View.VISIBLE);
  }

  // endregion

  // region optional cb

  public void setActionListener(ActionListener l) {
    actionListener = l;
  }

  public void setPageListener(PageListener l) {
    pageListener = l;
  }

  public void setBitmapProvider(BitmapProvider p) {
    bitmapProvider = p;
  }

  // endregion

  public FilterInfo getCurrentFilter() {
    // Returns null when no filter page exists.
    if (filterFragment != null) {
      return filterFragment.getCurrentFilter();
    }
    return null;
  }
}

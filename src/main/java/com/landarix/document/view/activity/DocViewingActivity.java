/*
 * Shows a parsed document page by page in a ViewPager2 and lets the user select pages, reformat
 * text, switch orientation and open a print preview. initParams builds the viewing view model and
 * one of two print view models, chosen by PaperManager.isTypeAllowed. onCreate then runs
 * initViews, bindListeners and loadDocument in that order. Loading, rescaling, orientation changes
 * and the preview's re-layout all report a page total through onPageCountChanged, which enables or
 * disables the controls and refreshes the page indicator. The reformat and selection toggles close
 * each other, and the toolbar print button closes both before the preview opens.
 */
package com.landarix.document.view.activity;

import adapter.DocPagerAdapter;

import app.dialog4.MessageDialog;

import app.document2.DocumentSettings;
import app.document2.Res;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.ui.panel.DocPrintPreviewFragment;
import app.ui.panel.DocPrintRangeFragment;
import app.ui.panel.TextSizePanel;

import paper.policy.PaperManager;

import app.printer2.PrinterUtils;

import app.style.ThemeStyle;

import app.image.TipViews;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocViewingActivityBinding;
import com.landarix.document.vm.DocPagePrintViewModel;
import com.landarix.document.vm.DocPrintViewModel;
import com.landarix.document.vm.DocViewingViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.TreeSet;

@Route(path = "/Document/Viewing")
@QAPMInstrumented
public class DocViewingActivity extends BaseActivity<DocViewingActivityBinding> implements ScreenTrackAction {
  /**
   * Key under which getStartIntent stores the Document and initParams reads it back as a
   * Parcelable extra.
   */
  public static final String DOCUMENT_EXTRA = "document";

  public DocViewingViewModel viewModel;
  /**
   * Holds either a DocPagePrintViewModel or a DocPrintViewModel, chosen in initParams. initViews
   * casts it back under the same PaperManager.isTypeAllowed test, so both checks must give the
   * same answer.
   */
  public PrintViewModel<?> printViewModel;
  public DocPagerAdapter pagerAdapter;
  /**
   * Starts null and is compared with each result of the view model's toggleOrientation, so the
   * button and tip change only when the orientation really changes.
   */
  public DocViewingViewModel.Orientation orientation;

  public DocPrintRangeFragment selectionPanel;

  /**
   * Created only when checkBox3 is made visible in initViews and null otherwise, so every use is
   * reached through a check or listener tied to that visibility.
   */
  public TextSizePanel reformatPanel;
  public MessageDialog printParams;

  public PreviewFragment<?> previewFragment;

  public static Intent getStartIntent(Context context, Document document) {
    return new Intent(context, DocViewingActivity.class)
        .putExtra(DOCUMENT_EXTRA, document);
  }

  @Override
  public void initParams() {
    // The document comes only from the intent; initDocument below hands it, together with the
    // chosen print model, to the viewing view model.
    Document document = getIntent().getParcelableExtra(DOCUMENT_EXTRA);
    viewModel = getViewModel(DocViewingViewModel.class);
    if (PaperManager.isTypeAllowed()) {
      // This local variable shadows the field. this.viewModel is the viewing model, so each print
      // model is linked to it before the document is set.
      DocPagePrintViewModel viewModel =
          getViewModel(DocPagePrintViewModel.class);
      viewModel.setViewingViewModel(this.viewModel);
      printViewModel = viewModel;
    } else {
      DocPrintViewModel viewModel = getViewModel(DocPrintViewModel.class);
      viewModel.setViewingViewModel(this.viewModel);
      printViewModel = viewModel;
    }
    this.viewModel.initDocument(document, printViewModel);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void bindListeners() {
    binding.toolbar.setOnPrintClickListener(this::onPrintClicked);
    // The callback tracks the last selected page itself, so repeated onPageSelected calls for the
    // same position do nothing.
    binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      // Read at registration, so it starts at whatever item the pager shows at that moment.
      public int currentPage = binding.viewPager.getCurrentItem();

      @Override
      public void onPageSelected(int position) {
        QAPMActionInstrumentation.onPageSelectedEnter(position, this);
        if (position != currentPage) {
          currentPage = position;
          // In CURRENT mode the selection follows the visible page, so each newly shown page is
          // added to it.
          if (viewModel.getSelectType() == DocViewingViewModel.SelectType.CURRENT) {
            viewModel.addPageSelection(position);
          }
          updatePageIndicator(viewModel.getPageCount());
        }
        QAPMActionInstrumentation.onPageSelectedExit();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // Preloading waits until scrolling settles and is posted to run on a later turn of the
        // message queue.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
          binding.viewPager.post(this::preloadAdjacentPages);
        }
      }

      // Example: with 5 pages and currentPage 4, only page 3 is preloaded, because 4 is not below
      // 5 - 1.
      private void preloadAdjacentPages() {
        if (currentPage > 0) {
          pagerAdapter.preloadPage(currentPage - 1);
        }
        if (currentPage < viewModel.getPageCount() - 1) {
          pagerAdapter.preloadPage(currentPage + 1);
        }
      }
    });
    binding.imageView2.setOnClickListener(this::onPreviousPageClicked);
    binding.checkBox1.setOnClickListener(this::onBookmarkClicked);
    binding.imageView1.setOnClickListener(this::onNextPageClicked);
    // reformatPanel exists only when initViews made checkBox3 visible, so this check keeps
    // setListener off a null panel.
    if (binding.checkBox3.getVisibility() == View.VISIBLE) {
      binding.checkBox3.setOnCheckedChangeListener(this::onReformatToggled);
      reformatPanel.setListener(this::onScaleChanged);
    }
    binding.checkBox2.setOnCheckedChangeListener(this::onSelectionToggled);
    selectionPanel.setListener(new DocPrintRangeFragment.SelectionListener() {
      @Override
      public void onSelected(DocViewingViewModel.SelectType type, TreeSet<Integer> pages) {
        // The visible page is passed along with the chosen type and page set, and the indicator is
        // then refreshed to show the new checked state.
        int currentPage = binding.viewPager.getCurrentItem();
        viewModel.setSelection(type, currentPage, pages);
        updatePageIndicator(viewModel.getPageCount());
      }

      @Override
      public void onCancelled() {
        // Unchecking the toggle makes its own listener close the panel.
        binding.checkBox2.setChecked(false);
      }
    });
    if (binding.textView.getVisibility() == View.VISIBLE) {
      binding.textView.setOnClickListener(this::onOrientationClicked);
    }
    previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
      @Override
      public boolean shouldSkipPaperToast() {
        Document document = viewModel.getDocument();
        // Only Word and TXT documents return true and take the re-layout path; other types return
        // false at once.
        if (document.type != Document.Type.WORD && document.type != Document.Type.TXT) return false;
        // Re-lays out the text document before showing the reformatted notice
        binding.rootLayout.post(() -> {
          // Posted so it runs after this callback returns. The preview is closed and loading is
          // shown; once refreshPages reports the total, the page count is handled before
          // printParams is shown.
          previewFragment.finishPreview();
          showDefaultLoading();
          viewModel.refreshPages(DocViewingActivity.this, total -> {
            onPageCountChanged(total);
            printParams.showIfNotShown();
          });
        });
        return true;
      }
    });
  }

  private void initViews() {
    // The stored name is passed through Uri.decode so percent-escapes show as plain text in the
    // title.
    binding.toolbar.setTitle(Uri.decode(viewModel.getDocument().name));
    // Print stays disabled until onPageCountChanged receives a non-null total.
    binding.toolbar.setPrintEnabled(false);
    pagerAdapter = new DocPagerAdapter(this);
    binding.viewPager.setAdapter(pagerAdapter);
    // Keeps up to two pages on each side of the visible one attached.
    binding.viewPager.setOffscreenPageLimit(2);
    FragmentManager manager = getSupportFragmentManager();
    // Example: a Word document under a sheet paper type gets no reformat toggle, while a TXT
    // document gets one whatever the paper type.
    if ((!PaperManager.isSheetType() && viewModel.getDocument().type == Document.Type.WORD)
        || viewModel.getDocument().type == Document.Type.TXT) {
      binding.checkBox3.setVisibility(View.VISIBLE);
      // With state saving off, a recreated activity does not restore this toggle as checked.
      binding.checkBox3.setSaveEnabled(false);
      reformatPanel = TextSizePanel.newInstance(manager, binding.fragmentContainer);
    }
    selectionPanel = DocPrintRangeFragment.create(manager, binding.fragmentContainer);
    binding.checkBox2.setSaveEnabled(false);
    // This repeats the test in initParams, so the casts below match the model created there only
    // while isTypeAllowed keeps its answer.
    if (PaperManager.isTypeAllowed()) {
      binding.textView.setVisibility(View.VISIBLE);
      DocPagePrintViewModel viewModel = (DocPagePrintViewModel) printViewModel;
      // The preview's print action either loads the reformatted pages asynchronously or, in the
      // other branch, loads bitmaps through DocPrintViewModel.
      previewFragment = DocPrintPreviewFragment.obtain(this, viewModel, callback -> printReformatted(viewModel, callback));
    } else {
      DocPrintViewModel viewModel = (DocPrintViewModel) printViewModel;
      previewFragment = ImagePreviewFragment.findOrCreate(this, viewModel, callback -> printOriginal(viewModel, callback));
    }
    previewFragment.setFunctionCode("007");
    if (PrinterUtils.isPaperWidthSufficient()) {
      previewFragment.setFunctionName("\u7eb9\u8eab\u673a\u6587\u6863\u6253\u5370");
    } else {
      previewFragment.setFunctionName("\u6587\u6863\u6253\u5370");
    }
    // Only the built dialog is kept; it is shown later from the preview listener after a
    // re-layout.
    MessageDialog.Builder builder = new MessageDialog.Builder(manager, "Reformatted");
    builder.dialog.contentText = getString(Res.Strings.reformatted_message);
    builder.setCancelable(false);
    builder.dialog.rightButtonText = getString(Res.Strings.reformatted_confirm);
    printParams = builder.dialog;
    applyTheme();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    QAPMTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    // initViews must run before bindListeners, which dereferences the panels and preview fragment
    // it creates. loadDocument comes last, so results arrive with the listeners in place.
    initViews();
    bindListeners();
    loadDocument();
    QAPMAppInstrumentation.activityCreateEndIns();
  }

  @SensorsDataInstrumented
  private void onPrintClicked(View view) {
    ClickUtil.recordClick(view);
    // Both panels are closed before the preview opens.
    binding.checkBox3.setChecked(false);
    binding.checkBox2.setChecked(false);
    previewFragment.showPreview(this);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onPreviousPageClicked(View view) {
    ClickUtil.recordClick(view);
    int currentPage = binding.viewPager.getCurrentItem();
    // ViewPager2 clamps the target item to the adapter's range, and the previous button is hidden
    // on the first page anyway.
    binding.viewPager.setCurrentItem(currentPage - 1);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onBookmarkClicked(View view) {
    int currentPage = binding.viewPager.getCurrentItem();
    // A CheckBox flips its own state before this click handler runs. When the view model rejects
    // the change, the box is forced back to match the model and a tip is shown.
    if (!viewModel.isPageSelected(currentPage)) {
      boolean result = viewModel.addPageSelection(currentPage);
      if (result) {
        binding.checkBox1.setChecked(true);
      } else {
        binding.checkBox1.setChecked(false);
        TipViews.showTipRes(Res.Strings.page_select_failed);
      }
    } else {
      boolean result = viewModel.deselectPage(currentPage);
      if (result) {
        binding.checkBox1.setChecked(false);
      } else {
        binding.checkBox1.setChecked(true);
        TipViews.showTipRes(Res.Strings.page_deselect_failed);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onNextPageClicked(View view) {
    ClickUtil.recordClick(view);
    int currentPage = binding.viewPager.getCurrentItem();
    binding.viewPager.setCurrentItem(currentPage + 1);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onOrientationClicked(View view) {
    ClickUtil.recordClick(view);
    toggleOrientation();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void observePageCount() {
    // The view model reports the page total through onPageCountChanged, or null when loading
    // fails.
    viewModel.loadDocument(this, binding.viewPager, this::onPageCountChanged);
  }

  public static void markOrientationBubbleShown() {
    // Stores false for the orientation bubble flag; it is called when the bubble is dismissed.
    DocumentSettings.putValue("showSwitchOrientationBubble", false);
  }

  public static void dismissOrientationBubble() {
    markOrientationBubbleShown();
  }

  private void loadDocument() {
    showDefaultLoading();
    // The load is posted, so it starts after the current setup pass has finished.
    binding.viewPager.post(this::observePageCount);
  }

  private void showPrintUnavailable() {
    binding.toolbar.setPrintEnabled(false);
    // With no page total, the adapter is pointed at page 0 and every control that needs pages is
    // disabled.
    pagerAdapter.selectPage(0);
    binding.checkBox3.setChecked(false);
    binding.checkBox3.setEnabled(false);
    binding.checkBox2.setChecked(false);
    binding.checkBox2.setEnabled(false);
    binding.textView.setEnabled(false);
    TipViews.showTipRes(Res.Strings.document_load_failed);
  }

  private void onPageCountChanged(@Nullable Integer totalPage) {
    // A null total means loading failed; a non-null one, including 0, enables printing.
    if (totalPage != null) {
      enablePrinting(totalPage);
    } else {
      showPrintUnavailable();
    }
    updatePageIndicator(totalPage);
    dismissLoading();
  }

  private void enablePrinting(int totalPage) {
    binding.toolbar.setPrintEnabled(true);
    // Jumps to the first page without animation, then passes the page total to the adapter on a
    // later turn of the message queue.
    binding.viewPager.setCurrentItem(0, false);
    binding.viewPager.post(() -> selectPage(totalPage));
    binding.checkBox3.setEnabled(true);
    binding.checkBox2.setEnabled(true);
    binding.textView.setEnabled(true);
    showOrientationBubble();
  }

  private void updatePageIndicator(@Nullable Integer totalPage) {
    // Example: with 1 page all three controls are hidden. With 5 pages on index 0 the label reads
    // 1/5, previous is hidden and next is shown; on index 4 it reads 5/5 and next is hidden.
    if (totalPage == null || totalPage <= 1) {
      binding.checkBox1.setVisibility(View.GONE);
      binding.imageView2.setVisibility(View.GONE);
      binding.imageView1.setVisibility(View.GONE);
    } else {
      int currentPage = binding.viewPager.getCurrentItem();
      int displayPage = currentPage + 1;
      binding.checkBox1.setVisibility(View.VISIBLE);
      binding.imageView2.setVisibility(displayPage <= 1 ? View.GONE : View.VISIBLE);
      binding.imageView1.setVisibility(displayPage < totalPage ? View.VISIBLE : View.GONE);
      binding.checkBox1.setText(displayPage + "/" + totalPage);
      // The checked state mirrors whether the visible page is in the selection.
      binding.checkBox1.setChecked(viewModel.isPageSelected(currentPage));
    }
  }

  private void applyTheme() {
    // Separate ColorStateList instances are fetched for each view's drawable tint and text color.
    ColorStateList colorStateList = ContextCompat.getColorStateList(getBaseContext(), ThemeStyle.current().getHintColor()); // tintColor
    ColorStateList colorSTateList = ContextCompat.getColorStateList(getBaseContext(), ThemeStyle.current().getHintColor()); // textColor
    TextViewCompat.setCompoundDrawableTintList(binding.textView, colorStateList);
    binding.textView.setTextColor(colorSTateList);
    ColorStateList schoolColorStateList = ContextCompat.getColorStateList(getBaseContext(), ThemeStyle.current().getIconSize()); // tintColor
    ColorStateList schoolsColorStateList = ContextCompat.getColorStateList(getBaseContext(), ThemeStyle.current().getIconSize()); // textColor
    TextViewCompat.setCompoundDrawableTintList(binding.checkBox2, schoolColorStateList);
    binding.checkBox2.setTextColor(schoolsColorStateList);
    TextViewCompat.setCompoundDrawableTintList(binding.checkBox3, schoolColorStateList);
    binding.checkBox3.setTextColor(schoolsColorStateList);
    binding.checkBox1.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeStyle.current().getIconPadding(), 0, 0, 0);
    binding.toolbar.setPrintImageBitmap(ContextCompat.getDrawable(getBaseContext(), ThemeStyle.current().getLineSpacing()));
  }

  public final void onScaleChanged(float scale) {
    showDefaultLoading();
    // Print stays off while the pages are rebuilt at the new scale; onPageCountChanged turns it
    // back on when a total arrives.
    binding.toolbar.setPrintEnabled(false);
    viewModel.setScale(this, scale, this::onPageCountChanged);
  }

  // Closes the open panels when the user touches above them
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (binding.checkBox3.isChecked() || binding.checkBox2.isChecked()) {
      Rect rect = new Rect();
      binding.fragmentContainer.getGlobalVisibleRect(rect);
      // Compares the touch Y with the top of the panel container on screen. Touches inside or
      // below the container leave the panels open, and every event still goes to super.
      if (event.getY() < rect.top) {
        binding.checkBox3.setChecked(false);
        binding.checkBox2.setChecked(false);
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @Nullable
  @Override
  public PageData getPageData() {
    PageData pageData = new PageData();
    pageData.setPageCode("ph00083");
    pageData.setPageName("document_edit");
    return pageData;
  }

  /**
   * Opening one panel unchecks the other toggle, whose listener closes its panel, so at most one
   * panel is open.
   */
  @SensorsDataInstrumented
  public final void onReformatToggled(CompoundButton v, boolean isChecked) {
    if (isChecked) {
      binding.checkBox2.setChecked(false);
      reformatPanel.open();
    } else {
      reformatPanel.close();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public final void onSelectionToggled(CompoundButton v, boolean isChecked) {
    if (isChecked) {
      binding.checkBox3.setChecked(false);
      selectionPanel.open();
    } else {
      selectionPanel.close();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public final void printReformatted(final DocPagePrintViewModel viewModel, final Consumer callback) {
    // Used as the print action for the reformatted preview; the callback is passed on to the print
    // model's asynchronous page load.
    viewModel.loadPagesAsync(this, callback);
  }

  public final void printOriginal(final DocPrintViewModel viewModel, Consumer callback) {
    viewModel.loadBitmap(this, callback);
  }

  public final void selectPage(int totalPage) {
    pagerAdapter.selectPage(totalPage);
  }

  public final void showOrientationBubble() {
    // Shown only when the orientation button is visible and the stored flag is still true, which
    // is the default. Dismissing the bubble clears the flag, and it closes itself after 3000 ms.
    if (binding.textView.getVisibility() == View.VISIBLE && SpUtils.getValue("Document", "showSwitchOrientationBubble", Boolean.TRUE)) {
      TextPopupWindow bubble = new TextPopupWindow(this, Res.Strings.switch_orientation_bubble, ThemeStyle.current().getCornerRadius(), Gravity.TOP);
      bubble.dismissDelay = 3000L;
      bubble.setOnDismissListener(() -> markOrientationBubbleShown());
      bubble.showCenteredWithOffset(binding.textView, SystemBarUtils.dpToPx(4.0F));
    }
  }

  public final void toggleOrientation() {
    showDefaultLoading();
    // The view model switches orientation and reports the new page total through
    // onPageCountChanged. The returned orientation decides the button's icon, label and tip.
    DocViewingViewModel.Orientation newOrientation = viewModel.toggleOrientation(this, this::onPageCountChanged);
    if (orientation == newOrientation) return;
    orientation = newOrientation;
    if (newOrientation == DocViewingViewModel.Orientation.VERTICAL) {
      binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, Res.Drawables.ic_orientation_vertical, 0, 0);
      binding.textView.setText(Res.Strings.orientation_vertical);
      TipViews.showErrorResWithColor(Res.Strings.switched_to_vertical, ContextCompat.getColor(getBaseContext(), ThemeStyle.current().getCornerRadius()));
    } else {
      binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, Res.Drawables.ic_orientation_horizontal, 0, 0);
      binding.textView.setText(Res.Strings.orientation_horizontal);
      TipViews.showErrorResWithColor(Res.Strings.switched_to_horizontal, ContextCompat.getColor(getBaseContext(), ThemeStyle.current().getCornerRadius()));
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    QAPMAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    QAPMAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    QAPMAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}

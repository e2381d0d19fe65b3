/*
 * Hosts a two-screen web printing flow: a site list is shown first, and submitting a URL or search
 * word, or tapping a site, swaps in the browser fragment. A print menu records a range (current or
 * all), hides the soft keyboard if it is open, and opens a preview fragment. The preview type
 * depends on PaperManager.isTypeAllowed(). The preview calls back into printWebpageWithModel or
 * printPagesWithModel, which read and update the shared fields printRange, savedPrintRange and
 * useSavedRange. A back callback returns from the browser to the list, and lifecycle overrides
 * report to QAPM around the super calls.
 */
package com.landarix.web.view.activity;

import app.sensors.PageDataFactory;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.web.PrintRange;
import com.landarix.web.databinding.WebpagePrintActivityBinding;
import com.landarix.web.vm.WebpageBrowseViewModel;
import com.landarix.web.vm.WebpagePagePrintViewModel;
import com.landarix.web.vm.WebpagePrintViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.web2.WebpageBrowseFragment;
import app.web2.WebsiteListFragment;
import paper.policy.PaperManager;
import app.common.FragmentSwitcher;

@Route(path = "/WEB/Home")
@QAPMInstrumented
public class WebpagePrintActivity extends BaseActivity<WebpagePrintActivityBinding> implements ScreenTrackAction {

    public PreviewFragment<?> previewFragment;
    public WebsiteListFragment inputController;
    public WebpageBrowseFragment webFragment;
    public FragmentSwitcher toolbarBinder;
    /**
     * Taken from the "url" intent extra; when non-null it is loaded as soon as the activity is
     * created.
     */
    public String initialUrl;
    public boolean waitingForKeyboard;
    public PrintRange printRange;
    public PrintRange savedPrintRange;
    /**
     * Set to true by the preview listener and back to false by either print-menu click; while
     * true, the print callbacks reuse savedPrintRange instead of clearing the range.
     */
    public volatile boolean useSavedRange;
    public WebpageBrowseViewModel browseViewModel;
    public KeyboardHelper keyboardHelper;
    public OnBackPressedCallback backCallback;

    @Override
    public void initParams() {
        initialUrl = getIntent().getStringExtra("url");
        // onCreate reads initialUrl and browseViewModel only after super.onCreate, so both must be
        // set by then.
        browseViewModel = getViewModel(WebpageBrowseViewModel.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00027", "web_print", "网页打印");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // Android requires this before any WebView is created, so it runs ahead of super.onCreate
        // and the views set up after it; it lets whole pages, not just the visible part, be drawn
        // for capture.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        observeViewModels();
        if (initialUrl != null) {
            // Posting runs the load on a later pass of the main loop, after creation and the
            // remaining setup in this method have finished.
            binding.getRoot().post(this::loadInitialUrl);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The callback is rebuilt disabled on recreation; once restored fragment visibility has
        // settled, this re-enables it only if the browser is showing.
        binding.getRoot().post(this::updateBackCallback);
    }

    private void initViews() {
        // Both stay disabled until the browse view model's history LiveData reports otherwise.
        binding.ivGoBack.setEnabled(false);
        binding.ivGoForward.setEnabled(false);

        toolbarBinder = new FragmentSwitcher(getSupportFragmentManager(), binding.fcv);
        inputController = WebsiteListFragment.findInActivity(this);
        webFragment = WebpageBrowseFragment.findInActivity(this);
        toolbarBinder.showExclusive(inputController);
        keyboardHelper = new KeyboardHelper(this);

        // The lambdas capture the matching view model, so each preview fragment prints through its
        // own model type.
        if (PaperManager.isTypeAllowed()) {
            WebpagePagePrintViewModel vm = getViewModel(WebpagePagePrintViewModel.class);
            previewFragment = PagePreviewFragment.findOrCreate(this, vm, resultCallback -> printPagesWithModel(vm, resultCallback));
        } else {
            WebpagePrintViewModel vm = getViewModel(WebpagePrintViewModel.class);
            previewFragment = ImagePreviewFragment.findOrCreate(this, vm, resultCallback -> printWebpageWithModel(vm, resultCallback));
        }
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public boolean shouldSkipPaperToast() {
                // Returning false keeps the toast, but flagging useSavedRange makes the next print
                // reuse the last chosen range rather than a null one.
                useSavedRange = true;
                return false;
            }
        });
    }

    private void initListeners() {
        inputController.setEventListener(new WebsiteListFragment.Listener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onUrlSubmit(String urlOrWord) {
                loadContent(urlOrWord);
            }

            @Override
            public void onSiteClick(String urlOrWord) {
                loadContent(urlOrWord);
            }
        });
        webFragment.setCancelListener(this::resetPrintState);
        binding.ivGoBack.setOnClickListener(this::onPrevClick);
        binding.ivGoForward.setOnClickListener(this::onNextClick);
        binding.cbTextSize.setOnCheckedChangeListener(this::onToggleChanged);
        binding.ivTextZoomAdd.setOnClickListener(this::onEnableSelection);
        binding.ivTextZoomSubtract.setOnClickListener(this::onDisableSelection);
        binding.ivPrint.setOnClickListener(this::onToggleMenu);
        binding.tvPrintCurrent.setOnClickListener(this::onPrintCurrentClick);
        binding.tvPrintAll.setOnClickListener(this::onPrintAllClick);
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                // NOOP
            }

            @Override
            public void onKeyboardHidden() {
                // A print-menu click hides the keyboard instead of previewing; this opens the
                // preview once the keyboard has closed, but only if a range was chosen.
                if (printRange != null) {
                    previewFragment.showPreview(WebpagePrintActivity.this);
                }
            }

            @Override
            public void onKeyboardShown() {
                // NOOP
            }
        });
        // Starts disabled, so back leaves the activity by default. loadContent enables it. One
        // press closes the page, and the callback then disables itself, so the next press goes
        // back to the system.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // Only the browser screen is reset; either way the callback disables itself so the
                // next press reaches the system.
                if (webFragment.isVisible()) {
                    resetPrintState();
                }
                setEnabled(false);
            }
        };
        getOnBackPressedDispatcher().addCallback(backCallback);

        previewFragment.setFunctionCode("008");
        previewFragment.setFunctionName("网页打印");
    }

    private void observeViewModels() {
        // Keeps the toolbar's back/forward buttons in step with the web view's history.
        browseViewModel.getCanGoBack().observe(this, this::setPrevEnabled);
        browseViewModel.getCanGoForward().observe(this, this::setNextEnabled);
    }

    public final void printWebpageWithModel(final WebpagePrintViewModel vm, final Consumer resultCallback) {
        // While the site list is showing, the list is printed, the chosen range is cleared and
        // the saved range is left as it is.
        if (inputController.isVisible()) {
            vm.printWebsiteList(this, inputController, resultCallback);
            printRange = null;
        } else {
            // 记住最近选择的范围，标记为真时沿用该范围
            if (printRange != null) {
                savedPrintRange = printRange;
            }
            if (useSavedRange) {
                printRange = savedPrintRange;
            }
            vm.printWebpage(this, printRange, webFragment, resultCallback);
            // Leaving the range null when the flag is off means the keyboard-hidden listener will
            // not reopen the preview on its own.
            printRange = useSavedRange ? savedPrintRange : null;
        }
    }

    /**
     * Mirrors printWebpageWithModel for the page-preview view model, with the same range
     * bookkeeping.
     */
    public final void printPagesWithModel(final WebpagePagePrintViewModel vm, final Consumer resultCallback) {
        if (inputController.isVisible()) {
            vm.printWebsiteList(this, inputController, resultCallback);
            printRange = null;
        } else {
            // 记住最近选择的范围，标记为真时沿用该范围
            if (printRange != null) {
                savedPrintRange = printRange;
            }
            if (useSavedRange) {
                printRange = savedPrintRange;
            }
            vm.printWebpage(this, printRange, webFragment, resultCallback);
            printRange = useSavedRange ? savedPrintRange : null;
        }
    }

    @SensorsDataInstrumented
    private void onPrintAllClick(View view) {
        ClickUtil.guardClick(view);
        binding.groupPrint.setVisibility(View.GONE);
        // An explicit choice resets useSavedRange so this range, not the saved one, is printed.
        printRange = PrintRange.ALL;
        useSavedRange = false;
        // Either hide the keyboard and let onKeyboardHidden open the preview, or open it now;
        // doing both would show it twice.
        if (KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.hideKeyboard(this);
        } else {
            previewFragment.showPreview(WebpagePrintActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrevClick(View view) {
        ClickUtil.guardClick(view);
        webFragment.goBack();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        ClickUtil.guardClick(view);
        webFragment.goForward();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleChanged(final CompoundButton button, final boolean checked) {
        // Showing the zoom controls always hides the print menu, so only one panel is open at a
        // time.
        binding.groupTextZoom.setVisibility(checked ? View.VISIBLE : View.GONE);
        binding.groupPrint.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onEnableSelection(View view) {
        ClickUtil.guardClick(view);
        // The add button passes true to changeTextZoom and the subtract button passes false.
        browseViewModel.changeTextZoom(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDisableSelection(View view) {
        ClickUtil.guardClick(view);
        browseViewModel.changeTextZoom(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleMenu(View view) {
        ClickUtil.guardClick(view);
        // Unchecking fires onToggleChanged when it was checked, which hides the zoom controls
        // before the print menu toggles.
        binding.cbTextSize.setChecked(false);
        if (binding.groupPrint.getVisibility() == View.GONE) {
            binding.groupPrint.setVisibility(View.VISIBLE);
        } else {
            binding.groupPrint.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintCurrentClick(View view) {
        ClickUtil.guardClick(view);
        binding.groupPrint.setVisibility(View.GONE);
        // Same flow as onPrintAllClick, with the current range.
        printRange = PrintRange.CURRENT;
        useSavedRange = false;
        if (KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.hideKeyboard(this);
        } else {
            previewFragment.showPreview(WebpagePrintActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadInitialUrl() {
        loadContent(initialUrl);
    }

    public final void loadContent(final String urlOrWord) {
        // Shows the browser, enables the text-size toggle and arms the back callback so back
        // returns to the list instead of closing the activity.
        showDefaultLoading();
        toolbarBinder.showExclusive(webFragment);
        webFragment.navigateTo(urlOrWord);
        binding.cbTextSize.setEnabled(true);
        backCallback.setEnabled(true);
    }

    public final void resetPrintState() {
        // Reverses loadContent: unchecking the toggle also hides the zoom controls through
        // onToggleChanged, and disabling the callback lets the next back press finish the
        // activity.
        toolbarBinder.showExclusive(inputController);
        webFragment.resetWebView();
        binding.cbTextSize.setChecked(false);
        binding.cbTextSize.setEnabled(false);
        backCallback.setEnabled(false);
    }

    public final void setPrevEnabled(Boolean enabled) {
        binding.ivGoBack.setEnabled(enabled);
    }

    public final void setNextEnabled(Boolean enabled) {
        binding.ivGoForward.setEnabled(enabled);
    }

    public final void updateBackCallback() {
        // Ties the callback to the browser's visibility, since state alone is not restored for it.
        backCallback.setEnabled(webFragment.isVisible());
    }

    @Override
    public void onStart() {
        // Each lifecycle override reports to QAPM around its super call.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}

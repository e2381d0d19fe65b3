/*
 * Lets the user type text onto a greeting card's background image, keeps that text inside the
 * card's edit area, styles it through a text adjustment panel, and passes captured bitmaps of the
 * canvas to the base class for download and print. initParams reads the intent extras and wires
 * three view models, and editViewModel must already be set when onCreate's own steps run. After
 * the first layout pass the edit field is sized from the card's bounds. One layout pass later, the
 * ready flag turns on, which enables the fit checks in the text watcher and the style observer.
 * Members-only material is gated by the view model's secure-window state, which routes download
 * and print clicks to an order page.
 */
package com.landarix.template.view.activity;

import app.image.ImageLoader;
import app.image.TipViews;
import app.viewer.IntentFactory;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEditPho;
import app.textstyle.home.TextAdjustHomeFragment;
import res.R;
import textstyle.TextStyle;
import app.text.SimpleTextWatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.template.databinding.GreetingCardActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.model.entity.GreetingCard;
import com.landarix.template.vm.GreetingCardEditViewModel;
import com.landarix.template.vm.GreetingCardPrintViewModel;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.textstyle.view.widget.StyledEditText;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Objects;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class GreetingCardActivity extends TemplateEditActivity<GreetingCardActivityBinding>
                                  implements PageCategoryEditPho
{
    /**
     * Extra key for the Parcelable card; createIntent writes it and initParams reads it.
     */
    public static final String CARD_EXTRA_KEY = "greetingCard";

    public GreetingCardEditViewModel editViewModel;
    public GreetingCardPrintViewModel printViewModel;
    public TextAdjustHomeViewModel textAdjustViewModel;

    public KeyboardHelper keyboardHelper;
    public TextAdjustHomeFragment toolPanel;
    /**
     * Bound to the main looper, so the delayed dialog launches run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays false until the edit field has been laid out and counted once, so fit checks are
     * skipped while the field is still being set up.
     */
    public boolean ready;
    /**
     * Cursor end saved when the field loses focus, so focus can be restored to the same place when
     * the keyboard reappears.
     */
    public int lastSelection;

    public static Intent createIntent(Context context,
                                      String groupId,
                                      GreetingCard greetingCard) {
        Intent intent = IntentFactory.newIntent(context, GreetingCardActivity.class, "groupId", groupId);
        intent.putExtra(CARD_EXTRA_KEY, greetingCard);
        return intent;
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("groupId");
        // The card extra is required, and a missing one fails fast here rather than later in
        // initBackground.
        GreetingCard greetingCard = Objects.requireNonNull(intent.getParcelableExtra(CARD_EXTRA_KEY));
        editViewModel = getViewModel(GreetingCardEditViewModel.class);
        editViewModel.init(groupId, greetingCard);
        printViewModel = getViewModel(GreetingCardPrintViewModel.class);
        textAdjustViewModel = getViewModel(TextAdjustHomeViewModel.class);
        textAdjustViewModel.loadFreeTypefaces();
        // The print view model gets both other view models so it can read the card state and the
        // current text style.
        printViewModel.setViewModels(editViewModel, textAdjustViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        keyboardHelper = new KeyboardHelper(this);
        initBackground();
        bindListeners();
        observeViewModels();
        // Posting to the root view delays sizing until the frame has a real width, because
        // getWidth would return 0 during onCreate.
        binding.rootView.post(this::onFirstLayout);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initBackground() {
        ImageLoader.load2(editViewModel.getGreetingCard().bgUrl, binding.imageView);
        toolPanel = TextAdjustHomeFragment.create(pageHelper(), binding.fragmentContainer);
    }

    /**
     * The frame width is given to both the field and the view model before layoutEditText, which
     * reads the same width to scale the edit bounds.
     */
    private void onFirstLayout() {
        binding.editText.setPrintAreaWidth(binding.frameLayout.getWidth());
        editViewModel.setCanvasWidth(binding.frameLayout.getWidth());
        layoutEditText();
    }

    private void bindListeners() {
        setClickInterceptor(this::onDownloadVipClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintVipClick);
        binding.frameLayout.setOnClickListener(this::onCanvasClick);

        binding.editText.setOnFocusChangeListener(this::onEditFocusChange);
        // Rejects any growth of the text that would overflow the edit area by restoring the
        // snapshot taken just before the change.
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {

            private String previousText;
            private int previousSelectionStart;
            private int previousSelectionEnd;
            private final EditText editText = binding.editText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Text and selection are captured before every change so that a rejected edit can
                // be undone exactly.
                previousText = s.toString();
                previousSelectionStart = editText.getSelectionStart();
                previousSelectionEnd = editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextStyle textStyle = textAdjustViewModel.getCurrentStyleLive().getValue();
                // Before markReady runs, or while no style is loaded, edits are accepted without
                // any check.
                if (!ready || textStyle == null) {
                    return;
                }
                // Deletions cannot make the text overflow, so they skip the fit check and also
                // skip the count refresh.
                if (editable.length() < previousText.length()) {
                    return;
                }
                int size = textStyle.getSize();
                Typeface typeface = binding.editText.loadTypeface(textStyle.getText());
                boolean ok = editViewModel.fitsBounds(editText, size, typeface);
                if (!ok) {
                    // Revert the input when the text no longer fits the edit area
                    editText.removeTextChangedListener(this);
                    editText.setText(previousText);
                    editText.setSelection(previousSelectionStart, previousSelectionEnd);
                    editText.addTextChangedListener(this);
                    TipViews.showTipRes(R.string.template_text_out_of_bounds);
                } else {
                    refreshTextCount();
                }
            }
        });

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {}

            // If the keyboard opens while another view or nothing has focus, focus moves back to
            // the field at the saved cursor position.
            @Override
            public void onKeyboardShown() {
                if (getCurrentFocus() != binding.editText) {
                    binding.editText.requestFocus();
                    binding.editText.setSelection(lastSelection);
                }
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus when the keyboard hides triggers onEditFocusChange(false), which
                // saves lastSelection.
                View focus = getCurrentFocus();
                if (focus != null) {
                    focus.clearFocus();
                }
            }
        });
    }

    private void observeViewModels() {
        textAdjustViewModel.getCurrentStyleLive().observe(this, this::onStyleChanged);
        textAdjustViewModel.getSecureWindow().observe(this, this::onWindowChanged);
    }

    private void layoutEditText() {
        int s = binding.frameLayout.getWidth();
        GreetingCard card = editViewModel.getGreetingCard();
        Bound bgBound = card.bgBound;
        Bound editBound = card.editBound;
        // Scale the card's edit area to the on-screen canvas width
        float ratio = s / (bgBound.left * 2.0F + bgBound.width);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.editText.getLayoutParams();
        lp.width = (int) (editBound.width * ratio);
        lp.height = (int) (editBound.height * ratio);
        lp.leftMargin = (int) (editBound.left * ratio);
        lp.topMargin = (int) (editBound.top * ratio);
        binding.editText.setLayoutParams(lp);

        textAdjustViewModel.loadVipStyle(CreditHelper.hasAnyMembership());

        // ready is set only after the field has been laid out at its new size, so that
        // measurements use the real dimensions.
        binding.editText.post(this::markReady);
    }

    /**
     * Once ready, a style that would not fit the field's height is rejected and the panel is
     * refreshed. Otherwise the style is applied and the count is recomputed.
     */
    public final void onStyleChanged(TextStyle style) {
        if (ready && !textAdjustViewModel.fitsHeight(binding.editText, style)) {
            textAdjustViewModel.refresh();
            TipViews.showTipRes(R.string.template_text_out_of_bounds);
        } else {
            binding.editText.applyStyle(style);
            refreshTextCount();
        }
    }

    /**
     * The Boolean value is not used. Any change only re-applies the secure flag to the window.
     */
    public final void onWindowChanged(Boolean ignore) {
        textAdjustViewModel.applySecureFlag(getWindow());
    }

    @Override
    public ThemeToolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public TemplateEditViewModel getEditViewModel() {
        return editViewModel;
    }

    @Override
    public TemplatePrintViewModel getPrintViewModel() {
        return printViewModel;
    }

    /**
     * Hides the editing cues while capturing so that the bitmap shows only the card and its text.
     * An empty field is hidden entirely.
     */
    @Override
    public void requestBitmap(Consumer<Bitmap> callback) {
        disableEditing(false);
        callback.accept(editViewModel.captureView(binding.frameLayout));
        enableEditing(false);
    }

    /**
     * Same as requestBitmap, but disableEditing(true) also turns off anti-aliasing for the preview
     * capture, and enableEditing(true) turns it back on.
     */
    @Override
    public void onPreviewBitmap(Consumer<Bitmap> callback) {
        disableEditing(true);
        callback.accept(printViewModel.captureView(binding.frameLayout));
        enableEditing(true);
    }

    /**
     * An empty field is removed from layout instead of being restyled. enableEditing uses the same
     * emptiness test, so the two calls undo each other only if the text does not change in
     * between.
     */
    private void disableEditing(boolean preview) {
        StyledEditText editText = binding.editText;
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setBackground(null);
            editText.setCursorVisible(false);
            if (preview) {
                editText.getPaint().setAntiAlias(false);
            }
        }
    }

    /**
     * Restores what disableEditing changed: visibility for an empty field, or the background
     * drawable, cursor and, for preview, anti-aliasing.
     */
    private void enableEditing(boolean preview) {
        StyledEditText editText = binding.editText;
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setBackground(ContextCompat.getDrawable(this, R.drawable.template_edit_text_bg));
            editText.setCursorVisible(true);
            if (preview) {
                editText.getPaint().setAntiAlias(true);
            }
        }
    }

    /**
     * Re-submits the current state together with the printed flag.
     */
    @Override
    public void onResultReady(boolean printed) {
        GreetingCardEditViewModel vm = editViewModel;
        vm.updateState(vm.getState(), printed);
    }

    /**
     * Gaining focus opens the style panel and scrolls down after 200 ms. Losing focus saves the
     * cursor end for onKeyboardShown.
     */
    public final void onEditFocusChange(View v, boolean focus) {
        if (focus) {
            toolPanel.open();
            binding.scrollView.postDelayed(this::scrollToBottom, 200);
        } else {
            lastSelection = binding.editText.getSelectionEnd();
        }
    }

    /**
     * Acts as the click interceptor for download. Returning true while the secure window is on
     * blocks the default action and shows the order page 150 ms after the panel closes.
     */
    private boolean onDownloadVipClick(View v) {
        toolPanel.close();
        boolean intercept = textAdjustViewModel.isSecureWindow();
        if (intercept) {
            handler.postDelayed(this::showDownloadVipDialog, 150);
        }
        return intercept;
    }

    @SensorsDataInstrumented
    private void onPrintVipClick(View v) {
        ClickUtil.handleClick(v);
        toolPanel.close();
        // Print goes to the order page in the secure-window state. Otherwise setupFragment
        // continues the print flow.
        if (textAdjustViewModel.isSecureWindow()) {
            handler.postDelayed(this::showPrintVipDialog, 150);
        } else {
            setupFragment();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCanvasClick(View v) {
        ClickUtil.handleClick(v);
        toolPanel.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until a style exists. Otherwise it measures the field with the current
     * typeface, size step and default size, and passes the resulting count to setColor.
     */
    public final void refreshTextCount() {
        TextStyle currentStyle = textAdjustViewModel.getCurrentStyleLive().getValue();
        if (currentStyle == null) {
            return;
        }
        Typeface typeface = binding.editText.loadTypeface(currentStyle.getText());
        int count = editViewModel.measure(binding.editText, textAdjustViewModel.getSizeStep(), textAdjustViewModel.getDefaultSize(), typeface);
        textAdjustViewModel.setColor(count);
    }

    /**
     * The count is refreshed before ready becomes true, so this first refresh runs while the
     * watcher and style checks are still disabled.
     */
    public final void markReady() {
        refreshTextCount();
        ready = true;
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void showDownloadVipDialog() {
        openOrderPage(41, "模板集市编辑器下载VIP素材", "模板集市", "字体", textAdjustViewModel.getTypefaceId());
    }

    private void showPrintVipDialog() {
        openOrderPage(42, "模板集市编辑器打印VIP素材", "模板集市", "字体", textAdjustViewModel.getTypefaceId());
    }

    /**
     * The null check covers finish being called before initBackground has created the panel.
     */
    @Override
    public void finish() {
        super.finish();
        if (toolPanel != null) {
            toolPanel.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1001 re-reads membership, then recomputes the secure-window state, which
        // reaches onWindowChanged through its observer.
        if (requestCode == 1001) {
            textAdjustViewModel.setVipSelected(CreditHelper.hasAnyMembership());
            textAdjustViewModel.updateSecureWindow();
        }
    }

    /**
     * The lifecycle and key overrides below only wrap the base behaviour with performance-tracing
     * calls.
     */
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

/*
 * Edits a decorative-frame template: a text box drawn over a framed background, with a style panel
 * for the text. initParams builds the edit, print and text-style view models and gives the print
 * model the other two. onCreate defers applyFrameLayout until the layout has a width. That method
 * scales the frame's bounds to the view width and sizes the text box and the top and bottom frame
 * strips. It then loads the background and cuts it into a top slice, a one-pixel middle row and a
 * bottom slice. When a VIP style is chosen, the text-style model's secure-window flag gates
 * printing and menu clicks behind an order page.
 */
package com.landarix.template.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.template.databinding.DecorativeFrameActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.model.entity.DecorativeFrame;
import com.landarix.template.vm.DecorativeFrameEditViewModel;
import com.landarix.template.vm.DecorativeFramePrintViewModel;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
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

import app.image.ImageLoader;
import app.image.TipViews;

import res.AppRes;

import app.viewer.IntentFactory;

import app.login.CreditHelper;

import app.pagecategory.PageCategoryEditPho;

import app.textstyle.home.TextAdjustHomeFragment;

import textstyle.TextStyle;

/**
 * 模板类 - 装饰边框
 *
 * @see TextAdjustHomeFragment
 * @see DecorativeFrameEditViewModel
 * @see DecorativeFramePrintViewModel
 */
@QAPMInstrumented
public class DecorativeFrameActivity extends TemplateEditActivity<DecorativeFrameActivityBinding>
        implements PageCategoryEditPho {
    /**
     * initParams wraps this extra in requireNonNull, so an intent without it throws
     * NullPointerException.
     */
    public static final String decorativeFrameKey = "decorativeFrame";

    /**
     * Used to open the VIP order page 150 ms after optionPopup.close(), on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DecorativeFrameEditViewModel editViewModel;
    public DecorativeFramePrintViewModel printViewModel;

    /**
     * 文本样式设置的ViewModel
     */
    public TextAdjustHomeViewModel textAdjustViewModel;

    /**
     * 键盘帮助器，用于监听软键盘的显示和隐藏
     */
    public KeyboardHelper keyboardHelper;

    /**
     * 文字编辑框失去焦点时记录的光标位置
     */
    public int cursorPosition;

    /**
     * 文本样式选项的弹框
     *
     * @see #initOptionPopup
     */
    public TextAdjustHomeFragment optionPopup;

    /**
     * 创建打开装饰边框编辑页的Intent
     *
     * @param decorativeFrame 装饰边框
     */
    public static Intent createIntent(Context context, String pageCategoryId, DecorativeFrame decorativeFrame) {
        // The page category id goes under "groupId", the key initParams reads back.
        return IntentFactory.newIntent(context, DecorativeFrameActivity.class, "groupId", pageCategoryId)
            .putExtra(decorativeFrameKey, decorativeFrame);
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String pageCategoryId = intent.getStringExtra("groupId");
        DecorativeFrame decorativeFrame = Objects.requireNonNull(intent.getParcelableExtra(decorativeFrameKey));
        editViewModel = getViewModel(DecorativeFrameEditViewModel.class);
        editViewModel.setDecorativeFrame(pageCategoryId, decorativeFrame);
        printViewModel = getViewModel(DecorativeFramePrintViewModel.class);
        textAdjustViewModel = getViewModel(TextAdjustHomeViewModel.class);
        textAdjustViewModel.loadFreeTypefaces();
        // The print view model needs the edit and text-style models, so it is linked only after
        // both exist.
        printViewModel.setViewModels(editViewModel, textAdjustViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);

        // These must run in this order: bindListeners sets a listener on keyboardHelper, and the
        // listeners call optionPopup, so both must exist first.
        keyboardHelper = new KeyboardHelper(this);
        initOptionPopup();
        bindListeners();
        observeViewModels();

        // Posted so it runs after a layout pass. In onCreate the layout width is still 0, which
        // would make the scale 0.
        binding.layout.post(this::applyFrameLayout);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void bindListeners() {
        setClickInterceptor(this::onMenuClicked);
        // 打印按钮
        binding.toolbar.setOnPrintClickListener(this::onPrintClicked);
        // 点击边框区域时关闭样式面板
        binding.layout.setOnClickListener(this::onMaskClicked);
        // 获得焦点时打开样式面板，失去焦点时记录光标位置
        binding.editText.setOnFocusChangeListener(this::onEditFocusChanged);
        // 软键盘显示/隐藏监听
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // do nothing
            }

            @Override
            public void onKeyboardShown() {
                // When the keyboard appears while the text box lacks focus, focus returns to it at
                // the cursor position saved when it last lost focus.
                if (getCurrentFocus() != binding.editText) {
                    binding.editText.requestFocus();
                    binding.editText.setSelection(cursorPosition);
                }
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus makes onEditFocusChanged run with false, which saves the cursor
                // position.
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
            }
        });
    }

    private void observeViewModels() {
        // 监听文字样式变化
        textAdjustViewModel.getCurrentStyleLive().observe(this, this::applyTextStyle);
        // 监听窗口样式变化
        textAdjustViewModel.getSecureWindow().observe(this, this::applyWindowStyle);
    }

    /**
     * 按照宽度铺满的比例调整元素大小和位置，包括背景、文字编辑框位置等。
     *
     * @see Bound
     */
    private void applyFrameLayout() {
        int width = binding.layout.getWidth();
        DecorativeFrame decorativeFrame = editViewModel.getDecorativeFrame();
        Bound bgBound = decorativeFrame.bgBound;
        Bound editBound = decorativeFrame.editBound;

        // Assumes equal side margins around the background. For example, with a view width of
        // 1080, a bgBound width of 300 and a left of 30, scale is 1080 / 360 = 3 and the
        // horizontal padding is 90.
        float scale = width / (bgBound.width + 2.0f * bgBound.left);
        int paddingHorizontal = Math.round(scale * bgBound.left);
        int paddingVertical = Math.round(scale * bgBound.top);
        binding.layout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // Each strip runs to the text box's vertical centre. For example, with bg top 20 and
        // height 400, and edit top 100 and height 80: top = 100 - 20 + 40 = 120 and bottom = 20 +
        // 400 - 100 - 40 = 280. Together they make up the full background height of 400.
        float cropHeightTop = editBound.top - bgBound.top + editBound.height / 2.0f;
        float cropHeightBottom = bgBound.top + bgBound.height - editBound.top - editBound.height / 2.0f;
        int barHeightOne = Math.round(scale * cropHeightTop);
        // decorImageThree holds the top strip and decorImageOne the bottom one, matching the
        // slices in applyBackgroundBitmap.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.decorImageThree.getLayoutParams();
        layoutParams.height = barHeightOne;
        binding.decorImageThree.setLayoutParams(layoutParams);
        int barHeightTwo = Math.round(scale * cropHeightBottom);
        layoutParams = (ViewGroup.MarginLayoutParams) binding.decorImageOne.getLayoutParams();
        layoutParams.height = barHeightTwo;
        binding.decorImageOne.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParamsR = (ConstraintLayout.LayoutParams) binding.editText.getLayoutParams();
        // Each margin is the gap between the edit bound and the background bound on that side, in
        // frame units times scale. matchConstraintMaxHeight keeps the box no taller than the
        // scaled edit bound.
        layoutParamsR.leftMargin = Math.round(scale * (editBound.left - bgBound.left));
        layoutParamsR.topMargin = Math.round(scale * (editBound.top - bgBound.top));
        layoutParamsR.rightMargin = Math.round(scale * (bgBound.left + bgBound.width - editBound.left - editBound.width));
        layoutParamsR.bottomMargin = Math.round(scale * (bgBound.top + bgBound.height - editBound.top - editBound.height));
        layoutParamsR.matchConstraintMaxHeight = Math.round(scale * editBound.height);
        binding.editText.setLayoutParams(layoutParamsR);

        // The unscaled strip heights are passed on because the bitmap has its own scale, worked
        // out from its real width.
        ImageLoader.loadBitmap(this, ImageUrlUtils.getThumbnailUrl(decorativeFrame.bgUrl, binding.decorImageThree.getWidth()),
                bitmap -> applyBackgroundBitmap(bgBound, cropHeightTop, cropHeightBottom, bitmap));

        binding.editText.setPrintAreaWidth(width);
        // The VIP style list depends on whether the user currently holds any membership.
        textAdjustViewModel.loadVipStyle(CreditHelper.hasAnyMembership());
    }

    /**
     * 创建文本样式面板
     */
    private void initOptionPopup() {
        optionPopup = TextAdjustHomeFragment.create(getSupportFragmentManager(), binding.fragmentContainer);
    }

    /**
     * 编辑器下载VIP素材时打开开通页
     */
    private void showEditVipDialog() {
        // Passes the typeface currently chosen in the style panel. showPrintVipDialog differs only
        // in its first two arguments.
        openOrderPage(41, "模板集市编辑器下载VIP素材", "模板集市",  "字体", textAdjustViewModel.getTypefaceId());
    }

    /**
     * 编辑器打印VIP素材时打开开通页
     */
    private void showPrintVipDialog() {
        openOrderPage(42, "模板集市编辑器打印VIP素材", "模板集市",  "字体", textAdjustViewModel.getTypefaceId());
    }


    // Listeners

    @SensorsDataInstrumented
    private void onPrintClicked(View v) {
        ClickUtil.debounce(v);
        optionPopup.close();
        // When the secure-window flag is set, the VIP order page opens instead of setupFragment.
        // The 150 ms delay comes after the panel is told to close.
        if (textAdjustViewModel.isSecureWindow()) {
            mainHandler.postDelayed( this::showPrintVipDialog,150);
        } else {
            setupFragment();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMaskClicked(View v) {
        ClickUtil.debounce(v);
        optionPopup.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onEditFocusChanged(View v, boolean focused) {
        if (focused) {
            // Focus on the text box opens the style panel, and losing focus saves the cursor for
            // onKeyboardShown.
            optionPopup.open();
        } else {
            // 记录之前的光标位置
            cursorPosition = binding.editText.getSelectionEnd();
        }
    }

    // Listeners End


    // Observers Begin

    public final void applyTextStyle(TextStyle textStyle) {
        binding.editText.applyStyle(textStyle);
    }

    public final void applyWindowStyle(Boolean addFlags) {
        // The argument is ignored; the flag state comes from the view model.
        textAdjustViewModel.applySecureFlag(getWindow());
    }

    // Observers End


    public final void applyBackgroundBitmap(Bound bgBound, float cropHeightTop, float cropHeightBottom, Bitmap bitmap) {
        if (bitmap != null) {
            // Assumes the bitmap spans only the background bound. For example, a 600 px wide image
            // over a bgBound width of 300 gives 2, and a top strip of 120 becomes 240 px.
            float bitmapScale = bitmap.getWidth() / (float) bgBound.width; // 按照图片实际宽度计算比例
            int barHeightOne = Math.round(bitmapScale * cropHeightTop);
            int barHeightTwo = Math.round(bitmapScale * cropHeightBottom);
            Bitmap bitmapOne = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), barHeightOne);
            // 中间部分只取1像素高的一行
            Bitmap bitmapTwo = Bitmap.createBitmap(bitmap, 0, barHeightOne, bitmap.getWidth(), 1);
            // Measured up from the bitmap's bottom edge rather than down from the middle row.
            Bitmap bitmapThree = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - barHeightTwo, bitmap.getWidth(), barHeightTwo);
            binding.decorImageThree.setImageBitmap(bitmapOne);
            binding.decorImageTwo.setImageBitmap(bitmapTwo);
            binding.decorImageOne.setImageBitmap(bitmapThree);
        } else {
            TipViews.showTipRes(AppRes.StringRes.loadFailedMessage);
        }
    }

    @Override
    public void onPreviewBitmap(Consumer<Bitmap> cb) {
        // The edit decorations are hidden only while the callback runs, because the view is
        // captured synchronously. Unlike requestBitmap, this leaves the style panel open and
        // captures through the print view model.
        hideEditState();
        cb.accept(printViewModel.captureView(binding.layout));
        restoreEditState();
    }

    @Override
    public void requestBitmap(Consumer<Bitmap> cb) {
        optionPopup.close();
        hideEditState();
        cb.accept(editViewModel.captureView(binding.layout));
        restoreEditState();
    }

    @Override
    public TemplatePrintViewModel getPrintViewModel() {
        return printViewModel;
    }

    @Override
    public ThemeToolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public TemplateEditViewModel getEditViewModel() {
        return editViewModel;
    }

    /**
     * optionPopup is null if finish runs before initOptionPopup has been called.
     */
    @Override
    public void finish() {
        super.finish();
        if (optionPopup != null) {
            optionPopup.close();
        }
    }

    public final void restoreEditState() {
        // An empty text box is shown again here, after hideEditState set it to GONE; otherwise
        // only the cursor is restored.
        if (TextUtils.isEmpty(binding.editText.getText())) {
            binding.editText.setVisibility(View.VISIBLE);
        } else {
            binding.editText.setCursorVisible(true);
        }
    }

    public final void hideEditState() {
        if (TextUtils.isEmpty(binding.editText.getText())) {
            binding.editText.setVisibility(View.GONE);
        } else {
            binding.editText.setCursorVisible(false);
        }
    }

    /**
     * 点击拦截：需要VIP时延迟打开开通页，并返回true
     */
    public final boolean onMenuClicked(View v) {
        // Always closes the panel. Returning true tells the interceptor the click was taken over
        // by the VIP page.
        optionPopup.close();
        boolean pro = textAdjustViewModel.isSecureWindow();
        if (pro) {
            mainHandler.postDelayed( this::showEditVipDialog,150);
        }
        return pro;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the VIP state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            // After returning with RESULT_OK for request code 1001, membership is read again and
            // the secure-window flag is recomputed. applyWindowStyle can then update the window
            // through the observer.
            textAdjustViewModel.setVipSelected(CreditHelper.hasAnyMembership());
            textAdjustViewModel.updateSecureWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

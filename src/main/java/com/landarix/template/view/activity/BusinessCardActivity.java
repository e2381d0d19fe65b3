/*
 * Runs the business-card editor screen. The card arrives as a Parcelable extra and is handed to
 * the edit view model, and the card view is built when the first text style is observed. Tapping
 * the portrait or the QR code records which slot is selected and opens an image panel. The cropped
 * camera or album result goes into that slot and is also kept in BitmapManager, so it can be
 * restored after the activity is recreated. A focused text field opens the text-style popup. Print
 * and toolbar navigation are gated by the text view model's secure-window flag, which opens an
 * order page instead, and printing waits for the soft keyboard to close.
 */
package com.landarix.template.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Consumer;

import album.picker.AlbumPicker;
import camera.capture.CameraCaptureLauncher;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.template.databinding.BusinessCardActivityBinding;
import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.model.entity.BusinessCardContent;
import com.landarix.template.view.widget.BusinessCardView;
import com.landarix.template.vm.BusinessCardEditViewModel;
import com.landarix.template.vm.BusinessCardPrintViewModel;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.CreditHelper;

import app.font.FontUtils;

import app.pagecategory.PageCategoryEditPho;

import panel.EditPanel;

import app.textstyle.home.TextAdjustHomeFragment;

import textstyle.TextStyle;

import java.util.ArrayList;

@QAPMInstrumented
public class BusinessCardActivity extends TemplateEditActivity<BusinessCardActivityBinding> implements PageCategoryEditPho {

    /**
     * The intent extra key for the card; initParams reads the card back under this key with
     * getParcelableExtra.
     */
    public static final String BUSINESS_CARD_KEY = "businessCard";
    /**
     * PORTRAIT_KEY and QR_CODE_KEY name the bitmaps that applyPickedImage stores per activity in
     * BitmapManager and that onRestoreInstanceState reads back.
     */
    public static final String PORTRAIT_KEY = "portrait";
    public static final String QR_CODE_KEY = "qrCode";

    /**
     * A main-looper handler used to open the order pages 150 ms after the popup is closed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public TextAdjustHomeFragment bottomPopup;

    public BusinessCardEditViewModel editViewModel;

    public TextAdjustHomeViewModel textAdjustViewModel;

    public BusinessCardPrintViewModel printViewModel;

    public EditPanel editPanel;

    public CameraCaptureLauncher imagePicker;

    public AlbumPicker multiImagePicker;

    public KeyboardHelper keyboardHelper;

    /**
     * Set when print is tapped while the keyboard is up; onKeyboardHidden clears it and starts the
     * print fragment, so each deferred tap prints at most once.
     */
    public boolean printPending;

    public static Intent newIntent(Context context, BusinessCard card) {
        return new Intent(context, BusinessCardActivity.class)
                .putExtra(BUSINESS_CARD_KEY, card);
    }


    // Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        keyboardHelper = new KeyboardHelper(this);

        // initViews must run before setupListeners, which attaches a listener to editPanel, and
        // keyboardHelper must exist before setupListeners sets its listener; otherwise those calls
        // reach null fields.
        setupPickers();
        initViews();
        setupListeners();
        observeViewModels();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restore portrait and QR bitmaps
        binding.cardView.setPortrait(BitmapManager.getBitmapForActivity(this, PORTRAIT_KEY));
        binding.cardView.setQrCode(BitmapManager.getBitmapForActivity(this, QR_CODE_KEY));
    }

    @Override
    public void initParams() {
        // getParcelableExtra returns null when the extra is absent, and that null is passed to
        // setCard as it is.
        BusinessCard businessCard = getIntent().getParcelableExtra(BUSINESS_CARD_KEY);
        editViewModel = getViewModel(BusinessCardEditViewModel.class);
        editViewModel.setCard(businessCard);

        printViewModel = getViewModel(BusinessCardPrintViewModel.class);

        textAdjustViewModel = getViewModel(TextAdjustHomeViewModel.class);
        textAdjustViewModel.loadLocalTypefaces();
        // VIP styles are loaded according to whether the user currently holds any membership;
        // onActivityResult refreshes the VIP state after an order.
        textAdjustViewModel.loadVipStyle(CreditHelper.hasAnyMembership());
        printViewModel.setViewModels(editViewModel, textAdjustViewModel);
    }


    // Initialization
    private void setupPickers() {
        // One crop intent serves both pickers, and each returns the cropped file under the "path"
        // key. Camera results go straight to applyPickedImage, and album results go through
        // onMultiImagesPicked.
        Intent intent = BusinessCardCropActivity.createIntent(BusinessCardActivity.this);
        imagePicker = new CameraCaptureLauncher(this, path -> applyPickedImage(path))
                .withCrop(intent, "path");
        multiImagePicker = new AlbumPicker(this, imagePaths -> onMultiImagesPicked(imagePaths))
                .setCrop(intent, "path");
    }

    private void initViews() {
        editPanel = EditPanel.create(pageHelper());
        bottomPopup = TextAdjustHomeFragment.create(pageHelper(), binding.fragmentContainer);
    }

    private void setupListeners() {
        setClickInterceptor(this::onToolbarNavClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);

        // element types: 1 = portrait, 2 = QR code
        binding.cardView.setOnElementClickListener(new BusinessCardView.ElementClickListener() {
            @Override
            public void onQrCodeClick() {
                // The slot is recorded before the panel opens, which lets applyPickedImage later
                // route the picked bitmap to the QR code.
                editViewModel.selectElement(2);
                editPanel.show();
            }

            @Override
            public void onPortraitClick() {
                editViewModel.selectElement(1);
                editPanel.show();
            }
        });

        binding.cardView.setEditTextFocusListener(this::onEditTextFocusChanged);

        editPanel.setListener(new EditPanel.EditPanelListener() {
            @Override
            public void onCameraClick() {
                imagePicker.launch();
            }

            @Override
            public void onAlbumClick() {
                multiImagePicker.start();
            }
        });

        // continue a print that waited for the soft keyboard to close
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                if (printPending) {
                    printPending = false;
                    setupFragment();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {

            }
        });

        // When printing starts, the card view's current text content is saved into the edit view
        // model.
        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPrintStarted() {
                editViewModel.setContent(binding.cardView.getContent());
            }
        });

        // Tapping the root view only closes the text-style popup.
        binding.root.setOnClickListener(this::onCloseButtonClick);
    }

    private void observeViewModels() {
        // Each emitted style builds the card view or changes its typeface, and each secure-window
        // change re-applies the window flag.
        textAdjustViewModel.getCurrentStyleLive().observe(this, this::refreshCardContent);
        textAdjustViewModel.getSecureWindow().observe(this, this::onTextAdjustToggled);
    }


    // Events
    public final boolean onToolbarNavClick(View v) {
        // Closes the popup first. If the secure window is on, the download order page is posted
        // 150 ms later and true is returned to the click interceptor; otherwise false is returned.
        bottomPopup.close();
        boolean needShowVipDialog = textAdjustViewModel.isSecureWindow();
        if (needShowVipDialog) {
            uiHandler.postDelayed(this::showDownloadVipDialog, 150);
        }
        return needShowVipDialog;
    }

    @SensorsDataInstrumented
    private void onCloseButtonClick(View v) {
        bottomPopup.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        // Repeated taps are damped before any work starts, and the secure-window branch then takes
        // priority over printing.
        ClickUtil.preventDoubleClick(v);
        if (textAdjustViewModel.isSecureWindow()) {
            bottomPopup.close();
            uiHandler.postDelayed(this::showPrintVipDialog, 150);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // With the keyboard up, printing is deferred: once the keyboard is hidden,
        // onKeyboardHidden sees printPending and calls setupFragment.
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
            printPending = true;
        } else {
            setupFragment();
        }
        // Each path reports the click to the analytics helper exactly once before it returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onEditTextFocusChanged(View v, boolean hasFocus) {
        // Only gaining focus has an effect: the focused EditText becomes the popup's target.
        // Losing focus leaves the popup as it is.
        if (hasFocus) {
            bottomPopup.setEditText((EditText) v);
            bottomPopup.open();
        }
    }

    public final void onMultiImagesPicked(ArrayList<String> imagePaths) {
        // A null or empty result is ignored, and when several paths arrive only the first is used.
        if (imagePaths == null || imagePaths.isEmpty()) {
            return;
        }
        applyPickedImage(imagePaths.get(0));
    }

    private void onTextAdjustToggled(Boolean isSecure) {
        textAdjustViewModel.applySecureFlag(getWindow());
    }


    // Helper

    public final void refreshCardContent(TextStyle style) {
        // A null style is skipped, so the card view stays uninitialised until a real style
        // arrives.
        if (style == null) {
            return;
        }
        Typeface typeface = FontUtils.loadTypeface(style.getText());
        // The first style builds the view from the card and the saved content; later styles only
        // call updateTypeface and do not reset the content.
        if (!binding.cardView.isInitialized()) {
            BusinessCard card = editViewModel.getCard();
            binding.cardView.init(card, typeface);
            BusinessCardContent content = editViewModel.getContent();
            binding.cardView.setContent(content);
        } else {
            binding.cardView.updateTypeface(typeface);
        }
    }

    private void applyPickedImage(String path) {
        // The bitmap is taken out of BitmapManager under its file path; if none is there, nothing
        // changes.
        Bitmap bitmap = BitmapManager.removeBitmap(path);
        if (bitmap == null) {
            return;
        }

        // Routes the bitmap by the slot chosen in the element click listener. Storing it under the
        // activity key as well as setting it on the view lets onRestoreInstanceState restore it,
        // and any other type drops it.
        int type = editViewModel.getElementType();
        switch (type) {
            case 1:
                BitmapManager.putBitmapForActivity(this, PORTRAIT_KEY, bitmap);
                binding.cardView.setPortrait(bitmap);
                break;
            case 2:
                BitmapManager.putBitmapForActivity(this, QR_CODE_KEY, bitmap);
                binding.cardView.setQrCode(bitmap);
                break;
            default:
                break;
        }
    }

    private void showDownloadVipDialog() {
        // The two order pages differ only in their numeric code and first label, and both pass the
        // current typeface id.
        openOrderPage(41,
                "模板集市编辑器下载VIP素材",
                "模板集市",
                "字体",
                textAdjustViewModel.getTypefaceId());
    }

    private void showPrintVipDialog() {
        openOrderPage(42,
                "模板集市编辑器打印VIP素材",
                "模板集市",
                "字体",
                textAdjustViewModel.getTypefaceId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 re-reads membership, updates the VIP selection
        // and recomputes the secure window.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            boolean hasVip = CreditHelper.hasAnyMembership();
            textAdjustViewModel.setVipSelected(hasVip);
            textAdjustViewModel.updateSecureWindow();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // bottomPopup is null if finish runs before initViews has created it.
        if (bottomPopup != null) {
            bottomPopup.close();
        }
    }

    @Override
    public void onPreviewBitmap(Consumer<Bitmap> callback) {
        // The preview flag is on only while the view is captured and the callback runs; the
        // loading indicator is dismissed afterwards.
        binding.cardView.setIsPreview(true);
        Bitmap bitmap = printViewModel.captureView(binding.cardView);
        callback.accept(bitmap);
        binding.cardView.setIsPreview(false);
        dismissLoading();
    }

    @Override
    public void requestBitmap(Consumer<Bitmap> callback) {
        // Before capturing for save, the keyboard is hidden and the current text content is
        // stored. The save flag wraps the capture and the callback in the same way the preview
        // flag does.
        KeyboardUtils.hideKeyboard(this);
        editViewModel.setContent(binding.cardView.getContent());
        binding.cardView.setIsSave(true);
        Bitmap bitmap = editViewModel.captureView(binding.cardView);
        callback.accept(bitmap);
        binding.cardView.setIsSave(false);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls around these lifecycle steps report each step to performance monitoring;
        // onStop reports before calling super and has no end call.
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

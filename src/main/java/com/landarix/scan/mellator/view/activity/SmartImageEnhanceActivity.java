/*
 * Shows an enhanced bitmap handed over through an in-memory bitmap cache, writes it to a file in
 * the background, and once a file path exists builds a print preview and allows navigation to an
 * editor. initViews depends on imageEnhanceViewModel already being set by initParams, which also
 * picks one of two print view models by PaperManager.isTypeAllowed(). showPrintPreview and the two
 * print loaders cast printViewModel by that same test, so the choice and the casts must stay in
 * step. imagePath is the shared state: onImageSaved sets it, and editor navigation and the print
 * view model both read it. Pressing and holding the image swaps in the original bitmap until
 * release.
 */
package com.landarix.scan.mellator.view.activity;

import res.R;

import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import app.print.fragment.MultiPagePrintFragment;
import app.print.fragment.SinglePagePrintFragment;
import app.printer2.PrintImageUtils;
import app.sensors.PageDataFactory;
import app.viewer.IntentFactory;
import router.AppRouter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.view.fragment.MellaTorPanelFragment;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.scan.databinding.SmartImageEnhanceActivityBinding;
import com.landarix.scan.mellator.vm.SmartImageEnhanceViewModel;
import com.landarix.scan.mellator.vm.MellaTorPagePrintViewModel;
import com.landarix.scan.mellator.vm.MellaTorPrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;

import androidx.annotation.Nullable;

import paper.policy.PaperManager;

/**
 * 智能扫描-扫描增强
 */
@QAPMInstrumented
public class SmartImageEnhanceActivity extends BaseActivity<SmartImageEnhanceActivityBinding> implements ScreenTrackAction,
                                                                                                         PageCategoryEditPho
{

    /**
     * Toolbar icon found by R.id.action_save; its click runs onRetakeClick, which saves the
     * enhanced bitmap after the permission step.
     */
    public ImageView actionButton;

    /**
     * Loaded only when the originPath extra is non-empty; otherwise it stays null, and the
     * press-to-compare view receives null.
     */
    public Bitmap originalBitmap;

    /**
     * Fetched from BitmapManager by the bitmapKey extra. It is displayed, written to a file by
     * processImage, and saved again by judgeImage.
     */
    public Bitmap enhancedBitmap;

    /**
     * Set only by onImageSaved with a non-empty path; until then navigateToEditor shows a tip
     * instead of navigating, and no print preview exists.
     */
    public String imagePath;

    public MellaTorPanelFragment scanPanelFragment;

    public SmartImageEnhanceViewModel imageEnhanceViewModel;

    /**
     * The concrete type is MellaTorPagePrintViewModel or MellaTorPrintViewModel, chosen in
     * initParams.
     */
    public PrintViewModel<?> printViewModel;

    /**
     * Null until showPrintPreview runs after the first successful save, so onPrintClick does
     * nothing before then.
     */
    public PreviewFragment<?> previewFragment;

    /**
     * Created only below Android 13; enhanceWithPermission uses it under the same version check,
     * so the null case is never reached there.
     */
    public ThemePermissionHelper permissionHelper;


    /**
     * The panel's primary action closes this screen and its tertiary action opens the editor.
     */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void setupListeners()
    {
        actionButton.setOnClickListener(this::onRetakeClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        scanPanelFragment.setListener(new MellaTorPanelFragment.OnPanelActionListener()
        {

            @Override public void onPrimary()
            {
                finish();
            }

            @Override public void onTertiary()
            {
                goToEditor(SmartImageEnhanceActivity.this);
            }
        });
        binding.ivLookOriginImage.setOnTouchListener(this::onImageTouch);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing starts before super.onCreate, and the create-end hook runs last.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Below Android 13 saving goes through the storage permission helper; from 13 on no helper
        // is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // initViews must come before setupListeners, because the listeners attach to actionButton
        // and scanPanelFragment, which initViews assigns.
        initViews();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams()
    {
        imageEnhanceViewModel = getViewModel(SmartImageEnhanceViewModel.class);
        // True selects the multi-page print view model, false the single-page one.
        if (PaperManager.isTypeAllowed()) {
            printViewModel = getViewModel(MellaTorPagePrintViewModel.class);
        }
        else {
            printViewModel = getViewModel(MellaTorPrintViewModel.class);
        }
    }

    private void initViews()
    {
        actionButton = binding.toolbar.findIconView(R.id.action_save);
        scanPanelFragment = MellaTorPanelFragment.newInstance(pageHelper(), binding.fragmentContainer);
        // Only the primary and tertiary panel actions stay visible, matching the two callbacks set
        // in setupListeners.
        scanPanelFragment.setShowToggleButton(false);
        scanPanelFragment.setShowSecondaryButton(false);
        String bitmapKey = getIntent().getStringExtra("bitmapKey");
        String originPath = getIntent().getStringExtra("originPath");
        if (!TextUtils.isEmpty(originPath)) {
            originalBitmap = PrintImageUtils.loadForPrint(originPath);
        }
        enhancedBitmap = BitmapManager.getBitmapForActivity(this, bitmapKey);
        // post queues showEnhancedImage on the main thread behind work already queued, so the
        // panel opens and the image is set after the current layout pass.
        binding.rootView.post(this::showEnhancedImage);
        // imagePath is still null at this point, so the view model receives a null path; its
        // callback onImageSaved then sets imagePath and builds the preview.
        processImage(enhancedBitmap);
    }

    /**
     * Static bridge used by the panel's anonymous listener; it delegates to navigateToEditor.
     */
    public static void goToEditor(SmartImageEnhanceActivity activity)
    {
        activity.navigateToEditor();
    }

    /**
     * Caches the bitmap under a key built from the current millisecond time and puts only that key
     * and the path in the intent. initViews later looks the bitmap up by the key.
     */
    public static Intent createIntent(Context context, Bitmap bitmap, String originPath)
    {
        String key = String.valueOf(System.currentTimeMillis());
        BitmapManager.putBitmap(key, bitmap);
        return IntentFactory.newIntent(context, SmartImageEnhanceActivity.class, "bitmapKey", key)
            .putExtra("originPath", originPath);
    }

    public final void navigateToEditor()
    {
        // Without a saved file there is nothing to edit, so a not-ready tip is shown and nothing
        // opens.
        if (TextUtils.isEmpty(imagePath)) {
            TipViews.showTipRes(R.string.image_not_ready);
            return;
        }
        PaperType paperType = PaperManager.currentType;
        // Non-sheet paper, or the SMALL_ROLL type, opens /Note/Home with one path string. For
        // example, isSheetType() true with currentType SMALL_ROLL takes this branch; any other
        // sheet type opens /Image/WideFreeEdit with a one-item path list.
        if (!PaperManager.isSheetType() || paperType == PaperType.SMALL_ROLL) {
            AppRouter.getInstance()
                .build("/Note/Home")
                .withString("imagePath", imagePath)
                .withBoolean("is_smart_scan_entry", true)
                .navigation();
        }
        else {
            ArrayList<String> sourcePaths = new ArrayList<>();
            sourcePaths.add(imagePath);
            AppRouter.getInstance()
                .build("/Image/WideFreeEdit")
                .withStringArrayList("args_pathList", sourcePaths)
                .withBoolean("is_smart_scan_entry", true)
                .navigation();
        }
    }

    /**
     * The print-complete callback: it returns to the smart scan home, clearing activities above an
     * existing instance and reusing that instance, then closes this screen.
     */
    private void navigateToSmartHome()
    {
        AppRouter.getInstance()
            .build("/Scan/SmartHome")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation();
        finish();
    }

    /**
     * Called after each successful save. It hands imagePath to the chosen view model variant,
     * obtains the matching preview fragment with its loader, and sets the return-home completion
     * listener. The casts assume isTypeAllowed() returns the same value it did in initParams.
     */
    public final void showPrintPreview()
    {
        if (PaperManager.isTypeAllowed()) {
            ((MellaTorPagePrintViewModel) printViewModel).setImageUrl(imagePath);
            MultiPagePrintFragment pagePrintFragment = MultiPagePrintFragment.obtainPagePrintFragment(this, (MellaTorPagePrintViewModel) printViewModel, this::loadPrintPages);
            previewFragment = pagePrintFragment;
            pagePrintFragment.setOnPrintCompleteListener(this::navigateToSmartHome);
        }
        else {
            ((MellaTorPrintViewModel) printViewModel).setImageUrl(imagePath);
            SinglePagePrintFragment printFragment = SinglePagePrintFragment.obtainPrintFragment(this, (MellaTorPrintViewModel) printViewModel, this::loadPrintBitmap);
            previewFragment = printFragment;
            printFragment.setOnPrintCompleteListener(this::navigateToSmartHome);
        }
        previewFragment.setFunctionName("智能扫描-扫描增强");
    }

    private void placeholder()
    {
    }

    /**
     * Below Android 13 the save waits for the permission result; from 13 on it runs directly.
     */
    private void enhanceWithPermission()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onPermissionResult);
        }
        else {
            judgeImage();
        }
    }

    private void judgeImage()
    {
        // onJudgmentResult receives the success flag of this save.
        imageEnhanceViewModel.saveBitmapWithCallback(this, enhancedBitmap, this::onJudgmentResult);
    }

    public final void onPermissionResult(boolean granted, boolean deniedForever)
    {
        // The save happens only when permission is granted; a denial shows nothing here.
        if (granted) {
            judgeImage();
        }
    }

    /**
     * Shows a success or failure tip, then records the outcome for tracking.
     */
    private void onJudgmentResult(Boolean result)
    {
        if (result) {
            TipViews.showTipRes(R.string.save_success);
        }
        else {
            TipViews.showTipRes(R.string.save_failed);
        }
        imageEnhanceViewModel.trackEnhanceResult(result);
    }

    private void showEnhancedImage()
    {
        // The panel opens together with the first display of the enhanced bitmap; reset() follows
        // every image swap, here and in onImageTouch.
        scanPanelFragment.open();
        binding.ivTargetImage.setImageBitmap(enhancedBitmap);
        binding.ivTargetImage.reset();
    }

    public final void processImage(Bitmap bitmap)
    {
        // Passes the current imagePath with the bitmap; the view model reports the resulting path
        // to onImageSaved.
        imageEnhanceViewModel.saveEnhancedBitmapAsync(this, imagePath, bitmap, this::onImageSaved);
    }

    public final void onImageSaved(String path)
    {
        // A null or empty path leaves imagePath unchanged and builds no preview.
        if (!TextUtils.isEmpty(path)) {
            imagePath = path;
            showPrintPreview();
        }
    }

    /**
     * Loader for the multi-page preview. The pages go to the fragment's consumer first; then a
     * null result shows a load-failed tip and closes the preview.
     */
    public final void loadPrintPages(Consumer callback)
    {
        ((MellaTorPagePrintViewModel) printViewModel).loadPageBitmaps(this, (pages) -> {
            callback.accept(pages);
            if (pages == null) {
                TipViews.showTipText(getString(R.string.load_failed));
                previewFragment.finishPreview();
            }
        });
    }

    /**
     * Single-page counterpart of loadPrintPages: the bitmap is forwarded first, and a null bitmap
     * shows a load-failed tip and closes the preview.
     */
    public final void loadPrintBitmap(Consumer callback)
    {
        ((MellaTorPrintViewModel) printViewModel).loadPrintBitmap(this, (bitmap) -> {
            callback.accept(bitmap);
            if (bitmap == null) {
                TipViews.showTipText(getString(R.string.load_failed));
                previewFragment.finishPreview();
            }
        });
    }

    // region Toolbar
    @SensorsDataInstrumented
    private void onPrintClick(View v)
    {
        // handleClick runs before the handler body and analytics click tracking runs after it;
        // onRetakeClick follows the same pattern.
        ClickUtil.handleClick(v);
        if (previewFragment != null) {
            previewFragment.showPreview(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    // endregion

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onRestart()
    {
        // Lifecycle overrides wrap super with performance hooks: a begin hook before super and an
        // end hook after it.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume()
    {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart()
    {
        QAPMApplicationStateMonitor.getInstance().activityStarted( getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop()
    {
        // Stop is reported to the application state monitor before super.onStop, with no end hook.
        QAPMApplicationStateMonitor.getInstance().activityStopped( getClass().getName());
        super.onStop();

    }

    /**
     * Runs when the toolbar save icon is tapped, starting the permission-gated save of
     * enhancedBitmap.
     */
    @SensorsDataInstrumented
    private void onRetakeClick(View v)
    {
        ClickUtil.handleClick(v);
        enhanceWithPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean onImageTouch(View v, MotionEvent event)
    {
        // ACTION_DOWN shows originalBitmap; ACTION_UP or ACTION_CANCEL restores enhancedBitmap.
        // Handling CANCEL as well keeps the original from staying on screen when the gesture is
        // taken away.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                binding.ivTargetImage.setImageBitmap(originalBitmap);
                binding.ivTargetImage.reset();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                binding.ivTargetImage.setImageBitmap(enhancedBitmap);
                binding.ivTargetImage.reset();
                break;
        }
        // Returning true consumes each event, so this listener keeps receiving the rest of the
        // gesture, including the UP.
        return true;
    }

    // region SensorsData
    @Nullable @Override
    public PageData getPageData()
    {
        // Fixed identifiers that analytics reporting uses for this result page.
        return PageDataFactory.create("ph00115", "image_enhance_result", "扫描增强结果页");
    }
    // endregion
}

/*
 * Lets the user adjust and erase a scanned bitmap, then print it or save it into a group. The
 * source bitmap travels through BitmapManager under a key carried in the launch Intent, and
 * initParams hands it to EnhancementViewModel, which produces the brightness-adjusted image shown
 * in erasureImageView. onCreate must run initFragments before bindListeners, because the preview
 * fragment and dialogs created there are the objects the listeners attach to. Saving goes through
 * one of two group dialogs into onGroupSelected and onSaveResult. There, RESULT_OK with
 * IS_SAVED_RECORD is what EditBitmapContract reports back to the caller.
 */
package com.landarix.scan.view.activity;

import result.ActivityResultHelper;

import androidx.activity.result.contract.ActivityResultContract;
import app.dialog4.BaseDialogFragment;
import app.group.dialog.AddGroupDialog;
import app.group.dialog.SelectGroupDialog;
import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import app.viewer.IntentFactory;

import androidx.core.util.Consumer;

import paper.policy.PaperManager;

import printer.status.PrinterEventListener;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.scan.databinding.EnhancementActivityBinding;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.vm.EnhancementViewModel;
import com.landarix.scan.vm.ScanPagePrintViewModel;
import com.landarix.scan.vm.ScanPrintViewModel;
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

@QAPMInstrumented
public class EnhancementActivity extends BaseActivity<EnhancementActivityBinding> implements ScreenTrackAction, PageCategoryEditPho, PrinterEventListener {

    /**
     * Intent extra that holds the BitmapManager key rather than the bitmap itself; createIntent
     * writes it and initParams reads it.
     */
    public static final String BITMAP_KEY = "bitmapKey";
    /**
     * Result extra that onSaveResult sets to true after a successful save;
     * EditBitmapContract.parseResult checks it.
     */
    public static final String IS_SAVED_RECORD = "isSavedRecord";
    /**
     * Main-looper handler; onDestroy removes everything still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EnhancementViewModel viewModel;
    /**
     * Holds either a PagePreviewFragment or an ImagePreviewFragment, chosen in initFragments by
     * PaperManager.isTypeAllowed.
     */
    public PreviewFragment<?> previewFragment;
    /**
     * Dialog shown when checkEnhanced reports false; its success callback leads to onGroupSelected
     * and its dismissal to onGroupListUpdated.
     */
    public AddGroupDialog scanSourceFragment;
    /**
     * Dialog shown when checkEnhanced reports true; picking a group here also leads to
     * onGroupSelected.
     */
    public SelectGroupDialog groupFragment;
    public Runnable pendingRunnable;
    public Bitmap bitmap;

    /**
     * The bitmap is stored in BitmapManager under a key made from the current time in
     * milliseconds. Only that key string rides in the Intent, and the launched screen looks the
     * bitmap up again in initParams.
     */
    public static Intent createIntent(Context context, Bitmap bitmap) {
        String key = String.valueOf(System.currentTimeMillis());
        BitmapManager.putBitmap(key, bitmap);
        return IntentFactory.newIntent(context, EnhancementActivity.class, BITMAP_KEY, key);
    }

    @Override
    public void initParams() {
        // Looks the bitmap up by the key from createIntent and passes it on even if nothing is
        // found; later steps test viewModel.isEmpty before using it.
        Bitmap sourceBitmap = BitmapManager.getBitmapForActivity(this, getIntent().getStringExtra(BITMAP_KEY));

        viewModel = getViewModel(EnhancementViewModel.class);
        viewModel.setSourceBitmap(sourceBitmap);
    }

    private void initFragments() {
        // Renders the first image at the seek bar's current progress, so the view shows an
        // enhanced picture before the slider is touched.
        applyBrightness(binding.brightnessSeekBar.getProgress());

        // Takes the page-based print flow when the paper type is allowed, otherwise the
        // bitmap-based one. Each lambda captures its own view model, so the preview fragment's
        // print request reaches the matching print method.
        if (PaperManager.isTypeAllowed()) {
            ScanPagePrintViewModel vm = getViewModel(ScanPagePrintViewModel.class);
            previewFragment = PagePreviewFragment.findOrCreate(this, vm, r -> printWithPreview(vm, r));
        } else {
            ScanPrintViewModel vm = getViewModel(ScanPrintViewModel.class);
            previewFragment = ImagePreviewFragment.findOrCreate(this, vm, r -> printWithPreviewLegacy(vm, r));
        }
        previewFragment.setFunctionCode("013");
        previewFragment.setFunctionName("扫描");

        FragmentManager manager = getSupportFragmentManager();
        // These instances are the ones toggleActiveFragment later shows with showIfNotShown and
        // bindListeners attaches callbacks to.
        scanSourceFragment = AddGroupDialog.show(manager);
        groupFragment = SelectGroupDialog.show(manager, R.string.group_dialog_title);
    }

    public final void close() {
        finish();
    }

    /**
     * Runs from onTaskResult after a successful print. When a source image exists, the edited
     * bitmap from erasureImageView is handed over through BitmapManager under a fixed key instead
     * of inside the Bundle; close is passed as the finishing action.
     */
    private void finishWithResult() {
        Bundle data = new Bundle();
        if (!viewModel.isEmpty()) {
            BitmapManager.putBitmap("args_key_bitmap", binding.erasureImageView.getErasureBitmap());
        }
        ActivityResultHelper.setOnFinish(data, this::close);
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClicked);

        // Brightness is re-applied only when the finger is lifted, so intermediate progress values
        // are ignored and enhance runs once per drag rather than once per step.
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setBrightnessOf(EnhancementActivity.this, seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        // adjustRadioButton shows or hides the brightness panel; eraseRadioButton turns erasing on
        // the image view on or off.
        binding.adjustRadioButton.setOnCheckedChangeListener(this::onEraseToggled);
        binding.eraseRadioButton.setOnCheckedChangeListener(this::onBrushToggled);

        // clearTextView undoes erasures; saveTextView starts the save flow through checkEnhanced.
        binding.clearTextView.setOnClickListener(this::onUndoClicked);
        binding.saveTextView.setOnClickListener(this::onEraseTabClicked);

        // Both dialogs lead into the same save path through onGroupSelected, and both reset the
        // bottom text tabs when dismissed.
        scanSourceFragment.setOnSuccessListener(group -> this.onGroupSelected(group));
        scanSourceFragment.setDismissListener(d -> this.onGroupListUpdated(d));
        groupFragment.setOnGroupSelectedListener(this::onGroupSelected);
        groupFragment.setDismissListener(f -> this.onGroupChanged(f));
    }

    @SensorsDataInstrumented
    private void onPrintClicked(View view) {
        ClickUtil.preventFastClick(view);
        // Opens the print preview; the preview fragment then calls printWithPreview or
        // printWithPreviewLegacy with its own result callback.
        previewFragment.showPreview(EnhancementActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEraseTabClicked(View view) {
        ClickUtil.preventFastClick(view);
        binding.saveTextView.setSelected(true);
        binding.clearTextView.setSelected(false);
        // checkEnhanced reports back a Boolean that toggleActiveFragment uses to pick the dialog.
        // clearCheck then fires the unchecked branch of onEraseToggled or onBrushToggled, which
        // hides the brightness panel or turns erasing off while saving.
        viewModel.checkEnhanced(this, this::toggleActiveFragment);
        binding.bottomBarRadioGroup.clearCheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * false opens the add-group dialog and true opens the group-selection dialog.
     */
    private void toggleActiveFragment(Boolean saveMode) {
        if (!saveMode) {
            scanSourceFragment.showIfNotShown();
        } else {
            groupFragment.showIfNotShown();
        }
    }

    /**
     * Dismissing either dialog clears the selected state of both bottom text tabs, undoing what
     * onEraseTabClicked or onUndoClicked set.
     */
    public final void onGroupListUpdated(BaseDialogFragment dialogFragment) {
        binding.saveTextView.setSelected(false);
        binding.clearTextView.setSelected(false);
    }

    public final void onGroupChanged(BaseDialogFragment dialogFragment) {
        binding.saveTextView.setSelected(false);
        binding.clearTextView.setSelected(false);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page identifiers reported for screen tracking through ScreenTrackAction.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00026");
        pageData.setPageName("scan_edit");
        return pageData;
    }

    /**
     * Bound only after the adjust button is checked. A later tap on the checked button then clears
     * the whole radio group, so the button acts as an on/off switch.
     */
    public final void bindClearListener(CompoundButton view) {
        view.setOnClickListener(this::onPencilTouched);
    }

    @SensorsDataInstrumented
    public final void onEraseToggled(CompoundButton buttonView, boolean isChecked) {
        // Posting delays the binding until this click has finished dispatching. CompoundButton
        // toggles its state before it calls its click listener, so binding right away would let
        // this same tap clear the check it just made.
        if (isChecked) {
            binding.brightnessGroup.setVisibility(View.VISIBLE);
            buttonView.post(() -> bindClearListener(buttonView));
        } else {
            binding.brightnessGroup.setVisibility(View.GONE);
            // Removed on uncheck so the next tap checks the button normally instead of clearing
            // the group.
            buttonView.setOnClickListener(null);
        }
        // Runs on both check and uncheck, so pending erasures are committed whenever the adjust
        // tool changes state.
        binding.erasureImageView.commitErase();
        binding.clearTextView.setSelected(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onPencilTouched(View view) {
        ClickUtil.preventFastClick(view);
        binding.bottomBarRadioGroup.clearCheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void bindBrushListener(CompoundButton view) {
        view.setOnClickListener(this::onBrushTouched);
    }

    @SensorsDataInstrumented
    public final void onBrushToggled(CompoundButton buttonView, boolean isChecked) {
        binding.clearTextView.setSelected(false);
        // Uses the same deferred-binding scheme as onEraseToggled, here switching the image view's
        // erase mode.
        if (isChecked) {
            binding.erasureImageView.setIsErasable(true);
            buttonView.post(() -> bindBrushListener(buttonView));
        } else {
            binding.erasureImageView.setIsErasable(false);
            buttonView.setOnClickListener(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onBrushTouched(View view) {
        ClickUtil.preventFastClick(view);
        binding.bottomBarRadioGroup.clearCheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUndoClicked(View view) {
        ClickUtil.preventFastClick(view);
        // Drops the erasures and clears any active tool. The clear tab stays selected until
        // another handler deselects it.
        binding.erasureImageView.clearErasures();
        binding.bottomBarRadioGroup.clearCheck();
        binding.clearTextView.setSelected(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Print callback for the page preview: prints from erasureImageView and reports through the
     * preview fragment's resultCallback.
     */
    public final void printWithPreview(ScanPagePrintViewModel vm, Consumer resultCallback) {
        vm.printPagesAsync(EnhancementActivity.this, binding.erasureImageView, resultCallback);
    }

    /**
     * Bitmap-based counterpart, used when the paper type is not allowed.
     */
    public final void printWithPreviewLegacy(ScanPrintViewModel vm, Consumer resultCallback) {
        vm.printBitmapAsync(EnhancementActivity.this, binding.erasureImageView, resultCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // viewModel is read right after this call, so initParams must already have assigned it by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Restored without a source bitmap: there is nothing to edit.
        if (savedInstanceState != null && viewModel.isEmpty()) {
            finish();
            // The create-end marker is reported on this early path too, as on the normal path.
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Order matters: bindListeners dereferences the fields that initFragments assigns.
        initFragments();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any callbacks still queued on handler so none of them run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static entry point called by the seek bar's anonymous listener.
     */
    public static void setBrightnessOf(EnhancementActivity activity, int brightness) {
        activity.applyBrightness(brightness);
    }

    public final void applyBrightness(int brightness) {
        // Without a source bitmap there is nothing to enhance; the isFinishing check skips
        // enhancement work and view updates while the screen is closing.
        if (viewModel.isEmpty()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Example: releasing the slider at 70 calls enhance(70) and replaces the displayed image
        // with the result.
        Bitmap enhancementBitmap = viewModel.enhance(brightness);
        binding.erasureImageView.setImageBitmap(enhancementBitmap);
    }

    @Override
    public boolean onTaskResult(boolean isSuccess) {
        // Printer event. On success the screen finishes only while the preview is visible, and
        // returning true marks the event handled; otherwise false leaves it unhandled here.
        if (isSuccess && !previewFragment.isHidden()) {
            finishWithResult();
            return true;
        }
        return false;
    }

    public final void onGroupSelected(Group group) {
        // The loading indicator stays up until onSaveResult dismisses it, on both the success and
        // the failure branch.
        showDefaultLoading();
        viewModel.saveErasure(this, group, binding.erasureImageView, this::onSaveResult);
    }

    public final void onSaveResult(Boolean b) {
        if (b) {
            // The result is set but the screen stays open; EditBitmapContract reads
            // IS_SAVED_RECORD once the screen finishes.
            setResult(RESULT_OK, new Intent().putExtra(IS_SAVED_RECORD, true));
            TipViews.showTipRes(R.string.save_success);
        } else {
            TipViews.showTipRes(R.string.operation_failed);
        }
        dismissLoading();
    }

    /**
     * Launch contract for callers: the input is the bitmap to edit, and the output is true only
     * when a save succeeded.
     */
    public static class EditBitmapContract extends ActivityResultContract<Bitmap, Boolean> {
        public EditBitmapContract() {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Bitmap input) {
            return EnhancementActivity.createIntent(context, input);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // Any other result code, a missing Intent or an absent extra gives false.
            return resultCode == RESULT_OK && intent != null
                    && intent.getBooleanExtra(IS_SAVED_RECORD, false);
        }

        public EditBitmapContract(int i) {
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key presses are reported to QAPM before normal handling; each lifecycle override below
        // likewise reports QAPM markers around the superclass call.
        QAPMActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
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

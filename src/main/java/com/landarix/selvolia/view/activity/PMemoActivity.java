/*
 * Runs the memo editing screen, which shows one picked photo with a text label and sends the
 * composed area to a print preview. The three view models hold the image, text and print state, so
 * the views can be rebuilt from them after a restore. The image panel fragment's edits (rotate,
 * adjust, filter, pick) and the text dialog's results go into ImageTextViewModel first, and the
 * views then redraw from the model. Printing hides overlays, captures the bottom layout through
 * the print model, hands the pages to the preview's callback, and then restores the text.
 */
package com.landarix.selvolia.view.activity;

import app.sensors.MemoCloseAction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import album.picker.AlbumPicker;

import app.font.FontUtils;
import app.memo.MemoGuideDialog;
import ui.textedit.TextEditFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.PMemoActivityBinding;
import com.landarix.selvolia.vm.ImageTextViewModel;
import com.landarix.selvolia.vm.PMemoPrintViewModel;
import com.landarix.selvolia.vm.TextEditViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Route(path = "/SelvoLia/Pmemo")
@QAPMInstrumented
public class PMemoActivity
        extends BaseActivity<PMemoActivityBinding> {

    public static Intent createIntent(Context context) {
        return new Intent(context, PMemoActivity.class);
    }

    /**
     * Owns the image, filter, brightness, contrast, text, text size, typeface id and thumbnails;
     * onRestoreInstanceState reads all of these back into the views.
     */
    public ImageTextViewModel imageTextModel;
    public TextEditViewModel textEditModel;
    public PMemoPrintViewModel printModel;
    public ImagePanelFragment imagePanel;
    public TextEditFragment textDialog;
    public PagePreviewFragment printFragment;
    public MemoGuideDialog guideDialog;
    /**
     * Built in onCreate with capture and preview turned on; its results arrive in onImagesPicked.
     */
    public AlbumPicker imageSelector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The picker is created before the views and listeners, because onPanelToggleClick starts
        // it when no image is shown yet.
        imageSelector = new AlbumPicker(this, this::onImagesPicked).setCaptureEnableAndPreview(true, true);
        initViews();
        // bindListeners must follow initViews, since it attaches listeners to the panel, text
        // dialog and guide dialog that initViews creates.
        bindListeners();
        showGuideIfNeeded();
        // Posted so that it runs after the first layout pass; before then the view widths and
        // heights read by onViewLaidOut would still be zero.
        binding.rootLayout.post(this::onViewLaidOut);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Print stays disabled unless the model still holds a display bitmap; without one, only
        // the text and the panel's adjust values are restored.
        if (imageTextModel.getDisplayBitmap() != null) {
            binding.gestureImageView.setImageBitmap(imageTextModel.getDisplayBitmap());
            binding.gestureImageView.setBackground(null);
            binding.toolbar.setPrintEnabled(true);
        }
        binding.textView.setText(imageTextModel.getText());
        imagePanel.onAdjustValueChanged(imageTextModel.getFilterId(), imageTextModel.getBrightness(), imageTextModel.getContrast());
    }

    @Override
    public void initParams() {
        imageTextModel = getViewModel(ImageTextViewModel.class);
        imageTextModel.loadImage(this);
        textEditModel = getViewModel(TextEditViewModel.class);
        printModel = getViewModel(PMemoPrintViewModel.class);
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.frameLayout.addOnLayoutChangeListener(this::onPanelLayoutChange);
        binding.gestureImageView.setOnClickListener(this::onPanelToggleClick);
        binding.textView.setOnClickListener(this::onTextEditClick);
        // Each edit callback changes the model first and then redraws the gesture view from
        // getDisplayBitmap, so the view always shows the model's current result.
        imagePanel.setEditListener(new ImagePanelFragment.EditListener() {
            @Override
            public void onRotate(RotateEvent event) {
                imageTextModel.rotate(event);
                binding.gestureImageView.setImageBitmap(imageTextModel.getDisplayBitmap());
                // Only a rotation resets the gesture view's zoom and pan, because the bitmap's
                // shape can change; adjust and filter keep the user's current view.
                binding.gestureImageView.reset();
            }

            @Override
            public void onAdjust(int bright, int contrast) {
                imageTextModel.setBrightnessAndContrast(bright, contrast);
                binding.gestureImageView.setImageBitmap(imageTextModel.getDisplayBitmap());
            }

            @Override
            public void onFilter(FilterInfo filter) {
                imageTextModel.setFilter(filter);
                binding.gestureImageView.setImageBitmap(imageTextModel.getDisplayBitmap());
            }

            @Override
            public void onFilterPanel() {
                refreshThumbnail();
            }

            @Override
            public void onPicked(String path) {
                if (path != null) {
                    loadImage(path);
                }
            }
        });
        textDialog.setListener((text, relSize, typefaceId, typeface) -> applyTextStyle(text, relSize, typefaceId, typeface));
        guideDialog.setConfirmListener(new MemoCloseAction(0));
    }

    private void initViews() {
        // Print starts disabled and is enabled only once an image is loaded or restored.
        binding.toolbar.setPrintEnabled(false);
        Typeface typeface = FontUtils.loadTypeface(imageTextModel.getTypefaceId());
        binding.textView.setTypeface(typeface);

        FragmentManager manager = getSupportFragmentManager();
        imagePanel = ImagePanelFragment.newInstance(manager, binding.fragmentContainer);
        imagePanel.setChangeVisible(true);
        textDialog = TextEditFragment.create(this);
        printFragment = PagePreviewFragment.findOrCreate(this, printModel, this::requestPrintData);
        printFragment.setFunctionCode("017");
        printFragment.setFunctionName("卡片纸");
        guideDialog = MemoGuideDialog.show(manager);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.recordClick(v);
        printFragment.showPreview(this);
        // If the image panel is open, a synthetic click runs onPanelToggleClick's close branch, so
        // the panel never stays open behind the preview.
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPanelToggleClick(View v) {
        ClickUtil.recordClick(v);
        // The click has three states: with no image it opens the picker; with an unselected image
        // it opens the panel and drops the bottom padding to 0; with a selected image it closes
        // the panel.
        if (imageTextModel.getDisplayBitmap() == null) {
            imageSelector.start();
        } else if (!binding.gestureImageView.isSelected()) {
            binding.gestureImageView.setSelected(true);
            imagePanel.open();
            ClickUtil.setPaddingBottom(binding.frameLayout, 0);
        } else {
            binding.gestureImageView.setSelected(false);
            // Padding is restored only after the close animation ends, so the content does not
            // jump while the panel slides away.
            imagePanel.closeAnimated(this::restorePanelPadding);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void restorePanelPadding() {
        // The bottom padding is set equal to the top padding, which brings back the layout's
        // symmetric spacing.
        ClickUtil.setPaddingBottom(binding.frameLayout, binding.frameLayout.getPaddingTop());
    }

    public final void onPanelLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Shrink the content around its horizontal center so it fits the available height
        binding.contentLayout.setPivotX(binding.contentLayout.getWidth() / 2f);
        // The scale is capped at 1, so content is only shrunk and never enlarged; for example, a
        // frame 800 high and content 1000 high give 0.8, while content 600 high gives 1.
        float scale = Math.min(1f, binding.frameLayout.getHeight() / (float) binding.contentLayout.getHeight());
        binding.contentLayout.setScaleX(scale);
        binding.contentLayout.setScaleY(scale);
    }

    @SensorsDataInstrumented
    public final void onTextEditClick(View v) {
        ClickUtil.recordClick(v);
        textDialog.show(binding.textView.getText(), imageTextModel.getTextSize(), imageTextModel.getTypefaceId());
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void applyTextStyle(String text, int relSize, String typefaceId, Typeface typeface) {
        // The text, relative size and typeface id are saved in the model so that a restore and the
        // next dialog open show the same values.
        imageTextModel.setText(text);
        imageTextModel.setTextSize(relSize);
        imageTextModel.setTypefaceId(typefaceId);
        binding.textView.setText(text);
        // relSize is a relative value that textEditModel turns into pixels, which is why the size
        // is set with COMPLEX_UNIT_PX.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textEditModel.toTextSize(relSize));
        binding.textView.setTypeface(typeface);
    }

    public final void requestPrintData(final Consumer callback) {
        // Overlays are hidden while the page is captured and restored afterwards
        hideTextOverlay();
        printModel.printPage(this, binding.bottomLayout, (list) -> deliverList(callback, list));
    }

    public final void deliverList(Consumer callback, List list) {
        // The pages go to the preview first, and the text view is then put back the way
        // hideTextOverlay found it.
        callback.accept(list);
        updateTextVisibility();
    }

    public final void onViewLaidOut() {
        resizeImageContainer();
        updateTextLayout();
        // The size is applied only after updateTextLayout has passed the measured label and scale
        // to updateConfig.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textEditModel.toTextSize(imageTextModel.getTextSize()));
    }

    public final void resizeImageContainer() {
        ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
        // The height is the bottom layout's height plus the container's vertical padding; for
        // example, 600 + 20 + 20 gives 640.
        int height = binding.bottomLayout.getHeight() + binding.contentLayout.getPaddingTop();
        height += binding.contentLayout.getPaddingBottom();
        params.height = height;
        binding.contentLayout.setLayoutParams(params);
    }

    public final void updateTextLayout() {
        // The label's inner size excludes padding on each side; for example, a 500-wide view with
        // 10 padding left and right gives 480.
        int labelWidth = binding.textView.getWidth() - binding.textView.getPaddingLeft() - binding.textView.getPaddingRight();
        int labelHeight = binding.textView.getHeight() - binding.textView.getPaddingTop() - binding.textView.getPaddingBottom();
        // Ratio of on-screen width to the preview's physical width; for example, a 1080 px layout
        // over a physical width of 54 gives 20.
        float scale = binding.bottomLayout.getWidth() / printModel.getPreviewPhysicalWidth();
        textEditModel.updateConfig(labelWidth, labelHeight, scale);
    }

    public final void showGuideIfNeeded() {
        // The guide shows by default when the key has never been written; only saveGuideDismissed
        // stores false.
        boolean show = SpUtils.getValue("SelvoLia", "show_p_memo_guide_dialog", Boolean.TRUE).booleanValue();
        if (show) {
            guideDialog.showIfNotShown();
        }
    }

    public static void saveGuideDismissed() {
        SpUtils.put("SelvoLia", "show_p_memo_guide_dialog", Boolean.FALSE);
    }

    public final void onImagesPicked(List<String> list) {
        // A null or empty result is ignored, and when several paths come back only the first is
        // loaded.
        if (list != null && !list.isEmpty()) {
            String path = list.get(0);
            loadImage(path);
        }
    }

    public final void loadImage(String path) {
        // The loading indicator shown here is dismissed at the end of onImageLoaded.
        showDefaultLoading();
        imageTextModel.replaceImage(this, path, bitmap -> onImageLoaded(path, bitmap));
    }

    public final void onImageLoaded(String path, Bitmap bitmap) throws Throwable {
        // The view shows the model's processed display bitmap, not the raw bitmap passed in; the
        // raw bitmap is kept only as the thumbnail for this path.
        binding.gestureImageView.setImageBitmap(imageTextModel.getDisplayBitmap());
        binding.gestureImageView.reset();
        binding.gestureImageView.setBackground(null);
        binding.toolbar.setPrintEnabled(true);
        // Syncs the panel's controls with the filter and adjust values the model holds for the new
        // image.
        imagePanel.onAdjustValueChanged(imageTextModel.getFilterId(), imageTextModel.getBrightness(), imageTextModel.getContrast());
        imageTextModel.putThumbnail(path, bitmap);
        refreshThumbnail();
        dismissLoading();
    }

    public final void refreshThumbnail() {
        if (imageTextModel.getDisplayBitmap() != null) {
            if (!imageTextModel.getThumbnails().isEmpty()) {
                for (CutThumbnailEntity thumbnail : imageTextModel.getThumbnails()) {
                    // Thumbnails are matched by id against the current image path; if several
                    // match, each one is sent to the panel and the last one stays.
                    if (thumbnail.id.equals(imageTextModel.getPath())) {
                        imagePanel.updateBitmap(thumbnail.thumbnail);
                    }
                }
            }
        }
    }

    public void updateTextVisibility() {
        // Reverses hideTextOverlay: non-empty text gets anti-aliasing back, and an empty text view
        // is made visible again.
        boolean has = !TextUtils.isEmpty(binding.textView.getText());
        if (has) {
            binding.textView.getPaint().setAntiAlias(true);
        } else {
            binding.textView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTextOverlay() {
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }
        // Non-empty text is kept but drawn without anti-aliasing for the capture; an empty text
        // view is removed from layout with GONE.
        boolean has = !TextUtils.isEmpty(binding.textView.getText());
        if (has) {
            binding.textView.getPaint().setAntiAlias(false);
        } else {
            binding.textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // These lifecycle overrides only wrap the base calls with performance tracing begin and
        // end hooks, and add no screen logic.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

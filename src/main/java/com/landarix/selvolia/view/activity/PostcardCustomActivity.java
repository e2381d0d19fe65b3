/*
 * Builds a custom postcard from a user-chosen photo and an editable caption, then sends it to a
 * print preview. ImageTextViewModel holds the photo, its edits and the caption. TextEditViewModel
 * turns caption sizes into pixels using bounds measured after layout. PostcardPrintViewModel
 * renders contentLayout into pages for the preview. A picked path goes through loadImageFromPath
 * to onBitmapLoaded, which enables printing. Before pages are rendered, editing cues are hidden so
 * they stay off the print, and they are restored once the page list is delivered.
 */
package com.landarix.selvolia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import album.picker.AlbumPicker;

import app.font.FontUtils;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.PostcardCustomActivityBinding;
import com.landarix.selvolia.vm.ImageTextViewModel;
import com.landarix.selvolia.vm.PostcardPrintViewModel;
import com.landarix.selvolia.vm.TextEditViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.yxslib.util.ClickUtil;
import ui.textedit.TextEditFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class PostcardCustomActivity extends BaseActivity<PostcardCustomActivityBinding> {
    /**
     * No extras are needed because all editable state lives in ImageTextViewModel.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PostcardCustomActivity.class);
    }

    /**
     * Source of truth for the displayed bitmap, its rotation, filter, brightness and contrast, and
     * the caption text, size and typeface id; views are always redrawn from it rather than kept as
     * separate state.
     */
    public ImageTextViewModel imageTextViewModel;
    /**
     * toTextSize only gives correct pixel sizes after updateConfig has received the caption bounds
     * and scale.
     */
    public TextEditViewModel textEditViewModel;
    public PostcardPrintViewModel postcardPrintViewModel;

    /**
     * Print preview that calls back into pickPhotos whenever it needs rendered pages.
     */
    public PagePreviewFragment printDialog;
    public ImagePanelFragment imagePanel;
    public TextEditFragment textRenderer;
    /**
     * Album picker with capture and preview enabled; it is null until onCreate builds it after
     * super.onCreate, and its result reaches onImagePicked.
     */
    public AlbumPicker printHelper;

    @Override
    public void initParams() {
        // initViews later reads the typeface id from this view model, so it must be assigned
        // before view setup runs.
        imageTextViewModel = getViewModel(ImageTextViewModel.class);
        imageTextViewModel.loadImage(this);
        textEditViewModel = getViewModel(TextEditViewModel.class);
        postcardPrintViewModel = getViewModel(PostcardPrintViewModel.class);
    }

    private void initViews() {
        // Printing stays disabled until a bitmap exists, either from onBitmapLoaded or restored in
        // onRestoreInstanceState.
        binding.toolbar.setPrintEnabled(false);
        Typeface typeface = FontUtils.loadTypeface(imageTextViewModel.getTypefaceId());
        binding.titleView.setTypeface(typeface);
        imagePanel = ImagePanelFragment.newInstance(getSupportFragmentManager(), binding.fragmentContainer);
        imagePanel.setChangeVisible(true);
        textRenderer = TextEditFragment.create(this);
        // pickPhotos is passed as the page supplier, so each preview run first strips editing cues
        // from the layout.
        printDialog = PagePreviewFragment.findOrCreate(this, postcardPrintViewModel, this::pickPhotos);
        printDialog.setFunctionCode("017");
        printDialog.setFunctionName("卡片纸");
    }

    /**
     * Clears image selection and caption editing cues first, so the rendered contentLayout shows
     * only the postcard; printPage then delivers the page list asynchronously to onPhotoListReady.
     */
    private void pickPhotos(final Consumer callback) {
        hideTextEditState();
        postcardPrintViewModel.printPage(this, binding.contentLayout,
                                         photoList -> onPhotoListReady(callback, photoList));
    }

    /**
     * The preview receives its pages before the editing cues come back, so restoring them cannot
     * affect the rendered output.
     */
    private void onPhotoListReady(Consumer callback, List photoList) {
        callback.accept(photoList);
        updateEditVisibility();
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.gestureImageView.setOnClickListener(this::onImageClick);
        binding.titleView.setOnClickListener(this::onTextClick);

        // Each panel edit is written to the view model and the view is redrawn from
        // getDisplayBitmap, so the view never shows an edit the model lacks.
        imagePanel.setEditListener(new ImagePanelFragment.EditListener() {
            @Override
            public void onPicked(String path) {
                // A null path means nothing was picked, and the current image is kept.
                if (path != null) {
                    loadImageFromPath(path);
                }
            }

            @Override
            public void onRotate(RotateEvent e) {
                imageTextViewModel.rotate(e);
                binding.gestureImageView.setImageBitmap(imageTextViewModel.getDisplayBitmap());
                // Rotation changes the bitmap's geometry, so the pan and zoom are reset;
                // brightness, contrast and filter edits keep the current view.
                binding.gestureImageView.reset();
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                imageTextViewModel.setBrightnessAndContrast(brightness, contrast);
                binding.gestureImageView.setImageBitmap(imageTextViewModel.getDisplayBitmap());
            }

            @Override
            public void onFilter(FilterInfo filter) {
                imageTextViewModel.setFilter(filter);
                binding.gestureImageView.setImageBitmap(imageTextViewModel.getDisplayBitmap());
            }
        });

        // The caption editor reports the text, size and typeface id together with the loaded
        // typeface.
        textRenderer.setListener((text, textSize, typefaceId, typeface) -> {
            applyTextStyle(text, textSize, typefaceId, typeface);
        });
    }

    /**
     * 打印点击事件
     *
     * @param view View
     */
    @SensorsDataInstrumented
    private void onPrintClick(final View view) {
        ClickUtil.onViewClick(view);
        printDialog.showPreview(this);
        // While the image is selected, callOnClick runs onImageClick, which deselects it and
        // closes the panel, so preview and panel are never open together.
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 照片点击事件
     *
     * @param view View
     */
    @SensorsDataInstrumented
    private void onImageClick(final View view) {
        ClickUtil.onViewClick(view);
        // Before any photo is loaded, a tap opens the picker; after that, taps toggle selection
        // and open or close the edit panel.
        if (imageTextViewModel.getDisplayBitmap() == null) {
            printHelper.start();
        } else {
            if (!binding.gestureImageView.isSelected()) {
                binding.gestureImageView.setSelected(true);
                imagePanel.open();
            } else {
                binding.gestureImageView.setSelected(false);
                imagePanel.close();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadImageFromPath(String path) {
        // The loading indicator stays until onBitmapLoaded dismisses it.
        showDefaultLoading();
        imageTextViewModel.replaceImage(this, path, this::onBitmapLoaded);
    }

    /**
     * Runs when replaceImage finishes and draws the view model's display bitmap, resetting pan and
     * zoom for the new photo.
     */
    public final void onBitmapLoaded(Bitmap bitmap) throws Throwable {
        binding.gestureImageView.setImageBitmap(imageTextViewModel.getDisplayBitmap());
        binding.gestureImageView.reset();
        binding.gestureImageView.setBackground(null);
        // Clearing the background and enabling print mark that an image is now present.
        binding.toolbar.setPrintEnabled(true);
        // Sets the panel's controls to the new image's filter id, brightness and contrast so they
        // match what is drawn.
        imagePanel.onAdjustValueChanged(imageTextViewModel.getFilterId(),
                                        imageTextViewModel.getBrightness(),
                                        imageTextViewModel.getContrast());
        dismissLoading();
    }

    /**
     * 文本点击事件
     *
     * @param view View
     */
    @SensorsDataInstrumented
    private void onTextClick(final View view) {
        ClickUtil.onViewClick(view);
        // Opens the editor on the current caption and the stored size and typeface id, not the
        // view's pixel size.
        textRenderer.show(binding.titleView.getText(), imageTextViewModel.getTextSize(),
                          imageTextViewModel.getTypefaceId());
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The editor's size value is stored as is and converted to pixels with toTextSize only for
     * display, so a later restore converts it again.
     */
    public final void applyTextStyle(String text, int textSize, String typefaceId, Typeface typeface) {
        imageTextViewModel.setText(text);
        imageTextViewModel.setTextSize(textSize);
        imageTextViewModel.setTypefaceId(typefaceId);

        binding.titleView.setText(text);
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textEditViewModel.toTextSize(textSize));
        binding.titleView.setTypeface(typeface);
    }

    /**
     * Only the first path is used; a null or empty list leaves the current image unchanged.
     */
    private void onImagePicked(List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        String path = imageList.get(0);
        loadImageFromPath(path);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // 图像选择控制器
        printHelper = new AlbumPicker(this, (Consumer<ArrayList<String>>) list -> onImagePicked(list))
                .setCaptureEnableAndPreview(true, true);
        initViews();
        bindListeners();
        // Posted so it runs after the first layout; before that the widths read in
        // updateTextBounds are zero.
        binding.rootLayout.post(this::updateTextSize);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Views are refilled from view model state; the caption size is applied separately by the
        // posted updateTextSize.
        if (imageTextViewModel.getDisplayBitmap() != null) {
            binding.gestureImageView.setImageBitmap(imageTextViewModel.getDisplayBitmap());
            binding.gestureImageView.setBackground(null);
            binding.toolbar.setPrintEnabled(true);
        }
        binding.titleView.setText(imageTextViewModel.getText());
        imagePanel.onAdjustValueChanged(imageTextViewModel.getFilterId(),
                                        imageTextViewModel.getBrightness(),
                                        imageTextViewModel.getContrast());
    }

    /**
     * Bounds must be pushed first because toTextSize depends on the config set in
     * updateTextBounds.
     */
    private void updateTextSize() {
        updateTextBounds();
        float textSizePx = textEditViewModel.toTextSize(imageTextViewModel.getTextSize());
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    /**
     * Width and height exclude padding, and scale is layout pixels per physical unit; for example,
     * a contentLayout 1000 px wide over a preview width of 100 gives 10.
     */
    public final void updateTextBounds() {
        int width = binding.titleView.getWidth() - binding.titleView.getPaddingLeft() - binding.titleView
                                                                                        .getPaddingRight();
        int height = binding.titleView.getHeight() - binding.titleView.getPaddingTop() - binding.titleView
                                                                                         .getPaddingBottom();
        float scale = binding.contentLayout.getWidth()
                / postcardPrintViewModel.getPreviewPhysicalWidth();
        textEditViewModel.updateConfig(width, height, scale);
    }

    /**
     * 隐藏文本编辑状态
     */
    public void hideTextEditState() {
        // Deselecting through callOnClick also closes the image panel; an empty caption is hidden
        // with GONE so it takes no space in the print.
        if (binding.gestureImageView.isSelected()) {
            binding.gestureImageView.callOnClick();
        }

        if (!TextUtils.isEmpty(binding.titleView.getText())) {
            binding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            // A caption with text stays visible, but its tint background and anti-aliasing are
            // switched off for rendering.
            binding.titleView.getPaint().setAntiAlias(false);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
        // Tinted black for rendering; updateEditVisibility clears the tint.
        binding.imageView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
    }

    /**
     * 更新文本编辑状态
     */
    public void updateEditVisibility() {
        // Reverses hideTextEditState: the background tint and anti-aliasing return, or an empty
        // caption becomes visible again.
        if (!TextUtils.isEmpty(binding.titleView.getText())) {
            binding.titleView.setBackgroundTintList(null);
            binding.titleView.getPaint().setAntiAlias(true);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
        }
        binding.imageView.setImageTintList(null);
    }

    /**
     * Each lifecycle override reports to QAPM around the superclass call.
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

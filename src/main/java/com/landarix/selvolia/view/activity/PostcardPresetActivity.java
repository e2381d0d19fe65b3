/*
 * Edits a preset postcard with fixed artwork and an editable caption, then opens a print preview.
 * The Postcard comes from the launch intent and is stored in PostcardPresetViewModel in
 * initParams, which also holds the caption text, size and typeface id. TextEditViewModel turns
 * caption sizes into pixels once updateTextBounds has measured the caption after layout. Printing
 * clears the caption's editing cues, renders layout through PostcardPrintViewModel, and restores
 * the cues once the preview has its pages.
 */
package com.landarix.selvolia.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.font.FontUtils;

import ui.textedit.TextEditFragment;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.PostcardPresetActivityBinding;
import com.landarix.selvolia.model.entity.Postcard;
import com.landarix.selvolia.vm.PostcardPresetViewModel;
import com.landarix.selvolia.vm.PostcardPrintViewModel;
import com.landarix.selvolia.vm.TextEditViewModel;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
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

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class PostcardPresetActivity extends BaseActivity<PostcardPresetActivityBinding> implements ScreenTrackAction {
    /**
     * Extra key shared by createIntent and initParams.
     */
    public static final String EXTRA_POSTCARD = "postcard";

    public static Intent createIntent(Context context, Postcard postcard) {
        // Postcard is passed as a Parcelable extra and read back with getParcelableExtra in
        // initParams.
        return new Intent(context, PostcardPresetActivity.class).putExtra(EXTRA_POSTCARD, postcard);
    }

    public PostcardPresetViewModel postcardPresetViewModel;
    public TextEditViewModel textEditViewModel;
    public PostcardPrintViewModel postcardPrintViewModel;

    public PagePreviewFragment printDialog;
    public TextEditFragment textRenderer;

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00086", "selvolia_print", "卡片纸编辑打印");
    }

    @Override
    public void initParams() {
        // Launch through createIntent, since initViews reads mode and imageRid from this Postcard.
        Postcard postcard = getIntent().getParcelableExtra(EXTRA_POSTCARD);
        postcardPresetViewModel = getViewModel(PostcardPresetViewModel.class);
        postcardPresetViewModel.setPostcard(postcard);
        textEditViewModel = getViewModel(TextEditViewModel.class);
        postcardPrintViewModel = getViewModel(PostcardPrintViewModel.class);
    }

    /**
     * PostcardPresetActivity 上的View初始化
     */
    public void initViews() {
        // Requires initParams to have stored the Postcard and caption state in
        // postcardPresetViewModel before it runs.
        Typeface typeface = FontUtils.loadTypeface(postcardPresetViewModel.getTypefaceId());
        binding.textView.setTypeface(typeface);
        Postcard postcard = postcardPresetViewModel.getPostcard();
        ImageView imageView;
        // SMALL_IMAGE artwork goes in imageTwo and every other mode in imageOne; only the chosen
        // view is made visible.
        if (postcard.mode == Postcard.Mode.SMALL_IMAGE) {
            imageView = binding.imageTwo;
        } else {
            imageView = binding.imageOne;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(postcard.imageRid);
        // 文本编辑状态
        textRenderer = TextEditFragment.create(this);
        // 打印预览窗口
        printDialog = PagePreviewFragment.findOrCreate(this, postcardPrintViewModel, this::pickPhotos);
        printDialog.setFunctionCode("017");
        printDialog.setFunctionName("卡片纸");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        // Posted so the caption has its laid-out size when updateTextBounds measures it.
        binding.rootView.post(this::updateTextSize);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the text is restored here; the caption size is applied by the updateTextSize posted
        // from onCreate.
        binding.textView.setText(postcardPresetViewModel.getText());
    }

    /**
     * Hides the editing cues first so printPage renders layout without them, then passes the pages
     * on through onPhotosSelected.
     */
    private void pickPhotos(final Consumer photosSelected) {
        hideTextEditState();
        postcardPrintViewModel.printPage(this, binding.layout, photos ->
                onPhotosSelected(photosSelected, photos));
    }

    private void onPhotosSelected(Consumer photosSelected, List photos) {
        // Pages go to the preview before the cues are restored.
        photosSelected.accept(photos);
        updateEditVisibility();
    }

    /**
     * 卡片纸编辑界面监听
     */
    public void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.textView.setOnClickListener(this::onTextClick);
        // Each editor result is stored in the view model and applied to textView.
        textRenderer.setListener((text, textSize, typefaceId, typeface) -> applyTextStyle(text, textSize, typefaceId, typeface));
    }

    /**
     * 点击打印事件
     *
     * @param view View
     */
    @SensorsDataInstrumented
    private void onPrintClick(final View view) {
        ClickUtil.onViewClick(view);
        // This screen has no image selection, so the preview opens directly.
        printDialog.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击文本事件
     *
     * @param view View
     */
    @SensorsDataInstrumented
    private void onTextClick(final View view) {
        ClickUtil.onViewClick(view);
        // Opens the editor on the stored size and typeface id rather than the view's current pixel
        // size.
        textRenderer.show(binding.textView.getText(), postcardPresetViewModel.getTextSize(),
                          postcardPresetViewModel.getTypefaceId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The editor's size value is stored unchanged; only the displayed size is converted to pixels
     * with toTextSize.
     */
    public final void applyTextStyle(String text, int textSize, String typefaceId, Typeface typeface) {
        postcardPresetViewModel.setText(text);
        postcardPresetViewModel.setTextSize(textSize);
        postcardPresetViewModel.setTypefaceId(typefaceId);

        binding.textView.setText(text);
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textEditViewModel.toTextSize(textSize));
        binding.textView.setTypeface(typeface);
    }

    private void updateTextSize() {
        // Bounds must be set first, because toTextSize uses the config that updateTextBounds
        // provides.
        updateTextBounds();
        float textSizePx = textEditViewModel.toTextSize(postcardPresetViewModel.getTextSize());
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    private void updateTextBounds() {
        int width = binding.textView.getWidth() - binding.textView.getPaddingLeft() - binding.textView
                                                                                              .getPaddingRight();
        int height = binding.textView.getHeight() - binding.textView.getPaddingTop() - binding.textView
                                                                                                .getPaddingBottom();
        // Scale is layout pixels per physical unit; for example, 1200 px over a preview width of
        // 120 gives 10.
        float scale = binding.layout.getWidth() / postcardPrintViewModel.getPreviewPhysicalWidth();
        textEditViewModel.updateConfig(width, height, scale);
    }

    /**
     * 隐藏文本编辑状态
     */
    public void hideTextEditState() {
        // A caption with text loses its tint background and anti-aliasing for rendering; an empty
        // one is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(binding.textView.getText())) {
            binding.textView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            binding.textView.getPaint().setAntiAlias(false);
        } else {
            binding.textView.setVisibility(View.GONE);
        }
        ((ImageView) binding.divider).setImageTintList(ColorStateList.valueOf(Color.BLACK));
    }

    /**
     * 显示文本编辑状态
     */
    public void updateEditVisibility() {
        // Reverses hideTextEditState once the preview has its pages.
        if (!TextUtils.isEmpty(binding.textView.getText())) {
            binding.textView.setBackgroundTintList(null);
            binding.textView.getPaint().setAntiAlias(true);
        } else {
            binding.textView.setVisibility(View.VISIBLE);
        }
        ((ImageView) binding.divider).setImageTintList(null);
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
        // Start and stop go to QAPM's state monitor, which tracks foreground and background state.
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

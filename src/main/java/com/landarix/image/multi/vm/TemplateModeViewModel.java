/*
 * Holds the template mode state: it builds layout templates for the current image count, keeps the
 * chosen template and the border switch in SavedStateHandle so they survive recreation, and
 * composes the final bitmap. renderTemplateBitmap draws each block view of a TemplateEditView into
 * its cell of the selected layout, pulling cell edges inward when the border is on. attach must
 * run first, because it fills templates, sets selectedTemplate and may add a rotation that later
 * index lookups need.
 */
package com.landarix.image.multi.vm;

import app.layout.LayoutPresets;

import app.util.rx.LifecycleOwnerBinder;

import app.util.rx.BitmapCanvasFactory;

import io.reactivex.rxjava3.core.Single;

import android.annotation.SuppressLint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.config4.AppResources;
import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;

import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Ratio;
import com.landarix.image.multi.model.entity.Template;
import com.landarix.image.multi.view.widget.TemplateEditView;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TemplateModeViewModel extends EditModeViewModel {
    /**
     * SavedStateHandle key for the selected index in templates, restored in attach.
     */
    public static final String TEMPLATE_POSITION_KEY = "templatePosition";
    public static final String BORDER_ACTIVATED_KEY = "borderActivated";

    public final LayoutPresets templateGenerator = new LayoutPresets(0);

    public final List<Template> templates = new ArrayList<>();

    /**
     * Stays null when attach finds no templates, so callers that read it need at least one
     * template.
     */
    public MutableLiveData<Template> selectedTemplate;
    public final MutableLiveData<Boolean> borderActivatedState;
    public boolean showPanel = true;

    public TemplateModeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // getLiveData returns a value already backed by the handle, with false as the default when
        // nothing is saved.
        borderActivatedState = savedStateHandle.getLiveData(BORDER_ACTIVATED_KEY, false);
    }

    @Override
    public void attach(MultiImageEditViewModel multiImageEditViewModel, PrintViewModel<?> printViewModel) {
        super.attach(multiImageEditViewModel, printViewModel);

        int imgCount = multiImageEditViewModel.getImages().size();
        // With one image a second Rotate is added, so two blocks can show the same image with
        // separate rotations.
        if (imgCount == 1 && rotates.size() == 1) {
            rotates.add(new Rotate()); // 再复制一张
        }

        List<Template> templateList = templateGenerator.buildTemplates(imgCount);
        templates.addAll(templateList);

        Integer i = savedStateHandle.get(TEMPLATE_POSITION_KEY);
        if (!templates.isEmpty()) {
            // A missing saved position falls back to the first template.
            int n = null == i ? 0 : i.intValue();
            selectedTemplate = new MutableLiveData<>(templates.get(n));
        }
    }

    public void setShowPanel(boolean showPanel) {
        this.showPanel = showPanel;
    }

    /**
     * Writes both the LiveData and the handle under the same key, so the flag and the saved state
     * stay in step.
     */
    public void setBorderActivated(boolean activated) {
        borderActivatedState.setValue(activated);
        savedStateHandle.set(BORDER_ACTIVATED_KEY, activated);
    }

    /**
     * In the single-image case every block index reuses image 0 but still takes rotates.get(i), so
     * each block keeps its own rotation; it returns null when there are no images.
     */
    public Bitmap getTemplateBitmap(final int i) {
        List<Image> images = multiImageEditViewModel.getImages();
        if (null == images || images.isEmpty()) {
            return null;
        } else {
            boolean oneImg = images.size() == 1; // 一图生成
            Image image = oneImg ? images.get(0) : images.get(i);
            Rotate rotate = rotates.get(i);
            return multiImageEditViewModel.renderRotated(image, rotate);
        }
    }

    /**
     * The subscription result is dropped on purpose, hence the CheckResult suppression; the render
     * runs inside the Single's callable.
     */
    @SuppressLint("CheckResult")
    public void renderBitmapAsync(LifecycleOwner lifecycleOwner,
                                  TemplateEditView templateEditView,
                                  Consumer<Bitmap> callback) {
        Single<Bitmap> single = Single.fromCallable(() -> {
            return renderTemplateBitmap(templateEditView);
        });
        LifecycleOwnerBinder
                .bindLifecycleOwner(lifecycleOwner, single, callback)
                .subscribe(callback::accept);
    }

    private Bitmap renderTemplateBitmap(TemplateEditView templateEditView) throws Exception {
        Template template = this.selectedTemplate.getValue();
        Objects.requireNonNull(template);

        boolean withBorder = borderActivatedState.getValue();

        final int overviewWidth = printViewModel.getPreviewSize().getWidth();
        // The height follows the template's aspect weights; a width of 384 with weightX 3 and
        // weightY 4 gives 512.
        final int overviewHeight = (int) (overviewWidth * ((float) template.ratio.weightY / template.ratio.weightX));
        // Zero when the border is off, which makes every inset below a no-op.
        int borderWidth = withBorder ? Math.round(1f / PrinterManager.getInstance().getPixelSize()) : 0;

        Bitmap ret = Bitmap.createBitmap(overviewWidth, overviewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(ret, Color.WHITE, ret);

        Rect sr = new Rect();
        RectF dr = new RectF();

        Layout layout = templateEditView.getLayout();
        for (int i = 0; i < layout.blockList.size(); i++) {
            GestureImageView blockView = (GestureImageView) templateEditView.getBlockView(i);
            // Each block view is drawn into its own bitmap at its on-screen size, on white, so
            // gesture changes shown in the view appear in the output.
            Bitmap blockBitmap = Bitmap.createBitmap(blockView.getWidth(), blockView.getHeight(), Bitmap.Config.RGB_565);
            blockBitmap.eraseColor(Color.WHITE);
            blockView.draw(new Canvas(blockBitmap));

            Block block = layout.blockList.get(i);
            float L = layout.getLineLeft(block.leftIndex);
            // Only inner edges are inset; edges at 0 or 1 touch the outer frame and stay put, so
            // two neighbouring blocks leave a white gap of twice the border width. For example, L
            // of 0.5 with width 384 and border 3 gives a left edge of 195.
            dr.left = L * overviewWidth + (L > 0 ? borderWidth : 0);
            float T = layout.getLineTop(block.topIndex);
            dr.top = T * overviewHeight + (T > 0 ? borderWidth : 0);
            float R = layout.getLineRight(block.rightIndex);
            dr.right = R * overviewWidth - (R < 1 ? borderWidth : 0);
            float B = layout.getLineBottom(block.bottomIndex);
            dr.bottom = B * overviewHeight - (B < 1 ? borderWidth : 0);
            // sr keeps left and top at 0 from its constructor, so only the right and bottom need
            // setting to cover the whole block bitmap.
            sr.right = blockBitmap.getWidth();
            sr.bottom = blockBitmap.getHeight();
            canvas.drawBitmap(blockBitmap, sr, dr, null);
        }

        // On label paper the result is resized to the preview's full height and copied onto the
        // app background colour.
        if (printViewModel.isLabelPaper()) {
            ret = PrintImageUtils.resizeImage(ret, overviewWidth, printViewModel.getPreviewSize().getHeight());
            ret = ImageUtils2.copyWithBackground(ret, AppResources.Colors.BACKGROUND);
        }

        return ret;
    }

    /**
     * Resets every rotation before switching, because rotations are shared by index across
     * templates; the position is saved so attach can restore it.
     */
    public void selectTemplate(int position) {
        for (Rotate r : this.rotates) {
            r.reset(); // 切换模板后重置旋转，以前调整过的旋转全部清零
        }
        this.selectedTemplate.setValue(templates.get(position));

        savedStateHandle.set(TEMPLATE_POSITION_KEY, position);
    }

    /**
     * An index of -1 clears the selection by passing null image and rotation; otherwise the
     * single-image case maps any block to image 0 while using that block's own rotation.
     */
    public void selectImage(int i) {
        Image image;
        Rotate rotate;
        if (i == -1) {
            image = null;
            rotate = null;
        } else {
            List<Image> images = multiImageEditViewModel.getImages();
            image = images.size() == 1 ? images.get(0) : images.get(i);

            rotate = rotates.get(i);
        }
        multiImageEditViewModel.selectImage(image, rotate);
    }

    public MutableLiveData<Boolean> getBorderActivatedState() {
        return borderActivatedState;
    }

    public MutableLiveData<Template> getSelectedTemplate() {
        return selectedTemplate;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public boolean isShowPanel() {
        return showPanel;
    }
}

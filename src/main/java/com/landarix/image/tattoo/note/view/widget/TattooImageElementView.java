/*
 * View for an image element: a BitmapView fills the frame, and the inherited corner rects hold
 * touch buttons whose icons are drawn only while selected. When buttons would overlap on a small
 * element, an inset pushes the image inward and the corner rects outward; onSizeChanged adds or
 * clears that inset after each resize. applyOffset sizes the view from the element's width and
 * height ratios by scaling the current elementRect. loadBitmap renders the image view onto a white
 * bitmap scaled to the print width.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import app.util.rx.BitmapCanvasFactory;

import android.annotation.SuppressLint;

import app.printer2.PrintImageUtils;

import androidx.annotation.NonNull;

import app.ui.overlap.ButtonOverlapListener;

import app.config4.AppResources;

@SuppressLint("ViewConstructor")
public class TattooImageElementView extends LandaNiaElementView implements ButtonOverlapListener {

  public final BitmapView bvImage;

  public Bitmap rightBottomIcon;

  public Bitmap leftBottomIcon;

  /**
   * Makes onSizeChanged post applyElementSize only once, after the first real size is known.
   */
  public boolean firstLayout = true;

  public TattooImageElementView(@NonNull Context context, int noteWidth,
      TattooImageElement element) {
    super(context, noteWidth, element);
    rightBottomIcon =
        ImageUtils2.drawableToTintedBitmap(getContext(), AppResources.ModuleKeys.rightBottomIconRes,
            getContext().getColor(AppResources.Colors.iconTint));
    leftBottomIcon =
        ImageUtils2.drawableToBitmap(getContext(), AppResources.ModuleKeys.leftBottomIconRes);
    bvImage = new BitmapView(context);
    bvImage.setScaleType(5);
    // Half-dp padding on every side of the image.
    int imgMargin = SystemBarUtils.dpToPx(0.5f);
    bvImage.setPadding(imgMargin, imgMargin, imgMargin, imgMargin);
    addView(bvImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // The argument is ignored; the call pushes the element's flip, rotation and bitmap into the
    // views.
    onSelectedChanged(true);
  }

  /**
   * Resets the inset to 0 once both image sides exceed a button's size.
   */
  public final void clearOffsetIfLarge() {
    if (bvImage.getWidth() > FreeTattooItemView.BUTTON_SIZE
        && bvImage.getHeight() > FreeTattooItemView.BUTTON_SIZE) {
      inset = 0;
      applyOffsetLayout();
    }
  }

  // Moves the corner buttons outwards when any two of them overlap.
  public final void applyOverlapOffset() {
    if (RectF.intersects(bottomRightRect, topLeftRect)
        || RectF.intersects(bottomRightRect, topRightRect)
        || RectF.intersects(bottomRightRect, bottomLeftRect)
        || RectF.intersects(topLeftRect, topRightRect)
        || RectF.intersects(topLeftRect, bottomLeftRect)
        || RectF.intersects(topRightRect, bottomLeftRect)) {
      // Half a button size; with a BUTTON_SIZE of 40 the inset is 20, and applyOffsetLayout moves
      // each corner rect 20 px outward on both axes.
      inset = FreeTattooItemView.BUTTON_SIZE / 2;
      applyOffsetLayout();
    }
  }

  public final void setImageMargin(int margin) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bvImage.getLayoutParams();
    params.setMargins(margin, margin, margin, margin);
    params.gravity = Gravity.CENTER;
    bvImage.setLayoutParams(params);
  }

  /**
   * The margin is BUTTON_RADIUS when buttons would overlap, otherwise 0.
   */
  public final void setMarginForOverlap(boolean setMargin) {
    setImageMargin(setMargin ? FreeTattooItemView.BUTTON_RADIUS : 0);
  }

  public final void applyElementSize() {
    // Skips when no size is stored, since applyOffset unboxes width and height.
    if (null != element
        && null != element.width
        && null != element.height) {
      applyOffset(element.width, element.height);
    }
  }

  public final void offsetRect(RectF rect, float offsetX, float offsetY) {
    rect.offset(offsetX, offsetY);
  }

  /**
   * The rect offsets are relative, so each call with a nonzero inset moves the corner rects
   * further out; the image margins are set absolutely.
   */
  public final void applyOffsetLayout() {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bvImage.getLayoutParams();
    params.setMargins(inset, inset, inset, inset);
    params.gravity = Gravity.CENTER;
    bvImage.setLayoutParams(params);

    offsetRect(topLeftRect, -inset, -inset);
    offsetRect(bottomRightRect, inset, inset);
    offsetRect(topRightRect, inset, -inset);
    offsetRect(bottomLeftRect, -inset, inset);
  }

  @Override
  public void applyOffset(float wRatio, float hRatio) {
    float prevWidth = element.width;

    // Without a stored height, the previous height is derived from the width and the view's
    // current aspect ratio.
    float prevHeight = element.height != null
        ? element.height
        : element.width / ((float) getWidth() / getHeight());

    element.width = wRatio;
    element.height = hRatio;
    element.ratio = wRatio / hRatio;

    int rectWidth = (int) elementRect.width();
    int rectHeight = (int) elementRect.height();

    int ew = (int) (element.width / prevWidth * rectWidth);
    int eh = (int) (element.height / prevHeight * rectHeight);

    // The element counts as too small when either ratio is at most one button's share of the note
    // width; a BUTTON_SIZE of 40 on an 800 px note gives a threshold of 0.05, and the height ratio
    // uses the same width-based threshold.
    boolean dirtyOverlap =
        wRatio <= (float) FreeTattooItemView.BUTTON_SIZE / noteWidth
            || hRatio <= (float) FreeTattooItemView.BUTTON_SIZE / noteWidth;

    // Sets the offset only if none is set yet, so repeated calls do not keep pushing the rects
    // out.
    if (dirtyOverlap && inset == 0) {
      setButtonOverLapOffset(FreeTattooItemView.BUTTON_RADIUS);
    }

    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    // The view size is the scaled rect plus HANDLE_SIZE plus the inset on both sides.
    layoutParams.width = ew + HANDLE_SIZE + inset * 2;
    layoutParams.height = eh + HANDLE_SIZE + inset * 2;
    setLayoutParams(layoutParams);

    // Posted so the image margin is set after the new layout params take effect.
    post(() -> setMarginForOverlap(dirtyOverlap));
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (isSelected()) {
      canvas.drawBitmap(rightBottomIcon, null, topRightRect, paint);
      canvas.drawBitmap(leftBottomIcon, null, bottomLeftRect, paint);
    }
  }

  @Override
  public Bitmap loadBitmap(int printWidthPixel) {
    TattooImageElement imageElement = (TattooImageElement) element;
    Image image = imageElement.image;

    // White fill under the image, so transparent pixels print as white.
    Bitmap canvasBmpOfElement =
        Bitmap.createBitmap(bvImage.getWidth(), bvImage.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvasOfElement =
        BitmapCanvasFactory.clearAndCreateCanvas(canvasBmpOfElement, Color.WHITE,
            canvasBmpOfElement);
    bvImage.draw(canvasOfElement);

    int drawableRectWidth = ((ViewGroup) getParent()).getWidth();
    // Uses the stored width ratio when present, otherwise the image view's share of the parent
    // width. With printWidthPixel 384, a parent 800 wide, an image view of 200 by 100 and no
    // stored width: widthScale 0.25, newWidth 96, newHeight 48.
    float widthScale = null == imageElement.width
        ? (float) bvImage.getWidth() / (float) drawableRectWidth
        : imageElement.width;
    int newWidth = (int) ((float) printWidthPixel * widthScale);
    int newHeight = (int) ((float) printWidthPixel / drawableRectWidth * bvImage.getHeight());

    Bitmap bmpOfElement = PrintImageUtils.resizeImage(canvasBmpOfElement, newWidth, newHeight);

    if (image.filterId == 104)
      bmpOfElement = XNvUtil.draftPrint(bmpOfElement, 0.6);

    return bmpOfElement;
  }

  @Override
  public Bitmap getLeftBottomBitmap() {
    return leftBottomIcon;
  }

  @Override
  public int getButtonOverLapOffset() {
    return inset;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (inset == 0) {
      applyOverlapOffset();
    } else {
      clearOffsetIfLarge();
    }
    if (firstLayout) {
      post(this::applyElementSize);
      firstLayout = false;
    }
  }

  @Override
  public void onSelectedChanged(boolean selected) {
    TattooImageElement imgElm = (TattooImageElement) element;
    bvImage.setScaleX(imgElm.isFlipX ? -1F : 1F);
    bvImage.setScaleY(imgElm.isFlipY ? -1F : 1F);
    setRotation(imgElm.degree);
    Bitmap bitmap = imgElm.image.adjustBitmap;
    bvImage.setBitmap(bitmap);
  }

  @Override
  public Bitmap getRightBottomBitmap() {
    return rightBottomIcon;
  }

  @Override
  public boolean onLeftBottomTouch(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      getParent().requestDisallowInterceptTouchEvent(false);
      if (leftBottomActive) {
        if (listener != null) {
          listener.onElementSelected(this);
        }
      }
    }
    return true;
  }

  @Override
  public boolean onRightBottomTouch(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      getParent().requestDisallowInterceptTouchEvent(false);
      if (rightBottomActive) {
        if (listener != null) {
          listener.onElementLongPress(this);
        }
      }
    }
    return true;
  }

  public BitmapView getBvImage() {
    return bvImage;
  }

  /**
   * Sets the inset and immediately re-lays out the image and corner rects.
   */
  public void setButtonOverLapOffset(int buttonOverLapOffset) {
    inset = buttonOverLapOffset;
    applyOffsetLayout();
  }
}

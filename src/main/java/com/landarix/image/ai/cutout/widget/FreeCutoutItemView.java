/*
 * Shows one cut-out image inside a frame padded by half a handle size and, while selected, draws a
 * border and handle icons at three corners: a bottom-right handle that rotates and scales the item
 * around its centre, and optional top-left and top-right handles that report remove and overturn
 * taps. Size is held as two fractions of the width the parent offers: imageRatio for the width and
 * hRatio for the height. onMeasure turns these fractions into pixels. A drag clamps them to the
 * scale limits on each move, and on release animateToBounds eases them back inside the image
 * limits. Listener calls report rotation, size, remove and overturn.
 */
package com.landarix.image.ai.cutout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.yxslib.util.SystemBarUtils;

import app.config4.AppResources;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FreeCutoutItemView extends FrameLayout {
  /**
   * Callbacks for the host. onImageSizeChanged gets the width fraction and a height fraction
   * recomputed from the laid-out image area. onRotate gets the angle before setRotation snaps it.
   */
  public interface CutoutEventListener {
    void onImageSizeChanged(float imageRatio, float hRatio);

    void onRotate(float rotation);

    void onOverturn();

    void onRemove();
  }

  public CutoutEventListener listener;
  public ValueAnimator animator;
  public BitmapView imageView;
  public Paint paint;
  public Bitmap image, removeBitmap, overturnBitmap;

  public final Rect imageRect = new Rect();
  /**
   * Side of each square handle in pixels. Half of it is used as padding, so each handle sits
   * centred on a corner of the image area.
   */
  public static final int buttonSize = SystemBarUtils.dpToPx(22);
  public static final int strokeWidth = SystemBarUtils.dpToPx(2);
  public final RectF scaleHandleRect = new RectF();
  public final RectF removeHandleRect = new RectF();
  public final RectF overturnHandleRect = new RectF();

  /**
   * downPoint, movePoint and centerPoint are all in parent coordinates. Touch points are mapped
   * through the view matrix, which includes the rotation, and then offset by left and top, so the
   * angle and distance math does not depend on the item's own rotation.
   */
  public final PointF downPoint = new PointF();
  /**
   * Pointer that started the current handle gesture; it is -1 until the first down is recorded.
   */
  public int activePointerId = -1;
  public float startRotation;
  public final PointF centerPoint = new PointF();
  public final PointF movePoint = new PointF();

  /**
   * These are the bounds the item eases back into after a drag, or when setScaleLimits finds it
   * outside them.
   */
  public float minImageRatio = 0f; // image width ratio
  public float maxImageRatio = 1f; // image width ratio
  /**
   * These limits are applied on every move of a scale drag, so a drag may go past minImageRatio
   * and maxImageRatio before easing back.
   */
  public float minScaleRatio = 0f; // image width ratio
  public float maxScaleRatio = 1f; // image width ratio
  public float initialDistance;
  public float initialImageRatio, initialHRatio;
  public float aspectRatio; // imageRatio / hRatio
  /**
   * Both fractions are taken of the width the parent's measure spec offers. A value of zero or
   * less means the fraction is not set yet.
   */
  public float imageRatio, hRatio;
  public int itemId;

  /**
   * Scratch buffer used to map one touch point through the view matrix; it is reused for every
   * event.
   */
  public final float[] transformedPoints = new float[2];
  public boolean dragging, removeTouched, overturnTouched;
  public boolean removeEnabled, overturnEnabled;

  /**
   * Called from every constructor, so the child, the paint and the handle bitmaps exist before the
   * first measure or draw.
   */
  public final void initViews() {
    imageView = new BitmapView(getContext());
    imageView.setScaleType(5);
    int padding = SystemBarUtils.dpToPx(0.5f);
    imageView.setPadding(padding, padding, padding, padding);
    addView(imageView, new ViewGroup.LayoutParams(-1, -1));

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(getContext().getColor(AppResources.color.cutout_border)); // line color
    image = BitmapFactory.decodeResource(getResources(), AppResources.drawable.ic_cutout_scale);
    removeBitmap = BitmapFactory.decodeResource(getResources(), AppResources.drawable.ic_cutout_remove);
    overturnBitmap = BitmapFactory.decodeResource(getResources(), AppResources.drawable.ic_cutout_overturn);

    int wh = buttonSize / 2;
    // Half a handle of padding on each side leaves room around the child for the handles that
    // straddle its corners.
    setPadding(wh, wh, wh, wh);
  }

  public FreeCutoutItemView(@NonNull Context context) {
    super(context);
    initViews();
  }

  public FreeCutoutItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public FreeCutoutItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final float distance(PointF p1, PointF p2) {
    float dx = Math.abs(p1.x - p2.x);
    float dy = Math.abs(p1.y - p2.y);
    return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
  }

  /**
   * Returns true while the tracked pointer stays within the system touch slop of downPoint,
   * comparing squared distances in parent coordinates. A remove or overturn tap counts only if
   * this stays true through every move.
   */
  public boolean isWithinTouchSlop(MotionEvent ev) {
    int index = ev.findPointerIndex(activePointerId);
    transformedPoints[0] = ev.getX(index);
    transformedPoints[1] = ev.getY(index);
    getMatrix().mapPoints(transformedPoints);

    float dx = getLeft() + transformedPoints[0] - downPoint.x;
    float dy = getTop() + transformedPoints[1] - downPoint.y;
    int scaleTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    return dx * dx + dy * dy < scaleTouchSlop * scaleTouchSlop;
  }

  /**
   * Turns the angle between the centre-to-down and centre-to-move vectors into an offset from
   * startRotation. Example: with centre (0,0), down (10,0) and move (0,10), cos is 0 and the angle
   * is 90. The cross product is 100, which is positive, so the rotation becomes startRotation +
   * 90, clockwise on screen where y grows downward.
   */
  public final void updateRotation() {
    double vx0 = downPoint.x - centerPoint.x;
    double vy0 = downPoint.y - centerPoint.y;
    double vx = movePoint.x - centerPoint.x;
    double vy = movePoint.y - centerPoint.y;
    double v0 = Math.sqrt(Math.pow(vx0, 2) + Math.pow(vy0, 2));
    double v = Math.sqrt(Math.pow(vx, 2) + Math.pow(vy, 2));
    double dot = vx * vx0 + vy * vy0;
    double cos = dot / (v0 * v);
    // A move onto the centre gives 0 / 0; the rotation is then left as it is.
    if (Double.isNaN(cos)) return;
    // Rounding can push cos slightly outside [-1, 1], where acos would return NaN.
    double angle = Math.toDegrees(Math.acos(Math.max(-1d, Math.min(cos, 1d))));
    // acos only gives 0 to 180 degrees, so the sign of the 2D cross product picks the direction.
    int sign = vx0 * vy - vy0 * vx > 0 ? 1 : -1;
    float rotation = (float) (startRotation + sign * angle);
    setRotation(rotation);
    if (listener != null) {
      // The listener receives the unsnapped value, while setRotation may have moved the applied
      // angle onto a multiple of 90.
      listener.onRotate(rotation);
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Children draw first, so the border and handles sit on top of the image.
    super.dispatchDraw(canvas);

    if (isSelected()) {
      canvas.drawRect(imageRect, paint);
      canvas.drawBitmap(image, null, scaleHandleRect, paint);
      if (removeEnabled) {
        canvas.drawBitmap(removeBitmap, null, removeHandleRect, paint);
      }
      if (overturnEnabled) {
        canvas.drawBitmap(overturnBitmap, null, overturnHandleRect, paint);
      }
    }
  }

  /**
   * Scales both fractions by the ratio of the current distance from the centre to the starting
   * distance, so beginGesture must have run first. Example: start at 0.5 and 0.25 (aspect 2) and
   * double the distance to get 1.0 and 0.5. With maxScaleRatio 0.8 the width becomes 0.8 and the
   * height min(0.5, 0.8 / 2) = 0.4, which keeps the aspect.
   */
  public final void updateScale() {
    float dis = distance(centerPoint, movePoint);
    float zoom = dis / initialDistance;
    imageRatio = initialImageRatio * zoom;
    hRatio = initialHRatio * zoom;
    imageRatio = Math.max(minScaleRatio, imageRatio);
    imageRatio = Math.min(imageRatio, maxScaleRatio);
    // The height is bounded by the width limits divided by the aspect captured at gesture start,
    // so clamping the width also clamps the height in proportion.
    hRatio = Math.max(minScaleRatio / aspectRatio, hRatio);
    hRatio = Math.min(hRatio, imageRatio / aspectRatio);
    requestLayout();
  }

  // 操作都和起始坐标相关，因此要记得调用这个函数加以处理
  public final void recordDownPoint(MotionEvent ev) {
    // On ACTION_DOWN the action index is 0. The pointer id saved here is the one that later moves
    // and pointer-ups look up.
    int actionIndex = ev.getActionIndex();
    activePointerId = ev.getPointerId(actionIndex);
    transformedPoints[0] = ev.getX(actionIndex);
    transformedPoints[1] = ev.getY(actionIndex);
    getMatrix().mapPoints(transformedPoints);
    downPoint.set(getLeft() + transformedPoints[0], getTop() + transformedPoints[1]);
  }

  // 手势的起始状态
  public final void beginGesture() {
    // Snapshots the rotation, the centre in parent coordinates, the touch's distance from that
    // centre and both ratios. updateRotation and updateScale work relative to these values, so
    // recordDownPoint must run before this method.
    startRotation = getRotation();
    float cx = getLeft() + getWidth() / 2f;
    float cy = getTop() + getHeight() / 2f;
    centerPoint.set(cx, cy);
    initialDistance = distance(centerPoint, downPoint);
    initialImageRatio = imageRatio;
    initialHRatio = hRatio;
    aspectRatio = initialImageRatio / initialHRatio;
  }

  public final void recordMovePoint(MotionEvent ev) {
    // findPointerIndex gives the tracked pointer's current index, which can differ from its index
    // at down once other fingers come and go.
    int index = ev.findPointerIndex(activePointerId);
    transformedPoints[0] = ev.getX(index);
    transformedPoints[1] = ev.getY(index);
    getMatrix().mapPoints(transformedPoints);
    movePoint.set(getLeft() + transformedPoints[0], getTop() + transformedPoints[1]);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    int index = event.getActionIndex();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Handles react only while the item is selected. The scale handle is tested first, so it
        // wins where corner rects overlap on a small item.
        if (isSelected()) {
          float x = event.getX(index);
          float y = event.getY(index);
          if (scaleHandleRect.contains(x, y)) {
            dragging = true;
            recordDownPoint(event);
            // Stops any running ease-back, so beginGesture captures stable ratios and the animator
            // does not overwrite the drag.
            cancelAnimation();
            beginGesture();
            // Keeps the parent from taking over the gesture until up or cancel.
            getParent().requestDisallowInterceptTouchEvent(true);
          } else if (removeEnabled && removeHandleRect.contains(x, y)) {
            removeTouched = true;
            recordDownPoint(event);
            getParent().requestDisallowInterceptTouchEvent(true);
          } else if (overturnEnabled && overturnHandleRect.contains(x, y)) {
            overturnTouched = true;
            recordDownPoint(event);
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        }
        break;

      case MotionEvent.ACTION_POINTER_UP:
        // Only lifting the tracked finger ends the gesture. Remove and overturn fire nothing here,
        // because only ACTION_UP reports them.
        if (event.getPointerId(index) == activePointerId) {
          if (dragging) {
            dragging = false;
            animateToBounds();
          } else if (removeTouched) {
            removeTouched = false;
          } else if (overturnTouched) {
            overturnTouched = false;
          }
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          recordMovePoint(event);
          updateRotation();
          updateScale();
        } else if (removeTouched) {
          // Once the finger leaves the slop the tap is dropped, and it stays dropped for the rest
          // of the gesture.
          removeTouched = isWithinTouchSlop(event);
        } else if (overturnTouched) {
          overturnTouched = isWithinTouchSlop(event);
        }
        break;

      case MotionEvent.ACTION_UP:
        // A remove or overturn fires only if its flag survived every move within the slop.
        if (removeTouched) {
          getParent().requestDisallowInterceptTouchEvent(false);
          if (listener != null) {
            listener.onRemove();
          }
        } else if (overturnTouched) {
          getParent().requestDisallowInterceptTouchEvent(false);
          if (listener != null) {
            listener.onOverturn();
          }
        }
        // fall through: an up event also resets the gesture state
      case MotionEvent.ACTION_CANCEL:
        // After ACTION_UP the flags are also cleared here, so the return below hands the up event
        // to the normal view handling.
        if (dragging) {
          dragging = false;
          getParent().requestDisallowInterceptTouchEvent(false);
          animateToBounds();
        }
        if (removeTouched) {
          removeTouched = false;
        }
        if (overturnTouched) {
          overturnTouched = false;
        }
        break;
    }

    // While a handle gesture is active the event is consumed; otherwise the normal view handling
    // decides.
    return dragging || removeTouched || overturnTouched || super.onTouchEvent(event);
  }

  /**
   * Linear interpolation by the animated fraction from 0 to 1. For example, at 0.5 from 0.9 to 0.8
   * it gives 0.85.
   */
  public final void applyAnimatedRatio(float startImageRatio, float endImageRatio, float startHRatio, float endHRatio, ValueAnimator animation) {
    float animatedValue = (float) animation.getAnimatedValue();
    imageRatio = (endImageRatio - startImageRatio) * animatedValue + startImageRatio;
    hRatio = (endHRatio - startHRatio) * animatedValue + startHRatio;
    requestLayout();
  }

  /**
   * Eases both ratios over 300 ms into the range from minImageRatio to maxImageRatio while keeping
   * the current aspect. Example: 0.9 and 0.45 (aspect 2) with a maximum of 0.8 end at 0.8 and
   * min(max(min / 2, 0.45), 0.8 / 2) = 0.4.
   */
  public void animateToBounds() {
    float startImageRatio = imageRatio;
    float startHRatio = hRatio;
    aspectRatio = startImageRatio / startHRatio;
    float startAspectRatio = aspectRatio;
    float endImageRatio = Math.min(Math.max(minImageRatio, startImageRatio), maxImageRatio);
    float endHRatio = Math.min(Math.max(minImageRatio / startAspectRatio, startHRatio), endImageRatio / startAspectRatio);
    // One animator is reused. A running one is cancelled and its update listener removed, so only
    // the newest start and end values are applied.
    if (animator == null) {
      animator = ValueAnimator.ofFloat();
      animator.setDuration(300L);
    } else {
      animator.cancel();
    }

    animator.setFloatValues(0, 1);
    animator.removeAllUpdateListeners();
    animator.addUpdateListener(animation -> applyAnimatedRatio(startImageRatio, endImageRatio, startHRatio, endHRatio, animation));
    animator.start();
  }

  public void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);

    if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
      int measuredWidth;
      // Without an exact width the view sizes itself as the width fraction times the offered
      // width, plus one handle size for the padding. With an offered width of 1000 and a 66 px
      // handle, imageRatio 0.5 gives 566. An unset ratio becomes 934 / 1000, so the whole offered
      // width is used.
      if (imageRatio <= 0f) {
        imageRatio = (float) (width - buttonSize) / width;
        measuredWidth = width;
      } else {
        measuredWidth = Math.round(width * imageRatio + buttonSize);
      }
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
    }

    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
      // The height also scales from the offered width, so 0.3 gives 300 + 66 = 366. With hRatio
      // unset, the height spec is passed on unchanged.
      if (hRatio > 0) {
        int height = Math.round(width * hRatio) + buttonSize;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The image area is the inner rect. Each handle is a buttonSize square in a corner of the
    // whole view, centred on a corner of the image area: scale at bottom-right, remove at top-left
    // and overturn at top-right.
    imageRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    scaleHandleRect.set(w - buttonSize, h - buttonSize, w, h);
    removeHandleRect.set(0, 0, buttonSize, buttonSize);
    overturnHandleRect.set(w - buttonSize, 0, w, buttonSize);

    aspectRatio = imageRatio / hRatio;

    if (listener != null) {
      // The height fraction is recomputed from the laid-out image area, so it reflects any exact
      // height the parent forced.
      float _hRatio = imageRatio * imageRect.height() / imageRect.width();
      listener.onImageSizeChanged(imageRatio, _hRatio);
    }
  }

  public void flip(boolean flipHorizental, boolean flipVertical) {
    // Sets an absolute mirror state on the child only, so the border and handles stay unflipped.
    // Calling twice with true does not undo the flip.
    imageView.setScaleX(flipHorizental ? -1f : 1f);
    imageView.setScaleY(flipVertical ? -1f : 1f);
  }

  /**
   * @param ratio width ratio
   */
  public void setRatios(float ratio, float hRatio) {
    this.imageRatio = ratio;
    this.hRatio = hRatio;
    requestLayout();
  }

  public void setScaleLimits(float minImageRatio, float maxImageRatio, float minZoomRatio, float maxZoomRatio) {
    this.minImageRatio = minImageRatio;
    this.maxImageRatio = maxImageRatio;
    this.minScaleRatio = minZoomRatio;
    this.maxScaleRatio = maxZoomRatio;
    // An ease-back starts only when a positive minimum is given and the current width fraction
    // lies outside the new bounds.
    if (minImageRatio > 0 && (imageRatio < minImageRatio || imageRatio > maxImageRatio)) {
      animateToBounds();
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  @Override
  public void setRotation(float rotation) {
    // Snaps to the nearest multiple of 90 when within 4 degrees of it. Example: 93 leaves a
    // remainder of 3, so it becomes 90. For -3, -3 % 90 is -3, shifted to 87, which is at least
    // 86, so it rises by 3 to 0.
    float div = rotation % 90;
    if (div < 0) div += 90;
    if (div <= 4) {
      rotation -= div;
    } else if (div >= 90 - 4) {
      rotation += 90 - div;
    }
    super.setRotation(rotation);
  }

  public void setImage(Bitmap bitmap) {
    imageView.setBitmap(bitmap);
  }

  public float getImageRatio() {
    return imageRatio;
  }

  public float getHRatio() {
    return hRatio;
  }

  public Rect getImageRect() {
    return imageRect;
  }

  public int getItemId() {
    return itemId;
  }

  public void setItemId(int itemId) {
    this.itemId = itemId;
  }

  public void setOnEventListener(CutoutEventListener listener) {
    this.listener = listener;
  }

  /**
   * x and y are in this view's coordinates. This returns false without a bitmap or outside the
   * image area. Otherwise it returns whether the pixel at the point relative to the image area is
   * not transparent.
   */
  public boolean hitTest(float x, float y, int[] location) {
    if (imageView == null || imageView.getBitmap() == null) {
      return false;
    }

    float viewX = x - getPaddingLeft();
    float viewY = y - getPaddingTop();
    Rect drawableRect = getImageRect();
    if (viewX < 0 || viewX >= drawableRect.width() || viewY < 0 || viewY >= drawableRect.height()) {
      return false;
    }
    return !imageView.isPixelTransparent(viewX, viewY);
  }

  public void setRemoveEnable(boolean enable) {
    // Redraws only on a real change. onTouchEvent checks the same flag before reacting to the
    // handle.
    if (removeEnabled != enable) {
      removeEnabled = enable;
      invalidate();
    }
  }

  public void setOverturnEnable(boolean enable) {
    if (overturnEnabled != enable) {
      overturnEnabled = enable;
      invalidate();
    }
  }
}

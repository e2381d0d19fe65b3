/*
 * Popup that shows a bubble made of a body and an arrow image, inflated by the subclass, beside an
 * anchor on the side given by gravity. The constructor runs init, which inflates the bubble
 * through createContentView. The setContentView override then finds the arrow and body by id,
 * turns the arrow to face the anchor and chains the two with RelativeLayout rules. showAt shows
 * the window invisibly, records the anchor, and updatePosition places the bubble once the content
 * has a width, keeps it within edgeMargin of the screen and slides the arrow to stay on the
 * anchor. Each later layout change of the anchor runs updatePosition again, and the window closes
 * when the given lifecycle is destroyed.
 */
package com.landarix.yxslib.widget.popupwindow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AppContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

public abstract class BubblePopupWindow extends PopupWindow {

  @Retention(RetentionPolicy.SOURCE)
  @SuppressLint("RtlHardcoded")
  public @interface RtlSuppress {
  }

  /**
   * START and END are fixed physical sides: left and right for TOP or BOTTOM gravity, and top and
   * bottom for LEFT or RIGHT, whatever the layout direction.
   */
  public enum Align {START, CENTER, END}

  public BubblePopupWindow(@NonNull ComponentActivity activity, int gravity, int edgeMargin) {
    super(activity);
    // init runs inside the constructor, so subclass overrides of init or createContentView execute
    // before the subclass's own field initializers.
    init(activity, gravity, edgeMargin, activity.getLifecycle());
  }

  public BubblePopupWindow(@NonNull Fragment fragment, int gravity, int edgeMargin) {
    super(fragment.requireContext());
    // requireContext and requireActivity need an attached fragment, and getViewLifecycleOwner
    // needs its view to exist already.
    init(fragment.requireActivity(), gravity, edgeMargin, fragment.getViewLifecycleOwner().getLifecycle());
  }

  @IdRes public abstract int getArrowId();
  @IdRes public abstract int getBodyId();
  public abstract View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

  /**
   * Gravity.TOP, BOTTOM, LEFT or RIGHT: the anchor side the bubble appears on; any other value
   * leaves the bubble at the anchor's location and sets no arrow rules.
   */
  public int gravity;
  /**
   * Smallest distance in pixels kept between the bubble and the screen edges along the alignment
   * axis.
   */
  public int edgeMargin;
  public View anchorView;
  public Align align;
  public View.OnLayoutChangeListener anchorLayoutListener;
  public int offset;
  /**
   * Added only to the arrow's translation, so it moves the arrow along the bubble without moving
   * the bubble.
   */
  public int alignOffset;

  public ImageView arrowView;
  public View bodyView;

  public void init(
      @NonNull ComponentActivity activity, int gravity, int edgeMargin, Lifecycle lifecycle) {
    this.gravity = gravity;
    this.edgeMargin = edgeMargin;

    // Turns off the platform's on-screen clipping so the window goes exactly where updatePosition
    // computed; the edgeMargin clamp keeps it on screen instead.
    setClippingEnabled(false);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    LayoutInflater inflater = LayoutInflater.from(activity);
    ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
    View contentView = createContentView(inflater, container);
    // Goes through the override below, which sets arrowView and bodyView that positioning and
    // setArrowColor depend on.
    setContentView(contentView);

    lifecycle.addObserver(new LifecycleObserver() {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      private void onDestroy() {
        // Closes the window when the owner is destroyed, so it does not outlive its activity or
        // fragment view.
        dismiss();
      }
    });
  }

  public final void setAnchor(View anchorView, Align align, int offset, int alignOffset) {
    if (this.anchorView != null) {
      // Detaches from the previous anchor so that its layout changes stop moving this popup.
      this.anchorView.removeOnLayoutChangeListener(anchorLayoutListener);
    }
    this.anchorView = anchorView;
    this.align = align;
    this.offset = offset;
    this.alignOffset = alignOffset;
    anchorLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        onAnchorLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    anchorView.addOnLayoutChangeListener(anchorLayoutListener);
  }

  public final void onAnchorLayoutChanged(View anchorView,
                                          int left, int top, int right, int bottom,
                                          int oldLeft, int oldTop, int oldRight, int oldBottom) {
    View view = getContentView();
    // A zero width means the content has not been laid out yet, and the post from showAt places it
    // instead.
    if (view.getWidth() != 0) {
      updatePosition();
    }
  }

  public void setArrowColor(@ColorInt int arrowColor) {
    ColorStateList colorStateList = ColorStateList.valueOf(arrowColor);
    // SRC_IN keeps each image's alpha shape and replaces its colors, so the arrow and body
    // background share the one color.
    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;

    ImageViewCompat.setImageTintMode(arrowView, mode);
    ImageViewCompat.setImageTintList(arrowView, colorStateList);

    ViewCompat.setBackgroundTintMode(bodyView, mode);
    ViewCompat.setBackgroundTintList(bodyView, colorStateList);
  }

  public void showCentered(View anchor) {
    showAt(anchor, Align.CENTER, 0, 0);
  }

  public void showCenteredWithOffset(View anchor, int offset) {
    showAt(anchor, Align.CENTER, offset, 0);
  }

  public void showAligned(View anchor, Align align) {
    showAt(anchor, align, 0, 0);
  }

  public void showAlignedWithOffset(View anchor, Align align, int offset) {
    showAt(anchor, align, offset, 0);
  }

  @SuppressLint("RtlHardcoded")
  public void showAt(View anchorView, Align align, int offset, int alignOffset) {
    // Showing first attaches the content so it can be measured; INVISIBLE hides it at 0,0 until
    // updatePosition moves it and makes it VISIBLE.
    super.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    setAnchor(anchorView, align, offset, alignOffset);
    View view = getContentView();
    view.setVisibility(View.INVISIBLE);
    if (view.getWidth() == 0) {
      // Posting defers placement until the queued message runs, by which point layout has normally
      // measured the content.
      view.post(() -> updatePosition());
    } else {
      // content is already measured, so the position can be updated right away
      updatePosition();
    }
  }

  @SuppressLint("RtlHardcoded")
  public final void updatePosition() {
    // anchor position and size
    int[] tmpLocation = new int[2];
    anchorView.getLocationInWindow(tmpLocation);
    int anchorX = tmpLocation[0];
    int anchorY = tmpLocation[1];
    int anchorW = anchorView.getWidth();
    int anchorH = anchorView.getHeight();

    // content size
    View view = getContentView();
    int w = view.getWidth();
    int h = view.getHeight();

    // content offset
    int x = anchorX;
    int y = anchorY;
    switch (gravity) {
      case Gravity.TOP:
        // For TOP, the bubble's bottom edge ends offset pixels above the anchor: anchorY 500, h
        // 120 and offset 8 give y 372.
        y -= offset + h;
        break;
      case Gravity.BOTTOM:
        y += offset + anchorH;
        break;
      case Gravity.LEFT:
        x -= offset + w;
        break;
      case Gravity.RIGHT:
        x += offset + anchorW;
        break;
    }

    // arrow offset
    int arrowW = arrowView.getWidth();
    int arrowH = arrowView.getHeight();
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();

    // screen size
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // Screen size bounds the clamp below; if no WindowManager is found, the metrics are not
    // filled.
    WindowManager windowManager = (WindowManager) AppContext.appContext.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      display.getMetrics(displayMetrics);
    }

    // adjust align
    int preventOverflowOffset;
    switch (gravity) {
      case Gravity.LEFT:
      case Gravity.RIGHT:
        // 0 clears a rule left from an earlier show with another align.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        switch (align) {
          case START:
            // START aligns the bubble's top with the anchor's top, so the arrow, pinned to the
            // top, moves down by half the size difference to sit at the anchor's middle.
            preventOverflowOffset = (anchorH - arrowH) / 2;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            break;
          case END:
            // END aligns the bottom edges and pins the arrow to the bottom, then moves it back up
            // by the same half difference.
            y += anchorH - h;
            preventOverflowOffset = -(anchorH - arrowH) / 2;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            break;
          case CENTER:
          default:
            y += (anchorH - h) / 2;
            preventOverflowOffset = 0;
            lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            break;
        }
        // prevent overflow
        preventOverflowOffset += alignOffset;
        int preventOverflowMinY = edgeMargin;
        int preventOverflowMaxY = displayMetrics.heightPixels - edgeMargin - h;
        if (y < preventOverflowMinY) {
          // Clamping moves the bubble, so the arrow moves the opposite way by the same amount to
          // stay on the anchor.
          preventOverflowOffset += y - preventOverflowMinY;
          y = preventOverflowMinY;
        } else if (y > preventOverflowMaxY) {
          preventOverflowOffset += y - preventOverflowMaxY;
          y = preventOverflowMaxY;
        }
        // set arrow view position
        arrowView.setTranslationY(preventOverflowOffset);
        break;
      case Gravity.TOP:
      case Gravity.BOTTOM:
        // 0 clears a rule left from an earlier show with another align.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        switch (align) {
          case START:
            preventOverflowOffset = (anchorW - arrowW) / 2;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            break;
          case END:
            x += anchorW - w;
            preventOverflowOffset = -(anchorW - arrowW) / 2;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            break;
          case CENTER:
          default:
            x += (anchorW - w) / 2;
            preventOverflowOffset = 0;
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            break;
        }
        // prevent overflow while we have to adjust content left/top.
        preventOverflowOffset += alignOffset;
        int preventOverflowMinX = edgeMargin;
        int preventOverflowMaxX = displayMetrics.widthPixels - edgeMargin - w;
        if (x < preventOverflowMinX) {
          // With edgeMargin 16, anchorX 0, anchorW 40 and w 200, CENTER gives x = -80, which is
          // clamped to 16 with arrow offset -80 - 16 = -96; the centered arrow at 16 + 100 = 116
          // moves to 20, the anchor's middle.
          preventOverflowOffset += x - preventOverflowMinX;
          x = preventOverflowMinX;
        } else if (x > preventOverflowMaxX) {
          preventOverflowOffset += x - preventOverflowMaxX;
          x = preventOverflowMaxX;
        }
        // set arrow view position
        arrowView.setTranslationX(preventOverflowOffset);
        break;
    }
    arrowView.setLayoutParams(lp);

    // Moves and sizes the already shown window to the computed place and to the content's own
    // size.
    update(x, y, w, h);

    view.setVisibility(View.VISIBLE);
  }

  @SuppressLint("RtlHardcoded")
  @Override
  public void setContentView(View view) {
    super.setContentView(view);

    // arrow image, point to top
    arrowView = view.findViewById(getArrowId());

    // content body
    bodyView = view.findViewById(getBodyId());

    // adjust arrow / body position & directions
    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
    RelativeLayout.LayoutParams bodyParams = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
    // The arrow drawable is taken as pointing up and is rotated below to face the anchor.
    Drawable origin = arrowView.getDrawable();
    final Bitmap originBitmap;
    if (origin instanceof BitmapDrawable) {
      originBitmap = ((BitmapDrawable) origin).getBitmap();
    } else {
      // Other drawables are drawn into a bitmap at their intrinsic size, which must be positive
      // for createBitmap.
      originBitmap = Bitmap.createBitmap(origin.getIntrinsicWidth(), origin.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(originBitmap);
      origin.draw(canvas);
    }
    switch (gravity) {
      case Gravity.TOP:
        // For TOP, the arrow points down and sits under the body, toward the anchor below.
        arrowView.setImageBitmap(rotateBitmap(originBitmap, 180));
        arrowParams.addRule(RelativeLayout.BELOW, bodyView.getId());
        break;
      case Gravity.BOTTOM:
        bodyParams.addRule(RelativeLayout.BELOW, arrowView.getId());
        break;
      case Gravity.LEFT:
        // Rotating 90 degrees turns the upward arrow to point right, toward an anchor on the right
        // of the bubble; 270 below points it left.
        arrowView.setImageBitmap(rotateBitmap(originBitmap, 90));
        arrowParams.addRule(RelativeLayout.RIGHT_OF, bodyView.getId());
        break;
      case Gravity.RIGHT:
        arrowView.setImageBitmap(rotateBitmap(originBitmap, 270));
        bodyParams.addRule(RelativeLayout.RIGHT_OF, arrowView.getId());
        break;
    }
  }

  public static Bitmap rotateBitmap(Bitmap origin, float degrees) {
    // Java's float remainder keeps the sign, so 360 or 720 give 0 and return the same bitmap,
    // while -90 stays -90.
    float alignedDegrees = degrees % 360;
    if (origin == null || alignedDegrees == 0) {
      return origin;
    }
    Matrix matrix = new Matrix();
    matrix.setRotate(alignedDegrees);
    // Returns a new bitmap whose width and height swap for 90 or 270 degrees; filter false skips
    // smoothing.
    return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
  }
}

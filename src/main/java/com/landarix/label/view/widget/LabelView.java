/*
 * Shows a label's elements in one horizontal RecyclerView inside a padded FrameLayout. It draws a
 * dashed outline except in print mode, and an optional three-part frame image: a left cap, a tiled
 * middle and a right cap, each scaled to the content height. setLabel sizes the view from the
 * label, loads or downloads the frame bitmaps and hands the label to the adapter. The insert,
 * remove, move and refresh methods only notify the adapter, so the data it reads must already
 * reflect the change. Clicks flow from the adapter through onItemClick to the registered listeners
 * unless selection is disabled.
 */
package com.landarix.label.view.widget;

import app.label2.LabelHelper;

import label.adapter.LabelElementAdapter;

import label.layout.LabelLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.label.model.entity.Label;
import com.landarix.yxslib.util.SystemBarUtils;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.adapter.SingleSelectAdapter.OnSelectionChangeListener;

public class LabelView extends FrameLayout {

  public static final int padding = LabelLayout.getDefaultPadding();
  /**
   * 0.15 mm converted to pixels; onDraw insets the outline by half of it.
   */
  public static final float strokeWidth = SystemBarUtils.mmToPxFloat(0.15f);
  /**
   * Used as both the dash and the gap length of the outline pattern.
   */
  public static final float dashLength = SystemBarUtils.mmToPxFloat(0.75f);

  public Bitmap leftBitmap;
  public Bitmap middleBitmap;
  public Bitmap rightBitmap;
  /**
   * Shared by all three bitmap draws; each use starts with setTranslate or setScale, which reset
   * it.
   */
  public final Matrix matrix = new Matrix();
  public Paint strokePaint;
  public Paint bitmapPaint;

  /**
   * Null entries are skipped by dispatchSelected.
   */
  public final List<OnSelectionChangeListener> listeners = new ArrayList<>();
  public boolean selectable = true;
  public Label label;
  public LabelElementAdapter adapter;
  public RecyclerView recyclerView;
  public RecyclerView.ItemAnimator itemAnimator;
  public OnSizeChangeListener onSizeChangeListener;
  /**
   * Set by moveItem and cleared after the move duration, so a move requested while one is running
   * is dropped.
   */
  public boolean moving;
  public boolean isPrintMode;

  public LabelView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public LabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void setLabel(Label label) {
    this.label = label;
    updateLayout();
    updateFrame();
    adapter.setLabel(this.label);
  }

  public void selectPosition(int position) {
    adapter.setSelectedPosition(position);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (child == recyclerView) super.addView(child, index, params);
    else throw new IllegalArgumentException("不支持添加子View");
  }

  public void addOnSelectedChangeListener(OnSelectionChangeListener onSelectedChangeListener) {
    listeners.add(onSelectedChangeListener);
  }

  public final void dispatchSelected(int position) {
    for (OnSelectionChangeListener listener : listeners) {
      if (listener != null) listener.onSelectionChanged(position);
    }
  }

  public void clearSelection() {
    adapter.setSelectedPosition(-1);
  }

  public long getItemMoveDuration() {
    return itemAnimator.getMoveDuration();
  }

  public int getSelectedElementLeft() {
    int position = adapter.getSelectedPosition();
    View child = recyclerView.getChildAt(position);
    return child != null ? recyclerView.getLeft() + child.getLeft() : -1;
  }

  /**
   * Returns the x of character position within the selected text element, in this view's
   * coordinates: the character's offset in the text view, plus that view's left, plus the list's
   * left. Returns -1 when the selected child is not a LabelTextView or the offset is -1.
   */
  public float getLetterLeft(int position) {
    int selectedPosition = adapter.getSelectedPosition();
    View child = recyclerView.getChildAt(selectedPosition);
    if (child instanceof LabelTextView) {
      LabelTextView tv = (LabelTextView) child;
      float left = tv.getCharOffset(position);
      if (left != -1f) {
        left += recyclerView.getLeft() + tv.getLeft();
      }
      return left;
    }
    return -1f;
  }

  public final void init(Context context) {
    // Uniform default padding until updatePadding applies frame-specific values.
    setPadding(padding, padding, padding, padding);
    setClipChildren(false);

    recyclerView = new RecyclerView(context);
    // WRAP_CONTENT width lets the gravity chosen in updateLayout place the list left, centered or
    // right.
    recyclerView.setLayoutParams(new LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    itemAnimator = new DefaultItemAnimator();
    // Moves are instant by default; removeItem raises this for a while so the remaining items
    // slide.
    itemAnimator.setMoveDuration(0L);
    recyclerView.setItemAnimator(itemAnimator);
    adapter = new LabelElementAdapter(0);
    recyclerView.setAdapter(adapter);
    adapter.setSelectionListener(this::onItemClick);
    // recyclerView must be assigned before this call, because the addView override accepts only
    // that exact instance and throws for any other child.
    addView(recyclerView);

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(0xFFABAEB3);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
    bitmapPaint.setDither(true);
  }

  public boolean isMoving() {
    return moving;
  }

  /**
   * When selection is disabled, the adapter's selection is reset to -1 and listeners are not told.
   */
  public final void onItemClick(int position) {
    if (selectable) {
      dispatchSelected(position);
    } else {
      adapter.updateSelection(-1);
    }
    invalidate();
  }

  public final void resetMoving() {
    moving = false;
  }

  public final void resetItemMoveDuration() {
    itemAnimator.setMoveDuration(0L);
  }

  /**
   * Reloads from label.frameInfo as it is when the download callback runs.
   */
  public final void onFrameLoaded(Boolean loaded) {
    loadBitmaps();
  }

  public final void loadBitmaps() {
    // Slots 0, 1 and 2 are the left, middle and right parts; a null result leaves the current
    // bitmaps and skips the redraw.
    Bitmap[] bitmaps = LabelHelper.loadFrameBitmaps(label.frameInfo);
    if (bitmaps != null) {
      leftBitmap = bitmaps[0];
      middleBitmap = bitmaps[1];
      rightBitmap = bitmaps[2];
      invalidate();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();

    // draw stroke
    if (!isPrintMode) {
      // Insetting by half the stroke width keeps the whole line inside the padded area.
      float hsw = strokePaint.getStrokeWidth() / 2;
      canvas.drawRect(padding + hsw, padding + hsw, width - padding - hsw, height - padding - hsw, strokePaint);
    }

    float contentHeight = height - padding * 2.0f;
    float leftScale = 0;
    float rightScale = 0;
    if (leftBitmap != null && !leftBitmap.isRecycled()) {
      matrix.setTranslate(padding, padding);
      // Scales the cap so its height equals the content height; for example, with 100 px of
      // content, a 50 px high, 30 px wide bitmap draws at scale 2 as 100 by 60 px.
      leftScale = contentHeight / leftBitmap.getHeight();
      matrix.preScale(leftScale, leftScale);
      canvas.drawBitmap(leftBitmap, matrix, bitmapPaint);
    }
    if (rightBitmap != null && !rightBitmap.isRecycled()) {
      rightScale = contentHeight / rightBitmap.getHeight();
      // Right-aligns the scaled cap against the right padding.
      float rightx = width - padding - rightBitmap.getWidth() * rightScale;
      matrix.setTranslate(rightx, padding);
      matrix.preScale(rightScale, rightScale);
      canvas.drawBitmap(rightBitmap, matrix, bitmapPaint);
    }
    // The middle is drawn only when both caps were drawn, since the clip bounds come from their
    // scaled widths.
    if (leftScale != 0 && rightScale != 0 && middleBitmap != null && !middleBitmap.isRecycled()) {
      canvas.save();
      // floor on the left edge and ceil on the right widen the clip by up to a pixel, so the tiles
      // meet the caps without a gap.
      int left = (int) Math.floor(padding + leftBitmap.getWidth() * leftScale);
      int right = (int) Math.ceil(width - padding - rightBitmap.getWidth() * rightScale);
      canvas.clipRect(left, 0, right, height);

      float scale = contentHeight / middleBitmap.getHeight();
      // Each tile advances one pixel less than its scaled width so neighbours overlap. For
      // example, with a 100 px gap and stepx 39, tiles start at offsets 0, 39 and 78; w goes 100,
      // 61, 22, and the clip trims the last tile.
      int stepx = (int) Math.floor(middleBitmap.getWidth() * scale) - 1;
      matrix.setScale(scale, scale);
      matrix.postTranslate(left, padding);
      // tile the middle part between the left and right parts
      for (float w = right - left; w > 0; w -= stepx) {
        canvas.drawBitmap(middleBitmap, matrix, bitmapPaint);
        matrix.postTranslate(stepx, 0);
      }
      canvas.restore();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Caps the measured width at 420 mm in pixels; the height is kept.
    int maxWidth = SystemBarUtils.mmToPx(420);
    if (getMeasuredWidth() > maxWidth) {
      setMeasuredDimension(maxWidth, getMeasuredHeight());
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (onSizeChangeListener != null) {
      onSizeChangeListener.onSizeChange();
    }
  }

  public void insertItem(int position) {
    if (label == null) return;
    // The new element becomes the selection. All existing rows are rebound before the insertion is
    // announced.
    adapter.setSelectedPosition(position);

    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    adapter.notifyItemInserted(position); // 新插入一个
    updateMinimumWidth();
  }

  public void removeItems(List<Integer> positionList) {
    if (label == null) return;
    // Drops the selection if the selected element is among those removed.
    if (positionList.contains(adapter.getSelectedPosition())) adapter.setSelectedPosition(-1);
    for (int i = 0; i < positionList.size(); i++) {
      adapter.notifyItemRemoved(positionList.get(i));
    }
    updateMinimumWidth();
  }

  public void refreshItem(int position) {
    if (label == null) return;
    adapter.notifyItemChanged(position);
  }

  public void refreshAll() {
    if (label == null) return;
    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
  }

  public void setIsPreviewMode(boolean isPreview) {
    // Preview mode implies no selection and no selecting.
    if (isPreview) clearSelection();
    setSelectable(!isPreview);
    adapter.setPreviewMode(isPreview);
  }

  public void setIsPrintMode(boolean printMode) {
    isPrintMode = printMode;
    adapter.setPrintMode(printMode);
  }

  public void setOnSizeChangeListener(OnSizeChangeListener l) {
    onSizeChangeListener = l;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    // Turning selection off with an active selection clears it and notifies listeners with -1.
    if (!selectable && adapter.getSelectedPosition() != -1) {
      clearSelection();
      dispatchSelected(-1);
    }
  }

  public void moveItem(int formPosition, int toPosition) {
    if (label == null) return;
    if (!moving) {
      moving = true;
      // The moved element's new position is reported to listeners as the selection.
      adapter.moveElement(formPosition, toPosition);
      dispatchSelected(toPosition);
      postDelayed(this::resetMoving, itemAnimator.getMoveDuration());
    }
  }

  public void removeItem(int position) {
    if (label == null) return;
    if (adapter.getSelectedPosition() == position) { // 若当前选中的就是即将删除的元素，取消选择
      adapter.setSelectedPosition(-1);
    }
    // While the removal plays, moves take as long as the removal so the remaining items slide into
    // place. The duration returns to 0 after twice that time.
    long duration = itemAnimator.getRemoveDuration();
    itemAnimator.setMoveDuration(duration);
    adapter.notifyItemRemoved(position);
    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    postDelayed(this::resetItemMoveDuration, duration * 2);
    updateMinimumWidth();
  }

  public void updateFrame() {
    if (label == null) return;
    // Old bitmaps are recycled first. A frame applies only when frameInfo is set and label.width
    // is over 6 mm: it loads now if downloaded, otherwise after the download.
    recycleBitmaps();
    if (label.frameInfo != null && label.width > 6.0f) {
      if (LabelHelper.isFrameDownloaded(label.frameInfo)) {
        loadBitmaps();
      } else {
        LabelHelper.downloadFrames(getContext(), label.frameInfo, this::onFrameLoaded);
      }
    }
    updatePadding();
    updateMinimumWidth();
  }

  @SuppressLint("RtlHardcoded")
  public void updateLayout() {
    if (label == null) return;
    // getLayoutParams must already be non-null, so the view needs layout params before setLabel.
    // label.width sets the view height in millimetres.
    ViewGroup.LayoutParams params = getLayoutParams();
    params.width = LabelLayout.getLengthSpec(label);
    params.height = SystemBarUtils.mmToPx(label.width);
    setLayoutParams(params);

    FrameLayout.LayoutParams recLp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
    // CENTER and RIGHT map to the matching gravity; every other value falls back to LEFT.
    switch (label.align) {
      case CENTER:
        recLp.gravity = Gravity.CENTER;
        break;
      case RIGHT:
        recLp.gravity = Gravity.RIGHT;
        break;
      default:
        recLp.gravity = Gravity.LEFT;
    }
    recyclerView.setLayoutParams(recLp);

    if (label.frameInfo != null && label.width > 6.0f) {
      updatePadding();
    }
    updateMinimumWidth();
  }

  public final void recycleBitmaps() {
    if (leftBitmap != null) {
      leftBitmap.recycle();
      leftBitmap = null;
    }
    if (middleBitmap != null) {
      middleBitmap.recycle();
      middleBitmap = null;
    }
    if (rightBitmap != null) {
      rightBitmap.recycle();
      rightBitmap = null;
    }
  }

  public final void updateMinimumWidth() {
    // The minimum width is 6 mm. Only auto-length labels with no elements get more: frame padding
    // plus 15 mm when framed, otherwise 30 mm if isDefaultLength. label must be non-null.
    int minWidth = SystemBarUtils.mmToPx(6.0f);
    if (label.isAuto && label.elementList.isEmpty()) {
      if (label.frameInfo != null && label.width > 6.0f) {
        minWidth = getPaddingLeft() + getPaddingRight() + SystemBarUtils.mmToPx(15);
      } else if (label.isDefaultLength) {
        minWidth = SystemBarUtils.mmToPx(30);
      }
    }
    setMinimumWidth(minWidth);
  }

  public final void updatePadding() {
    // The array is read as left, top, right, bottom.
    int[] padding = LabelLayout.getFramePadding(label);
    setPadding(padding[0], padding[1], padding[2], padding[3]);
  }

  public interface OnSizeChangeListener {
    void onSizeChange();
  }
}

/*
 * Hosts a TableRecyclerView that fills this element view, and lets the user resize the element
 * from its two bottom corner handles, which share one bitmap. A handle press (beginDrag) records
 * the pointer id, the element size, the on-screen center and the layout center. Each move
 * (moveElement) removes the view's rotation from the finger travel, clamps the new size between
 * the element's minimum and maximum, and shifts the center by half the size change in the rotated
 * frame, so the opposite edges stay in place. Cell edits from the table are forwarded to the
 * OnTableEventListener. Anti-aliasing is turned off in onPreDraw and back on in onPostDraw.
 */
package com.landarix.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.note.config.ResourceIds;
import app.printer2.PrintImageUtils;

import com.landarix.basiclib.util.PrintUnitUtils;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.model.entity.element.TableElement;

@SuppressLint("ViewConstructor")
public class TableElementView extends NoteElementView {
  public final TableRecyclerView tableView;
  public int activePointerId = -1;
  public final PointF rawDownPoint = new PointF();
  public final PointF centerPoint = new PointF();
  public final PointF startPosition = new PointF();
  public final Rect visibleRect = new Rect();
  public final Matrix transformMatrix = new Matrix();
  public float startWidth;
  public float startHeight;
  public boolean leftDragging;
  public boolean rightDragging;
  public final Bitmap handleBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableIds.tableHandle);
  public OnTableEventListener tableEventListener;

  public interface OnTableEventListener {
    void onCellChanged(int index, String text);
  }

  public TableElementView(@NonNull Context context, int pageWidth, TableElement element) {
    super(context, pageWidth, element);

    tableView = new TableRecyclerView(context, element);
    // The cell text size is 7 pt converted to pixels for this page width.
    tableView.setTextSize(PrintUnitUtils.ptToPixels(pageWidth, 7));
    // Table edits go through dispatchCellChange, which does nothing while no listener is set.
    tableView.setOnTextChangedListener(this::dispatchCellChange);
    addView(tableView, new ViewGroup.LayoutParams(-1, -1));

    updateContent(true);
  }

  @Override
  public void onPreDraw() {
    tableView.setAntiAlias(false);
  }

  @Override
  public Bitmap createPrintBitmap(int pageWidth) {
    // Renders the whole view onto white, then scales it. Parent width 1000, view width 400,
    // table.width null and pageWidth 384 give widthScale 0.4 and a width of 153. The height is
    // scaled from the inner table's height: 300 becomes 115.
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    Canvas canvas = new Canvas(bitmap);
    draw(canvas);

    TableElement table = (TableElement) element;
    ViewGroup noteView = (ViewGroup) getParent();
    float pageScale = noteView.getWidth();
    // A stored table.width is taken as a fraction of the page width. Otherwise the view's current
    // share of the parent width is used.
    float widthScale = (table.width == null) ? (getWidth() / pageScale) : table.width;
    int pixelWidth = (int) (widthScale * pageWidth);
    int pixelHeight = (int) (pageWidth / pageScale * tableView.getHeight());
    return PrintImageUtils.resizeImage(bitmap, pixelWidth, pixelHeight);
  }

  @Override
  public boolean shouldCheckHeight() {
    return true;
  }

  @Override
  public Pair<Integer, Integer> getContentWH() {
    return new Pair<>(getWidth(), getHeight());
  }

  @Override
  public Bitmap getLeftBottomBitmap() {
    return handleBitmap;
  }

  @Override
  public Bitmap getRightBottomBitmap() {
    return handleBitmap;
  }

  @Override
  public void updateContent(boolean isInit) {
    tableView.reloadTable();
  }

  @Override
  public boolean onLeftBottomTouch(MotionEvent ev) {
    // The masked action lets secondary-pointer events arrive here. Returning true in every case
    // keeps the handle receiving the whole gesture.
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        beginDrag(ev);
        leftDragging = true;
        break;
      case MotionEvent.ACTION_MOVE:
        if (leftDragging) moveElement(ev);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // The drag ends only if the lifted pointer is the one that started it. Another finger
        // lifting leaves it running.
        if (leftDragging && ev.getPointerId(ev.getActionIndex()) == activePointerId) {
          leftDragging = false;
          scaleToLimits();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        leftDragging = false;
        break;
    }
    return true;
  }

  @Override
  public boolean onRightBottomTouch(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        beginDrag(ev);
        rightDragging = true;
        break;
      case MotionEvent.ACTION_MOVE:
        if (rightDragging) moveElement(ev);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Same pointer check as the left handle. Here the drag just stops, with no scaleToLimits
        // call.
        if (rightDragging && ev.getPointerId(ev.getActionIndex()) == activePointerId) {
          rightDragging = false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        rightDragging = false;
        break;
    }
    return true;
  }

  @Override
  public void onPostDraw() {
    tableView.setAntiAlias(true);
  }

  public final void moveElement(MotionEvent ev) {
    float[] points = new float[]{rawDownPoint.x, rawDownPoint.y, ev.getRawX(), ev.getRawY()};
    // Rotates the raw down point and the current point by the negative view rotation around the
    // on-screen center. Their difference is then the finger travel along the element's own axes.
    transformMatrix.setRotate(-getRotation(), centerPoint.x, centerPoint.y);
    transformMatrix.mapPoints(points);
    float diffX = points[2] - points[0];
    float diffY = points[3] - points[1];

    float minSize = getMinElementSize();
    float maxSize = getMaxElementSize();
    float currentDiffX;
    int width;
    if (leftDragging) {
      // Dragging left grows the width as diffX goes negative. With startWidth 200, min 50 and max
      // 600, diffX -30 gives width 230, and diffX 180 is clamped to 150, giving width 50.
      currentDiffX = Math.min(Math.max(startWidth - maxSize, diffX), startWidth - minSize);
      width = Math.round(startWidth - currentDiffX);
    } else {
      currentDiffX = Math.min(Math.max(minSize - startWidth, diffX), maxSize - startWidth);
      width = Math.round(startWidth + currentDiffX);
    }

    // Both handles are at the bottom, so downward travel always grows the height, within the same
    // min and max.
    float currentDiffY = Math.min(Math.max(minSize - startHeight, diffY), maxSize - startHeight);
    int height = Math.round(startHeight + currentDiffY);

    // Half of each size change is translated, then rotated about the start center. The mapped
    // start center becomes the new center, which keeps the top edge and the edge opposite the
    // handle fixed.
    points = new float[]{startPosition.x, startPosition.y, currentDiffX / 2, currentDiffY / 2};
    transformMatrix.setTranslate(points[2], points[3]);
    transformMatrix.postRotate(getRotation(), startPosition.x, startPosition.y);
    transformMatrix.mapPoints(points);

    CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
    // The layout size is the content size plus PADDING on each axis.
    lp.width = width + PADDING;
    lp.height = height + PADDING;
    lp.centerX = Math.round(points[0]);
    lp.centerY = Math.round(points[1]);
    setLayoutParams(lp);
  }

  public final void beginDrag(MotionEvent ev) {
    // Records which pointer owns the drag, so later pointer-up events can be matched against it.
    activePointerId = ev.getPointerId(ev.getActionIndex());
    startWidth = elementRect.width();
    startHeight = elementRect.height();
    rawDownPoint.set(ev.getRawX(), ev.getRawY());

    getGlobalVisibleRect(visibleRect);
    // This center is the pivot used to undo the rotation of raw pointer coordinates in
    // moveElement.
    centerPoint.set(visibleRect.exactCenterX(), visibleRect.exactCenterY());

    CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
    // The layout-parameter center at drag start is the base from which each move recomputes the
    // new center.
    startPosition.set(lp.centerX, lp.centerY);
  }

  public final void dispatchCellChange(int index, String text) {
    if (tableEventListener != null) {
      tableEventListener.onCellChanged(index, text);
    }
  }

  public void setTableEventListener(OnTableEventListener tableEventListener) {
    this.tableEventListener = tableEventListener;
  }
}

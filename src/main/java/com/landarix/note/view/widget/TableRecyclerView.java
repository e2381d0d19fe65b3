/*
 * Shows a TableElement as a grid of editable cells. A GridLayoutManager with one span per column
 * lays out one NoteEditText per cell in row-major order, so a cell's index is row * colCount +
 * col. computeGridSizes splits the view's size into rounded column widths and row heights. The row
 * heights set each cell's height, and both arrays place the border rectangle and inner lines that
 * onDrawForeground draws over the children. Cell edits are compared with the element's cellList
 * and reported through OnCellTextChangedListener; cellList itself is not written here. reloadTable
 * re-reads counts and styles from the element, and size changes rebind cell heights through a
 * payload.
 */
package com.landarix.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemViewHolder;
import app.border.TableBorderStyler;
import app.note.config.ResourceIds;
import app.text.SimpleTextWatcher;

import com.landarix.note.model.entity.element.TableElement;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;
import java.util.Objects;

@SuppressLint("ViewConstructor")
public class TableRecyclerView extends RecyclerView {
  public interface OnCellTextChangedListener {
    void onCellTextChanged(int index, String text);
  }

  public final TableElement tableElement;
  public final CellAdapter cellAdapter;
  public final Paint borderPaint;
  public final Paint linePaint;
  public final Path gridPath;
  public OnCellTextChangedListener textChangedListener;
  /**
   * columnWidths only places the vertical lines, while rowHeights also sets cell heights. Both are
   * filled by computeGridSizes, and binding and drawing read them without a null check.
   */
  public int[] columnWidths;
  public int[] rowHeights;

  public class CellAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The payload is the boxed Integer 0, which the partial bind matches with Objects.equals.
     */
    public static final int PAYLOAD_HEIGHT_CHANGE = 0;

    /**
     * The text size in pixels is applied on every full or height-only bind.
     */
    public float textSize;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      NoteEditText editText = new NoteEditText(context, 0);
      editText.setGravity(Gravity.CENTER_VERTICAL);
      editText.setTextColor(Color.BLACK);
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      int hPadding = SystemBarUtils.dpToPx(4.0F);
      int vPadding = SystemBarUtils.dpToPx(2.0F);
      editText.setPadding(hPadding, vPadding, hPadding, vPadding);
      // A focused cell opens the keyboard and takes the highlight color. A cell losing focus goes
      // transparent.
      editText.setOnFocusChangeListener((v, hasFocus) -> {
        if (hasFocus) {
          KeyboardUtils.showKeyboard(editText);
          editText.setBackgroundColor(context.getColor(ResourceIds.ColorIds.cellFocusBackground));
        } else {
          editText.setBackgroundColor(Color.TRANSPARENT);
        }
      });

      ItemViewHolder viewHolder = new ItemViewHolder(editText, 0);
      editText.addTextChangedListener(new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
          // A holder with no adapter position, for example one being removed, reports nothing.
          int index = viewHolder.getAdapterPosition();
          if (index == RecyclerView.NO_POSITION) {
            return;
          }

          List<List<String>> cells = getTable(TableRecyclerView.this).cellList;
          int cols = tableElement.colCount;
          int row = index / cols;
          int col = index % cols;
          String oldText = cells.get(row).get(col);
          // Empty text counts as null, so a bind that sets a stored null does not count as a
          // change. A cleared cell is reported to the listener as null.
          String newText = TextUtils.isEmpty(s) ? null : s.toString();
          // Only real changes are reported, and cellList is left unchanged. A later full bind
          // shows whatever cellList holds.
          if (!TextUtils.equals(oldText, newText)) {
            OnCellTextChangedListener callback = textChangedListener;
            if (callback != null) {
              callback.onCellTextChanged(index, newText);
            }
          }
        }
      });

      return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
      NoteEditText editText = (NoteEditText) holder.itemView;
      List<List<String>> cells = getTable(TableRecyclerView.this).cellList;
      int cols = tableElement.colCount;
      int row = position / cols;
      int col = position % cols;
      editText.setText(cells.get(row).get(col));
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

      ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 0);
      }
      // The row is position / colCount, so every cell in a row gets the same height.
      layoutParams.height = rowHeights[position / tableElement.colCount];
      editText.setLayoutParams(layoutParams);

      // Each cell copies the table's selected state.
      editText.setSelected(TableRecyclerView.this.isSelected());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
      // Only the first payload is checked. A height-only payload updates the height and text size
      // and leaves the text and cursor untouched.
      if (payloads.isEmpty() || !Objects.equals(payloads.get(0), PAYLOAD_HEIGHT_CHANGE)) {
        onBindViewHolder(holder, position);
        return;
      }
      // bind row height change cheaply
      NoteEditText editText = (NoteEditText) holder.itemView;
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 0);
      }
      layoutParams.height = getRowHeights(TableRecyclerView.this)[position / TableRecyclerView.this.tableElement.colCount];
      editText.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
      // The item count is 0 when there is no element, and otherwise rows times columns.
      return getTable(TableRecyclerView.this) == null
          ? 0
          : tableElement.rowCount * tableElement.colCount;
    }

    public void notifyRowHeightsChanged() {
      // Covers every cell with the height payload, so heights and text size refresh without
      // resetting text or cursor.
      notifyItemRangeChanged(0, getCellAdapter(TableRecyclerView.this).getItemCount(), PAYLOAD_HEIGHT_CHANGE);
    }
  }

  public TableRecyclerView(@NonNull Context context, TableElement tableElement) {
    super(context);
    this.tableElement = tableElement;
    setBackgroundColor(Color.WHITE);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(tableElement.borderColor);
    TableBorderStyler.applyFrameStyle(tableElement.borderStyle, borderPaint);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setColor(tableElement.lineColor);
    TableBorderStyler.applyFrameStyle(tableElement.lineStyle, linePaint);

    gridPath = new Path();

    // Padding is half the border stroke width, rounded up, so a stroke centered on the rectangle
    // edge stays inside the view. A stroke of 3 gives 2.
    int padding = (int) Math.ceil(borderPaint.getStrokeWidth() / 2);
    setPadding(padding, padding, padding, padding);

    setLayoutManager(new GridLayoutManager(getContext(), tableElement.colCount));
    cellAdapter = new CellAdapter();
    setAdapter(cellAdapter);
    // Without an item animator, rebinds and data changes apply without change animations.
    setItemAnimator(null);
  }

  private void computeGridSizes(boolean notifyChange) {
    // splits the available area evenly, carrying the rounding error over to the next cells
    TableElement thisTable = this.tableElement;
    if (thisTable == null) return;

    // columns
    {
      int cols = thisTable.colCount;
      float wAvg = (float) (getWidth() - getPaddingTop() - getPaddingBottom()) / cols;
      columnWidths = new int[cols];

      float wDelta = 0;
      // Each cell gets the rounded average. Once the carried remainder passes one pixel, its whole
      // pixel part is added to that cell, and only its fractional part is kept. Width 10 over 7
      // columns: cells of 1, 1, then 1 + 1.29 = 2, with 0.29 carried.
      for (int i = 0; i < cols; i++) {
        columnWidths[i] = Math.round(wAvg);
        wDelta += wAvg - columnWidths[i];
        if (Math.abs(wDelta) > 1) {
          columnWidths[i] += (int) wDelta;
          wDelta %= 1;
        }
      }
    }

    // rows
    {
      int rows = thisTable.rowCount;
      float rAvg = (float) (getHeight() - getPaddingLeft() - getPaddingRight()) / rows;
      rowHeights = new int[rows];

      float rDelta = 0;
      // Rows use the same carry scheme as columns. When rounding goes up, the carry turns
      // negative, and a whole pixel is then taken off.
      for (int i = 0; i < rows; i++) {
        rowHeights[i] = Math.round(rAvg);
        rDelta += rAvg - rowHeights[i];
        if (Math.abs(rDelta) > 1) {
          rowHeights[i] += (int) rDelta;
          rDelta %= 1;
        }
      }
    }

    // reloadTable passes false because it follows with a full notifyDataSetChanged. onSizeChanged
    // passes true to push the new heights to bound cells.
    if (notifyChange) {
      cellAdapter.notifyRowHeightsChanged();
    }
  }

  public float getTextSize() {
    return cellAdapter.textSize;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void reloadTable() {
    if (getLayoutManager() instanceof GridLayoutManager) {
      GridLayoutManager lm = (GridLayoutManager) getLayoutManager();
      // Updating the span count makes a changed column count take effect in the layout.
      lm.setSpanCount(tableElement.colCount);
    }

    borderPaint.setColor(tableElement.borderColor);
    TableBorderStyler.applyFrameStyle(tableElement.borderStyle, borderPaint);

    linePaint.setColor(tableElement.lineColor);
    TableBorderStyler.applyFrameStyle(tableElement.lineStyle, linePaint);

    // The border style may change the stroke width, so the padding is recomputed each time.
    int padding = (int) Math.ceil(borderPaint.getStrokeWidth() / 2);
    setPadding(padding, padding, padding, padding);

    computeGridSizes(false);
    cellAdapter.notifyDataSetChanged();
  }

  public void setAntiAlias(boolean aa) {
    borderPaint.setAntiAlias(aa);
    linePaint.setAntiAlias(aa);
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view instanceof EditText) {
        EditText editText = (EditText) view;
        editText.getPaint().setAntiAlias(aa);
      }
    }
  }

  @Override
  public void onDrawForeground(Canvas canvas) {
    super.onDrawForeground(canvas);

    if (tableElement == null) return;

    // Drawing starts at the padding corner, so the grid coordinates begin at the content area.
    canvas.translate(getPaddingLeft(), getPaddingTop());

    int lineAreaLength = getWidth() - getPaddingTop() - getPaddingBottom();
    int lineAreaWidth = getHeight() - getPaddingLeft() - getPaddingRight();
    canvas.drawRect(0, 0, lineAreaLength, lineAreaWidth, borderPaint);

    gridPath.reset();

    int pos = 0;
    // Draws colCount - 1 vertical lines at running width sums. Widths 1, 1, 2 put lines at x 1 and
    // 2.
    for (int i = 0; i < columnWidths.length - 1; i++) {
      pos += columnWidths[i];
      gridPath.moveTo(pos, 0);
      gridPath.lineTo(pos, lineAreaWidth);
    }
    pos = 0;
    // Horizontal lines are placed the same way from rowHeights, without one after the last row.
    for (int i = 0; i < rowHeights.length - 1; i++) {
      pos += rowHeights[i];
      gridPath.moveTo(0, pos);
      gridPath.lineTo(lineAreaLength, pos);
    }

    // All interior lines go into one path and are drawn with linePaint, over the cells, after the
    // border rectangle.
    canvas.drawPath(gridPath, linePaint);
  }

  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Recomputes the sizes for the new dimensions and rebinds the cells so their heights match.
    computeGridSizes(true);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // super still handles the event, but returning false reports it as not consumed to the parent.
    super.onTouchEvent(ev);
    return false;
  }

  public void setOnTextChangedListener(OnCellTextChangedListener listener) {
    this.textChangedListener = listener;
  }

  public void setTextSize(float textSize) {
    cellAdapter.textSize = textSize;
    // The height payload rebind also reapplies the text size to the cells already bound.
    cellAdapter.notifyRowHeightsChanged();
  }

  /**
   * These static accessors read the fields directly, and the inner CellAdapter uses them.
   */
  public static TableElement getTable(TableRecyclerView tableRecyclerView) {
    return tableRecyclerView.tableElement;
  }

  public static OnCellTextChangedListener getTextChangedListener(TableRecyclerView tableRecyclerView) {
    return tableRecyclerView.textChangedListener;
  }

  public static int[] getRowHeights(TableRecyclerView tableRecyclerView) {
    return tableRecyclerView.rowHeights;
  }

  public static CellAdapter getCellAdapter(TableRecyclerView tableRecyclerView) {
    return tableRecyclerView.cellAdapter;
  }
}

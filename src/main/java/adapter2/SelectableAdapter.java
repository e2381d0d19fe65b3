/*
 * Single-selection RecyclerView adapter whose item clicks arrive after a delay. The constructor
 * points the inherited listener at scheduleItemClick, which queues handleItemClick through
 * TaskScheduler for delayMillis milliseconds. That queued run selects the row, then passes the
 * click on to clickListener. A selectedPosition of -1 means no row is selected.
 */
package adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ClickableAdapter;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.basiclib.util.TaskScheduler;

import java.util.concurrent.TimeUnit;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends ClickBindAdapter<VH> {

  public int selectedPosition = -1;
  public int delayMillis = 300;

  public SingleSelectAdapter.OnSelectionChangeListener selectListener;
  public ClickableAdapter.OnItemClickListener clickListener;

  public SelectableAdapter() {
    super();
    // Item clicks are delivered after delayMillis through the scheduler
    listener = this::scheduleItemClick;
  }

  /**
   * Keeps the caller's listener in clickListener and leaves the inherited listener alone, so
   * clicks still go through the delayed path.
   */
  @Override
  public void setListener(ClickableAdapter.OnItemClickListener listener) {
    clickListener = listener;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  private void handleItemClick(int position, View v) {
    selectItem(position);

    if (clickListener != null) {
      clickListener.onItemClick(v, position);
    }
  }

  private void scheduleItemClick(View v, int position) {
    TaskScheduler.runOnMainThenSchedule("PhItemSelectAdapter",
        () -> { handleItemClick(position, v); }, delayMillis, TimeUnit.MILLISECONDS);
  }

  /**
   * Selecting the row that is already selected does nothing and fires no selection callback, but
   * handleItemClick still passes the click on.
   */
  public void selectItem(int position) {
    if (selectedPosition == position) {
      return;
    }

    updateSelection(position);

    if (selectListener != null) {
      selectListener.onSelectionChanged(position);
    }
  }

  public void setDelayMillis(int delayMillis) {
    this.delayMillis = delayMillis;
  }

  public void setSelectListener(SingleSelectAdapter.OnSelectionChangeListener listener) {
    selectListener = listener;
  }

  public void updateSelection(int position) {
    int lastSelectedPosition = selectedPosition;
    if (lastSelectedPosition == position) {
      notifyItemChanged(lastSelectedPosition);
      return;
    }
    // Example: moving from row 2 to row 5 stores 5 and redraws rows 2 and 5, so each one rebinds
    // its selected state.
    selectedPosition = position;
    notifyItemChanged(lastSelectedPosition);
    notifyItemChanged(selectedPosition);
  }

  public interface OnSelectedListener {
    void onSelected(int position);
  }

}

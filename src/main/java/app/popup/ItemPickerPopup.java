/*
 * Shows a list of ListEntry items in a popup with a dimmed background and reports which index the
 * user picks. The constructor builds a RecyclerView with a height-capped layout manager and
 * installs an AlbumFolderAdapter with the first entry selected. It then wires two adapter
 * callbacks: an item click closes the popup, and a selection change is forwarded to the registered
 * listener.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AlbumFolderAdapter;
import model.ListEntry;

import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.DimBackgroundPopupWindow;
import com.landarix.yxslib.widget.recyclerview.MaxHeightLinearLayoutManager;

import java.util.List;

import androidx.annotation.NonNull;

public class ItemPickerPopup extends DimBackgroundPopupWindow {
    public final List<ListEntry> items;
    public final RecyclerView recyclerView;
    public AlbumFolderAdapter adapter;
    public ItemSelectListener listener;

    public ItemPickerPopup(@NonNull Activity context, @NonNull List<ListEntry> items) {
        super(context);
        this.items = items;
        this.recyclerView = new RecyclerView(context);
        MaxHeightLinearLayoutManager layoutManager = new MaxHeightLinearLayoutManager(context, 0);
        // Limit the list to 60% of the screen height
        layoutManager.maxHeight = (int) (SystemBarUtils.getScreenHeight() * 0.6f + 0.5f);
        recyclerView.setLayoutManager(layoutManager);
        setContentView(recyclerView);
        // setupAdapter must run before bindClicks, because bindClicks dereferences adapter and
        // would throw NullPointerException while it is still null.
        setupAdapter();
        bindClicks();
    }

    public final void bindClicks() {
        adapter.setOnItemClickListener(this::onDismissClick);
        adapter.setSelectionListener(this::notifySelected);
    }

    public final void setupAdapter() {
        adapter = new AlbumFolderAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.updateSelection(0);
    }

    public final void onDismissClick(View v, int selection) {
        dismiss();
    }

    public final void notifySelected(int selection) {
        // Setting a listener is optional, and any selection made before one is set is dropped.
        ItemSelectListener listener = this.listener;
        if (listener != null) {
            listener.onItemSelected(selection);
        }
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}

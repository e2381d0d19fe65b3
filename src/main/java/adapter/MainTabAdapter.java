/*
 * Keeps a copy of the pages, the selected index and two display flags; each flag setter redraws
 * every cell only when its value changes. Binding colours the label from the selected index and
 * the subscribed flag, and marks the Mine icon while the red point is on. A tap first reports the
 * click, then goes through setSelected, which redraws the two affected cells and notifies the
 * selection listener.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.phomemo.databinding.MainNavigationItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs, one cell per page: icon and name, the selected one highlighted.
 * Tapping a cell reports the click and selects it; the Mine tab (code 7) carries the settings red
 * point and is reported when shown, so the screen can anchor its bubble on it.
 */
public class MainTabAdapter extends RecyclerView.Adapter<MainTabAdapter.TabHolder> {

    public static final int CODE_MINE = 7;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }

    public interface OnTabShownListener {
        void onTabShown(View anchor);
    }

    private final List<MainPage> pages = new ArrayList<>();
    /**
     * Index into pages, starting at 0; setData resets it to 0 when the new list is too short for
     * it, without telling the selection listener.
     */
    private int selected;
    private boolean subscribed;
    private boolean settingRedPoint;
    private OnTabSelectedListener onTabSelectedListener;
    private OnTabClickListener onTabClickListener;
    private OnTabShownListener onTabShownListener;

    public void setData(List<MainPage> data) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        if (selected >= pages.size()) {
            selected = 0;
        }
        notifyDataSetChanged();
    }

    public MainPage getPage(int position) {
        return pages.get(position);
    }

    public int getSelected() {
        return selected;
    }

    /** Selects a tab; the listener hears of it only when the selection changes. */
    public void setSelected(int position) {
        // Ignores the current tab and any index outside pages, so these reach no listener and
        // redraw nothing.
        if (position == selected || position < 0 || position >= pages.size()) {
            return;
        }
        int old = selected;
        selected = position;
        // Only the tab losing and the tab gaining the selection change their look, so only those
        // two are redrawn.
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position);
        }
    }

    /** Members get the dark tab bar. */
    public void setSubscribed(boolean subscribed) {
        if (this.subscribed != subscribed) {
            this.subscribed = subscribed;
            notifyDataSetChanged();
        }
    }

    public void setSettingRedPoint(boolean show) {
        if (settingRedPoint != show) {
            settingRedPoint = show;
            notifyDataSetChanged();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setOnTabShownListener(OnTabShownListener listener) {
        onTabShownListener = listener;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(MainNavigationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        MainPage page = pages.get(position);
        boolean isSelected = position == selected;
        holder.binding.iconImage.setImageResource(page.iconRid);
        holder.binding.iconImage.setSelected(isSelected);
        holder.binding.labelText.setText(page.nameRid);
        // The subscribed flag picks one of two colour pairs, normal and highlight, for the label;
        // the icon shows selection through its selected state instead.
        int normal = subscribed ? Color.parseColor("#9E9E9E") : Color.parseColor("#757575");
        int highlight = subscribed ? Color.parseColor("#FFD54F") : Color.parseColor("#1E88E5");
        holder.binding.labelText.setTextColor(isSelected ? highlight : normal);
        // The red point is the activated state of the Mine tab's icon; every other tab clears it,
        // which matters for recycled holders.
        holder.binding.iconImage.setActivated(page.code == CODE_MINE && settingRedPoint);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(v, at);
            }
            // Runs after the click is reported, so the click listener still sees the old selection
            // through getSelected; tapping the current tab reports the click but selects nothing
            // new.
            setSelected(at);
        });
        if (page.code == CODE_MINE && onTabShownListener != null) {
            // Posted so the listener gets the anchor after the current layout pass rather than
            // during binding; it runs on every bind of the Mine tab, so the listener may hear of
            // it more than once.
            holder.itemView.post(() -> onTabShownListener.onTabShown(holder.itemView));
        }
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final MainNavigationItemBinding binding;

        public TabHolder(MainNavigationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

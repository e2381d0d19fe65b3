/*
 * RecyclerView adapter that shows one item per character of a char array, binding each to a
 * BannerTextItemBinding view that also receives one shared orientation value; replacing either the
 * array or the orientation redraws every item.
 */
package app.banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.toolbox.databinding.BannerTextItemBinding;

import androidx.annotation.NonNull;

public class BannerCharAdapter extends RecyclerView.Adapter<BindingViewHolder<BannerTextItemBinding>> {
    public char[] chars;
    public int orientation;

    public BannerCharAdapter() {}

    public BannerCharAdapter(int i) {}

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setChars(char[] chars) {
        this.chars = chars;
        notifyDataSetChanged();
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, which also keeps onBindViewHolder from ever indexing into
        // null.
        return chars == null ? 0 : chars.length;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<BannerTextItemBinding> viewHolder, int i) {
        viewHolder.binding.text.setText(chars[i]);
        // Every item gets the same orientation, so changing it has to refresh the whole list
        // rather than single rows.
        viewHolder.binding.text.setOrientation(orientation);
    }

    @NonNull
    @Override
    public BindingViewHolder<BannerTextItemBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return BindingViewHolder.create(viewGroup, BannerTextItemBinding.class);
    }
}

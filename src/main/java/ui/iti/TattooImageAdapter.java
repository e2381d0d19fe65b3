/*
 * Displays a list of drawable resource ids as images, one per row, through view-binding holders.
 * The list is the caller's own and is read by position, so its size is the item count and any
 * change to it needs a notify from the owner.
 */
package ui.iti;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.databinding.TattooImageItemBinding;

import java.util.List;

import adapter2.BindingViewHolder;

public class TattooImageAdapter extends RecyclerView.Adapter<BindingViewHolder<TattooImageItemBinding>> {
	public final List<Integer> imageResIds;

	public TattooImageAdapter(List<Integer> itemList) {
		this.imageResIds = itemList;
	}

	@Override
	public void onBindViewHolder(@NonNull BindingViewHolder<TattooImageItemBinding> holder, int position) {
		holder.binding.ivImage.setImageResource(imageResIds.get(position));
	}

	@NonNull
	@Override
	public BindingViewHolder<TattooImageItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return BindingViewHolder.create(parent, TattooImageItemBinding.class);
	}

	@Override
	public int getItemCount() {
		return imageResIds.size();
	}
}

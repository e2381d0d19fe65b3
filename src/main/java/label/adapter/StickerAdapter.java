/*
 * Shows stickers as a selectable list and loads each image at the drawable width of its image
 * view. When a row is bound before layout has given the view a width, the load is posted until
 * after layout. The selected row is the one SingleSelectAdapter tracks.
 */
package label.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.label.databinding.StickerListItemBinding;
import com.landarix.label.model.entity.Sticker;

import android.annotation.SuppressLint;

import app.image.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

import app.ui.adapter.SingleSelectAdapter;

public class StickerAdapter extends SingleSelectAdapter<BindingViewHolder<StickerListItemBinding>> {

    public List<Sticker> stickers;

    public StickerAdapter() {}

    public StickerAdapter(int i) {}

    @SuppressLint("NotifyDataSetChanged")
    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<StickerListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, StickerListItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<StickerListItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        Sticker sticker = stickers.get(position);
        // A width of 0 means the view has not been laid out yet, so no thumbnail width can be
        // computed from it.
        if (holder.binding.ivSticker.getWidth() != 0) {
            loadImage(sticker.imgUrl, holder.binding.ivSticker);
        } else {
            // The image size depends on the view width, so wait for layout
            holder.itemView.post(() -> loadImage(sticker.imgUrl, holder.binding.ivSticker));
        }

        holder.itemView.setSelected(position == selectedPosition);
    }

    public final void loadImage(String thumbImgUrl, ImageView iv) {
        // Width minus horizontal padding: a 96 px view with 8 px padding on each side asks for an
        // 80 px image.
        thumbImgUrl = ImageUrlUtils.getThumbnailUrl(thumbImgUrl, iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight());
        ImageLoader.load(thumbImgUrl, iv);
    }
}

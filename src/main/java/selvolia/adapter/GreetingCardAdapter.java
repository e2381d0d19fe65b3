/*
 * Shows greeting card thumbnails from a list supplied through setCards. Binding builds a thumbnail
 * URL sized to the image view's width and defers the load until after layout when the view hasn't
 * been measured yet.
 */
package selvolia.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.ui.adapter.ClickableAdapter;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.selvolia.databinding.GreetingCardItemBinding;
import com.landarix.selvolia.model.entity.GreetingCard;

import java.util.List;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import res.R;

public class GreetingCardAdapter extends ClickableAdapter<BindingViewHolder<GreetingCardItemBinding>> {

    /**
     * Null until setCards is called, and getItemCount reports zero meanwhile.
     */
    public List<GreetingCard> cards;

    public GreetingCardAdapter() {
        super(0);
    }

    public GreetingCardAdapter(int unused) {
        super(0);
    }

    @NonNull
    @Override
    public BindingViewHolder<GreetingCardItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, GreetingCardItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<GreetingCardItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        final String thumbUrl = cards.get(position).thumbUrl;
        final ImageView imageView = holder.binding.imageView;
        // A freshly created view has width zero before layout, which would request a zero-wide
        // thumbnail. Posting queues the load behind the pending layout pass.
        if (imageView.getWidth() == 0) {
            imageView.post(() -> loadImage(thumbUrl, imageView));
        } else {
            loadImage(thumbUrl, imageView);
        }
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCards(List<GreetingCard> cards) {
        this.cards = cards;
        // Replaces the whole list, so every row is rebound.
        notifyDataSetChanged();
    }

    private void loadImage(String thumbUrl, ImageView imageView) {
        // The view's current width picks the thumbnail size, so this must run after layout to get
        // a real value.
        final String url = ImageUrlUtils.getThumbnailUrl(thumbUrl, imageView.getWidth());
        ImageLoader.loadAsBitmapSized(url, imageView, R.drawable.image_placeholder);
    }

    /**
     * Uses the same loading path as binding, but it doesn't wait for layout, so a view that hasn't
     * been measured passes a width of zero.
     */
    public final void loadThumbnail(String thumbUrl, ImageView imageView) {
        loadImage(thumbUrl, imageView);
    }
}

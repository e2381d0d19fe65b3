/*
 * Shows frame thumbnails in a RecyclerView and marks one row as selected. setFrames replaces the
 * whole list and redraws every row. onBindViewHolder shows either the fixed no-frame drawable or a
 * thumbnail sized to the image view's inner width, and waits until after layout to load it when
 * that width is still 0. setSelectedPosition redraws only the row that loses the mark and the row
 * that gains it.
 */
package label.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import adapter2.BindingViewHolder;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.label.databinding.FrameListItemBinding;
import com.landarix.label.model.entity.Frame;

import android.annotation.SuppressLint;

import app.image.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

import app.ui.adapter.ClickableAdapter;

import app.label.AppResources;

public class FrameListAdapter extends ClickableAdapter<BindingViewHolder<FrameListItemBinding>> {

    public List<Frame> frames;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    public int selectedPosition;

    public FrameListAdapter() {
        super(0);
    }

    public FrameListAdapter(int i) {
        super(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFrames(List<Frame> frames) {
        this.frames = frames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return frames == null ? 0 : frames.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<FrameListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, FrameListItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<FrameListItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        Frame frame = frames.get(position);
        // Frames without a thumbnail URL show the "none" drawable and load nothing; a load that a
        // reused holder still has pending is cleared, so it cannot replace the drawable.
        if (TextUtils.isEmpty(frame.thumbImgUrl)) {
            Glide.with(holder.binding.ivFrame).clear(holder.binding.ivFrame);
            holder.binding.ivFrame.setImageResource(AppResources.drawable.ic_frame_none);
        } else {
            // Clears the image a recycled holder showed for an earlier row before the new
            // thumbnail arrives.
            holder.binding.ivFrame.setImageBitmap(null);
            if (holder.binding.ivFrame.getWidth() > 0) {
                loadThumb(frame.thumbImgUrl, holder.binding.ivFrame);
            } else {
                // The thumbnail size depends on the view width, so wait for layout
                holder.itemView.post(() -> loadThumb(frame.thumbImgUrl, holder.binding.ivFrame));
            }
        }

        holder.itemView.setSelected(position == selectedPosition);
    }

    public final void loadThumb(String thumbImgUrl, ImageView iv) {
        // Asks for a thumbnail as wide as the drawable area: a 120 px view with 10 px padding on
        // each side asks for 100 px.
        thumbImgUrl = ImageUrlUtils.getThumbnailUrl(thumbImgUrl, iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight());
        ImageLoader.load(thumbImgUrl, iv);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            // Both rows are notified, so the old one loses the selected state and the new one
            // gains it without a full refresh.
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }
}

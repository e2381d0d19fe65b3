package typeface;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.typeface.databinding.TypefaceItemBinding;
import com.landarix.typeface.model.entity.TypefaceInfo;

import java.util.List;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;

/**
 * The typefaces of the text style panel: each item shows the typeface's preview and its download state (the idle
 * download icon, the progress while it downloads, nothing once it is on the device); the current typeface is
 * selected. The list is the view model's own, so the panel refreshes it by notifying.
 */
public class TypefaceAdapter extends RecyclerView.Adapter<BindingViewHolder<TypefaceItemBinding>> {

    /** Told of a click on an item. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<TypefaceInfo> typefaces;
    private OnItemClickListener listener;
    private String currentTypefaceId;

    public TypefaceAdapter(List<TypefaceInfo> typefaces) {
        this.typefaces = typefaces;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCurrentTypefaceId(String typefaceId) {
        if (TextUtils.equals(currentTypefaceId, typefaceId)) return;
        currentTypefaceId = typefaceId;
        notifyDataSetChanged();
    }

    public String getCurrentTypefaceId() {
        return currentTypefaceId;
    }

    /** Redraws the download progress of the item at the position. */
    public void updateProgress(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public BindingViewHolder<TypefaceItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<TypefaceItemBinding> holder = BindingViewHolder.create(parent, TypefaceItemBinding.class);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemClick(v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TypefaceItemBinding> holder, int position) {
        TypefaceInfo item = typefaces.get(position);
        holder.itemView.setSelected(TextUtils.equals(item.id, currentTypefaceId));
        if (!TextUtils.isEmpty(item.thumbUrl)) {
            ImageLoader.load2(item.thumbUrl, holder.binding.thumbnail);
        } else {
            ImageLoader.clearImage(holder.binding.thumbnail);
        }
        switch (item.state) {
            case DOWNLOADING:
                holder.binding.progressView.setVisibility(View.VISIBLE);
                holder.binding.progressView.progress = item.progress;
                break;
            case DOWNLOADED:
                holder.binding.progressView.setVisibility(View.GONE);
                break;
            default:
                holder.binding.progressView.setVisibility(View.VISIBLE);
                holder.binding.progressView.progress = -1;
                break;
        }
        holder.binding.progressView.invalidate();
    }

    @Override
    public int getItemCount() {
        return typefaces == null ? 0 : typefaces.size();
    }
}

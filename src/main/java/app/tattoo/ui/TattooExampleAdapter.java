/*
 * Shows a grid of example images read from app assets, with one header cell at position 0 that
 * spans the full row. Every position is shifted by one because of the header: binding reads
 * exampleList at position - 1, and a tap reports position - 1 to the listener. Item rows get their
 * click handler once, when the holder is created, and look up the current adapter position only
 * when tapped.
 */
package app.tattoo.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.image.databinding.TattooExampleItemBinding;
import com.landarix.image.databinding.WelteNoHeadBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public class TattooExampleAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Set through setOnExampleListener; taps are ignored while it is null.
     */
    public OnExampleListener exampleListener;
    /**
     * Asset paths passed to AssetManager.open; the list may be null, in which case only the header
     * is shown.
     */
    public final List<String> exampleList;

    public TattooExampleAdapter(List<String> exampleList) {
        this.exampleList = exampleList;
    }

    @Override
    @NonNull
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header holders get no click listener, so tapping the header reports nothing.
        if (viewType == TYPE_HEAD) {
            return BindingViewHolder.create(parent, WelteNoHeadBinding.class);
        }
        BindingViewHolder<TattooExampleItemBinding> holder =
                BindingViewHolder.create(parent, TattooExampleItemBinding.class);
        // The lambda captures the holder rather than a position, so it still reports the right row
        // after items move.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<TattooExampleItemBinding> holder, View view) {
        ClickUtil.onViewClick(view);
        // NO_POSITION is returned while the row is being removed or has not been laid out yet.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && exampleListener != null) {
            //  headView 占了一个Item  所要取值时要减一
            exampleListener.onExampleSelected(position - 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        ViewBinding binding = holder.binding;
        if (binding instanceof TattooExampleItemBinding) {
            TattooExampleItemBinding itemBinding = (TattooExampleItemBinding) binding;
            AssetManager am = holder.itemView.getContext().getAssets();
            // Position 1 maps to the first asset path. The image is decoded synchronously on every
            // bind, and an unreadable asset is rethrown as an unchecked exception.
            try (InputStream is = am.open(exampleList.get(position - 1))) {
                Bitmap bmp = BitmapFactory.decodeStream(is);
                itemBinding.tattooImage.setImageBitmap(bmp);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * With three asset paths the count is 4; with a null list it is 1, the header alone.
     */
    @Override
    public int getItemCount() {
        // headView 占了一个Item
        return (exampleList == null ? 0 : exampleList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span rule, and the layout manager must already be set
        // when the adapter is attached; otherwise the header takes one cell like any item.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 columns, position 0 takes all 3 spans and each example takes 1.
                    return position == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setOnExampleListener(OnExampleListener listener) {
        exampleListener = listener;
    }

    public interface OnExampleListener {

        void onExampleSelected(int position);
    }
}

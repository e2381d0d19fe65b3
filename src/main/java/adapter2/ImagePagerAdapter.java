/*
 * Feeds a pager of images, one page per OptionItem, whose label is used both to build a thumbnail
 * URL sized to the screen width and as the BitmapManager cache key. A page shows a placeholder
 * when that URL is the text "null", otherwise a live cached bitmap or one loaded asynchronously
 * and drawn over white. The loaded array records per position whether a loaded bitmap has been
 * shown, and it is sized once from the list. Gesture events go to the adapter's gestureListener,
 * and refreshItem resets a page's zoom without a full rebind.
 */
package adapter2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.base2.MessageResources;
import app.core.AppContext;
import app.image.ImageLoader;
import app.model2.OptionItem;
import app.ui.adapter.ClickableAdapter;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.databinding.ImagePageViewingItemBinding;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class ImagePagerAdapter extends ClickableAdapter<BindingViewHolder<ImagePageViewingItemBinding>> {

    /**
     * Boxed so that Objects.equals matches the Integer payload passed by refreshItem.
     */
    public static final Integer PAYLOAD_REFRESH = 1;

    /**
     * Fixed to the list size at construction, so positions added to images later have no slot.
     */
    public final boolean[] loaded;
    @NonNull
    public final List<OptionItem> images;
    public String transitionName;
    public GestureImageView.OnGestureEventListener gestureListener;

    public ImagePagerAdapter(@NonNull List<OptionItem> images) {
        this.images = images;
        this.loaded = new boolean[images.size()];
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, which must be positive for createBitmap.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            return bitmapDrawable.getBitmap();
        }
        // 生成位图
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        );
        // 创建画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public boolean isLoaded(int position) {
        return loaded[position];
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * A null bitmap changes nothing and leaves the position marked not loaded.
     */
    public final void onBitmapLoaded(int position, BindingViewHolder holder, Bitmap b) {
        if (b != null) {
            loaded[position] = true;
            Bitmap bp = ImageUtils2.copyWithBackground(b, Color.WHITE);
            ((ImagePageViewingItemBinding) holder.binding).image.setImageBitmap(bp);
        }
    }


    public void refreshItem(int position) {
        notifyItemChanged(position, PAYLOAD_REFRESH);
    }

    @Override
    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull BindingViewHolder<ImagePageViewingItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        OptionItem item = images.get(position);
        // Resetting the view and the flag first keeps a recycled page from carrying over the
        // previous page's zoom or loaded state.
        holder.binding.image.reset();
        loaded[position] = false;
        String url = ImageUrlUtils.getThumbnailUrl(item.label, SystemBarUtils.getScreenWidth());
        if (TextUtils.equals(url,"null")){
            //加载本地资源
            loaded[position] = true;
            Bitmap bitmap = toBitmap(AppContext.appContext.getDrawable(MessageResources.Drawables.image_placeholder));
            holder.binding.image.setImageBitmap(bitmap);
        }else {
            // 无可用缓存时异步加载
            Bitmap cacheBitmap = com.landarix.basiclib.manager.BitmapManager.getBitmap(item.label);
            rt.b_2.t("CacheBitmap===").a("cacheBitmap==%s",cacheBitmap);
            // A recycled cached bitmap can no longer be drawn, so it is treated like a cache miss.
            if (cacheBitmap == null || cacheBitmap.isRecycled()){
                ImageLoader.loadBitmap(holder.itemView.getContext(), url, bitmap -> {
                    // The callback drops the result when the holder has since been rebound to
                    // another position.
                    if (holder.getAdapterPosition() == position) {
                        onBitmapLoaded(position, holder, bitmap);
                    }
                });
            }else {
                holder.binding.image.setImageBitmap(cacheBitmap);
            }
        }
        // The listener reads gestureListener on each event, so setGestureListener also takes
        // effect on pages that are already bound.
        holder.binding.image.setOnGestureEventListener(new GestureImageView.OnGestureEventListener() {
            @Override
            public void onGestureStart() {
                if (gestureListener != null) {
                    gestureListener.onGestureStart();
                }
            }

            @Override
            public void onGestureEnd() {
                if (gestureListener != null) {
                    gestureListener.onGestureEnd();
                }
            }
        });
        // Tags page 3 as share_view_3, so the page can be found with findViewWithTag.
        holder.binding.image.setTag("share_view_"+position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ImagePageViewingItemBinding> holder,
                                 int position, @NonNull List<Object> payloads) {
        // Any PAYLOAD_REFRESH resets the zoom and skips the full bind; payload lists without it,
        // including empty ones, go to the base class.
        boolean flag = false;
        for (Object payload : payloads) {
            if (Objects.equals(payload, PAYLOAD_REFRESH)) {
                flag = true;
                holder.binding.image.reset();
            }
        }
        if (!flag) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ImagePageViewingItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<ImagePageViewingItemBinding> holder;
        holder = BindingViewHolder.create(parent, ImagePageViewingItemBinding.class);
        // The transition name is read when the view is created, so setTransitionName must be
        // called before pages are created.
        holder.binding.image.setTransitionName(transitionName);
        return holder;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public void setGestureListener(GestureImageView.OnGestureEventListener gestureListener) {
        this.gestureListener = gestureListener;
    }
}

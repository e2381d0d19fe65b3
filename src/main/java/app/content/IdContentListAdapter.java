/*
 * Shows a load-more list of content cards backed by a list of ids. Each full bind and each like
 * payload asks the ContentResolver for the current Content, so rows always show the resolver's
 * latest data. Cover and avatar thumbnails load once the row has a width, and a bitmap is applied
 * only if the holder is still at the position where the load started. The heights map stores a
 * row's measured height by content id after its cover first loads into a wrap-content row; later
 * binds use it as a fixed height so the row does not jump.
 */
package app.content;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.community.databinding.ContentItemBinding;
import com.landarix.community.model.entity.Content;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import community.CountFormatter;
import community.Res;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

/**
 * 内容列表适配器
 */
public class IdContentListAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<ContentItemBinding>> {

    /**
     * Payload values for notifyItemChanged. PAYLOAD_LIKE also plays the animation when the item is
     * liked; PAYLOAD_UNLIKE only redraws.
     */
    public static final int PAYLOAD_LIKE = 1;
    public static final int PAYLOAD_UNLIKE = 2;

    /**
     * Width over height of a 9:16 portrait cover. A narrower cover is shown at 9:16.
     */
    public static final float ASPECT_RATIO = 9f / 16f;

    public interface ItemActionListener {
        void onItemClick(int pos);
        void onLikeClick(int pos);
    }

    /**
     * Maps an id from the list to its Content. It is called on every full bind and every like
     * payload, and its result is used without a null check.
     */
    public interface ContentResolver {
        Content resolveContent(String id);
    }

    public final ContentResolver contentResolver;

    public IdContentListAdapter(ContentResolver contentResolver) {
        super(0);
        this.contentResolver = contentResolver;
    }

    public ItemActionListener listener;

    /**
     * 图片高度缓存，用于缩小图片变大时导致的位移
     */
    public final Map<String, Integer> heights = new HashMap<>();

    public List<String> ids;

    /**
     * Keeps the caller's id list itself; hasNext and debounce go straight to the base adapter's
     * onLoadComplete.
     */
    public void setIds(List<String> ids, boolean hasNext, boolean debounce) {
        this.ids = ids;
        onLoadComplete(hasNext, debounce);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return ids == null ? 0 : ids.size();
    }

    @Override
    public BindingViewHolder<ContentItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<ContentItemBinding> holder = BindingViewHolder.create(parent, ContentItemBinding.class);
        ContentItemBinding binding = holder.binding;

        // Tapping the divider view opens the item, while the like animation and the count text
        // share a single like handler.
        binding.divider.setOnClickListener(v -> onItemClick(holder, v));

        View.OnClickListener onLikeClick = v -> onLikeClick(holder, v);
        binding.animation.setOnClickListener(onLikeClick);
        binding.itemSubtitle.setOnClickListener(onLikeClick);

        return holder;
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<ContentItemBinding> holder, int position) {
        // Resolved on every bind rather than stored, so the row shows what the resolver holds at
        // this moment.
        Content content = contentResolver.resolveContent(ids.get(position));
        ContentItemBinding binding = holder.binding;

        // badge
        binding.badge.setVisibility(View.VISIBLE);

        // cover
        binding.cover.setImageDrawable(null);
        ConstraintLayout.LayoutParams coverLp = (ConstraintLayout.LayoutParams) binding.cover.getLayoutParams();
        // The cover's own ratio is used only when it is wider than 9:16. For example, 1920×1080
        // gives 1.78, which is above 0.5625, and is kept as "1920:1080". A cover of 720×1600 gives
        // 0.45 and becomes "9:16".
        if (ASPECT_RATIO < (float) content.coverWidth / content.coverHeight) {
            coverLp.dimensionRatio = content.coverWidth + ":" + content.coverHeight;
        } else {
            coverLp.dimensionRatio = "9:16";
        }
        binding.cover.setLayoutParams(coverLp);

        // icon
        binding.icon.setVisibility(content.type == 1 ? View.VISIBLE : View.GONE);

        // time
        binding.itemTime.setText(content.title);

        if (TextUtils.isEmpty(content.title)) {
            binding.itemTime.setVisibility(View.GONE);
        } else {
            binding.itemTime.setVisibility(View.VISIBLE);
            binding.itemTime.setText(content.title);
        }

        // author
        binding.avatar.setImageDrawable(null);

        // title
        binding.itemTitle.setText(content.authorName);

        // subtitle (like count)
        if (content.isLiked) {
            // A liked item gets the animation resource without playing it; an unliked one gets the
            // static drawable.
            binding.animation.setAnimation(Res.Raw.like_animation);
        } else {
            binding.animation.setImageResource(Res.Drawable.ic_like_normal);
        }
        binding.itemSubtitle.setText(CountFormatter.formatCount(content.likeCount));

        // A cached height fixes the row at the size measured after its cover loaded. An uncached
        // row wraps its content until setCoverBitmap records its height.
        Integer height = heights.get(content.id);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (height != null) {
            lp.height = height;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.itemView.setLayoutParams(lp);

        // images
        loadImages(content, holder);
    }

    /**
     * Sets the avatar only for a non-null bitmap that arrives while the holder is still at the
     * position captured when the load started.
     */
    private static void applyBitmap(int pos, BindingViewHolder<ContentItemBinding> holder, ContentItemBinding binding, Bitmap bitmap) {
        if (bitmap != null && pos == holder.getAdapterPosition()) {
            binding.avatar.setImageBitmap(bitmap);
        }
    }

    /**
     * Same position check as applyBitmap. A shown cover also hides the badge, and a wrap-content
     * row has its height recorded after the next layout pass.
     */
    private void setCoverBitmap(int pos, BindingViewHolder<ContentItemBinding> holder, ContentItemBinding binding, View itemView, Content content, Bitmap bitmap) {
        if (bitmap != null && pos == holder.getAdapterPosition()) {
            binding.cover.setImageBitmap(bitmap);
            binding.badge.setVisibility(View.GONE);
            if (itemView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 上一次记录的高度是 WRAP_CONTENT，当前已经使用明确的值，需要更新值
                binding.cover.post(() -> recordHeight(content, binding));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Handles like payloads in place. Any other payload, or an empty payload list, falls
        // through to a full bind in the base adapter.
        boolean payloadHandled = false;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int state = (Integer) payload;
                if (state == PAYLOAD_LIKE || state == PAYLOAD_UNLIKE) {
                    // Resolves again, so the icon and count show the state the caller set before
                    // calling refreshLikeState.
                    Content content = contentResolver.resolveContent(ids.get(position));
                    ContentItemBinding binding = ((BindingViewHolder<ContentItemBinding>) holder).binding;
                    if (content.isLiked) {
                        binding.animation.setAnimation(Res.Raw.like_animation);
                        if (state == PAYLOAD_LIKE) {
                            binding.animation.playAnimation();
                        }
                    } else {
                        binding.animation.setImageResource(Res.Drawable.ic_like_normal);
                    }
                    binding.itemSubtitle.setText(CountFormatter.formatCount(content.likeCount));
                    payloadHandled = true;
                }
            }
        }

        if (!payloadHandled) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * @param force true 使用动画；false 直接改状态
     */
    public void refreshLikeState(int position, boolean force) {
        // force true sends PAYLOAD_LIKE, which plays the animation if the item is now liked.
        notifyItemChanged(position, force ? PAYLOAD_LIKE : PAYLOAD_UNLIKE);
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<ContentItemBinding> holder, View v) {
        ClickUtil.debounce(v);
        // Clicks on a row that is being removed, or that waits for layout, report NO_POSITION and
        // are ignored.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLikeClick(BindingViewHolder<ContentItemBinding> holder, View v) {
        ClickUtil.debounce(v);
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && listener != null) {
            listener.onLikeClick(pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 加载图片
     */
    private void loadImages(Content content, BindingViewHolder<ContentItemBinding> holder) {
        View itemView = holder.itemView;
        int width = itemView.getWidth();

        if (width == 0) {
            // 需要等待页面布局完成
            int postedPos = holder.getAdapterPosition();
            itemView.post(() -> {
                // The retry is dropped if the holder now shows another position; rebindIfAttached
                // then also checks that the Activity is still alive.
                if (postedPos == holder.getAdapterPosition()) {
                    rebindIfAttached(itemView, content, holder);
                }
            });
            return;
        }

        // Captured for the bitmap callbacks' position check, so a late bitmap is not drawn into a
        // recycled holder.
        int pos = holder.getAdapterPosition();
        ContentItemBinding binding = holder.binding;

        // cover
        if (!TextUtils.isEmpty(content.coverUrl)) {
            // Thumbnails are sized to the cover and avatar views' current widths.
            String url = ImageUrlUtils.getThumbnailUrl(content.coverUrl, binding.cover.getWidth());
            ImageLoader.loadBitmap(itemView.getContext(), url, bitmap -> setCoverBitmap(pos, holder, binding, itemView, content, bitmap));
        }

        // author avatar
        if (!TextUtils.isEmpty(content.authorPortraitUrl)) {
            String url = ImageUrlUtils.getThumbnailUrl(content.authorPortraitUrl, binding.avatar.getWidth());
            ImageLoader.loadBitmap(itemView.getContext(), url, bitmap -> applyBitmap(pos, holder, binding, bitmap));
        }
    }

    /**
     * Casts the row's context to Activity, so rows must be inflated with an Activity context.
     */
    private void rebindIfAttached(View itemView, Content content, BindingViewHolder<ContentItemBinding> holder) {
        if (!((Activity) itemView.getContext()).isDestroyed()) {
            loadImages(content, holder);
        }
    }

    private void recordHeight(Content content, ContentItemBinding binding) {
        // Overwrites any earlier height stored for the same id.
        heights.put(content.id, binding.rootView.getHeight());
    }
}

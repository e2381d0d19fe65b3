/*
 * Shows a load-more list of content cards. setContents swaps in the list and reports load
 * completion, bindItem fills each row from its Content, and loadImages fetches cover and avatar
 * thumbnails once the row has a width. A like change goes through refreshLikeState as a
 * RecyclerView payload, so only the like icon and count are redrawn. The heights map links
 * bindItem and the cover callback: when a cover first loads into a wrap-content row, the row's
 * measured height is stored by content id and used as a fixed height on later binds.
 */
package app.content;

import android.app.Activity;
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
public class ContentListAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<ContentItemBinding>> {

    /**
     * Payload values for notifyItemChanged. PAYLOAD_LIKE also plays the like animation if the item
     * is liked; PAYLOAD_UNLIKE only redraws.
     */
    public static final int PAYLOAD_LIKE = 1;
    public static final int PAYLOAD_UNLIKE = 2;

    /**
     * Width over height of a 9:16 portrait cover. A cover narrower than this is shown at 9:16.
     */
    public static final float COVER_ASPECT_RATIO = 9f / 16f;

    public interface ItemActionListener {
        void onItemClick(int pos);
        void onLikeClick(int pos);
    }

    public ItemActionListener listener;

    /**
     * 图片高度缓存，用于缩小图片变大时导致的位移
     */
    public final Map<String, Integer> heights = new HashMap<>();

    public List<Content> contents;

    public ContentListAdapter() {
        super(0);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show on the next
     * bind. hasNext and debounce go straight to the base adapter's onLoadComplete.
     */
    public void setContents(List<Content> contents, boolean hasNext, boolean debounce) {
        this.contents = contents;
        onLoadComplete(hasNext, debounce);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return contents == null ? 0 : contents.size();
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
        Content content = contents.get(position);
        ContentItemBinding binding = holder.binding;

        // badge
        binding.badge.setVisibility(View.VISIBLE);

        // cover
        binding.cover.setImageDrawable(null);
        ConstraintLayout.LayoutParams coverLp = (ConstraintLayout.LayoutParams) binding.cover.getLayoutParams();
        // The cover's own ratio is used only when it is wider than 9:16. For example, 1920×1080
        // gives 1.78, which is above 0.5625, so the ratio is "1920:1080". A cover of 720×1600
        // gives 0.45 and falls back to "9:16".
        if (COVER_ASPECT_RATIO < (float) content.coverWidth / content.coverHeight) {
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
            // A liked item gets the animation resource without playing it here; an unliked one
            // gets the static drawable instead.
            binding.animation.setAnimation(Res.Raw.like_animation);
        } else {
            binding.animation.setImageResource(Res.Drawable.ic_like_normal);
        }
        binding.itemSubtitle.setText(CountFormatter.formatCount(content.likeCount));

        // A cached height fixes the row at the size measured after its cover loaded, so the row
        // does not jump when the bitmap arrives again. Rows with no cached height wrap their
        // content and are measured later.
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Handles like payloads in place. Any other payload, or an empty payload list, falls
        // through to a full bind in the base adapter.
        boolean payloadHandled = false;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int state = (Integer) payload;
                if (state == PAYLOAD_LIKE || state == PAYLOAD_UNLIKE) {
                    // Reads the Content again, so the icon and count show whatever the caller
                    // changed before calling refreshLikeState.
                    Content content = contents.get(position);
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
        // While the row is being removed or a layout is pending, the position is NO_POSITION and
        // the click is ignored.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(pos);
        }
        // The click is tracked even when no listener was called.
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
    public final void loadImages(Content content, BindingViewHolder<ContentItemBinding> holder) {
        View itemView = holder.itemView;
        int width = itemView.getWidth();

        // Thumbnail sizes come from view widths, so wait for layout. The posted retry is dropped
        // if the row has moved to another position or the Activity has been destroyed.
        if (width == 0) {
            // 需要等待页面布局完成
            int postedPos = holder.getAdapterPosition();
            itemView.post(() -> {
                // Casts the row's context to Activity, so rows must be inflated with an Activity
                // context.
                if (postedPos == holder.getAdapterPosition() && !((Activity) itemView.getContext()).isDestroyed()) {
                    loadImages(content, holder);
                }
            });
            return;
        }

        // Captured so each image callback can check that the holder still shows the same position.
        // If the holder has been recycled to another row, the late bitmap is dropped.
        int pos = holder.getAdapterPosition();
        ContentItemBinding binding = holder.binding;

        // cover
        if (!TextUtils.isEmpty(content.coverUrl)) {
            // The thumbnail is sized to the cover view's current width.
            String url = ImageUrlUtils.getThumbnailUrl(content.coverUrl, binding.cover.getWidth());
            ImageLoader.loadBitmap(holder.itemView.getContext(), url, bitmap -> {
                if (bitmap != null && pos == holder.getAdapterPosition()) {
                    binding.cover.setImageBitmap(bitmap);
                    // The badge stays visible until a non-null cover bitmap arrives.
                    binding.badge.setVisibility(View.GONE);
                    // Only rows bound without a cached height are measured. The post lets layout
                    // finish first, so the root view's height includes the new bitmap.
                    if (itemView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // 上一次记录的高度是 WRAP_CONTENT，当前已经使用明确的值，需要更新值
                        binding.cover.post(() -> recordHeight(content, binding));
                    }
                }
            });
        }

        // author avatar
        if (!TextUtils.isEmpty(content.authorPortraitUrl)) {
            String url = ImageUrlUtils.getThumbnailUrl(content.authorPortraitUrl, binding.avatar.getWidth());
            ImageLoader.loadBitmap(holder.itemView.getContext(), url, bitmap -> {
                if (bitmap != null && pos == holder.getAdapterPosition()) {
                    binding.avatar.setImageBitmap(bitmap);
                }
            });
        }
    }

    public final void recordHeight(Content content, ContentItemBinding binding) {
        // Overwrites any earlier height stored for the same id.
        heights.put(content.id, binding.rootView.getHeight());
    }
}

/*
 * Shows label templates in a RecyclerView. Each row is either a scene image with a use button or a
 * thumbnail alone, chosen by thumbMode. setTemplates replaces the list and rebinds every row.
 * setThumbMode sends only PAYLOAD_THUMB_MODE, so the payload bind flips visibility without loading
 * images again. A full bind fills colors, title and width text, then posts image loading until the
 * views have a laid-out width. Clicks on the scene image, thumbnail or use button all report the
 * template at the holder's current position.
 */
package label.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.label.AppResources;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.label.databinding.LabelTemplateItemBinding;
import com.landarix.label.model.entity.Template;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.List;

import com.google.android.material.shape.MaterialShapeDrawable;

/** 标签模板列表 adapter */
public class TemplateAdapter extends RecyclerView.Adapter<BindingViewHolder<LabelTemplateItemBinding>> {

    /**
     * Payloads are matched by an Integer check followed by int equality, so only a boxed 0
     * triggers the visibility-only path.
     */
    public static final int PAYLOAD_THUMB_MODE = 0;

    /**
     * Read only by isActivityAlive, to skip image loads once the host screen is finishing or
     * destroyed.
     */
    public final Activity activity;
    /**
     * When true, only ivThumb shows; when false, ivScene and btnUse show and ivThumb is gone.
     */
    public boolean thumbMode;
    /**
     * Null until setTemplates is called, which makes getItemCount return 0. The list is stored as
     * passed in.
     */
    public List<Template> templates;
    /**
     * When null, clicks are still tracked but nothing is reported.
     */
    public OnUseClickListener useClickListener;

    public TemplateAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every visible row does a full bind, so images are requested again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    /**
     * @param enabled 是否以缩略图模式显示
     */
    public void setThumbMode(boolean enabled) {
        // Must be assigned before notifying, because updateVisibility reads this field when the
        // payload bind runs.
        this.thumbMode = enabled;
        // 这里 thumbMode 的变更只影响视图显示，没必要重新拉数据（onBindViewHolder），
        // 以一个特定的 payload 表示这个意图，保证只更新视图显示、避免重复加载图片。
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_THUMB_MODE);
    }

    @NonNull
    @Override
    public BindingViewHolder<LabelTemplateItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BindingViewHolder<LabelTemplateItemBinding> holder =
                BindingViewHolder.create(parent, LabelTemplateItemBinding.class);

        final LabelTemplateItemBinding binding = holder.binding;
        // One listener per holder is attached once here. It reads the position at click time, so a
        // recycled holder reports the template it currently shows.
        final View.OnClickListener l = view -> onItemClick(holder, view);
        binding.ivScene.setOnClickListener(l);
        binding.ivThumb.setOnClickListener(l);
        binding.btnUse.setOnClickListener(l);
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<LabelTemplateItemBinding> holder, View view) {
        ClickUtil.onViewClick(view);

        // Clicks that arrive while the row has no adapter position, such as during removal, are
        // dropped.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && useClickListener != null) {
            useClickListener.onUseClick(templates.get(pos));
        }
        // Runs whether or not a listener was notified.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<LabelTemplateItemBinding> holder,
            int position,
            @NonNull List<Object> payloads) {
        // Example: payloads [0] updates visibility and returns. Payloads [5] leaves the flag false
        // and falls through to a full bind. Several merged 0 payloads each call updateVisibility,
        // which does no harm.
        if (!payloads.isEmpty()) {
            boolean thumbMode = false;
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == PAYLOAD_THUMB_MODE) {
                    updateVisibility(holder);
                    thumbMode = true;
                }
            }
            if (thumbMode) return;
        }

        // 若没有处理任何 payload，则走常规流程。
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The posted image runnable may run after the activity starts finishing, so each load checks
     * this first.
     */
    public final boolean isActivityAlive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<LabelTemplateItemBinding> holder, int position) {
        // Needs a non-null list with position in range. Any bind only happens when getItemCount is
        // above 0.
        final Template template = templates.get(position);

        final LabelTemplateItemBinding binding = holder.binding;
        // Color.parseColor throws on a string it cannot parse, which fails the bind.
        binding.clContainer.setBackgroundColor(Color.parseColor(template.bgColorStr));
        binding.tvTitle.setText(template.title);

        StringBuilder s = new StringBuilder();
        final Context c = holder.itemView.getContext();
        // If the prefix were "Width " and the suffix "mm", a label width of 40 would read "Width
        // 40mm".
        s.append(c.getString(AppResources.string.labelWidthPrefix)).append(template.label.width).append(c.getString(AppResources.string.labelWidthSuffix));
        binding.tvWidth.setText(s);

        int textColor = Color.parseColor(template.textColorStr);
        binding.tvWidth.setTextColor(textColor);

        // Outlined badge: 10dp corners, transparent fill and a 1dp stroke in the text color, so
        // the border always matches the width text.
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setCornerSize(SystemBarUtils.dpToPx(10.0F));
        drawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        drawable.setStroke(SystemBarUtils.dpToPx(1.0F), textColor);
        binding.tvWidth.setBackgroundDrawable(drawable);

        // Required on full binds because a recycled holder keeps the visibility from whatever mode
        // it was last bound in.
        updateVisibility(holder);

        // 必须 post 获取 ImageView 的宽度（即期望加载的图片的宽度），
        // 否则会取到 ImageView 初始宽度（0，视图刚初始化尚未布局完成时，宽度为 0）。
        holder.itemView.post(() -> {
            // Only one of the two views is visible at a time, so the larger width is used as the
            // target size for both requests.
            final int imageWidth = Math.max(binding.ivScene.getWidth(), binding.ivThumb.getWidth());

            // Both images are requested at the same width and loaded up front, so switching modes
            // later needs no new load.
            final String sceneImageUrl = ImageUrlUtils.getThumbnailUrl(template.sceneImgUrl, imageWidth);
            if(isActivityAlive()) {
                ImageLoader.loadWithSize(sceneImageUrl, binding.ivScene, AppResources.drawable.imagePlaceholder);
            }

            final String thumbnailUrl = ImageUrlUtils.getThumbnailUrl(template.thumbImgUrl, imageWidth);
            if(isActivityAlive()) {
                ImageLoader.loadAsBitmapSized(thumbnailUrl, binding.ivThumb, AppResources.drawable.imagePlaceholder);
            }
        });
    }

    /**
     * Shared by full binds and PAYLOAD_THUMB_MODE binds. Scene and use button always take the
     * opposite visibility of the thumbnail.
     */
    public final void updateVisibility(BindingViewHolder<LabelTemplateItemBinding> holder) {
        final LabelTemplateItemBinding binding = holder.binding;
        binding.ivScene.setVisibility(thumbMode ? View.GONE : View.VISIBLE);
        binding.ivThumb.setVisibility(thumbMode ? View.VISIBLE : View.GONE);
        binding.btnUse.setVisibility(thumbMode ? View.GONE : View.VISIBLE);
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        this.useClickListener = listener;
    }

    public interface OnUseClickListener {
        void onUseClick(Template template);
    }
}

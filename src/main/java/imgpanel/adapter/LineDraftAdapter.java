/*
 * Shows a selectable strip of line-draft styles, where each cell has a thumbnail, a name, a member
 * badge and a NEW badge. Runware styles and id "9" load their thumbnail from previewUrl. Other
 * items use their in-memory preview bitmap, or a placeholder when there is none. The NEW badge
 * depends on a stored preference combined with a fixed cutoff time. Page info from setPageInfo is
 * copied onto click and exposure analytics, so it must be set before items are bound or clicked
 * for those events to carry it.
 */
package imgpanel.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.core.AppContext;
import config.ParamsUtil;
import app.image.DateFormats;
import app.image.ImageLoader;
import app.support.ResourceUtils;
import androidx.appcompat.content.res.AppCompatResources;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.imgpanel.databinding.FilterItemBinding;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceExposureEvent;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import adapter2.BindingViewHolder;
import adapter2.SelectableAdapter;

import android.annotation.SuppressLint;

import java.util.List;
import java.util.Objects;

public class LineDraftAdapter extends SelectableAdapter<BindingViewHolder<FilterItemBinding>> {
    // 页面信息
    public String pageCode;
    public String pageName;
    public String pageTitle;

    /**
     * Held by reference. setLineDrafts swaps the list and rebinds every row, and a null list shows
     * no items.
     */
    public List<LineDraftEntity> lineDrafts;

    public LineDraftAdapter(List<LineDraftEntity> lineDrafts) {
        this.lineDrafts = lineDrafts;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLineDrafts(List<LineDraftEntity> lineDrafts) {
        this.lineDrafts = lineDrafts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lineDrafts == null ? 0 : lineDrafts.size();
    }
    
    @NonNull
    @Override
    public BindingViewHolder<FilterItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, FilterItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<FilterItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        LineDraftEntity item = lineDrafts.get(position);
        holder.binding.label.setText(item.getName());
        // The item with id "0" always shows the default-name string resource instead of its own
        // name.
        if (Objects.equals(item.lineDraftId, "0")) {
            holder.binding.label.setText(ResourceUtils.getStringById(ParamsUtil.StringRes.lineDraftDefaultName));
        }
        
        // 处理预览图片加载
        if (item.isRunwareLineDraft() && !TextUtils.isEmpty(item.previewUrl)) {
            // Runware线稿使用previewUrl进行网络加载
            ImageLoader.clearImage(holder.binding.thumbnail);
            ImageLoader.loadWithOptions(item.previewUrl, holder.binding.thumbnail, 0, 0);
        } else if (TextUtils.equals(item.lineDraftId, "9") && !TextUtils.isEmpty(item.previewUrl)) {
            // lineDraftId为9时使用previewUrl进行网络加载
            ImageLoader.clearImage(holder.binding.thumbnail);
            ImageLoader.loadWithOptions(item.previewUrl, holder.binding.thumbnail, 0, 0);
        } else {
            // 普通线稿和其他类型使用Bitmap方式加载
            ImageLoader.clearImage(holder.binding.thumbnail);
            holder.binding.thumbnail.setImageDrawable(null);
            Bitmap bitmap = item.getPreviewBitmap();
            // A recycled bitmap cannot be drawn, so it is treated like a missing one and the
            // placeholder is shown.
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.binding.thumbnail.setImageBitmap(bitmap);
            } else {
                holder.binding.thumbnail.setImageResource(ParamsUtil.DrawableRes.lineDraftPlaceholder);
            }
        }

        // The label colour and background are fixed to the special set here, with no switch on
        // printer mode.
        holder.binding.label.setTextColor(ContextCompat.getColorStateList(AppContext.appContext, ParamsUtil.ColorRes.labelTextColorSpecial));
        holder.binding.label.setBackground(AppCompatResources.getDrawable(AppContext.appContext, ParamsUtil.DrawableRes.labelBackgroundSpecial));
        holder.binding.label.setSelected(position == selectedPosition);
        holder.binding.container.setSelected(position == selectedPosition);

        // 设置会员标识
        holder.binding.overlay.setVisibility(item.isMemberFilter() ? View.VISIBLE : View.INVISIBLE);

        // 设置NEW标识
        holder.binding.icon.setVisibility(isLineDraftEnabled(item) ? View.VISIBLE : View.GONE);

        // 触发资源曝光事件
        trackResourceExposure(holder.binding.getRoot(), item, position);
    }

    /**
     * Maps a draft to the preference key for its NEW badge. Ids 2, 3, 4, 5, 8 and 9 map to fixed
     * keys, and any other Runware draft uses its own id as the key. Everything else, including a
     * null or empty id, gets null and so never shows the badge. For example, id "3" yields
     * LINE_DRAFT_SKETCH_NEW.
     */
    public String getLineDraftKey(LineDraftEntity lineDraft) {
        if(lineDraft == null || TextUtils.isEmpty(lineDraft.lineDraftId)) return null;
        switch (lineDraft.lineDraftId) {
            case "2": return "LINE_DRAFT_EXQUISITE_NEW";
            case "3": return "LINE_DRAFT_SKETCH_NEW";
            case "4": return "LINE_DRAFT_SHEER_NEW";
            case "5": return "LINE_DRAFT_INK_LINE_NEW";
            case "8": return "LINE_DRAFT_REALISTIC_NEW";
            case "9": return "LINE_DRAFT_SMART_BETA_NEW";
            default:
                if(lineDraft.isRunwareLineDraft() && !TextUtils.isEmpty(lineDraft.lineDraftId)) return lineDraft.lineDraftId;
                break;
        }
        return null;
    }

    /**
     * When nothing is stored, the badge defaults to shown only for Runware drafts, id "9" or
     * smart-beta drafts. For example, an id "2" draft with nothing stored stays hidden. An id "9"
     * draft shows unless its stored value is false or the cutoff has passed.
     */
    public final boolean isLineDraftEnabled(LineDraftEntity lineDraft) {
        String key = getLineDraftKey(lineDraft);
        if(TextUtils.isEmpty(key)) return false;
        boolean flg = (lineDraft.isRunwareLineDraft() || TextUtils.equals("9", lineDraft.lineDraftId) || lineDraft.isSmartBeta()) ? true : false;
        return readFlag(key, flg);
    }

    /**
     * The preference is read from the "ImgPanelSP" store with def as the fallback. It is then
     * ANDed with a check that a fixed cutoff time is still in the future, so every badge turns off
     * once that time passes.
     */
    public final boolean readFlag(String key, boolean def) {
        return (SpUtils.getBoolean("ImgPanelSP", key, def) && DateFormats.isFuture("2026-06-01 00:00:00"));
    }
    
    public void setSelectedById(String lineDraftId) {
        if (lineDrafts == null) {
            updateSelection(-1);
            return;
        }
        // An unmatched id leaves position at 0, so the first draft is selected; a null list passes
        // -1.
        int position = 0;
        for (int i = 0; i < lineDrafts.size(); i++) {
            if (TextUtils.equals(lineDrafts.get(i).lineDraftId, lineDraftId)) {
                position = i;
                break;
            }
        }
        updateSelection(position);
    }
    
    // 设置页面信息
    public void setPageInfo(String pageCode, String pageName, String pageTitle) {
        this.pageCode = pageCode;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }
    
    // 追踪资源点击事件
    public void trackResourceClick(LineDraftEntity lineDraft, int position) {
        if (lineDraft == null) {
            return;
        }
        
        ResourceClickEvent event = new ResourceClickEvent();
        // String.valueOf turns a null id into the text "null" rather than failing.
        event.setResourceId(String.valueOf(lineDraft.lineDraftId));
        event.setFilterId(String.valueOf(lineDraft.lineDraftId));
        event.setPosition(position);
        applyPageInfo(event);
        ResourceClickEvent.trackEvent(event);
    }
    
    // 追踪资源曝光事件
    public void trackResourceExposure(View view, LineDraftEntity lineDraft, int position) {
        if (lineDraft == null) {
            return;
        }
        
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceId(String.valueOf(lineDraft.lineDraftId));
        event.setResourceType("转线稿");
        event.setElementType("resource");
        event.setResourceName(lineDraft.getName());
        event.setFilterId(String.valueOf(lineDraft.lineDraftId));
        event.setPosition(position);
        
        // 获取曝光事件属性并添加页面信息
        JSONObject properties = ResourceExposureEvent.getProperties(event);
        // Page fields are added to the property object after it is built from the event, because
        // this path sends properties rather than the event object.
        putPageInfo(properties);
        
        // Registers the view with the analytics client under the AppElementDisplay event name,
        // keyed by the row position as a string.
        SensorsClient.addExposureView(view, "AppElementDisplay", properties, String.valueOf(position));
    }
    
    // 应用页面信息到点击事件
    public final void applyPageInfo(ResourceClickEvent event) {
        if (event == null) return;
        // Empty page fields are skipped, so the event keeps whatever page values it already had.
        if (!TextUtils.isEmpty(pageCode)) event.setPageCode(pageCode);
        if (!TextUtils.isEmpty(pageName)) event.setPageName(pageName);
        if (!TextUtils.isEmpty(pageTitle)) event.setPageTitle(pageTitle);
    }

    // 将页面信息添加到曝光属性
    public final void putPageInfo(JSONObject properties) {
        if (properties == null) return;
        // JSONObject.put declares a checked JSONException. The catch absorbs it, so a failed put
        // leaves that key and the remaining keys out.
        try {
            if (!TextUtils.isEmpty(pageCode)) properties.put("page_code", pageCode);
            if (!TextUtils.isEmpty(pageName)) properties.put("page_name", pageName);
            if (!TextUtils.isEmpty(pageTitle)) properties.put("page_title", pageTitle);
        } catch (Exception e) {
        }
    }
}

/*
 * A banner adapter in which each page is a list of modules laid out in a horizontal grid.
 * onCreateHolder builds a bare RecyclerView as the page container, configured with spanCount. On
 * every bind, onBindView attaches a new ModuleItemAdapter to that container with the page's
 * modules. Clicks on an item are passed to itemClickListener together with the module and its
 * index within that page. No other state is shared between pages.
 */
package Ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.model.entity.Module;
import com.landarix.phomemo.view.manager.NonCanVerticallyGridLayoutManager;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.youth.banner.adapter.BannerAdapter;

import app.core.AppContext;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Page 页面的 adapter
 * 此 adapter 的数据为 page 列表，指 Banner 的指示器有多少页
 */
public class ModuleGroupAdapter extends BannerAdapter<List<Module>, ModuleGroupAdapter.ModuleGroupViewHolder> {

    /**
     * Fixed at construction and read each time a page container is created.
     */
    public final int spanCount;

    public ModuleGroupAdapter(List<List<Module>> mDatas, int spanCount) {
        super(mDatas);
        this.spanCount = spanCount;
    }

    public interface OnModuleClickListener {
        void onModuleClick(Module module, int position);
    }

    public OnModuleClickListener itemClickListener;

    @Override
    public void onBindView(ModuleGroupViewHolder holder, List<Module> data, int position, int size) {
        // A new inner adapter is created on every bind, so the inner click handler always refers
        // to this page's list.
        ModuleItemAdapter adapter = new ModuleItemAdapter();
        adapter.setData(data, null);
        ((RecyclerView) holder.itemView).setAdapter(adapter);
        adapter.onItemClickListener = (view, pos) -> {
            ClickUtil.preventDoubleClick(view);
            if (itemClickListener != null) {
                // pos is the index within this page, not across all pages.
                itemClickListener.onModuleClick(data.get(pos), pos);
            }
        };
    }

    @Override
    public ModuleGroupViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView container = new RecyclerView(context);
        RecyclerView.LayoutManager layoutManager;
        // The grid is laid out horizontally and uses spanCount as its span count.
        layoutManager = new NonCanVerticallyGridLayoutManager(AppContext.context, spanCount, RecyclerView.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Wider grids get a larger bottom gap: a spanCount of 5 gives 16 dp, and a spanCount of 4
        // gives 8 dp.
        layoutParams.bottomMargin = SystemBarUtils.dpToPx(spanCount >= 5 ? 16.0f : 8.0f);
        container.setLayoutManager(layoutManager);
        container.setLayoutParams(layoutParams);
        // Turning off clipping lets item views draw outside the container's bounds and padding.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        return new ModuleGroupViewHolder(container);
    }

    public void setItemClickListener(OnModuleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ModuleGroupViewHolder extends RecyclerView.ViewHolder {
        public ModuleGroupViewHolder(@NonNull RecyclerView group) {
            super(group);
        }

        public ModuleGroupViewHolder(View view) {
            super(view);
        }
    }
}

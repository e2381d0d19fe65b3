/*
 * Lists the sub-groups of one category. Each row shows its title and a horizontal
 * MaterialItemAdapter strip that is built fresh on every bind. Strip clicks, the row's "more" view
 * and a large over-scroll of the strip are all forwarded to one SubGroupListener, with the row's
 * sub-group id or name added. A request started by over-scroll sets the loading flag, and
 * ResetLoadingRunnable clears it 500 ms later, so one drag cannot fire repeated requests.
 * updateCollectState and updateCollectStates copy collect flags onto materials with matching ids
 * across the sub-groups and rebind the rows that changed.
 */
package app.material.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.adapter.MaterialLoadMoreAdapter;
import com.landarix.material.databinding.NewSubGroupItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.recycler.MaterialRecyclerView;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import overscroll.OverScrollHelper;
import android.annotation.SuppressLint;

/**
 * 多列表页签
 */
public class SubGroupAdapter extends MaterialLoadMoreAdapter<BindingViewHolder<NewSubGroupItemBinding>> {

    public String groupId;
    public List<NewMaterialSubGroup> subGroups;//二级分类
    public SubGroupListener listener;
    /**
     * Shared with ResetLoadingRunnable, which clears it. While it is true, over-scroll pulls are
     * ignored.
     */
    public boolean loading;
    /**
     * The row whose strip last reported an item click. It is set only when a listener is present.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;//-1
    public int scrollPosition = RecyclerView.NO_POSITION;
    /**
     * Sub-group id currently bound to each row list that has pull-to-more attached, or null.
     */
    private final Map<MaterialRecyclerView, String> overScrollGroupIds = new WeakHashMap<>();

    public SubGroupAdapter() {
        super(0);
    }

    @SensorsDataInstrumented
    private void onSubGroupClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        int groupIndex = holder.getAdapterPosition();
        // The row index is read at click time, so it stays correct after list changes.
        if (listener != null && groupIndex != RecyclerView.NO_POSITION) {
            listener.onMoreClick(view, subGroups.get(groupIndex).id);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<NewSubGroupItemBinding> holder, int position) {
        TextView tvTitle = holder.binding.textView;
        MaterialRecyclerView rvList = holder.binding.materialRecyclerView;

        NewMaterialSubGroup group = subGroups.get(position);
        tvTitle.setText(group.name);

        //构建一个素材列表
        MaterialItemAdapter materialItemAdapter = new MaterialItemAdapter();
        // The category id serves as the strip's tab name in exposure events.
        materialItemAdapter.setTabName(groupId);
        // A new strip adapter is created on each bind and replaces any adapter left on a recycled
        // row, so no strip state carries over.
        rvList.setAdapter(materialItemAdapter);

        //设置素材的二级分类id
        materialItemAdapter.setMaterials(group.id, group.materialList);

        // Pull-to-more is attached once per row list and fires only while it shows more than 4 materials.
        boolean pullToMore = group.materialList != null && group.materialList.size() > 4;
        // The helper is attached at most once per list view. Recycled rows keep their helper, and
        // the map records which list views already have one.
        if (pullToMore && !overScrollGroupIds.containsKey(rvList)) {
            OverScrollHelper.attach(rvList, 1).setUpdateListener((viewHolder, dx, dy) -> {
                // The id is looked up when the pull happens rather than captured here, because a
                // recycled list view may now show another sub-group. A null id means the current
                // row has 4 or fewer materials.
                String subGroupId = overScrollGroupIds.get(rvList);
                // Fires only when dy goes below -100, no request is pending and the list is
                // enabled.
                if (subGroupId != null && dy < -100 && !loading && rvList.isEnabled()) {
                    if (listener != null) {
                        loading = true;
                        listener.onMoreClick(rvList, subGroupId);
                        // postDelayed runs the reset on the main thread after 500 ms, and further
                        // pulls are ignored until then.
                        rvList.postDelayed(new ResetLoadingRunnable(this), 500L);
                    }
                }
            });
        }
        if (pullToMore || overScrollGroupIds.containsKey(rvList)) {
            // Records the id for a list view the first time it gets a helper, and updates it on
            // later binds. A row that drops to 4 or fewer materials keeps its helper but gets
            // null, which stops the pull from firing.
            overScrollGroupIds.put(rvList, pullToMore ? group.id : null);
        }

        materialItemAdapter.setListener(new MaterialItemAdapter.MaterialItemListener() {

            @Override
            public void onItemClick(View view, int materialIndex, String groupId) {
                if (listener != null) {
                    // Uses the row position captured when this row was bound.
                    selectedPosition = position;
                    listener.onItemClick(view, materialIndex, groupId);
                }
            }

            @Override
            public void onMoreClick(View view, String groupId) {
                if (listener != null) {
                    listener.onMoreClick(view, groupId);
                }
            }

            @Override
            public void onCollectClick(View view, NewMaterial material) {
                if (listener != null) {
                    // Adds the row's sub-group name, which the strip itself does not know.
                    listener.onCollectClick(view,group.name,material);
                }
            }
        });
    }

    @Override
    public BindingViewHolder<NewSubGroupItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<NewSubGroupItemBinding> holder = BindingViewHolder.create(parent, NewSubGroupItemBinding.class);
        holder.binding.viewMore.setOnClickListener(v -> onSubGroupClick(holder, v));
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSubGroups(List<NewMaterialSubGroup> subGroups, boolean hasMore, boolean isFailed) {
        this.subGroups = subGroups;
        // No notify call is made here, so rows are redrawn only if onLoadComplete or a later
        // notification does it.
        onLoadComplete(hasMore, isFailed);
    }

    public void setListener(SubGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return subGroups == null ? 0 : subGroups.size();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void updateCollectStates(List<NewMaterial> materials) {
        //先判断是否为空
        if (materials == null || subGroups == null) {
            return;
        }

        int materialSubGroups = subGroups.size();//大分类中小分类的个数

        for (int j = 0; j < materialSubGroups; j++) {//遍历子分类

            // Each sub-group's materialList must be non-null here.
            int subGroupSize = subGroups.get(j).materialList.size();//小分类中素材的个数

            for (int k = 0; k < subGroupSize; k++) {//k表示子分类下的第k个素材

                // Every material of every sub-group is checked against the whole given list, so
                // the cost grows with the product of the three sizes. Each changed match calls
                // notifyItemChanged for its row.
                for (NewMaterial m : materials) {
                    boolean equals = TextUtils.equals(m.id, subGroups.get(j).materialList.get(k).id);
                    boolean isNotEqualsStatus = subGroups.get(j).materialList.get(k).isCollect != m.isCollect;
                    if (equals && isNotEqualsStatus) {
                        subGroups.get(j).materialList.get(k).isCollect = m.isCollect;
                        notifyItemChanged(j);
                    }
                }
            }
        }
    }

    public void updateCollectState(NewMaterial joinMaterial) {

        if (joinMaterial == null || subGroups == null) {
            return;
        }

        int materialSubGroups = subGroups.size();//大分类中小分类的个数

        for (int j = 0; j < materialSubGroups; j++) {//遍历子分类

            boolean isIterative = false;

            int subGroupSize = subGroups.get(j).materialList.size();//小分类中素材的个数

            for (int k = 0; k < subGroupSize; k++) {//k表示子分类下的第k个素材

                boolean equals = TextUtils.equals(joinMaterial.id, subGroups.get(j).materialList.get(k).id);
                boolean isNotEqualsStatus = subGroups.get(j).materialList.get(k).isCollect != joinMaterial.isCollect;
                if (equals && isNotEqualsStatus) {
                    subGroups.get(j).materialList.get(k).isCollect = joinMaterial.isCollect;
                    isIterative = true;
                }

            }

            // Stops after the first sub-group that had a changed match. If the same id sits in two
            // sub-groups, only the first of them is updated.
            if (isIterative) {
                notifyItemChanged(j);
                return;
            }
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public interface SubGroupListener {
        void onItemClick(View view, int materialIndex, String subGroupId);

        void onMoreClick(View view, String subGroupId);

        void onLoadingChanged(boolean loading);

        void onCollectClick(View view, String subGroupName, NewMaterial material);
    }
}

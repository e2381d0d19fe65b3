/*
 * Shows search results as a paged list of groups on top of a load-more base adapter; each group
 * has a title and a nested list of materials. Incoming pages pass through buildResultList, which
 * pulls every single-product group out of the list, merges their materials by id, and puts that
 * one merged group first. Ordinary groups get a fresh horizontal NewMaterialAdapter2 on each bind
 * plus an optional pull-to-open gesture. The single-product group reuses one grid adapter, kept
 * for this adapter's lifetime and refreshed by refreshSingleProducts. Taps from all nested
 * adapters are funnelled into one SearchResultListener.
 */
package app.material.adapter;

import overscroll.OverScrollHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.basicres.view.adapter.MaterialLoadMoreAdapter;
import com.landarix.material.databinding.MaterialSearchResultSerialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.SearchMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import material2.AppResources;

public class SearchResultAdapter extends MaterialLoadMoreAdapter<BindingViewHolder<MaterialSearchResultSerialItemBinding>> {
    public final Activity activity;

    /**
     * The one list of groups that getDataCount and bindItem read; it is final, and is only cleared
     * and refilled, never replaced.
     */
    public final List<SearchMaterial> results = new ArrayList<>();
    public final String singleProductName = "单品";

    /**
     * Created on the first bind of the single-product group and reused afterwards. bindItem sets
     * its list only when creating it, so later data reaches it through refreshSingleProducts.
     */
    public SearchMaterialAdapter singleProductAdapter;
    public MaterialSelectListener selectListener;
    public SearchResultListener listener;
    /**
     * Set when a pull gesture opens a group and cleared 500 ms later, so one pull fires
     * onGroupClick once.
     */
    public boolean swipeLocked;

    /**
     * Maps each row's nested RecyclerView to the group it currently shows; a present key means the
     * pull hook is already installed on that view. Weak keys let an entry go once the row view is
     * discarded.
     */
    private final Map<RecyclerView, SearchMaterial> overScrollGroups = new WeakHashMap<>();

    public SearchResultAdapter(Activity activity) {
        super(0);
        this.activity = activity;
    }


    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialSearchResultSerialItemBinding> holder, View v) {
        ClickUtil.checkClick(v);
        // getBindingAdapterPosition gives the position within this adapter's own data, which is
        // the index results.get needs.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onGroupClick(v, results.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hands the materialList of the first single-product group in results to singleProductAdapter;
     * does nothing before that adapter exists.
     */
    public final void refreshSingleProducts() {
        if (singleProductAdapter == null) {
            return;
        }
        for (SearchMaterial material: results) {
            if (TextUtils.equals(singleProductName, material.name)) {
                singleProductAdapter.setMaterials(material.materialList);
                break;
            }
        }
    }

    public List<SearchMaterial> getResults() {
        return results;
    }

    public final boolean isSingleProductName(String name) {
        return TextUtils.equals(singleProductName, name);
    }

    public final void clearSwipeLock() {
        swipeLocked = false;
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<MaterialSearchResultSerialItemBinding> holder, int position) {
        SearchMaterial material = results.get(position);
        MaterialSearchResultSerialItemBinding vb = holder.binding;

        TextView textView = vb.textView;
        RecyclerView recyclerView = vb.recyclerView;
        // A recycled row view may still map to the group it showed before. Clearing the value
        // first keeps the pull hook from opening that old group when the new group has 4 or fewer
        // items or is the single-product group.
        if (overScrollGroups.containsKey(recyclerView)) {
            overScrollGroups.put(recyclerView, null);
        }
        if (!TextUtils.equals(singleProductName, material.name)) {
            textView.setText(material.name);
            holder.binding.imageView.setVisibility(View.VISIBLE);
            // A new nested adapter is created on every bind, so no nested adapter state carries
            // over from the group this row showed before.
            NewMaterialAdapter2 newMaterialAdapter2 = new NewMaterialAdapter2();
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(newMaterialAdapter2);

            newMaterialAdapter2.setMaterials(material.id, material.materialList);
            newMaterialAdapter2.source = material.name;
            ArrayList<NewMaterial> list = material.materialList;
            // The pull-to-open hook is installed once per row view and opens only groups with more
            // than 4 materials.
            if (list != null && list.size() > 4) {
                // Pulling the row far enough opens the whole group
                if (!overScrollGroups.containsKey(recyclerView)) {
                    OverScrollHelper.setUp(recyclerView, 1).setUpdateListener((c, dx, dy) -> {
                        SearchMaterial group = overScrollGroups.get(recyclerView);
                        // dy is compared against -100, so a pull reporting dy = -120 opens the
                        // group while -80 does not. The row must also be enabled, have a current
                        // group and not be locked.
                        if (dy < -100f && group != null && !swipeLocked && recyclerView.isEnabled() && listener != null) {
                            swipeLocked = true;
                            listener.onGroupClick(recyclerView, group);
                            // The lock is cleared on the nested view's message queue 500 ms later.
                            recyclerView.postDelayed(() -> clearSwipeLock(), 500);
                        }
                    });
                }
                overScrollGroups.put(recyclerView, material);
            }

            newMaterialAdapter2.listener = new NewMaterialAdapter2.OnMaterialActionListener() {
                @Override
                public void onItemClick(View view, int position, String materialId) {
                    if (listener != null) {
                        listener.onGroupItemClick(view, material, position);
                    }
                }

                @Override
                public void onMoreClick(View view, String materialId) {
                    if (listener != null) {
                        listener.onGroupClick(view, material);
                    }
                }

                @Override
                public void onCollectClick(View view, NewMaterial newMaterial) {
                    if (listener != null) {
                        listener.onLabelMaterialClick(view, material.name, newMaterial);
                    }
                }
            };
            newMaterialAdapter2.callback = selectListener;

        } else {
            textView.setText(AppResources.string.single_product);
            // 不展示单品的更多
            holder.binding.imageView.setVisibility(View.GONE);
            // Only the first bind builds this adapter and gives it data; later binds reuse it as
            // it is.
            if (singleProductAdapter == null) {
                singleProductAdapter = new SearchMaterialAdapter(activity);
                singleProductAdapter.setMaterials(material.materialList);
            }

            recyclerView.setAdapter(singleProductAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.binding.getRoot().getContext(), 3));
            recyclerView.setAdapter(singleProductAdapter);

            // The listener and callback are set again on every bind, replacing those from the
            // previous bind.
            singleProductAdapter.setListener(new SearchMaterialAdapter.OnSearchItemListener() {
                @Override
                public void onItemClick(View view, NewMaterial material, int subPosition) {
                    if (listener != null) {
                        listener.onSingleProductClick(view, material, subPosition);
                    }
                }

                @Override
                public void onCollectClick(View view, NewMaterial material) {
                    if (listener != null) {
                        listener.onLabelMaterialClick(view, null, material);
                    }
                }
            });
            singleProductAdapter.setCallback(selectListener);
        }
    }

    @Override
    public BindingViewHolder<MaterialSearchResultSerialItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialSearchResultSerialItemBinding> holder = BindingViewHolder.create(parent, MaterialSearchResultSerialItemBinding.class);
        holder.binding.imageView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    /**
     * Works on a copy, so newResults itself is left unchanged. For example, [A, single(x, y), B,
     * single(y, z)] becomes [single(x, y, z), A, B]; with no single-product group the order is
     * unchanged.
     */
    public final List<SearchMaterial> buildResultList(List<SearchMaterial> newResults) {
        List<SearchMaterial> list = new ArrayList<>(newResults);
        ArrayList<NewMaterial> singleProductMaterials = new ArrayList<>();
        collectSingleProducts(list, singleProductMaterials);
        SearchMaterial singleProductGroup = createSingleProductGroup(singleProductMaterials);
        return prependSingleProduct(list, singleProductGroup);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateResults(List<SearchMaterial> newResults, boolean hasMore, boolean hasError) {
        // A null page is ignored entirely: results stay as they were and onLoadComplete is not
        // called.
        if (newResults == null) {
            return;
        }
        List<SearchMaterial> processedResults = buildResultList(newResults);
        results.clear();
        results.addAll(processedResults);
        // Needed because bindItem sets the single-product adapter's list only when it creates that
        // adapter.
        refreshSingleProducts();

        // The paging flags go to the base class's onLoadComplete.
        onLoadComplete(hasMore, hasError);
    }


    @Override
    public int getDataCount() {
        return results.size();
    }

    /**
     * Mutates results through its iterator, removing each single-product group and appending that
     * group's materials to singleProductMaterials. An id already taken from an earlier group is
     * skipped, so the first occurrence of an id wins.
     */
    public final void collectSingleProducts(List<SearchMaterial> results, List<NewMaterial> singleProductMaterials) {
        Set<String> singleProductIdSet = new HashSet<>();
        Iterator<SearchMaterial> iterator = results.iterator();
        while (iterator.hasNext()) {
            SearchMaterial material = iterator.next();
            if (isSingleProductName(material.name)) {
                for (NewMaterial newMaterial : material.materialList) {
                    if (singleProductIdSet.contains(newMaterial.id)) continue;
                    singleProductMaterials.add(newMaterial);
                    singleProductIdSet.add(newMaterial.id);
                }
                iterator.remove();
            }
        }
    }

    //把单品放到列表头部
    public final List<SearchMaterial> prependSingleProduct(List<SearchMaterial> results, SearchMaterial singleProductGroup) {
        List<SearchMaterial> list = new ArrayList<>(results);
        // A null or empty group leaves the list unchanged.
        if (singleProductGroup != null && !singleProductGroup.materialList.isEmpty()) {
            list.add(0, singleProductGroup);
        }

        return list;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearResults() {
        results.clear();
        notifyDataSetChanged();
    }

    public final SearchMaterial createSingleProductGroup(ArrayList<NewMaterial> singleProductMaterials) {
        // Returns null when nothing was collected, which prependSingleProduct treats as no group.
        if (singleProductMaterials.isEmpty()) {
            return null;
        }

        SearchMaterial material = new SearchMaterial();
        material.name = singleProductName;
        material.materialList = singleProductMaterials;
        return material;
    }

    public void updateCollectState(List<NewMaterial> newCollectMaterials) {
        if (newCollectMaterials == null) {
            return;
        }

        int count = results.size();
        for (int j = 0; j < count; j++) {
            SearchMaterial searchMaterial = results.get(j);
            if (searchMaterial.materialList == null) continue;
            boolean changed = false;
            int elementCount = searchMaterial.materialList.size();
            // Each material in each group is checked against every incoming item. A group row is
            // redrawn at most once, after all its materials are updated, even when several of them
            // changed.
            for (int i = 0; i < elementCount; i++) {
                for (NewMaterial material : newCollectMaterials) {
                    if (TextUtils.equals(material.id, searchMaterial.materialList.get(i).id)
                            && searchMaterial.materialList.get(i).isCollect != material.isCollect) {
                        searchMaterial.materialList.get(i).isCollect = material.isCollect;
                        changed = true;
                    }
                }
            }
            if (changed) {
                notifyItemChanged(j);
            }
        }
    }

    public interface SearchResultListener {
        void onSingleProductClick(View view, NewMaterial material, int position);

        void onGroupClick(View view, SearchMaterial searchMaterial);

        void onGroupItemClick(View view, SearchMaterial searchMaterial, int position);

        void onLabelMaterialClick(View view, String title, NewMaterial material);
    }

    public interface MaterialSelectListener {
        void onMaterialSelected(View view, NewMaterial material, int itemPosition, String source);
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public void setSelectListener(MaterialSelectListener callback) {
        this.selectListener = callback;
    }
}

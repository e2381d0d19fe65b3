/*
 * Shows one type of label history as a list and reacts to a LabelHistoryViewModel obtained through
 * getViewModelFromParent, which holds the history lists, the selection set and the select-mode
 * flag. newInstance stores the type's enum name in the arguments, and onPreInflate turns it back
 * into a type before the view exists. onViewCreated then builds the adapter and empty page, wires
 * item clicks and subscribes to the model's LiveData, in that order, because the click and
 * observer code uses the adapter. A tap either returns or opens a history entry, or toggles its
 * selection when select mode is on.
 */
package fragment;

import app.label.AppResources;

import label.adapter.HistoryAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.label.databinding.HistoryListFragmentBinding;
import com.landarix.label.model.entity.History;
import com.landarix.label.view.activity.LabelEditActivity;
import com.landarix.label.view.activity.LabelHistoryActivity;
import com.landarix.label.view.defaultpage.EmptyHistoryPage;
import com.landarix.label.vm.LabelHistoryViewModel;

import java.util.List;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

import android.annotation.SuppressLint;

/**
 * 标签历史列表页
 */
public class HistoryListFragment extends BaseBindingFragment<HistoryListFragmentBinding> {
    public static final String KEY_HISTORY_TYPE_NAME = "historyTypeName";

    public LabelHistoryViewModel viewModel;

    public History.Type type;

    public HistoryAdapter adapter;
    public DefaultPager pager;

    public static HistoryListFragment newInstance(History.Type type) {
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle bundle = new Bundle();
        // The enum name is stored instead of the enum, so a null type fails here with a
        // NullPointerException.
        bundle.putString(KEY_HISTORY_TYPE_NAME, type.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // A missing argument falls back to SAVE, while a name that is not a History.Type constant
        // makes valueOf throw IllegalArgumentException.
        String typeName = requireArguments().getString(KEY_HISTORY_TYPE_NAME, History.Type.SAVE.name());
        viewModel = getViewModelFromParent(LabelHistoryViewModel.class);
        type = History.Type.valueOf(typeName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        bindItemClick();
        observeLiveData();
    }

    // region 初始化UI

    private void initRecyclerView() {
        // The adapter reads the model's list for this type and the shared selection set, so later
        // changes reach it only through the notify calls below.
        adapter = new HistoryAdapter(viewModel.getHistoriesOf(type), viewModel.getSelectedHistories());
        binding.rvHistoryList.setAdapter(adapter);

        pager = new DefaultPager(binding.rvHistoryList);
        EmptyHistoryPage emptyPage;
        // SAVE gets its own empty-page title and tip, and every other type shares one pair.
        if (type == History.Type.SAVE) {
            emptyPage = new EmptyHistoryPage(AppResources.string.empty_save_history_title, AppResources.string.empty_save_history_tip);
        } else {
            emptyPage = new EmptyHistoryPage(AppResources.string.empty_other_history_title, AppResources.string.empty_other_history_tip);
        }

        pager.setEmptyDataPage(emptyPage);
    }

    // endregion

    // region 绑定点击事件

    private void bindItemClick() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    // endregion

    // region 观察数据

    @SuppressLint("NotifyDataSetChanged")
    private void observeLiveData() {
        LifecycleOwner owner = getViewLifecycleOwner();
        // All observers use the view lifecycle, so they stop when the view is destroyed and are
        // not added twice when it is recreated.
        viewModel.getSelectMode().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getSelectedHistoriesData().observe(owner, this::onSelectionChanged);
        viewModel.getRemovedPositions().observe(getViewLifecycleOwner(), this::onItemsRemoved);
    }

    /**
     * The select-mode LiveData drives the adapter's manage mode.
     */
    public final void onLoadingChanged(Boolean manage) {
        adapter.setManageMode(manage);
    }

    /**
     * The set passed in is not read; the adapter refreshes selection from the set it was given at
     * construction.
     */
    public final void onSelectionChanged(Set<History> histories) {
        adapter.refreshSelection();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onLoadResult(boolean success) {
        List<History> histories = viewModel.getHistoriesOf(type);
        // A failed load and an empty list both end on the empty page; otherwise the whole list is
        // redrawn and the pager goes back to showing the list.
        if (!success || histories.isEmpty()) {
            pager.showEmptyData();
        } else {
            adapter.notifyDataSetChanged();
            pager.reset();
        }
    }

    // endregion

    // region 点击事件

    private void onItemClick(View view, int position) {
        if (!viewModel.isSelectMode()) {
            History history = viewModel.getHistoriesOf(type).get(position);
            Activity activity = requireActivity();
            // Inside LabelHistoryActivity the tap picks a history: its id goes back as the
            // "historyId" result extra and that screen closes. Any other host opens the editor for
            // that history instead.
            if (activity instanceof LabelHistoryActivity) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("historyId", history.id));
                activity.finish();
            } else {
                startActivity(LabelEditActivity.newHistoryIntent(activity, history.id));
            }
        } else {
            viewModel.toggleSelection(position);
        }
    }

    private void onItemsRemoved(List<Integer> positions) {
        // Removal events are shared by every page on this model, so only the page whose type
        // matches the model's current type updates.
        if (viewModel.getHistoryType() == type) {
            // Positions are notified from last to first, so for an ascending list such as [1, 3],
            // removing 3 before 1 keeps index 3 pointing at the right row.
            for (int i = positions.size() - 1; i >= 0; i--) {
                int it = positions.get(i);
                adapter.notifyItemRemoved(it);
            }
            if (adapter.getItemCount() == 0) {
                pager.showEmptyData();
            }
        }
    }

    // endregion
}

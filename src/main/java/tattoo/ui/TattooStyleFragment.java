/*
 * Shows a four-column grid of preset styles loaded through a fragment-scoped view model. A
 * DefaultPager switches between the loading, empty, network-loss and content states. onViewCreated
 * sets up the list, starts a load and then observes the results. A loaded list is matched against
 * the style id held in the activity-scoped view model so that style is preselected and scrolled
 * to. Item taps reach the outside only through the listener set by setStyleListener, and tracking
 * events go out through a separate item-click path.
 */
package tattoo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.decor.PaddingDecoration;
import app.tattoo.StyleAdapter;
import app.credits.TrackingEvents;
import app.pagecategory.PageCategoryCore;
import app.style.PresetStyleItem;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.ai.tattoo.vm.AIWelteNoViewModel;
import com.landarix.image.ai.tattoo.vm.AITattooStyleViewModel;
import com.landarix.image.databinding.AiTattooSelectStyleFragmentBinding;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class TattooStyleFragment extends BaseBindingFragment<AiTattooSelectStyleFragmentBinding> implements PageCategoryCore {

    public StyleAdapter styleAdapter;
    public StyleSelectListener listener;
    public AITattooStyleViewModel styleViewModel;
    public AIWelteNoViewModel homeViewModel;
    public DefaultPager pager;

    public Handler handler;

    public static TattooStyleFragment newInstance() {
        return new TattooStyleFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        refreshStyles();
        observeData();
    }

    @Override
    public void onPreInflate() {
        styleViewModel = getViewModelFromSelf(AITattooStyleViewModel.class);
        homeViewModel = getViewModelFromActivity(AIWelteNoViewModel.class);
    }

    private void setupRecyclerView() {
        // The handler is created here, so selectPosition must not run before setupRecyclerView.
        handler = new Handler(Looper.getMainLooper());
        styleAdapter = new StyleAdapter(0);
        styleAdapter.setSelectionListener(this::onStyleClicked);
        QuinGridLayoutManager layoutManager = new QuinGridLayoutManager(getContext(), 4, 0);
        binding.styleList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6)));
        binding.styleList.setLayoutManager(layoutManager);
        binding.styleList.setAdapter(styleAdapter);
        // With no item animator, selection changes redraw items without change animations.
        binding.styleList.setItemAnimator(null);
        pager = new DefaultPager(binding.styleList);

        styleAdapter.setOnItemClickListener(this::onStyleItemClicked);
    }

    private void refreshStyles() {
        pager.showTattooLoading();
        // The pager shows loading first; styleListData later delivers the result to
        // onStylesLoaded.
        styleViewModel.loadStyles();
    }

    private void observeData() {
        styleViewModel.styleListData.observe(getViewLifecycleOwner(), this::onStylesLoaded);
        styleViewModel.getFallbackSignal().observe(getViewLifecycleOwner(), this::onNetworkChanged);
    }

    private void onStylesLoaded(List<PresetStyleItem> data) {
        // A null or empty result shows the empty page and leaves the adapter's current items as
        // they are.
        if (data == null || data.isEmpty()) {
            pager.showEmptyData();
            return;
        }

        styleAdapter.setStyles(data);

        // 定位到当前已选风格
        final int targetPos = styleAdapter.indexOfStyle(homeViewModel.getStyleId());
        // A found id selects that index after a list post and smooth-scrolls to it 50 ms later;
        // for example, an id at index 9 selects and scrolls to 9. An id that is not found selects
        // index 0 without scrolling.
        if (targetPos > -1) {
            binding.styleList.post(() -> selectPosition(targetPos));
        } else {
            styleAdapter.setSelectedPosition(0);
        }
        pager.reset();
    }

    public final void scrollToSelected() {
        if (binding != null) {
            binding.styleList.smoothScrollToPosition(styleAdapter.getSelectedPosition());
        }
    }

    public final void selectPosition(int pos) {
        if (binding != null) {
            styleAdapter.setSelectedPosition(pos);
            handler.postDelayed(this::scrollToSelected, 50);
        }
    }

    public final void retryLoad() {
        if (getView() != null) {
            pager.showTattooLoading();
            styleViewModel.loadStyles();
        }
    }

    /**
     * Every fallback signal shows the network-loss page, whatever its value. If the device is
     * offline, retryLoad is scheduled for when the network returns, and it reloads only while the
     * view still exists.
     */
    public final void onNetworkChanged(Boolean connected) {
        pager.showNetworkLoss();

        if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
        }
    }

    /**
     * Does nothing without a listener or with an empty list, and pos must be a valid index into
     * the adapter's list. After notifying the listener, the adapter marks that item's tip as seen.
     */
    public final void onStyleClicked(int pos) {
        if (listener == null) {
            return;
        }

        List<PresetStyleItem> list = styleAdapter.getStyles();
        if (null == list || list.isEmpty()) {
            return;
        }
        PresetStyleItem item = list.get(pos);
        listener.onStyleSelected(item);
        styleAdapter.markTipSeen(pos);
    }

    /**
     * Sends two tracking events for the tapped item and leaves the selection unchanged.
     */
    public final void onStyleItemClicked(View itemView, int pos) {
        List<PresetStyleItem> list = styleAdapter.getStyles();
        if (null == list || list.isEmpty()) {
            return;
        }
        PresetStyleItem item = list.get(pos);
        TrackingEvents.trackTextureResourceClick(pos, item);
        TrackingEvents.trackTextureClick(pos, item);
    }

    public void setStyleListener(StyleSelectListener styleListener) {
        this.listener = styleListener;
    }

    public interface StyleSelectListener {
        void onStyleSelected(PresetStyleItem style);
    }

}

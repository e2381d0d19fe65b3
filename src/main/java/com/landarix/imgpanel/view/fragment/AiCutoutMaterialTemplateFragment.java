/*
 * Shows AI cutout template categories as a horizontal tab list above a pager with one page per
 * category, backed by a view model held in viewModel7. onViewCreated gets the view model, builds
 * the adapters, wires clicks and observers, and then requests the categories. On success both
 * adapters receive the same list; on failure with no network, a retry is queued for when
 * connectivity returns. Template choices arrive from the view model as a (category id, template
 * id) pair and go to listener, while the clear button sends a null pair to remove the template.
 * Swiping is off, so pages change only through tab clicks, navigation requests or restoring the
 * saved style.
 */
package com.landarix.imgpanel.view.fragment;

import adapter2.RunnableDataObserver;

import imgpanel.adapter.AICutoutCategoryAdapter;
import imgpanel.adapter.CutoutCategoryAdapter;
import imgpanel.ui.ImagePanelBaseFragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.printer3.PrinterManager;
import analytics2.Analytics;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.imgpanel.databinding.AiCutoutMaterialTemplateFragmentBinding;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiCutoutMaterialTemplateFragment extends ImagePanelBaseFragment<AiCutoutMaterialTemplateFragmentBinding> {

    public static boolean isTemplateFragment(Fragment fragment) {
        return fragment instanceof AiCutoutMaterialTemplateFragment;
    }

    public static AiCutoutMaterialTemplateFragment asTemplateFragment(Fragment fragment) {
        return (AiCutoutMaterialTemplateFragment) fragment;
    }

    public static AiCutoutMaterialTemplateFragment findTemplateFragment(FragmentManager fm) {
        return fm.getFragments().stream()
                .filter(AiCutoutMaterialTemplateFragment::isTemplateFragment)
                .map(AiCutoutMaterialTemplateFragment::asTemplateFragment)
                .findFirst().orElseGet(AiCutoutMaterialTemplateFragment::new);
    }

    public interface TemplateSelectListener {
        void onTemplateSelected(String categoryId, String templateId);
    }

    /**
     * Receives template changes; while it is null, onTemplateChanged also leaves the clear
     * button's selected state untouched.
     */
    public TemplateSelectListener listener;

    public CutoutCategoryAdapter categoryAdapter;
    public AICutoutCategoryAdapter pagerAdapter;
    /**
     * Runs restoreSelectedCategory whenever the category adapter reports a data change;
     * onCategoryClick detaches it around its own refresh.
     */
    public RunnableDataObserver dataObserver;

    public AICutoutMaterialTemplateViewModel viewModel7;

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    private void setupListeners() {
        categoryAdapter.setOnCategoryClickListener(this::onCategoryClick);
        binding.image.setOnClickListener(this::onClearClick);
    }

    private void observeViewModel() {
        viewModel7.getTemplateIndex().observe(getViewLifecycleOwner(), this::onNavigateRequested);
        viewModel7.getSelectedPair().observe(getViewLifecycleOwner(), this::onTemplateChanged);
    }

    private void setupViews() {
        categoryAdapter = new CutoutCategoryAdapter();

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets 14 dp of left spacing; the other sides
                // keep the values set by super.
                outRect.left = SystemBarUtils.dpToPx(14.0F);
            }
        });

        binding.recyclerView.setAdapter(categoryAdapter);

        pagerAdapter = new AICutoutCategoryAdapter(this, 0);

        binding.pager.setAdapter(pagerAdapter);
        // With user input disabled, the pager moves only through the setCurrentItem calls in this
        // class.
        binding.pager.setUserInputEnabled(false);
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);

        dataObserver = new RunnableDataObserver(this::restoreSelectedCategory);
        // The observer is registered only after the adapter exists, and it stays attached until
        // onCategoryClick briefly removes it.
        categoryAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Keeps viewModel7.tabName equal to the name of the category on the selected page. The
     * position is used directly as an index into the view model's category list, which is the same
     * list given to pagerAdapter in onTemplatesLoaded. The enter and exit calls bracket the body
     * for performance instrumentation.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            QAPMActionInstrumentation.onPageSelectedEnter(position, this);
            super.onPageSelected(position);

            final List<AICutoutTemplateCategory> categories = viewModelOf(AiCutoutMaterialTemplateFragment.this).getCategories();
            // Before the categories load the list may be null or empty, and tabName is then left
            // unchanged.
            if (categories != null && !categories.isEmpty()) {
                viewModel7.tabName = categories.get(position).name;
            }
            QAPMActionInstrumentation.onPageSelectedExit();
        }
    };

    public static AICutoutMaterialTemplateViewModel viewModelOf(AiCutoutMaterialTemplateFragment fragment) {
        return fragment.viewModel7;
    }

    private void onCategoryClick(View view, int position) {
        // 刷新分类选中状态并切换ViewPager2的item
        categoryAdapter.unregisterAdapterDataObserver(dataObserver);
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.registerAdapterDataObserver(dataObserver);
        binding.pager.setCurrentItem(position);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        // When the button is not selected, no template is applied, so only the click is tracked.
        if (!binding.image.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        binding.image.setSelected(false);

        // 移除模板
        if (null != listener) {
            listener.onTemplateSelected(null, null);
        }

        // Shows the view model's loading state for the removal that was just sent to the listener
        // with null ids.
        viewModel7.showLoading();

        // 埋点
        final HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_aicutout_clean", params);

        // Both exit paths report the click for auto-tracking, as the method annotation requires.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);;
    }

    private void onNavigateRequested(Integer direction) {
        int currentItem = binding.pager.getCurrentItem();

        // Direction 0 moves one page left and any other value moves one page right, ignoring
        // requests past either end. Example: with 5 pages at item 4, a right request returns
        // because 4 >= 5 - 1; at item 2, a left request moves to 1.
        if (direction == 0) { // 向左
            if (currentItem == 0) return;
            currentItem -= 1;
        } else { // 向右
            if (currentItem >= pagerAdapter.getItemCount() - 1) return;
            currentItem += 1;
        }

        // 切换分类
        binding.pager.setCurrentItem(currentItem);
        // The tab selection is set here because this path does not start from a tab click.
        categoryAdapter.setSelectedPosition(currentItem);
    }

    private void onTemplateChanged(Pair<String, String> pair) {
        if (null != listener) {
            // The button is marked selected only for a non-empty template id, so an empty or null
            // id turns the clear button off.
            binding.image.setSelected(!TextUtils.isEmpty(pair.second));
            listener.onTemplateSelected(pair.first, pair.second);
        }
    }

    /**
     * 初始化选中的分类
     * */
    public final void restoreSelectedCategory() {
        // An empty or null style name leaves the current selection as it is.
        String styleName = viewModel7.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            categoryAdapter.selectById(styleName);
            // Posted, so the scroll runs after the data-change callback that triggered this method
            // has returned.
            binding.pager.post(this::scrollToCurrentCategory);
        }
    }

    private void scrollToCurrentCategory() {
        // 滚动实现
        int position = categoryAdapter.getSelectedPosition();
        binding.pager.setCurrentItem(position);
        binding.recyclerView.smoothScrollToPosition(categoryAdapter.getSelectedPosition());
    }

    public void setTemplateListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

    private void retryLoad() {
        final View view = getView();
        // Skips the retry if the fragment has lost its view by the time the network comes back.
        if (null == view) return;

        fetchTemplates();
    }

    private void onTemplatesLoaded(Boolean success) {
        // A null result counts as failure.
        if (null != success && success) {
            List<AICutoutTemplateCategory> list = viewModel7.getCategories();
            if (list != null && !list.isEmpty()) {
                categoryAdapter.setCategories(list);
                pagerAdapter.setCategories(list);
            }
        } else {
            // A failure while connected is not retried; only a missing connection queues a retry.
            if (!NetworkUtil.isConnected()) {
                // 网络无连接，监听网络，且重试
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
        }
    }

    private void fetchTemplates() {
        viewModel7.loadCategories(this, this::onTemplatesLoaded);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the binding and pager are still reachable.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned first, because the callback, observers and loading below all read
        // viewModel7.
        viewModel7 = getViewModelFromActivity(AICutoutMaterialTemplateViewModel.class);
        // setupViews must come before setupListeners, because it creates the categoryAdapter that
        // setupListeners attaches to.
        setupViews();
        setupListeners();
        observeViewModel();
        fetchTemplates();
    }
}

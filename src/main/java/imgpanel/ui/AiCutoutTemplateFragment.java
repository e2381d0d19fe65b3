/*
 * Lists the AI cutout templates of one category and turns taps into selections in a view model
 * taken from the activity and shared with sibling pages. newInstance stores the category id in the
 * arguments, and onPreInflate reads it back. onViewCreated builds the list, listeners and
 * observers before starting the fetch, whose callback fills the adapter. A data observer on the
 * adapter then runs restoreScrollPosition after each data change, selecting and scrolling to a
 * pending style once. selectedId mirrors this page's own selection and is dropped when loading
 * resets or the view model selects something else.
 */
package imgpanel.ui;

import app.imagepanel.config.ParamsUtil;

import app.panel.ClickTracker;

import app.image.TipViews;

import imgpanel.adapter.CutoutTemplateAdapter;

import app.printer3.PrinterManager;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.imgpanel.databinding.AiCutoutTemplateFragmentBinding;
import com.landarix.imgpanel.model.datasource.AICutoutDataSource;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.Analytics;

import adapter2.RunnableDataObserver;

import ui.fragment.BaseBindingFragment;

public class AiCutoutTemplateFragment extends BaseBindingFragment<AiCutoutTemplateFragmentBinding> {
    /**
     * Key under which newInstance stores the category id and onPreInflate reads it back.
     */
    public static final String ARG_CATEGORY_ID = "categoryId";
    /**
     * Taken from the activity, so every category page shares one selection and one pending scroll
     * target.
     */
    public AICutoutMaterialTemplateViewModel viewModel;
    public CutoutTemplateAdapter adapter;

    public RunnableDataObserver dataObserver;

    public String categoryId;
    /**
     * Id of the template selected from this page, or null; TextUtils.equals treats two nulls as
     * equal.
     */
    public String selectedId;

    public static AiCutoutTemplateFragment newInstance(String categoryId) {
        AiCutoutTemplateFragment fragment = new AiCutoutTemplateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(AICutoutMaterialTemplateViewModel.class);

        // requireArguments throws if the fragment was built without arguments, so it must be
        // created through newInstance.
        categoryId = requireArguments().getString(ARG_CATEGORY_ID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setItemSelectionListener();
        observeViewModel();
        // Fetching last means the adapter and the observers already exist when the load callback
        // arrives.
        fetchTemplates();
    }


    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Set when an over-scroll switches pages, and cleared by a delayed post 500 ms later.
     */
    public boolean isDebouncing = false;

    private void setupRecycler() {
        adapter = new CutoutTemplateAdapter();
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, and
                // such a view gets the 7 dp gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = SystemBarUtils.dpToPx(12.0F); //容器左边距
                } else {
                    outRect.left = SystemBarUtils.dpToPx(7.0F);  // item间距
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Over-scrolling past either end switches to the neighbouring template page, at most once per 500 ms
        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, 1)
                .setOverScrollUpdateListener((recyclerView, position, v) -> {
                    // v is the over-scroll offset: above +100 it selects template index 0, below
                    // -100 it selects 1, and offsets in between do nothing. Example: an offset of
                    // 150 switches once, and further updates within the next 500 ms are ignored.
                    if (v > 100 && !isDebouncing) {
                        isDebouncing = true;
                        viewModel.setTemplateIndex(0);
                        binding.recyclerView.postDelayed(() -> isDebouncing = false, 500);
                    } else if (v < -100 && !isDebouncing) {
                        isDebouncing = true;
                        viewModel.setTemplateIndex(1);
                        binding.recyclerView.postDelayed(() -> isDebouncing = false, 500);
                    }
                });
        // Runs restoreScrollPosition on adapter data changes, including when setTemplates fills
        // the list.
        dataObserver = new RunnableDataObserver(this::restoreScrollPosition);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    private void setItemSelectionListener() {
        adapter.setOnTemplateSelectListener(this::onTemplateSelected);
    }

    private void observeViewModel() {
        viewModel.getTabIndex().observe(getViewLifecycleOwner(), (data) -> onPositionChanged(data));
        viewModel.getLoading().observe(getViewLifecycleOwner(), (data) -> onDataReset(data));
        viewModel.getSelectedPair().observe(getViewLifecycleOwner(), (data) -> onSelectionChanged(data));
    }

    private void fetchTemplates() {
        viewModel.loadTemplates(this, categoryId, (data) -> onTemplatesLoaded(data));
    }

    private void onTemplatesLoaded(Boolean isSuccess) {
        // A null result counts as a failure.
        if (isSuccess != null && isSuccess) {
            List<AICutoutTemplate> templates = viewModel.getTemplatesForCategory(categoryId);
            // A null list leaves the adapter's current data in place.
            if (templates != null) {
                adapter.setTemplates(templates);
            }
        } else if (!NetworkUtil.isConnected()) {
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryFetch);
        }
    }

    private void retryFetch() {
        // The network callback can arrive after the view is gone, and in that case no fetch is
        // made.
        if (getView() != null) {
            fetchTemplates();
        }
    }

    public final void onTemplateSelected(int position, String materialId, String newSelectedId) {
        // The click is tracked before the availability check, so taps on unusable templates are
        // counted too.
        ClickTracker.trackTemplateClick(position);
        // A template counts as usable only when PathUtil.exists accepts its selected id; otherwise
        // a tip is shown and the current selection stays as it was.
        boolean canUse = PathUtil.exists(newSelectedId);
        if (!canUse) {
            TipViews.showTipRes(ParamsUtil.Strings.template_unavailable);
            return;
        }
        // Tapping the template that is already selected clears it and passes null on; a newly
        // chosen template first requests its style.
        if (TextUtils.equals(selectedId, newSelectedId)) {
            adapter.clearSelection();
            newSelectedId = null;
        } else {
            viewModel.requestStyle(materialId, AICutoutDataSource.statusOne);
        }
        selectedId = newSelectedId;
        // The view model is told even when the selection was cleared, in which case it gets a null
        // id.
        viewModel.selectCategoryWithId(materialId, newSelectedId, categoryId);
        // Analytics fire only for a new selection and never for a clear.
        if (!TextUtils.isEmpty(newSelectedId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Machine", PrinterManager.getInstance().getMachineName());
            map.put("Language", LocaleUtils.getServerLanguageCode());
            map.put("series", categoryId);
            map.put("materials", materialId);
            Analytics.reportEventWithParams("ac_aicutout_template", map);
            viewModel.trackTemplateClick(materialId, position);
        }
    }

    private void onPositionChanged(Integer data) {
        if (adapter != null) {
            adapter.setProgress(data);
        }
    }

    /**
     * Any loading change, true or false, clears the selection; the flag itself is not read.
     */
    private void onDataReset(Boolean flag) {
        if (adapter != null) {
            adapter.clearSelection();
        }
        selectedId = null;
    }

    /**
     * pair.first drives the adapter highlight, and pair.second is compared with selectedId. When a
     * different id is selected elsewhere, the local id is dropped, so the next tap here selects
     * the template instead of toggling it off.
     */
    public final void onSelectionChanged(Pair pair) {
        if (pair == null) {
            return;
        }
        adapter.refreshSelection((String) pair.first);
        if (!TextUtils.isEmpty(selectedId) && !TextUtils.equals(selectedId, (CharSequence) pair.second)) {
            selectedId = null;
        }
    }

    private void resetDebounce() {
        isDebouncing = false;
    }


    /**
     * Acts only when the view model's pending style name equals this page's category and a page
     * title is set; that title is used as the template id to select and scroll to.
     */
    private void restoreScrollPosition() {
        String styleId = viewModel.getPageTitle();

        if (!TextUtils.equals(categoryId, viewModel.getStyleName()) || TextUtils.isEmpty(styleId)) {
            return;
        }

        adapter.selectTemplate(styleId, true);
        int targetPosition = adapter.findSelectedIndex();
        binding.recyclerView.smoothScrollToPosition(targetPosition);

        // Clearing both pending values makes the restore happen only once, so later data changes
        // here or in other pages don't repeat it.
        viewModel.setPageTitle(null);
        viewModel.setStyleName(null);
    }

    private void resetScrollFlag() {
        isDebouncing = false;
    }
}

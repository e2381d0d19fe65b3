/*
 * Hosts a tabbed ViewPager2 of typeface groups whose group list comes from the activity-scoped
 * edit view model. On view creation it builds the adapter and tab mediator, then registers
 * listeners and observers, then requests the groups. The load callback shows or hides the tabs and
 * switches the DefaultPager between content, empty and network-loss states. When a load fails
 * while offline, it retries once the network returns. The group LiveData chooses the first page
 * from a stored font category. The selected typeface id from this fragment's own view model is
 * pushed into the parent's text panel view model.
 */
package panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.image.NullFallback;
import app.pagecategory.PageCategoryEdit011;
import app.tattoo2.TypefaceGroupPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.databinding.LandaNiaTextTypefaceGroupFragmentBinding;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;
import com.landarix.image.tattoo.note.vm.LandaNiaTextPanelViewModel;
import com.landarix.image.tattoo.note.vm.LandaNiaTypefaceViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

import ui.fragment.BaseBindingFragment;

public class LandaNiaTypefaceGroupFragment extends BaseBindingFragment<LandaNiaTextTypefaceGroupFragmentBinding> implements
        PageCategoryEdit011 {
    public LandaNiaTypefaceViewModel typefaceViewModel;
    public LandaNiaTextPanelViewModel textPanelViewModel;
    public TypefaceGroupPagerAdapter groupAdapter;
    public LandaNiaEditViewModel editViewModel;
    public DefaultPager pager;

    /**
     * Reuses the fragment already registered under this class's name as tag, otherwise falls back
     * to a fresh instance; Java evaluates the argument first, so a new instance is built on every
     * call either way.
     */
    public static LandaNiaTypefaceGroupFragment getInstance(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(LandaNiaTypefaceGroupFragment.class.getName());
        return (LandaNiaTypefaceGroupFragment) NullFallback.firstNonNull(fragment, new LandaNiaTypefaceGroupFragment());
    }

    public static  LandaNiaTypefaceViewModel getTypefaceViewModel(LandaNiaTypefaceGroupFragment fragment){
        return fragment.typefaceViewModel;
    }

    public static LandaNiaEditViewModel getEditViewModel(LandaNiaTypefaceGroupFragment fragment){
        return fragment.editViewModel;
    }

    @Override
    public void onPreInflate() {
        // Three scopes: the typeface view model is private to this fragment, the text panel view
        // model is shared with the parent fragment, and the edit view model is shared across the
        // activity.
        typefaceViewModel = getViewModelFromSelf(LandaNiaTypefaceViewModel.class);
        textPanelViewModel = getViewModelFromParent(LandaNiaTextPanelViewModel.class);
        editViewModel = getViewModelFromActivity(LandaNiaEditViewModel.class);
    }

    private void setupViews() {
        groupAdapter = new TypefaceGroupPagerAdapter(this);
        binding.pager.setAdapter(groupAdapter);
        // Keeps one page on each side of the visible one alive.
        binding.pager.setOffscreenPageLimit(1);
        // Both flags are true, so tabs are rebuilt when the adapter's data changes and tab clicks
        // scroll smoothly. bindTabTitle reads names from editViewModel.getTypefaceGroups() by
        // position, so that list must line up with the adapter's groups.
        new TabLayoutMediator(binding.tabLayout, binding.pager, true, true, this::bindTabTitle).attach();
        // Wraps the pager so onGroupsResult can swap in empty or network-loss pages.
        pager = new DefaultPager(binding.pager);
    }

    private void setupPager() {
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // This callback only forwards to the performance instrumentation and adds no
                // paging behaviour.
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Label tracking is skipped for empty tab text. The title is still stored, as ""
                // when the text is null, and the list fragments pass it as editViewModel.title in
                // their click tracking.
                if (!TextUtils.isEmpty(tab.getText())) {
                    getTypefaceViewModel(LandaNiaTypefaceGroupFragment.this).trackLabelClick(tab.getText().toString());
                }
                getEditViewModel(LandaNiaTypefaceGroupFragment.this).title = tab.getText() != null ? tab.getText().toString() : "";
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void observeData() {
        typefaceViewModel.getSelectedIdLive().observe(getViewLifecycleOwner(), this::onTextChanged);
        editViewModel.getTypefaceGroupsLiveData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    /**
     * The typeface id is applied only when the text panel has an element; with no element the
     * change is ignored.
     */
    public final void onTextChanged(String typefaceId) {
        Object element = textPanelViewModel.getElement();
        if (element != null) {
            textPanelViewModel.setTypeface(typefaceId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must exist before the listeners and observers that touch binding.pager and
        // groupAdapter. Observers are registered before loadGroups so that a LiveData value
        // delivered right away finds groupAdapter set.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupPager();
        observeData();
        loadGroups();
    }

    /**
     * Picks the first page. With more than one group and a stored font category that is found, it
     * jumps to that index. For example, with 3 groups and the category at index 2, page 2 is
     * shown. If the category is unknown, it is cleared and page 1 is shown. All other cases also
     * land on page 1.
     */
    private void onGroupsLoaded(List groups) {
        if (groups != null) {
            groupAdapter.setGroups(groups);
            // 查找分组
            if (groups.size() > 1) {
                String categoryId = editViewModel.getFontCategory();
                if (!TextUtils.isEmpty(categoryId)) {
                    int index = editViewModel.findTypefaceGroupIndex(categoryId);
                    if (index >= 0) {
                        binding.pager.setCurrentItem(index);
                        // Returning here skips the default move to page 1.
                        return;
                    } else {
                        editViewModel.setFontCategory("");
                    }
                }
            }
            binding.pager.setCurrentItem(1);
        }
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(((TattooTypefaceGroup) editViewModel.getTypefaceGroups().get(position)).getCategoryName());
    }

    /**
     * The Pair holds success as a Boolean and the group list. Tabs and the divider are shown only
     * for a successful, non-empty result. An empty result shows the empty page. A failure shows
     * the network-loss page.
     */
    public final void onGroupsResult(Pair task) {
        if ((Boolean) task.first) {
            if (task.second != null && !((List) task.second).isEmpty()) {
                binding.line.setVisibility(View.VISIBLE);
                binding.tabLayout.setVisibility(View.VISIBLE);
                pager.reset();
            } else {
                binding.line.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.GONE);
                pager.showEmptyData();
            }
        } else {
            binding.line.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            pager.showNetworkLoss();
            // The retry is scheduled only when the device is offline. A failure while connected
            // just leaves the network-loss page.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadGroups);
            }
        }
    }

    /**
     * The network callback can fire after the view is destroyed, so it reloads only while a view
     * exists.
     */
    private void reloadGroups(){
        if(getView() != null){
            loadGroups();
        }
    }

    private void loadGroups(){
        editViewModel.loadTypefaceGroups(this, this::onGroupsResult);
    }

    public void refreshSelectedPage() {
        // Only the fragment for the current page is refreshed.
        groupAdapter.refreshFragment(binding.pager.getCurrentItem());
    }

}

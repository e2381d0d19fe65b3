/*
 * Shows typeface groups as tabs over a pager for the text panel. Before inflation it picks the
 * tablet or phone typeface view model from the activity type and takes the text panel view model
 * from the parent fragment. Groups are loaded through the edit view model: its live data fills the
 * pager adapter and chooses the start page, while the load callback shows or hides the tab strip
 * and the status page and retries when the network returns. A selected typeface id goes to the
 * text panel only while a text element exists, and tab selection stores the category name that
 * findCategoryIndex later uses.
 */
package note.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.note.databinding.NoteTextTypefaceGroupFragmentBinding;
import com.landarix.note.model.entity.TypefaceGroup;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteTextPanelViewModel;
import com.landarix.note.vm.NoteTypefaceViewModel;
import com.landarix.wide.note.view.activity.WideNoteEditActivity;
import com.landarix.wide.note.vm.WideNoteTypefaceViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import app.image.NullFallback;

import app.note.adapter.TypefaceGroupPagerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.pagecategory.PageCategoryEditPho;

import ui.fragment.BaseBindingFragment;

/**
 * 字体分类的列表
 */
public class TypefaceGroupFragment
        extends BaseBindingFragment<NoteTextTypefaceGroupFragmentBinding>
        implements PageCategoryEditPho {

    public NoteTypefaceViewModel typefaceViewModel;
    public NoteEditViewModel editViewModel;
    public NoteTextPanelViewModel textPanelViewModel;

    public TypefaceGroupPagerAdapter groupAdapter;
    public DefaultPager pager;

    /**
     * A fragment already added under this class name is reused; otherwise the newly built instance
     * is returned.
     */
    public static TypefaceGroupFragment newInstance(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TypefaceGroupFragment.class.getName());
        return (TypefaceGroupFragment) NullFallback.firstNonNull(fragment, new TypefaceGroupFragment());
    }

    @Override
    public void onPreInflate() {
        // Both view model classes go into the same field, so the rest of the class uses the
        // NoteTypefaceViewModel API for either one.
        if (requireActivity() instanceof WideNoteEditActivity) {
            // 平板模式
            typefaceViewModel = getViewModelFromSelf(WideNoteTypefaceViewModel.class);
        } else {
            typefaceViewModel = getViewModelFromSelf(NoteTypefaceViewModel.class);
        }
        // Scoped to the parent fragment, so the typeface choice reaches the text panel that owns
        // this fragment.
        textPanelViewModel = getViewModelFromParent(NoteTextPanelViewModel.class);
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager and listeners must exist before loadGroups runs, because the live data and the
        // load callback use groupAdapter, pager and the tab layout.
        setupPager();
        setupListeners();
        observeData();
        loadGroups();
    }

    private void setupListeners() {
        binding.typefacePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a non-empty tab label is reported, but the category name is always stored,
                // as an empty string when the tab has no text.
                if (!TextUtils.isEmpty(tab.getText())) {
                    typefaceViewModel.reportLabelEvent(tab.getText().toString());
                }
                editViewModel.currentCategoryName = tab.getText() != null ? tab.getText().toString() : "";
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    private void observeData() {
        typefaceViewModel.getSelectedId()
                .observe(getViewLifecycleOwner(), this::onTextStyleChanged);
        editViewModel.getTypefaceGroupsLive()
                .observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    private void setupPager() {
        groupAdapter = new TypefaceGroupPagerAdapter(this);
        binding.typefacePager.setAdapter(groupAdapter);
        // One page on each side of the current page stays created.
        binding.typefacePager.setOffscreenPageLimit(1);

        //添加指示器
        new TabLayoutMediator(binding.tabLayout, binding.typefacePager, true, true, this::bindTabTitle).attach();

        pager = new DefaultPager(binding.typefacePager);
    }

    private void onTextStyleChanged(String textStyle) {
        // With no text element being edited, typeface changes are not applied.
        if (textPanelViewModel.getTextElement() != null) {
            textPanelViewModel.setTypeface(textStyle);
        }
    }

    private void onGroupsLoaded(List<TypefaceGroup> groups) {
        if (groups != null) {
            groupAdapter.setTypefaceGroups(groups);
            // With one group the pager stays on its first page; otherwise it opens the stored
            // category, or page 1 when findCategoryIndex returns -1, so with three groups and no
            // stored category the second tab opens.
            if (groups.size() > 1) {
                int categoryIndex = editViewModel.findCategoryIndex();
                if (categoryIndex == -1) {
                    binding.typefacePager.setCurrentItem(1);
                } else {
                    binding.typefacePager.setCurrentItem(categoryIndex);
                }

            }
        }
    }

    private void loadGroups() {
        editViewModel.loadTypefaceGroups(this, this::onLoadStateChanged);
    }

    private void onLoadStateChanged(Pair<Boolean, List<TypefaceGroup>> pair) {
        // first is the success flag and second the loaded groups; success with no groups hides the
        // tabs and shows the empty page.
        if (pair.first) {
            if (pair.second != null && !pair.second.isEmpty()) {
                binding.lineView.setVisibility(View.VISIBLE);
                binding.tabLayout.setVisibility(View.VISIBLE);
                pager.reset();
            } else {
                binding.lineView.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.GONE);
                pager.showEmptyData();
            }
        } else {
            binding.lineView.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            pager.showNetworkLoss();
            // A retry is registered only when offline; the retry reloads only while the view still
            // exists.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::onRetryLoad);
            }
        }
    }

    private void onRetryLoad() {
        if (getView() != null) {
            loadGroups();
        }
    }

    /**
     * 获取每个tab的标题
     *
     * @param tab      当前tab
     * @param position 位置
     */
    private void bindTabTitle(@NonNull TabLayout.Tab tab, int position) {
        //设置标题
        tab.setText(editViewModel.getTypefaceGroups().get(position).getCategoryName());
    }

    public void refreshCurrentPage() {
        // Only the fragment at the current page is refreshed; other pages keep their state.
        groupAdapter.refreshFragmentAt(binding.typefacePager.getCurrentItem());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

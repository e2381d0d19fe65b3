/*
 * Shows sticker groups as tabs over a ViewPager2, one page per group from the activity-scoped
 * NoteMaterialPanelViewModel. onPreInflate fetches that view model and starts its group and
 * collected-series observations. onViewCreated then builds the adapter and tab mediator, registers
 * the page listener and observes the group list. Each group list update refreshes the adapter and
 * picks the page to show, while a null list shows a network-loss state and can retry once
 * connectivity returns. Positions 0 and 1 are fixed recent and collected pages, later positions
 * map to hot, series or ordinary group pages, and tab icons come from fixed drawables or a preview
 * bitmap loaded through the view model.
 */
package note.panel;

import app.R;
import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.pagecategory.PageCategoryEditPho;

import androidx.appcompat.content.res.AppCompatResources;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.note.databinding.NoteStickerPanelFragmentBinding;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerPanelFragment extends NoteEditBaseFragment<NoteStickerPanelFragmentBinding> implements PageCategoryEditPho {

    public NoteMaterialPanelViewModel materialViewModel;
    /**
     * Padding set on all four sides of a tab icon once a preview bitmap or placeholder is applied,
     * converted from 1.5 dp to pixels when the class loads.
     */
    public static final int padding = SystemBarUtils.dpToPx(1.5f);

    /**
     * Kept so applyGroups can call notifyDataSetChanged; its item count and pages read the view
     * model's group list at call time, not a copy.
     */
    public FragmentStateAdapter pagerAdapter;
    /**
     * Overlays loading, empty and network-loss states on the pager; it is created in
     * setupViewPager, so it is null before onViewCreated.
     */
    public DefaultPager defaultPager;

    public static NoteMaterialPanelViewModel getMaterialViewModel(StickerPanelFragment fragment) {
        return fragment.materialViewModel;
    }

    public static StickerPanelFragment newInstance(FragmentSwitcher fragmentSwitcher) {
        // The new StickerPanelFragment is constructed on every call, even when the switcher
        // already holds one, because both arguments are evaluated before firstNonNull runs.
        StickerPanelFragment fragment = NullFallback.firstNonNull(
                fragmentSwitcher.findFragment(StickerPanelFragment.class),
                new StickerPanelFragment());
        // The callback is set on whichever instance is returned, including a reused one.
        fragment.setCallback(fragmentSwitcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Taken from the activity so this panel shares group state with other screens; it is also
        // registered on the edit view model, and the edit view model's selected series sub group
        // is copied into it.
        materialViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        materialViewModel.observeGroups(getViewLifecycleOwner());
        editViewModel.setMaterialPanelViewModel(materialViewModel);
        materialViewModel.setSeriesSubGroup(editViewModel.getSelectedSeriesSubGroup());
        materialViewModel.observeCollectSeries(getViewLifecycleOwner());
    }

    @Override
    public void applyAdjustments() {

    }

    @Override
    public void closeAnimated(Runnable endCallback) {
        // resetToFirstPage is passed as the close callback, and it runs endCallback after the
        // reset, so the caller's callback always follows the jump to page 0.
        closeWithCallback(true, () -> resetToFirstPage(endCallback));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: applyGroups uses both pagerAdapter and defaultPager, so they must exist
        // before the group list is observed.
        setupViewPager();
        registerPageListener();
        observeMaterialGroups();
    }

    /**
     * 注册ViewPager2页面变化监听
     */
    private void registerPageListener() {
        ViewPager2 pager2 = binding.stickerGroupPager;
        pager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                // Every selected position is reported to the view model, including selections made
                // by applyGroups and resetToFirstPage.
                materialViewModel.recordGroupView(position);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * 监听materialGroup数据变化
     */
    @SuppressLint("NotifyDataSetChanged")
    private void observeMaterialGroups() {
        materialViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), this::applyGroups);
    }

    /**
     * 设置ViewPager与TabLayout关联组件
     */
    private void setupViewPager() {
        binding.stickerGroupTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps one page on each side of the current page alive.
        binding.stickerGroupPager.setOffscreenPageLimit(1);
        binding.stickerGroupPager.setAdapter(pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position checks for 0 and 1 come before any list access; the list still
                // holds entries at those positions, since getItemCount and bindTab index it
                // directly.
                List<NewMaterialGroup> groups = getMaterialViewModel(StickerPanelFragment.this).getGroupList();
                if (position == 1) {
                    return StickerCollectFragment.newInstance();
                }
                if (position == 0) {
                    return StickerRecentlyFragment.newInstance();
                }
                // The last position becomes a series page only when a series sub group is set and
                // shouldAppendSubGroup accepts the list; for example, with five groups that is
                // position 4.
                if (materialViewModel.getSeriesSubGroup() != null
                        && position == groups.size() - 1
                        && materialViewModel.shouldAppendSubGroup(groups)) {
                    return StickerSeriesFragment.newInstance(groups.get(position).id, groups.get(position).name);
                }
                // 热门贴纸组
                if (TextUtils.equals(groups.get(position).id, "HOT")) {
                    return HotStickerFragment.newInstance();
                }
                //忽略2个虚拟组 position-0-1，分别表示最近，收藏
                return NoteStickerGroupFragment.newInstance(groups.get(position).id);
            }

            @Override
            public int getItemCount() {
                List<NewMaterialGroup> groups = getMaterialViewModel(StickerPanelFragment.this).getGroupList();
                // A null list yields zero pages, so the pager stays empty until the first list
                // arrives.
                return groups == null ? 0 : groups.size();
            }
        });

        // 将TabLayout和ViewPager2关联
        new TabLayoutMediator(binding.stickerGroupTabs, binding.stickerGroupPager, true, true, this::bindTab).attach();

        defaultPager = new DefaultPager(binding.stickerGroupPager);
        // Loading stays visible until applyGroups resets it or replaces it with another state.
        defaultPager.showLoading();
    }

    private void refreshData() {
        // Retry path scheduled by applyGroups: shows loading again and restarts both view model
        // observations.
        defaultPager.showLoading();
        materialViewModel.observeGroups(getViewLifecycleOwner());
        materialViewModel.observeCollectSeries(getViewLifecycleOwner());
    }

    /**
     * 处理materialGroup数据变化，更新界面视图
     */
    private void applyGroups(List<NewMaterialGroup> groups) {
        // A null list stands for a failed load; an empty list means nothing to show, and the
        // adapter is then not notified.
        if (groups != null) {
            if (groups.isEmpty()) {
                defaultPager.showEmptyData();
                return;
            }
            pagerAdapter.notifyDataSetChanged();
            defaultPager.reset();
            if (binding.stickerGroupPager.getAdapter() == null) {
                return;
            }
            // With a selected series sub group, jump without animation to its index, or to the
            // last page when indexOfSubGroup gives -1; with six pages that is page 5, where
            // createFragment may place the appended series page.
            if (editViewModel.getSelectedSeriesSubGroup() != null) {
                int index = materialViewModel.indexOfSubGroup(groups);
                if (index == -1) {
                    // 找寻appendSubGroup所在位置
                    int groupAppendPosition = binding.stickerGroupPager.getAdapter().getItemCount() - 1;
                    index = groupAppendPosition;
                }
                binding.stickerGroupPager.setCurrentItem(index, false);
            } else {
                // Otherwise open the group matching the edit view model's category id, falling
                // back to position 2, the first page after the recent and collected pages.
                int index = materialViewModel.findGroupIndex(editViewModel.getMaterialCategoryId());
                if (index != -1) {
                    binding.stickerGroupPager.setCurrentItem(index);
                } else {
                    binding.stickerGroupPager.setCurrentItem(2);
                }
            }
        } else {
            defaultPager.showNetworkLoss();
            // The retry is only scheduled when the device is offline at this moment; if a
            // connection exists, the network-loss state stays until the group list changes again.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshData);
            }
        }
    }

    /**
     * 设置 TabLayout 标题适配器
     *
     * @param tab      当前标题实例
     * @param position 标题的位置
     */
    private void bindTab(TabLayout.Tab tab, int position) {
        // Inflated without a parent, so no container layout params apply to the custom tab view.
        View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.note_sticker_tab_item, null);
        tab.setCustomView(tabView);

        // The group is fetched before the position checks, so the list needs an entry for every
        // tab, including 0 and 1.
        NewMaterialGroup group = materialViewModel.getGroupList().get(position);
        ImageView ivIcon = tabView.findViewById(R.id.iv_icon);

        if (position == 0) {
            // 第一组做特殊处理, '最近'
            ivIcon.setImageResource(R.drawable.ic_sticker_recent);
        } else if (position == 1) {
            // 第2组做特殊处理, '收藏'
            ivIcon.setImageResource(R.drawable.ic_sticker_collect);
        } else if ("HOT".equals(group.previewImage)) {
            // 热门贴纸组预览图显示
            ivIcon.setImageResource(R.drawable.ic_sticker_hot);
        } else {
            loadPreviewImage(group.previewImage, ivIcon);
        }
    }

    /**
     * 根据是否获取到bitmap, 对缩略图进行设置
     *
     * @param activity 上下文
     * @param ivIcon   ImageView控件
     * @param bitmap   下载的bitmap
     */
    public static void setPreviewBitmap(Activity activity, ImageView ivIcon, Bitmap bitmap) {
        // The bitmap can arrive after the screen starts leaving, so a finishing or destroyed
        // activity leaves the icon untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (bitmap != null) {
            ivIcon.setImageBitmap(bitmap);
            ivIcon.setPadding(padding, padding, padding, padding);
        } else {
            // A null bitmap falls back to the placeholder drawable, with the same padding as a
            // loaded bitmap.
            ivIcon.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_sticker_placeholder));
            ivIcon.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * 根据预览地址下载预览图并设置到ImageView控件上
     *
     * @param url    预览图地址
     * @param ivIcon ImageView控件
     */
    private void loadPreviewImage(String url, ImageView ivIcon) {
        // The activity is captured now, while the fragment is attached, because the bitmap
        // callback may run later.
        Activity activity = requireActivity();
        materialViewModel.loadPreviewBitmap(url, bitmap -> setPreviewBitmap(activity, ivIcon, bitmap));
    }

    /**
     * 回到首页
     */
    public final void resetToFirstPage(Runnable runnable) {
        // Jumps to the recent page without animation, then runs the optional callback.
        binding.stickerGroupPager.setCurrentItem(0, false);
        if (runnable != null) {
            runnable.run();
        }
    }

}

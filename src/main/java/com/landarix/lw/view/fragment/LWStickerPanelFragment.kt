/*
 * Shows sticker groups as tabbed ViewPager2 pages whose count and titles come from the group list
 * held in LWStickerPanelViewModel. onPreInflate fetches the view model, starts a group load and
 * copies the series subgroup into it. onViewCreated then builds the adapter, tab mediator and
 * loading placeholder before it observes the groups. Each delivery refreshes the pages and picks a
 * starting page, while a null list shows a network-loss state and reloads once the network
 * returns. Page changes go back to the view model, and icon thumbnails load through it with a
 * placeholder when none arrives.
 */
package com.landarix.lw.view.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.lw.databinding.LwStickerPanelFragmentBinding
import com.landarix.lw.model.entity.LWStickerGroup
import com.landarix.lw.vm.LWStickerPanelViewModel
import com.landarix.yxslib.util.NetworkUtil
import com.landarix.yxslib.util.SystemBarUtils
import app.common.FragmentSwitcher
import androidx.appcompat.content.res.AppCompatResources
import com.landarix.lw.view.fragment.FragmentHost
import res.R
import ui.fragment.BaseBindingFragment
import app.image.NullFallback

class LWStickerPanelFragment : BaseEditFragment<LwStickerPanelFragmentBinding>(), FragmentHost {

    private lateinit var mViewModel: LWStickerPanelViewModel
    private lateinit var mGroupAdapter: FragmentStateAdapter
    private lateinit var mDefaultPager: DefaultPager

    override fun onPreInflate() {
        super.onPreInflate()
        mViewModel = getViewModelFromActivity(LWStickerPanelViewModel::class.java)
        mViewModel.loadGroups(viewLifecycleOwner)
        editViewModel.setStickerPanelViewModel(mViewModel)
        // The subgroup is copied here so that indexOfSelectedGroup can find the matching page when
        // the groups arrive.
        mViewModel.selectedGroup = editViewModel.getSeriesSubGroup()
    }

    override fun closeAnimated(callback: Runnable?) {
        // The pager is reset to page 0 only after the close finishes, and the caller's callback
        // runs after that.
        closeWithCallback(true) { selectFirstPageThen(callback) }
    }

    override fun reset() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        registerPageListener()
        observeGroups()
    }

    private fun initViewPager() {
        binding.groupTabs.tabMode = TabLayout.MODE_SCROLLABLE
        // One page on each side of the current page is kept alive.
        binding.groupPager.offscreenPageLimit = 1
        // The item count is read live from groupList, so new groups appear only after the
        // notifyDataSetChanged call in onGroupsLoaded.
        mGroupAdapter = object : FragmentStateAdapter(this@LWStickerPanelFragment) {
            override fun createFragment(position: Int): Fragment {
                return newFragmentAt(position)
            }

            override fun getItemCount(): Int {
                return mViewModel.groupList.size
            }
        }
        binding.groupPager.adapter = mGroupAdapter
        // The two true flags make the tabs rebuild whenever the adapter changes and make tab
        // clicks scroll smoothly.
        TabLayoutMediator(
            binding.groupTabs, binding.groupPager, true, true,
            ::bindTabTitle
        ).attach()
        mDefaultPager = DefaultPager(binding.groupPager)
        mDefaultPager.showLoading()
    }

    // Page 0 holds the recently used stickers, the other pages one group each.
    private fun newFragmentAt(position: Int): Fragment {
        val groups: List<LWStickerGroup> = mViewModel.groupList
        val fragment: BaseBindingFragment<*>
        if (position == 0) {
            fragment = LWStickerRecentlyListFragment()
        } else {
            // Index 0 of groupList stays counted, so tab positions and list indices line up, and
            // the group id is passed as a string.
            fragment = LWStickerListFragment.newInstance(groups[position].id.toString())
        }
        return fragment
    }

    private fun registerPageListener() {
        binding.groupPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The raw pager position is passed on, including 0 for the recent page.
                mViewModel.selectGroupAt(position)
            }
        })
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // The entry at index 0 is read even for the recent tab, so the list must hold one there,
        // but its name is not shown.
        val group: LWStickerGroup = mViewModel.groupList[position]
        if (position == 0) {
            tab.text = getString(R.string.sticker_group_recently)
        } else tab.text = group.name
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeGroups() {
        mViewModel.groups.observe(viewLifecycleOwner, ::onGroupsLoaded)
    }

    private fun onGroupsLoaded(groups: List<LWStickerGroup>?) {
        if (groups != null) {
            if (groups.isNotEmpty()) {
                mGroupAdapter.notifyDataSetChanged()
                mDefaultPager.reset()
                // With no adapter attached there is no page to select.
                if (binding.groupPager.adapter == null) return

                // select default group
                if (editViewModel.getSeriesSubGroup() != null) {
                    var idx = mViewModel.indexOfSelectedGroup(groups)
                    if (idx == -1) {
                        // If the selected group is not found, the last page is used, for example
                        // page 4 when there are 5 items.
                        idx = binding.groupPager.adapter!!.itemCount - 1
                    }
                    binding.groupPager.setCurrentItem(idx, false)
                } else {
                    val idx = mViewModel.indexOfGroup(editViewModel.getMaterialCategoryId())
                    if (idx != -1) {
                        // This call leaves out the false flag, so the change is animated, unlike
                        // the subgroup case above.
                        binding.groupPager.setCurrentItem(idx)
                    } else {
                        // Page 1 is the first real group after the recent page.
                        binding.groupPager.setCurrentItem(1)
                    }
                }
                // Offline with at most one group, the list is reloaded when the network returns,
                // and no loading state is shown first.
                if (groups.size <= 1 && !NetworkUtil.isNetworkConnected()) {
                    NetworkUtil.runWhenFragmentNetworkAvailable(this) { observeStickers() }
                }
            } else {
                mDefaultPager.showEmptyData()
            }
        } else {
            mDefaultPager.showNetworkLoss()
            if (!NetworkUtil.isNetworkConnected()) {
                // reloadStickers is used here so that the loading state replaces the network-loss
                // view before the retry.
                NetworkUtil.runWhenFragmentNetworkAvailable(this) { reloadStickers() }
            }
        }
    }

    private fun observeStickers() {
        mViewModel.loadGroups(viewLifecycleOwner)
    }

    private fun selectFirstPageThen(callback: Runnable?) {
        binding.groupPager.setCurrentItem(0, false)
        callback?.run()
    }

    fun reloadStickers() {
        mDefaultPager.showLoading()
        mViewModel.loadGroups(viewLifecycleOwner)
    }

    fun loadStickerIcon(iconPath: String, imageView: ImageView) {
        val activity = requireActivity()
        mViewModel.loadThumbnail(iconPath) { bitmap: Bitmap? ->
            setBitmapOrPlaceholder(activity, imageView, bitmap)
        }
    }

    private fun setBitmapOrPlaceholder(activity: FragmentActivity, view: ImageView, bitmap: Bitmap?) {
        // The thumbnail callback can arrive after the activity has ended, and in that case the
        // view is left untouched.
        if (activity.isFinishing || activity.isDestroyed) return
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
            view.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        } else {
            // The placeholder gets the same padding as a loaded bitmap, so the icon size does not
            // change.
            view.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.icon_placeholder))
            view.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }
    }

    fun newInstance(fragmentHelper: FragmentSwitcher): LWStickerPanelFragment {
        // An instance the switcher already holds is reused, and only otherwise is a new one
        // created; either way its callback is set to the switcher.
        val fragment = NullFallback.firstNonNull(
            fragmentHelper.findFragment(LWStickerPanelFragment::class.java),
            LWStickerPanelFragment()
        )
        fragment.callback = fragmentHelper
        return fragment!!
    }

    companion object {
        /**
         * This is 1.5 dp converted to pixels, computed once when the companion object is first
         * used.
         */
        val iconPadding = SystemBarUtils.dpToPx(1.5f)
    }
}

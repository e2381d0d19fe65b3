/*
 * Shows font categories as tabs over a ViewPager2, one page per group, and applies the chosen
 * typeface to the text element being edited. The groups come from the activity-scoped
 * SytaRelViewModel. fetchFontGroups asks it to load them and switches between the tabs, an empty
 * page and a network-loss page. The observed LiveData fills the adapter and picks the starting
 * page. A selected typeface id from this fragment's LWTypefaceViewModel is passed to the parent's
 * LWTextPanelViewModel. onViewCreated builds the adapter and mediator before observing and
 * loading, because the observers and the tab labels use them.
 */
package com.landarix.lw.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.lw.databinding.LwTextTypefaceGroupFragmentBinding
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.lw.vm.LWTextPanelViewModel
import com.landarix.lw.vm.LWTypefaceViewModel
import com.landarix.yxslib.util.NetworkUtil
import app.image.NullFallback
import app.pagecategory.PageCategoryEditPho
import ui.fontpicker.TypefaceGroupAdapter
import ui.fragment.BaseBindingFragment

class LWTypefaceGroupFragment : BaseBindingFragment<LwTextTypefaceGroupFragmentBinding>(),
    PageCategoryEditPho {
    private lateinit var mViewModel: LWTypefaceViewModel
    private lateinit var mLWTextVM: LWTextPanelViewModel
    private lateinit var mPagerAdapter: TypefaceGroupAdapter
    private lateinit var mEditViewModel: SytaRelViewModel
    private lateinit var mDefaultPager: DefaultPager

    companion object {
        /**
         * The lookup uses the class name as tag, so a fragment is only reused if it was added with
         * that tag. Otherwise a new instance is returned.
         */
        fun getOrCreate(manager: FragmentManager): LWTypefaceGroupFragment {
            return NullFallback.firstNonNull(
                manager.findFragmentByTag(LWTypefaceGroupFragment::class.java.name),
                LWTypefaceGroupFragment()
            ) as LWTypefaceGroupFragment
        }
    }

    /**
     * The view models come from three scopes: this fragment, its parent and the activity. They are
     * fetched before inflation, so all later view setup can use them.
     */
    override fun onPreInflate() {
        this.mViewModel =
            this.getViewModelFromSelf<LWTypefaceViewModel>(LWTypefaceViewModel::class.java)
        this.mLWTextVM =
            this.getViewModelFromParent<LWTextPanelViewModel>(LWTextPanelViewModel::class.java)
        this.mEditViewModel =
            this.getViewModelFromActivity<SytaRelViewModel>(SytaRelViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initTab()
        this.initPagerListener()
        this.bindLiveData()
        this.fetchFontGroups()
    }

    private fun initPagerListener() {
        this.binding.vpTextTypeface.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        this.binding.tlTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                public override fun onTabReselected(tab: TabLayout.Tab) {
                }

                // The tab text is the category name. It becomes the edit model's fontName even
                // when empty, but only non-empty names are tracked.
                public override fun onTabSelected(tab: TabLayout.Tab) {
                    if (!TextUtils.isEmpty(tab.text)) {
                        mViewModel.trackLabelClick(tab.text.toString())
                    }
                    mEditViewModel.fontName = tab.text.toString()
                }

                public override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })
    }

    private fun bindLiveData() {
        this.mViewModel.getSelectedTypefaceId().observe(
            this.viewLifecycleOwner, { typeface ->
                if (mLWTextVM.getElement() != null) {
                    mLWTextVM.setTypeface(typeface)
                }
            }
        )
        // Observed against the view's lifecycle.
        this.mEditViewModel.getTypefaceGroupsLiveData().observe(
            this.viewLifecycleOwner, { typefaceGroups ->
                if (typefaceGroups != null) {
                    mPagerAdapter.updateGroups(typefaceGroups.toMutableList())
                    // With more than one group, the pager jumps to the position from
                    // hasSelectedCategory, or to page 1 when that returns -1. With a single group
                    // the current page is kept.
                    if (typefaceGroups.size > 1) {
                        val position = mEditViewModel.hasSelectedCategory()
                        if (position == -1) {
                            binding.vpTextTypeface.setCurrentItem(1)
                        } else {
                            binding.vpTextTypeface.setCurrentItem(position)
                        }
                    }
                }
            }
        )
    }

    private fun initTab() {
        this.mPagerAdapter = TypefaceGroupAdapter(this)
        this.binding.vpTextTypeface.setAdapter(this.mPagerAdapter)
        // Keeps one page on each side of the current page alive.
        this.binding.vpTextTypeface.setOffscreenPageLimit(1)
        // The two true flags make the mediator rebuild tabs when the adapter changes and
        // smooth-scroll on tab clicks. Labels read groups by index, so the edit model's list and
        // the adapter's groups must stay in the same order.
        TabLayoutMediator(
            this.binding.tlTab,
            this.binding.vpTextTypeface,
            true,
            true,
            TabLayoutMediator.TabConfigurationStrategy { tab, i ->
                tab.setText(mEditViewModel.getTypefaceGroups().get(i).categoryName)
            }).attach()
        this.mDefaultPager = DefaultPager(this.binding.vpTextTypeface)
    }

    fun refreshCurrentPage() {
        mPagerAdapter.refreshFragment(binding.vpTextTypeface.getCurrentItem())
    }

    private fun fetchFontGroups() {
        this.mEditViewModel.loadTypefaceGroups(
            this,
            { result ->
                if (result.first as kotlin.Boolean) {
                    if (result.second == null || (result.second as Collection<*>).isEmpty()) {
                        this.binding.vLine.setVisibility(View.GONE)
                        this.binding.tlTab.setVisibility(View.GONE)
                        this.mDefaultPager.showEmptyData()
                        return@loadTypefaceGroups
                    }
                    this.binding.vLine.setVisibility(View.VISIBLE)
                    this.binding.tlTab.setVisibility(View.VISIBLE)
                    this.mDefaultPager.reset()
                    return@loadTypefaceGroups
                }
                // On failure the tabs are hidden and the network-loss page is shown. A retry is
                // only scheduled when no network is connected, so a failure while connected stays
                // on that page.
                this.binding.vLine.setVisibility(View.GONE)
                this.binding.tlTab.setVisibility(View.GONE)
                this.mDefaultPager.showNetworkLoss()
                if (!NetworkUtil.isNetworkConnected()) {
                    // Retry once the network comes back, if the view still exists
                    NetworkUtil.runWhenFragmentNetworkAvailable(this) {
                        if (view != null) {
                            fetchFontGroups()
                        }
                    }
                }
            })
    }
}

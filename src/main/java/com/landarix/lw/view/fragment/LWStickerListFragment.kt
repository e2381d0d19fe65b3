/*
 * Shows the stickers of one group in a four-column grid and inserts a tapped sticker into the
 * editor, downloading its file first when it is not on disk. The group id from the arguments binds
 * a fragment-scoped list ViewModel to the activity-scoped panel ViewModel. Any non-null group list
 * from the panel triggers a reload, and the sticker LiveData then drives both the adapter and the
 * loading, empty or network-loss pager. onPreInflate must run before onViewCreated, because the
 * view setup reads the ViewModels it assigns.
 */
package com.landarix.lw.view.fragment

import ui.fontpicker.StickerAdapter
import analytics2.Analytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import build.R
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.lw.databinding.LwStickerGroupFragmentBinding
import com.landarix.lw.model.entity.LWSticker
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.lw.vm.LWMaterialListViewModel
import com.landarix.lw.vm.LWStickerPanelViewModel
import com.landarix.yxslib.util.DensityUtils
import com.landarix.yxslib.util.NetworkUtil
import app.decor.PaddingDecoration
import lw.files.LwFileHelper
import app.image.TipViews
import kotlinx.coroutines.launch
import app.pagecategory.PageCategoryEditPho
import ui.fragment.BaseBindingFragment

class LWStickerListFragment : BaseBindingFragment<LwStickerGroupFragmentBinding>(), PageCategoryEditPho {
    companion object {
        const val ARG_GROUP_ID = "groupId"

        /**
         * Packs the group id into the arguments so onPreInflate can read it back; a fragment
         * created without arguments fails there in requireArguments.
         */
        fun newInstance(groupId: String): LWStickerListFragment {
            return LWStickerListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GROUP_ID, groupId)
                }
            }
        }
    }

    /**
     * Shared with the activity; applied stickers and material ids of stored recents go to it.
     */
    private lateinit var mSytaRelVM: SytaRelViewModel
    private lateinit var mStickerPanelVM: LWStickerPanelViewModel
    /**
     * Taken from this fragment itself, so each group page keeps its own sticker list and keyword.
     */
    private lateinit var mViewModel: LWMaterialListViewModel
    private lateinit var mStickerAdapter: StickerAdapter
    private lateinit var mDefaultPager: DefaultPager

    override fun onPreInflate() {
        val groupId = requireArguments().getString(ARG_GROUP_ID)
        mSytaRelVM = getViewModelFromActivity(SytaRelViewModel::class.java)
        mStickerPanelVM = getViewModelFromActivity(LWStickerPanelViewModel::class.java)
        mViewModel = getViewModelFromSelf(LWMaterialListViewModel::class.java).apply {
            bind(mStickerPanelVM, groupId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindAdapterListener()
        observeViewModels()
    }

    private fun setupRecyclerView() {
        // The adapter's keyword is the name of the panel group whose id matches the list keyword,
        // or null if the panel has no such group yet; it is set only here.
        mStickerAdapter = StickerAdapter(requireActivity()).apply {
            keyword = mStickerPanelVM.findGroupById(
                mViewModel.getKeyword()
            )?.name
        }

        binding.stickerList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.stickerList.addItemDecoration(
            PaddingDecoration(DensityUtils.dpToPx(4f))
        )
        binding.stickerList.adapter = mStickerAdapter

        // The pager stays in its loading state until the sticker observer reports a result.
        mDefaultPager = DefaultPager(binding.stickerList).apply {
            showLoading()
        }
    }

    private fun bindAdapterListener() {
        // Resolves the tapped sticker by adapter position, and a null sticker ends the click with
        // no feedback.
        mStickerAdapter.setOnItemClickListener { _, pos ->
            val sticker = mViewModel.getSticker(pos)
            val group = mStickerPanelVM.findGroupById(
                mViewModel.getKeyword()
            )
            val scene = group?.name

            if (sticker == null) return@setOnItemClickListener

            // The local check is keyed by the icon image string, so a cached sticker is inserted
            // at once without a download state.
            if (LwFileHelper.stickerExists(sticker.iconImage.toString())) {
                insertSticker(sticker)
            } else {
                mStickerAdapter.updateState(pos, LWSticker.STATE.DOWNLOADING)
                // The callback sets DOWNLOADED whether or not it succeeded, so the item leaves its
                // downloading state in both cases; only a success inserts, and a failure shows a
                // tip.
                LwFileHelper.downloadSticker(requireContext(), sticker.iconImage.toString()) { success: Boolean ->
                    mStickerAdapter.updateState(pos, LWSticker.STATE.DOWNLOADED)
                    if (success) {
                        insertSticker(sticker)
                    } else {
                        TipViews.showTipRes(R.string.addStickerFailed)
                    }
                }
            }
        }
    }

    private fun observeViewModels() {
        // Reloads on every non-null group list, including the first one, which fills this page
        // once the panel groups arrive.
        mStickerPanelVM.groups.observe(viewLifecycleOwner) { groups ->
            if (groups != null) {
                refreshStickers()
            }
        }

        // A null list means the load failed: the network-loss page shows, and a reload waits for
        // the network only when none is connected, so a null result while online gets no automatic
        // retry. A non-empty list is copied into the adapter, and an empty one shows the empty
        // page.
        mViewModel.getStickers().observe(viewLifecycleOwner) { stickers ->
            if (stickers == null) {
                mDefaultPager.showNetworkLoss()
                if (!NetworkUtil.isNetworkConnected()) {
                    NetworkUtil.runWhenFragmentNetworkAvailable(this) { refreshStickers() }
                }
            } else if (stickers.isNotEmpty()) {
                mStickerAdapter.stickers = stickers.toMutableList()
                mDefaultPager.reset()
            } else {
                mDefaultPager.showEmptyData()
            }
        }
    }

    private fun refreshStickers() {
        // Uses the view lifecycle owner, so this can only run while the fragment has a view.
        mViewModel.loadStickers(viewLifecycleOwner)
    }

    /**
     * Applies the sticker, then records the selection before saving it as recent.
     */
    fun insertSticker(sticker: LWSticker) {
        mSytaRelVM.applySticker(sticker)
        Analytics.reportEvent("ac_editNote_insertSticker")
        mViewModel.onStickerSelected(sticker)
        // This runs in the panel ViewModel's scope, so it is tied to that ViewModel rather than to
        // this fragment's view. The sticker is kept among the recent ones; once stored, the recent
        // page hears of it through the editor's material id.
        mStickerPanelVM.viewModelScope.launch {
            val inserted = mStickerPanelVM.saveRecently(sticker)
            if (inserted) {
                mSytaRelVM.postMaterialId(sticker.id.toString())
            }
        }
    }
}

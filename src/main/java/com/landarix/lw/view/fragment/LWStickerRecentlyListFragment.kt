/*
 * Shows the recently used stickers in a four-column grid and inserts the tapped one into the
 * editor, downloading its file first when it is not on disk. Both view models come from the
 * activity, so the sticker list and the edit state are shared with the rest of the editor. The
 * adapter and the empty-state pager follow stickerData, and each emission of the editor's material
 * id redraws the list from the current value at once and again on the next resume.
 */
package com.landarix.lw.view.fragment

import ui.fontpicker.StickerAdapter
import analytics2.Analytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.lw.databinding.LwStickerRecentlyListFragmentBinding
import com.landarix.lw.model.entity.LWSticker
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.lw.vm.LWStickerPanelViewModel
import com.landarix.yxslib.util.SystemBarUtils
import app.decor.PaddingDecoration
import lw.files.LwFileHelper
import kotlinx.coroutines.launch
import app.pagecategory.PageCategoryEditPho
import app.build.ResourceIds
import ui.fragment.BaseBindingFragment
import app.image.TipViews

class LWStickerRecentlyListFragment : BaseBindingFragment<LwStickerRecentlyListFragmentBinding>(), PageCategoryEditPho {

    private lateinit var editViewModel: SytaRelViewModel
    private lateinit var stickerPanelViewModel: LWStickerPanelViewModel
    private lateinit var stickerAdapter: StickerAdapter
    private lateinit var defaultPager: DefaultPager
    /**
     * Set when the material id LiveData emits; the next onResume redraws once more and clears it.
     */
    private var needsRefresh: Boolean = false

    companion object {
        fun createInstance(): LWStickerRecentlyListFragment {
            return LWStickerRecentlyListFragment()
        }
    }

    override fun onPreInflate() {
        editViewModel = getViewModelFromActivity(SytaRelViewModel::class.java)
        stickerPanelViewModel = getViewModelFromActivity(LWStickerPanelViewModel::class.java)
        // Created before inflation so setupRecyclerView can attach it once the view exists in
        // onViewCreated.
        stickerAdapter = StickerAdapter(requireActivity()) // 初始化Adapter
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshStickers()
            needsRefresh = false
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindStickerClicks()
        observeViewModels()

        // Draws the value already held in stickerData right away; a null value leaves the grid
        // untouched.
        refreshStickers()
    }

    private fun setupRecyclerView() {
        // Four columns, with 4 dp of padding around each item from PaddingDecoration.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.stickerList.layoutManager = layoutManager
        binding.stickerList.addItemDecoration(PaddingDecoration(SystemBarUtils.dp2px(4f)))
        // With no item animator, the per-item downloading and downloaded state updates redraw
        // without change animations.
        binding.stickerList.itemAnimator = null // 禁用动画
        binding.stickerList.adapter = stickerAdapter
        // The pager wraps the list after its adapter is set; refreshStickers and
        // onStickerListChanged use it to switch between the grid and the empty state.
        defaultPager = DefaultPager(binding.stickerList)
    }

    private fun bindStickerClicks() {
        stickerAdapter.setOnItemClickListener { _, position ->
            val sticker = stickerPanelViewModel.stickerData.value?.get(position)
            if (sticker == null) {
                TipViews.showTipRes(ResourceIds.string.load_failed)
                return@setOnItemClickListener
            }
            // The sticker's icon image string is the key for both the local check and the
            // download.
            if (LwFileHelper.stickerExists(sticker.iconImage.toString())) {
                createStickerElement(sticker)
            } else {
                stickerAdapter.updateState(position, LWSticker.STATE.DOWNLOADING)
                LwFileHelper.downloadSticker(requireContext(), sticker.iconImage.toString()) { success ->
                    stickerAdapter.updateState(position, LWSticker.STATE.DOWNLOADED)
                    if (success) {
                        createStickerElement(sticker)
                    } else {
                        TipViews.showTipRes(ResourceIds.string.load_failed)
                    }
                }
            }
        }
    }

    /**
     * Applies the sticker, logs the insert, then records the sticker as recent.
     * The recent page is told (the editor's material id) only when the store returns true.
     */
    private fun createStickerElement(sticker: LWSticker) {
        editViewModel.applySticker(sticker)
        Analytics.reportEvent("ac_editNote_insertSticker")
        // Launched in the view model's scope, so saving keeps running even if this fragment's view
        // is destroyed first.
        stickerPanelViewModel.viewModelScope.launch {
            if (stickerPanelViewModel.saveRecently(sticker)) {
                editViewModel.postMaterialId(sticker.id.toString())
            }
        }
    }

    private fun observeViewModels() {
        editViewModel.getMaterialIdLiveData().observe(viewLifecycleOwner, Observer { onEditStateChanged(it) })
        stickerPanelViewModel.stickerData.observe(viewLifecycleOwner, Observer { onStickerListChanged(it) })
    }

    /**
     * The id itself is not used; any emission marks the list for a refresh on resume and redraws
     * it now.
     */
    private fun onEditStateChanged(materialId: String) {
        needsRefresh = true //标记为需要刷新
        refreshStickers()
    }

    private fun refreshStickers() {
        // The value is read on the calling thread and only the adapter and pager updates run on
        // the UI thread; a null value changes nothing, and an empty list shows the empty state.
        val stickers = stickerPanelViewModel.stickerData.value
        requireActivity().runOnUiThread {
            if (stickers != null) {
                if (stickers.isNotEmpty()) {
                    stickerAdapter.stickers = stickers.toMutableList()
                    defaultPager.reset()
                } else {
                    defaultPager.showEmptyData()
                }
            }
        }
    }

    /**
     * Same branching as refreshStickers, but on the list LiveData delivers, which already arrives
     * on the main thread.
     */
    private fun onStickerListChanged(stickers: List<LWSticker>) {
        if (stickers.isNotEmpty()) {
            stickerAdapter.stickers = stickers.toMutableList()
            defaultPager.reset()
        } else {
            defaultPager.showEmptyData() // 只有在列表为空时才显示空状态
        }
    }

}

/*
 * Supplies the sticker list for one keyword group. It prefers stickers already cached in an
 * LWStickerPanelViewModel; otherwise it fetches them and stores them back there. bind must be
 * called before loadStickers, because the panel reference is lateinit. Results reach the UI
 * through the stickers LiveData, which is set to null when a fetch fails.
 */
package com.landarix.lw.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.rx.lifecycle.LifecycleObservables
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.lw.model.entity.LWSticker
import lw.datasource.StickerDataSource

class LWMaterialListViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    private var keyword: String? = null
    private val stickersLiveData = MutableLiveData<List<LWSticker>>()
    private lateinit var mStickerPanelVM: LWStickerPanelViewModel
    private val requestDisposables = StickerDataSource()

    fun getKeyword(): String? {
        return keyword
    }

    fun onStickerSelected(sticker: LWSticker) {}

    fun getSticker(position: Int): LWSticker? {
        // Returns null only when no list is set; with a list present, an out-of-range position
        // throws.
        return stickersLiveData.value?.get(position)
    }

    fun getStickers(): LiveData<List<LWSticker>> {
        return stickersLiveData
    }

    fun bind(stickerPanelViewModel: LWStickerPanelViewModel, keyword: String?) {
        this.mStickerPanelVM = stickerPanelViewModel
        this.keyword = keyword
    }

    fun loadStickers(owner: LifecycleOwner) {
        // Use the stickers already cached by the panel when present
        mStickerPanelVM.findStickersByGroup(keyword.toString())?.let {
            stickersLiveData.setValue(it)
            return
        }

        // A null keyword skips the fetch and leaves the LiveData unchanged.
        keyword?.let {
            requestDisposables.getStickersInGroup(it)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe({ stickers ->
                    mStickerPanelVM.setGroupStickers(keyword.toString(), stickers)
                    stickersLiveData.setValue(stickers)
                }, {
                    stickersLiveData.setValue(null)
                })?.let { compositeDisposable.add(it) }
        }
    }
}

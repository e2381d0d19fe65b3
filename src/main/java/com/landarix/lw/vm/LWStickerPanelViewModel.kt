/*
 * Holds the state of a sticker panel: a list of sticker groups headed by a built-in recent group,
 * the recently used stickers, and thumbnail loading. Recent stickers are read through SpUtils into
 * stickerData at construction and written back by saveRecently, which keeps at most 50, newest
 * first. loadGroups fetches groups from StickerDataSource, merges them into groupList through
 * applyGroupsList, and publishes that list through groups. The lookups that read groupsLiveData
 * return -1 or null until this has happened. Thumbnails are decoded off the main thread, scaled to
 * a 32 dp bound and handed to a callback on the main thread.
 */
package com.landarix.lw.vm

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import app.image.ImageLoader
import app.rx.lifecycle.LifecycleObservables
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landarix.basiclib.util.SpUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.lw.model.entity.LWSticker
import com.landarix.lw.model.entity.LWStickerGroup
import com.landarix.material.model.entity.NewMaterial
import com.landarix.yxslib.util.SystemBarUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lw.datasource.StickerDataSource
import lw.files.LwFileHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class LWStickerPanelViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    companion object {
        private const val LEGACY_FLAG = 0
    }

    /**
     * Matched against groups by id only; applyGroupsList keeps a placeholder for it when a fetched
     * list lacks it.
     */
    var selectedGroup: LWStickerGroup? = null
    var materials: List<NewMaterial>? = null
    private val disposables = StickerDataSource()
    /**
     * Set only in loadGroups, to groupList itself, so it stays null until the first fetch succeeds
     * or fails.
     */
    private val groupsLiveData = MutableLiveData<List<LWStickerGroup>>()
    /**
     * Recently used stickers, newest first, as loaded at init and updated by saveRecently.
     */
    var stickerData = MutableLiveData<List<LWSticker>>()
    val seriesIdKey = "singleSeriesId"

    /**
     * Starts with just the default groups, so until loadGroups finishes only the recent group is
     * present.
     */
    val groupList: MutableList<LWStickerGroup> = mutableListOf<LWStickerGroup>().apply {
        addAll(createDefaultGroups())
    }

    init {
        // viewModelScope runs on the main thread, so value can be assigned directly once the IO
        // load returns.
        viewModelScope.launch {
            stickerData.value = loadStickersFromJson()
        }
    }

    /**
     * Indices count the default recent group at position 0, so the first fetched group is at 1.
     */
    fun indexOfGroup(groupId: String?): Int {
        if (groupId.isNullOrEmpty()) return -1
        val currentGroups = groupsLiveData.value ?: return -1
        for (i in currentGroups.indices) {
            if (TextUtils.equals(currentGroups[i].id, groupId)) return i
        }
        return -1
    }

    fun getMutableStickers(): MutableLiveData<List<LWSticker>> = stickerData

    val groups: LiveData<List<LWStickerGroup>>
        get() = groupsLiveData

    /**
     * Compares ids against the given list rather than groupsLiveData; returns -1 when nothing is
     * selected, the list is null or empty, or no id matches.
     */
    fun indexOfSelectedGroup(groups: List<LWStickerGroup>?): Int {
        val currentGroup = selectedGroup ?: return -1
        if (groups.isNullOrEmpty()) return -1
        for (i in groups.indices) {
            if (TextUtils.equals(groups[i].id, currentGroup.id)) return i
        }
        return -1
    }

    /**
     * Searches the published list, so it returns null before loadGroups has delivered.
     */
    fun findGroupById(groupId: String?): LWStickerGroup? {
        if (groupId.isNullOrEmpty()) return null
        val currentGroups = groupsLiveData.value ?: return null
        var result: LWStickerGroup? = null
        for (group in currentGroups) {
            if (TextUtils.equals(group.id, groupId)) {
                result = group
                break
            }
        }
        return result
    }

    /**
     * A thrown exception, an empty stored string or a null parse result all give an empty list, so
     * callers never see null.
     */
    private suspend fun loadStickersFromJson(): MutableList<LWSticker> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = SpUtils.getString("LW", "recentlySticker", "")
                val type = object : TypeToken<List<LWSticker>>() {}.type
                val gson = Gson()
                if (jsonString.length > 0) {
                    gson.fromJson<List<LWSticker>>(jsonString, type)?.toMutableList() ?: mutableListOf()
                } else {
                    mutableListOf()
                }
            } catch (e: Exception) {
                mutableListOf()
            }
        }
    }

    /**
     * Rebuilds groupList from the default groups followed by incoming, so the default groups stay in front.
     */
    fun applyGroupsList(incoming: List<LWStickerGroup>?) {
        // Example: incoming [A, B] with C selected gives groupList [recent, A, B, C]; with A
        // selected it gives [recent, A, B].
        val mergedGroups = mutableListOf<LWStickerGroup>().apply {
            if (incoming != null) {
                addAll(incoming)
            }
            selectedGroup?.let { selected ->
                if (isSelectedGroupAbsent(incoming)) {
                    // Only the name and id of the selected group are carried over
                    val group = LWStickerGroup()
                    group.name = selected.name
                    group.id = selected.id
                    add(group)
                }
            }
        }
        // Cleared and refilled rather than replaced, so holders of groupList, including the
        // published LiveData value, see the new contents without a new emission.
        groupList.clear()
        groupList.addAll(createDefaultGroups())
        groupList.addAll(mergedGroups)
    }

    fun applyMaterialUrls(materialUrls: Set<String>) {
    }

    @SuppressLint("CheckResult")
    suspend fun saveRecently(sticker: LWSticker): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val currentList = loadStickersFromJson()
                // 删除相同id的sticker
                currentList.removeAll { it.id == sticker.id }
                // 将新sticker插入到列表最前面（索引0）
                currentList.add(0, sticker)
                // 如果超出50个，删除最早发送的sticker（列表末尾）
                if (currentList.size > 50) {
                    // Example: 50 stored stickers plus one with a new id make 51, and the oldest
                    // at index 50 is cut; a repeated id never grows the list.
                    currentList.subList(50, currentList.size).clear()
                }
                // 更新LiveData
                stickerData.postValue(currentList)
                // 保存最近使用的sticker
                val gson = Gson()
                val jsonString = gson.toJson(currentList)
                // Written under the same keys that loadStickersFromJson reads.
                SpUtils.putString("LW", "recentlySticker", jsonString)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Only promotes stickers whose icon file exists locally to DOWNLOADED; the others keep their
     * state. The list goes to the first group with a matching id and is dropped if none matches.
     */
    fun setGroupStickers(groupId: String, stickers: List<LWSticker>?) {
        stickers?.forEach { entry ->
            val imageUrl = entry.iconImage
            if (imageUrl != null && LwFileHelper.stickerExists(imageUrl)) {
                entry.state = LWSticker.STATE.DOWNLOADED
            }
        }
        groupList.firstOrNull { group -> group.id == groupId }?.stickerList = stickers
    }

    fun selectGroupAt(position: Int) {
        groupList.getOrNull(position)?.id ?: return
    }

    /**
     * Scales so the longer side equals 32 dp and the shorter side keeps the ratio; a square takes
     * the else branch and both sides get the full size.
     */
    fun createThumbnail(originalBitmap: Bitmap): Bitmap? {
        if (originalBitmap.isRecycled) {
            return null
        } else {
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()
            val maxDimension = SystemBarUtils.dpToPx(32.0f).toFloat()
            val thumbnailWidth: Int
            val thumbnailHeight: Int

            // Example: if 32 dp is 96 px, a 400x200 bitmap has ratio 2.0 and becomes 96x48, while
            // a 200x400 bitmap has ratio 0.5 and becomes 48x96.
            if (originalWidth > originalHeight) {
                thumbnailWidth = maxDimension.toInt()
                thumbnailHeight = (maxDimension / aspectRatio).toInt()
            } else {
                thumbnailWidth = (maxDimension * aspectRatio).toInt()
                thumbnailHeight = maxDimension.toInt()
            }
            // extractThumbnail scales and center-crops to the target size; option 0 leaves the
            // source bitmap unrecycled.
            return ThumbnailUtils.extractThumbnail(originalBitmap, thumbnailWidth, thumbnailHeight, 0)
        }
    }

    /**
     * Wraps ImageLoader's callback in a Single that loads on the io scheduler and delivers on the
     * main thread. The callback gets the thumbnail, or null on any failure. The subscription is
     * registered through addDisposable.
     */
    fun loadThumbnail(imageUrl: String, callback: Consumer<Bitmap?>) {
        addDisposable(Single.create { emitter: SingleEmitter<Bitmap> ->
                ImageLoader.loadRgb565(AppContext.instance, imageUrl) { loadedBitmap: Bitmap? ->
                    if (loadedBitmap != null) {
                        // Both a null load and a failed thumbnail become errors, so
                        // BitmapErrorConsumer turns either one into a null callback.
                        val thumbnail = createThumbnail(loadedBitmap)
                        if (thumbnail != null) {
                            emitter.onSuccess(thumbnail)
                        } else {
                            emitter.onError(NullPointerException("Failed to create proportional thumbnail"))
                        }
                    } else {
                        emitter.onError(NullPointerException("Loaded bitmap is null"))
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BitmapSuccessConsumer(callback), BitmapErrorConsumer(callback)))
    }

    /**
     * Builds a new list on each call, holding one group with only its name set.
     */
    fun createDefaultGroups(): List<LWStickerGroup> {
        val defaultGroups = ArrayList<LWStickerGroup>()
        val recentlyGroup = LWStickerGroup()
        recentlyGroup.name = "最近"
        defaultGroups.add(recentlyGroup)
        return defaultGroups
    }

    /**
     * Reads groupList directly, so the default groups are found even before loadGroups has
     * published anything.
     */
    fun findStickersByGroup(groupId: String): List<LWSticker>? {
        return groupList.firstOrNull { it.id == groupId }?.stickerList
    }

    /**
     * The subscription ends when owner is destroyed. Success and failure both rebuild groupList
     * and publish it, so observers always get the default group first. A failed fetch yields only
     * the defaults plus any selected-group placeholder.
     */
    fun loadGroups(owner: LifecycleOwner) {
        addDisposable(disposables.getStickerGroups()
            .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
            .subscribe({ stickerGroups ->
                run {
                    applyGroupsList(mutableListOf<LWStickerGroup>().apply {
                        // A null result from the source is treated as an empty list.
                        if (stickerGroups != null) {
                            addAll(stickerGroups)
                        }
                    })
                    groupsLiveData.value = groupList
                }
            }) {
                run {
                    applyGroupsList(null)
                    groupsLiveData.value = groupList
                }
            })
    }

    /**
     * Returns true when nothing is selected, and also for a null or empty list or one with no
     * matching id.
     */
    fun isSelectedGroupAbsent(incoming: List<LWStickerGroup>?): Boolean {
        val desired = selectedGroup ?: return true
        return incoming.isNullOrEmpty() || incoming.none { TextUtils.equals(it.id, desired.id) }
    }
}

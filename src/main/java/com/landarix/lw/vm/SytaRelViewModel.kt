/*
 * Keeps the note being edited in a label editor, together with the editing state around it. That
 * state covers the element list, the current selection, the chosen image path and the typeface,
 * material and sticker pickers. The note comes from the SavedStateHandle, or is created and stored
 * there. Editing methods change note.elementList in place, set isDirty and tell observers through
 * one-shot events: adding fires the add event, selection changes and removals fire the selection
 * event, and updateElement can fire the refresh event. An updated element is moved to the end of
 * the list, so list order follows the most recent edit. Network uploads, typeface group loading,
 * bitmap saving and image decoding run as RxJava Singles, and their disposables go into
 * compositeDisposable.
 */
package com.landarix.lw.vm

import io.reactivex.rxjava3.core.Single
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.Pair
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import appcontext.AppContextHolder
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basiclib.util.IdGenerator
import com.landarix.basiclib.util.SpUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.imgpanel.RotateEvent
import com.landarix.imgpanel.model.entity.CutThumbnailEntity
import com.landarix.lw.model.entity.LWLayoutParams
import com.landarix.lw.model.entity.LWNote
import com.landarix.lw.model.entity.LWSticker
import com.landarix.lw.model.entity.LWStickerGroup
import com.landarix.lw.model.entity.LWTypeface
import com.landarix.lw.model.entity.LWTypefaceGroup
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.lw.model.entity.element.LWQRCodeElement
import com.landarix.lw.model.entity.element.LWStickerElement
import com.landarix.lw.model.entity.element.LWTableElement
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.lw.view.widge.SytaRelView
import com.landarix.material.model.entity.NewMaterial
import com.landarix.printsdk.util.XNvUtil
import com.landarix.yxslib.util.SystemBarUtils
import lw.datasource.TypefaceDataSource
import app.printer2.PrintImageUtils
import livedata.EventLiveData
import app.login.CreditHelper
import prefs.Preference
import app.printer3.PrinterManager
import resources.R
import app.rx.lifecycle.LifecycleObservables
import typeface.TypefacePrefs
import java.io.ByteArrayOutputStream
import kotlin.math.min

class SytaRelViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    companion object {
        /**
         * Key of the LWNote in the SavedStateHandle; init reads this key first and stores a new
         * note under it only when nothing is found.
         */
        const val SAVE_NOTE_KEY = "LWSaveNote"

    }

    private val stateHandle: SavedStateHandle = savedStateHandle

    /**
     * Assigned once in init; its elementList is the list that every editing method below changes
     * in place.
     */
    private val note: LWNote
    /**
     * True only when each element is an empty text element. Any non-text element makes it false,
     * and an empty list gives true because all() holds on no elements.
     */
    fun isAllTextEmpty(): Boolean {
        return note.elementList.all { it is LWTextElement && it.isEmpty() }
    }

    /**
     * The timestamp is set before the membership check, so an element not in the list is still
     * stamped but leaves isDirty and the events untouched. Moving to the end means [A, B, C]
     * becomes [B, C, A] after updating A, while updating C leaves the order alone. With isFlush
     * false only the data changes and no refresh event is sent.
     */
    fun updateElement(element: LWElement, isFlush: Boolean = true) {
        element.updateTime = System.currentTimeMillis()
        val index = note.elementList.indexOf(element)
        if (index == -1) return
        if (index != note.elementList.size - 1) {
            note.elementList.removeAt(index)
            note.elementList.add(element)
        }
        isDirty = true
        if (isFlush) {
            refreshEvent.sendEvent(null)
        }
    }

    fun removeElement(element: LWElement) {
        note.elementList.remove(element)
        // When the removed element is selected, the selection is cleared and a null selection
        // event is sent.
        if (element === selectedElement) {
            selectedElement = null
            elementSelectEvent.sendEvent(null)
        }
        // An image element's bitmap is recycled here, so nothing may draw it after removal. The
        // image selection is cleared only when its path matches the removed element's path.
        if (element is LWImageElement) {
            element.oriBitmap?.recycle()
            if (TextUtils.equals(selectedImagePath, element.path)) {
                isImageSelected = false
                setSelectedImagePath(null)
            }
        }
        // Set even when the element was not in the list.
        isDirty = true
    }

    /**
     * The null selection event is sent even when nothing was selected before.
     */
    fun clearElements() {
        note.elementList.clear()
        selectedElement = null
        isImageSelected = false
        setSelectedImagePath(null)
        isDirty = true
        elementSelectEvent.sendEvent(null)
    }

    fun hasEmptyText(): Boolean {
        return note.elementList.any { it is LWTextElement && it.isEmpty() }
    }

    /**
     * Every change to the note sets this to true; nothing in this class sets it back to false.
     */
    var isDirty = false
        private set

    private var selectedElement: LWElement? = null

    fun getSelectedElement(): LWElement? {
        return selectedElement
    }

    /**
     * The identity check keeps the same element from firing a second selection event.
     * addElementToNote assigns selectedElement directly and fires the add event instead.
     */
    fun setSelectedElement(element: LWElement?) {
        if (selectedElement === element) return
        selectedElement = element
        elementSelectEvent.sendEvent(element)
    }

    /**
     * Exposes the note's own list, so changes made through it skip isDirty and all events.
     */
    val elementList: MutableList<LWElement>? get() = note.elementList

    /**
     * Reads the value stored by setSelectedIndex in sizeLiveData; gives 0 until a value has been
     * set.
     */
    fun getSelectedIndex(): Int {
        return sizeLiveData.value ?: 0
    }

    val isElementListEmpty: Boolean
        get() = note.elementList.isEmpty()

    var fontName: String? = null

    private var fontCategory: String? = null

    private var fontId: String? = null

    private var materialCategoryId: String? = null

    private var materialId: String? = null

    private var stickerPanelViewModel: LWStickerPanelViewModel? = null

    private var selectedImagePath: String? = null

    /**
     * Counts toward the VIP check in updateVipState only while selectedImagePath is also
     * non-empty.
     */
    var isImageSelected = false

    /**
     * Holds the selected index set by setSelectedIndex and watched through observeSelectedIndex.
     */
    private val sizeLiveData = MutableLiveData<Int>()

    private val elementAddEvent = EventLiveData<LWElement>()

    private val elementSelectEvent = EventLiveData<LWElement?>()

    private val refreshEvent = EventLiveData<Void?>()

    private var seriesSubGroup: LWStickerGroup? = null

    val unitIsMM = Preference("LW", "unitIsMM", true)

    private val printApi = TypefaceDataSource()

    private val typefaceGroups = ArrayList<LWTypefaceGroup>()

    private val typefaceGroupsLiveData = MutableLiveData<List<LWTypefaceGroup>>()

    val typefaces: MutableList<LWTypeface> = ArrayList()

    /**
     * Category id given to the local collected group that loadTypefaceGroups puts first in the
     * group list.
     */
    val collectId: String = "collect_id"

    private val selectedTypefaceLiveData = MutableLiveData<LWTypeface>()

    private val categoryTypefaceLiveData = MutableLiveData<Pair<String, LWTypeface>>()

    private val categoryIdLiveData = MutableLiveData<String>()

    private val imagePathLiveData = MutableLiveData<String>()

    private val materialIdLiveData = MutableLiveData<String>()

    /**
     * At most one entry per element id, since cacheCutThumbnail replaces an existing entry before
     * it appends a new one.
     */
    private val cutThumbnails = ArrayList<CutThumbnailEntity>()

    init {
        note = savedStateHandle.get<LWNote>(SAVE_NOTE_KEY)
            ?: LWNote().also { savedStateHandle[SAVE_NOTE_KEY] = it }
    }

    /**
     * Gives 10 copies when the unit preference is millimetres and 1 otherwise.
     */
    fun getPrintCopies(): Int {
        return if (isUnitMM()) 10 else 1
    }

    fun addText(text: String) {
        addTextElement(text, false)
    }

    fun updateSelectedText(text: String) {
        // Does nothing unless a text element is selected; passes isFlush false, so no refresh
        // event is sent.
        val element = selectedElement as? LWTextElement ?: return
        element.text = text
        updateElement(element, false)
    }

    fun flipSelectedSticker() {
        val element = selectedElement ?: return
        if (element is LWStickerElement) {
            element.isFlip = !element.isFlip
            updateElement(element)
        }
    }

    /**
     * The typeface id is read from TypefacePrefs and copied into resourceId, and the VIP flag
     * comes from SpUtils. The new element is 0.8 wide with text size 9, is centred, and becomes
     * the selection through addElementToNote.
     */
    fun addTextElement(text: String, isPanelCreate: Boolean = false) {
        val element = LWTextElement().apply {
            width = 0.8f
            this.text = text
            typefaceId = TypefacePrefs.readTypeface("vipSelectedId")
            textSize = 9
            align = LWTextElement.Align.CENTER
            resourceId = typefaceId
            isVip = SpUtils.getBoolean("Typeface", "lastIsVip", false)//是不是vip字体
            this.isPanelCreate = isPanelCreate
        }
        addElementToNote(element)
    }

    /**
     * Gathers one id per element that has one: the typeface id for text, the resource id for
     * stickers and images. Repeated ids are kept, but the labels go through a HashSet, so there
     * are at most two, one for text and one for stickers, in no fixed order. For example, two
     * texts sharing a typeface plus one sticker give ids [t, t, s] and two labels. Any exception
     * gives null.
     */
    fun collectResources(): Pair<ArrayList<String>?, ArrayList<String>?>? {
        return try {
            val list = elementList ?: return null
            val dataList = ArrayList<String>()
            val descSet = HashSet<String>()
            list.forEach {
                var id: String? = null
                var desc: String? = null
                if (it is LWTextElement) {
                    id = it.typefaceId
                    desc = "字体"
                } else if (it is LWStickerElement) {
                    id = it.resourceId
                    desc = "素材"
                } else if (it is LWImageElement) {
                    id = it.resourceId
                }
                if (id != null) {
                    dataList.add(id)
                    desc?.let { s -> descSet.add(s) }
                }
            }
            Pair(dataList, ArrayList(descSet))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uploads one typeface for the printer model that PrinterManager currently reports; the
     * subscription goes into compositeDisposable.
     */
    fun printTypeface(typefaceId: String) {
        val printModel = PrinterManager.getInstance().model
        val subscribe = printApi.uploadBluetoothTypeface("typeface_print", typefaceId, printModel)
            .subscribe({ result ->

            }, { throwable ->

            })
        compositeDisposable.add(subscribe)
    }

    /**
     * Starts one upload per text element that has a typeface id; a typeface used by several
     * elements is uploaded once for each of them.
     */
    fun printTextTypefaces() {
        note.elementList.filterIsInstance<LWTextElement>().forEach {
            val typefaceId = it.typefaceId
            if (typefaceId != null) {
                printTypeface(typefaceId)
            }
        }
    }

    /**
     * Turns the selection by a quarter turn and keeps the angle on multiples of 90; does nothing
     * without a selection.
     */
    fun rotateSelected(rotateEvent: RotateEvent) {
        val element = selectedElement ?: return
        var degree = element.degree
        when (rotateEvent) {
            RotateEvent.CCW -> {
                //逆时针旋转
                degree -= 90f
                // Wraps a negative angle into range; from 0, -90 becomes 270.
                if (degree < 0f) degree += 360f
                val remainder = degree % 90f
                // toInt drops the fraction, so a remainder under one degree is ignored. A larger
                // remainder is rounded up: from 45, 45 - 90 = -45, then 315, and the remainder of
                // 45 lifts it to 360.
                if (remainder.toInt() != 0) {
                    degree += 90f - remainder
                }
            }

            else -> {
                //顺时针旋转
                degree += 90f
                if (degree >= 360f) degree -= 360f
                // Rounds down to a multiple of 90: from 45, 45 + 90 = 135, which becomes 90. From
                // 270, 360 wraps to 0.
                degree = (degree - (degree % 90f))
            }

        }
        element.degree = degree
        updateElement(element)
    }


    /**
     * The new QR code element is 0.4 wide and becomes the selection.
     */
    fun addQRCode(content: String) {
        val element = LWQRCodeElement(content).apply {
            width = 0.4f
        }
        addElementToNote(element)
    }

    fun setQRCodeContent(content: String) {
        val element = selectedElement
        if (element is LWQRCodeElement) {
            element.content = content
            updateElement(element)
        }
    }

    fun addTable() {
        // The new table is 0.8 wide and 0.616 high and becomes the selection.
        val element = LWTableElement().apply {
            width = 0.8f
            height = 0.616f
        }
        addElementToNote(element)
    }

    /**
     * The index is row-major: with colCount 3, index 7 gives row 2, column 1. No refresh event is
     * sent.
     */
    fun setTableCell(index: Int, text: String) {
        val element = selectedElement as? LWTableElement ?: return
        val row = index / element.colCount
        val col = index % element.colCount
        element.cellList[row][col] = text
        updateElement(element, false)
    }
    /**
     * A selected sticker keeps its place and gets the new image and resource id, flagged for an
     * icon update. Otherwise a new sticker is added, and none is created when iconImage is null.
     */
    fun applySticker(sticker: LWSticker) {
        val selectedElement = selectedElement
        if (selectedElement is LWStickerElement) {
            selectedElement.stickerUrl = sticker.iconImage
            selectedElement.resourceId = sticker.id
            selectedElement.isNeedUpdateStickerIcon = true
            updateElement(selectedElement)
        } else {
            val stickerElement = sticker.iconImage?.let { LWStickerElement(it).apply { this.resourceId = sticker.id } }
            stickerElement?.let { addElementToNote(it) }
        }
    }
    /**
     * Copies centre, size and angle from the layout params, then moves the element to the end
     * without a refresh event.
     */
    fun applyLayoutParams(element: LWElement, layoutParams: LWLayoutParams) {
        element.centerX = layoutParams.centerX
        element.centerY = layoutParams.centerY
        element.width = layoutParams.width
        element.height = layoutParams.height
        element.degree = layoutParams.degree
        updateElement(element, false)
    }

    /**
     * Scales the view to fit in half the screen width and half the screen height while keeping its
     * aspect ratio. For a 1080x1500 content size on a 1080x2340 screen, the limits are 540 and
     * 1170, the scale is min(0.5, 0.78) = 0.5, and the result is 540x750. The height comes from
     * measureContentHeight rather than the view's own height.
     */
    fun captureView(view: SytaRelView): Bitmap {
        val totalWidth = view.width
        val totalHeight = view.measureContentHeight(true)
        val maxWidth = SystemBarUtils.getScreenWidth() / 2f
        val maxHeight = SystemBarUtils.getScreenHeight() / 2f
        val scale = min(maxWidth / totalWidth, maxHeight / totalHeight)
        val scaledWidth = (scale * totalWidth).toInt()
        val scaledHeight = (scale * totalHeight).toInt()

        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        // Fills the bitmap white first, so any area the view leaves undrawn shows as white.
        bitmap.eraseColor(Color.WHITE)
        Canvas(bitmap).let {
            // The canvas is scaled before drawing, so the view draws at its own size and lands
            // inside the smaller bitmap.
            it.scale(scale, scale)
            view.draw(it)
        }
        return bitmap
    }

    /**
     * The file is written inside the callable, and the subscription is bound to the owner's
     * destroy. Both the success and the error handler call consumer.
     */
    fun saveBitmap(owner: LifecycleOwner, bitmap: Bitmap, consumer: Consumer<String>) {
        val disposable = Single.fromCallable { ImageFileUtil.saveBitmapWithGeneratedName(bitmap) }
            .compose(LifecycleObservables.bindUntilDestroySingle(owner))
            .subscribe({ path -> consumer.accept(path) }) { consumer.accept("") }
        compositeDisposable.add(disposable)
    }


    //选择字体，接收LWTypeface
    fun selectTypeface(t: LWTypeface) {
        // Uses setValue, so the caller must be on the main thread. The neighbouring postValue
        // setters can be called from any thread and deliver later.
        selectedTypefaceLiveData.value = t
    }

    fun selectCategoryTypeface(categoryId: String, t: LWTypeface) {
        categoryTypefaceLiveData.postValue(Pair(categoryId, t))
    }

    fun setCategoryId(categoryId: String) {
        categoryIdLiveData.value = categoryId
    }

    /**
     * The field changes at once, while observers of imagePathLiveData see the new path only after
     * the posted value is delivered.
     */
    fun setSelectedImagePath(path: String?) {
        selectedImagePath = path
        imagePathLiveData.postValue(path)
    }

    fun setMaterialId(materialId: String) {
        this.materialId = materialId
    }

    fun postMaterialId(id: String) {
        materialIdLiveData.postValue(id)
    }

    fun setFontCategory(fontCategory: String) {
        this.fontCategory = fontCategory
    }

    fun setFontId(fontId: String) {
        this.fontId = fontId
    }

    fun setMaterialCategoryId(materialCategoryId: String) {
        this.materialCategoryId = materialCategoryId
    }

    fun setStickerPanelViewModel(stickerPanelViewModel: LWStickerPanelViewModel) {
        this.stickerPanelViewModel = stickerPanelViewModel
    }

    /**
     * Appends to the end, makes the element the selection without a selection event, marks the
     * note dirty and fires the add event.
     */
    private fun addElementToNote(element: LWElement) {
        note.elementList.add(element)
        selectedElement = element
        isDirty = true
        elementAddEvent.sendEvent(element)
        updateVipState()
    }

    /**
     * The copy gets a fresh id, a null height and the given centre, then becomes the new
     * selection.
     */
    fun duplicateSticker(toX: Float, toY: Float) {
        val source = selectedElement ?: return
        val stickerElement = source.copy() as LWStickerElement
        stickerElement.id = IdGenerator.generateId()
        stickerElement.height = null
        stickerElement.centerX = toX
        stickerElement.centerY = toY
        addElementToNote(stickerElement)
    }

    /**
     * Delivers add events only, not selection or refresh events.
     */
    fun observeElement(owner: LifecycleOwner, observer: Observer<LWElement?>) {
        elementAddEvent.observe(owner, observer)
    }

    fun observeElementSelection(owner: LifecycleOwner, observer: Observer<LWElement?>) {
        elementSelectEvent.observe(owner, observer)
    }

    fun observeRefresh(owner: LifecycleOwner, observer: Observer<Void?>) {
        refreshEvent.observe(owner, observer)
    }

    fun observeSelectedIndex(owner: LifecycleOwner, observer: Observer<Int?>) {
        sizeLiveData.observe(owner, observer)
    }

    fun setSelectedIndex(value: Int) {
        sizeLiveData.value = value
    }

    /**
     * Only result code 2000 counts as success. The server groups get the local collected group put
     * at index 0, so 5 groups come back as 6. The cached typefaceGroups list is replaced, then
     * posted and handed to the callback. Other codes report false and leave the cache alone. An
     * error posts null to the LiveData and also reports false.
     */
    fun loadTypefaceGroups(
        owner: LifecycleOwner,
        callback: Consumer<Pair<Boolean, List<LWTypefaceGroup>?>>
    ) {
        val subscribe = printApi.getTypefaceGroups()
            .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
            .subscribe({ result ->
                if (result != null && result.code == 2000) {
                    val list = result.data?.toMutableList() ?: ArrayList()
                    val localGroup = LWTypefaceGroup()
                    localGroup.categoryId = collectId
                    localGroup.categoryName = AppContextHolder.getContext().getString(R.string.typeface_collect)
                    list.add(0, localGroup)
                    typefaceGroups.clear()
                    typefaceGroups.addAll(list)
                    typefaceGroupsLiveData.postValue(list)
                    callback.accept(Pair(true, list))
                } else {
                    callback.accept(Pair(false, null))
                }
            }, { throwable ->
                typefaceGroupsLiveData.postValue(null)
                callback.accept(Pair(false, null))
            })
        compositeDisposable.add(subscribe)
    }

    /** A typeface taken off the collect page: it leaves the collected list and shows uncollected in its groups. */
    fun notifyCollectChanged(typefaceId: String) {
        // Ids are compared with TextUtils.equals, so a null id matches only a null argument.
        typefaces.removeAll { TextUtils.equals(it.id, typefaceId) }
        typefaceGroups.forEach { group ->
            group.noteTypefaceList?.filter { TextUtils.equals(it.id, typefaceId) }?.forEach { it.isCollect = false }
        }
    }

    /**
     * Searches the cached list filled by loadTypefaceGroups; gives the first match, or null when
     * the cache is empty or has no match.
     */
    fun findTypefaceGroup(categoryId: String): LWTypefaceGroup? {
        return typefaceGroups.firstOrNull { TextUtils.equals(it.categoryId, categoryId) }
    }
    private fun hasVipElement(): Boolean {
        if (note.elementList.isEmpty()) return false
        return note.elementList.any { it.isVip }
    }

     /**
      * True when the note needs a membership the user lacks. That is the case when some element is
      * VIP, or when an image is selected and its path is non-empty.
      */
     fun updateVipState(): Boolean {
         return (hasVipElement() || (isImageSelected && !TextUtils.isEmpty(selectedImagePath)))
                 && !CreditHelper.hasAnyMembership()
    }
     /**
      * The !! throws when the preference holds null.
      */
     fun isUnitMM(): Boolean {
         return unitIsMM.value!!
     }

    /**
     * Image elements are built inside the callable. The subscriber then adds each one to the note,
     * so the last image becomes the selection, and caches its thumbnail. consumer gets true once
     * after all are added. It gets false on error, and then no element is added.
     */
    fun loadImageElements(
        owner: LifecycleOwner,
        paths: List<String>?,
        consumer: io.reactivex.rxjava3.functions.Consumer<Boolean>
    ) {
        val disposable =
            Single.fromCallable { createImageElements(paths) }
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe({ elements: List<LWImageElement> ->
                    for (element in elements) {
                        addElementToNote(element)
                        cacheCutThumbnail(element.id, element.oriBitmap)
                    }
                    consumer.accept(true)
                }) { consumer.accept(false) }
        compositeDisposable.add(disposable)
    }

    /**
     * Builds a small copy 72dp wide whose height keeps the source ratio; a 1000x500 bitmap with a
     * 216 px target width gives 108 px. The PNG bytes are decoded back into a separate bitmap, and
     * PNG compression ignores the quality value of 30. A recycled or null source is skipped.
     */
    fun cacheCutThumbnail(id: String, bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        val maxWidth = SystemBarUtils.dpToPx(72f)
        val maxHeight = bitmap.height * maxWidth / bitmap.width
        val outputBitmap = PrintImageUtils.resizeImage(bitmap, maxWidth, maxHeight)
        val baos = ByteArrayOutputStream()
        outputBitmap.compress(Bitmap.CompressFormat.PNG, 30, baos)
        val imageArray: ByteArray = baos.toByteArray()
        val finalBitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.size)
        for (thumbnail in cutThumbnails) {
            if (TextUtils.equals(id, thumbnail.id)) {
                thumbnail.thumbnail = finalBitmap
                return
            }
        }
        cutThumbnails.add(CutThumbnailEntity(id, finalBitmap))
    }

    /**
     * Null paths give an empty list. Each path becomes an element 0.8 wide with isMaterial 0,
     * holding the loaded bitmap turned to grey.
     */
    private fun createImageElements(paths: List<String>?): List<LWImageElement> {
        val list: MutableList<LWImageElement> = java.util.ArrayList()
        paths?.let {
            for (path in it) {
                val element = LWImageElement().apply {
                    this.width = 0.8f
                    this.path = path
                    this.isMaterial = 0
                    this.oriBitmap = PrintImageUtils.loadForPrint(path)
                    // Replaces the loaded bitmap with its grey version. Both steps run inside the
                    // callable passed to Single.C0.
                    this.oriBitmap = XNvUtil.toGrey(this.oriBitmap, this.oriBitmap?.config, false)
                }
                val evt = element
                list.add(evt)
            }
        }
        return list
    }

    /**
     * Gives the position of the remembered fontId in that category's typeface list. It gives -1
     * when no font is remembered, the category differs from fontCategory, or the group or its list
     * is missing.
     */
    fun hasSelectedTypeface(categoryId: String): Int {
        val fontId = fontId ?: return -1
        if (categoryId != fontCategory) return -1
        val g = findTypefaceGroup(categoryId) ?: return -1
        val noteTypefaceList = g.noteTypefaceList ?: return -1
        return noteTypefaceList.indexOfFirst { TextUtils.equals(fontId, it.id) }
    }

    /**
     * Reads the LiveData value rather than the typefaceGroups field, so it gives -1 until a posted
     * group list has been delivered.
     */
    fun hasSelectedCategory(): Int {
        val fontCategory = fontCategory ?: return -1
        val groups = typefaceGroupsLiveData.value ?: return -1
        return groups.indexOfFirst { TextUtils.equals(fontCategory, it.categoryId) }
    }

    fun getImagePathLiveData(): MutableLiveData<String> {
        return imagePathLiveData
    }

    fun getSelectedTypefaceLiveData(): MutableLiveData<LWTypeface> {
        return selectedTypefaceLiveData
    }

    fun getTypefaceGroupsLiveData(): MutableLiveData<List<LWTypefaceGroup>> {
        return typefaceGroupsLiveData
    }

    fun getCategoryTypefaceLiveData(): MutableLiveData<Pair<String, LWTypeface>> {
        return categoryTypefaceLiveData
    }

    fun getCategoryIdLiveData(): MutableLiveData<String> {
        return categoryIdLiveData
    }

    /**
     * Returns the live cache list, which the next successful loadTypefaceGroups clears and
     * refills.
     */
    fun getTypefaceGroups(): List<LWTypefaceGroup> {
        return typefaceGroups
    }

    fun getNoteTypefaceList(categoryId: String): List<LWTypeface>? {
        val typefaceGroup = findTypefaceGroup(categoryId) ?: return null
        return typefaceGroup.noteTypefaceList
    }

    fun getSelectedImagePath(): String? {
        return selectedImagePath
    }

    fun getCategoryId(): String? {
        return fontCategory

    }

    fun getFontId(): String? {
        return fontId

    }

    fun getMaterialCategoryId(): String? {
        return materialCategoryId

    }

    fun getSeriesSubGroup(): LWStickerGroup? {
        return seriesSubGroup

    }

    fun setSeriesSubGroup(seriesSubGroup: LWStickerGroup) {
        this.seriesSubGroup = seriesSubGroup

    }

    fun getMaterialIdLiveData(): MutableLiveData<String> {
        return materialIdLiveData
    }

    fun getCutThumbnails(): List<CutThumbnailEntity> {
        return cutThumbnails
    }

    /**
     * Null until setStickerPanelViewModel has been called.
     */
    fun getStickerMaterials(): List<NewMaterial>? {
        return stickerPanelViewModel?.materials
    }
    /**
     * Only 55 and 56 have titles; any other value gives null.
     */
    fun getTagTitle(i: Int): String? {
        return when (i) {
            56 -> "标签工坊打印VIP素材"
            55 -> "标签工坊底部横幅"
            else -> null
        }
    }
}

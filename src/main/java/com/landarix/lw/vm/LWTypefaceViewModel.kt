/*
 * Backs a font picker: it pages typeface lists from TypefaceDataSource into lists owned by a bound
 * SytaRelViewModel, keeps the selected typeface id and loaded typeface, and downloads font files
 * with progress reporting. bindEditModel has to run first, since the paging, click and download
 * paths read and write those lists through editViewModel and find no list while it is null.
 * reloadTypefaces routes to loadVipPage when the category equals the edit model's collectId and to
 * loadTypefaces otherwise; both share pageNum and noMore, which are mirrored into
 * SavedStateHandle. Clicking a downloaded typeface selects it, while clicking a normal one starts
 * an Observable that wraps OkDownloadManager callbacks and forwards progress and results to a
 * TypefaceDownloadListener.
 */
package com.landarix.lw.vm

import analytics2.Analytics
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.landarix.basiclib.api.quin.QuinResult
import com.landarix.basiclib.rxjava.result.PageRecords
import com.landarix.basiclib.util.LocaleUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.lw.model.entity.LWTypeface
import com.landarix.sensors.model.ResourceClickEvent
import com.landarix.sensors.model.ResourceMarkEvent
import com.landarix.yxslib.util.FileUtils2
import lw.datasource.TypefaceDataSource
import download.manager.OkDownloadManager
import download.manager.TaskManager
import app.font.FontUtils
import app.printer3.PrinterManager
import app.rx.lifecycle.LifecycleObservables
import typeface.TypefaceAssets
import typeface.TypefacePrefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class LWTypefaceViewModel(
  private val savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

  /**
   * Page size and SavedStateHandle keys, plus helpers that take the view model or listener as
   * explicit arguments.
   */
  companion object {
    const val PAGE_SIZE = 20
    const val PAGE_NUM_KEY = "pageNum"
    const val NO_MORE_KEY = "noMore"

    /**
     * Starts the download with the typeface id as the task name; the callback feeds progress into
     * the emitter and completes it on either outcome.
     */
    private fun downloadTypeface(
      typefaceViewModel: LWTypefaceViewModel,
      typeface: LWTypeface,
      typefacePath: String,
      emitter: ObservableEmitter<Float>
    ) {
      typefaceViewModel.typefaceDownloader.start(
        typeface.id.toString(),
        typeface.typefaceUrl.toString(),
        typefacePath,
        TypefaceDownloadCallback(emitter, typeface, typefacePath)
      )
    }

    /**
     * Runs when the download stream completes. Success is read from the state that
     * TypefaceDownloadCallback.onResult set, so a failed download, which sets NORMAL and still
     * completes, is reported here as false.
     */
    private fun notifyDownloadState(
      downloadListener: TypefaceDownloadListener, typeface: LWTypeface, typefacePosition: Int
    ) {
      val success = typeface.state == LWTypeface.STATE.DOWNLOADED
      downloadListener.onDownloadResult(typeface, success, typefacePosition)
    }
  }

  /**
   * When this is 1, the first page of a category list gets a default typeface from the repository
   * inserted before the fetched records.
   */
  private var tabPosition = 0
  /**
   * Preference-backed spec under "vipSelectedId", exposed as LiveData by getSelectedTypefaceId;
   * selectedTypeface starts as the typeface loaded for its stored value.
   */
  private val selectedTypefaceId = TypefacePrefs.typefaceSpec("vipSelectedId")
  private val selectedTypeface = MutableLiveData(FontUtils.loadTypeface(selectedTypefaceId.value))

  private var editViewModel: SytaRelViewModel? = null
  private var categoryId: String? = null
  /**
   * pageNum is the last page loaded, with 0 meaning none yet; noMore turns true once a page
   * reports no next page. Both loaders share these two fields.
   */
  private var pageNum = 0
  private var noMore = false
  private val typefaceRepository = TypefaceDataSource()
  private val typefaceDownloader = OkDownloadManager()
  /**
   * Yields null while no edit model is bound; a null categoryId is passed on as the string "null"
   * by toString.
   */
  private fun getTypefaces(): List<LWTypeface>? =
    editViewModel?.getNoteTypefaceList(categoryId.toString())

  /**
   * Fetches one page of a category and writes it into the edit model's matching typeface group.
   * Reports true on a successful response, even an empty one, and false on a non-2000 code, a null
   * result or a stream error. Bound to the owner so the subscription ends on destroy.
   */
  @SuppressLint("CheckResult")
  private fun loadTypefaces(
    typefaceCategoryId: String,
    firstLoad: Boolean,
    bindModel: Boolean,
    owner: LifecycleOwner,
    loadCallback: Consumer<Boolean>
  ) {
    // Unless reloading, skip when the first page is already loaded or no pages are left
    if ((firstLoad && pageNum > 0 || noMore) && !bindModel) {
      loadCallback.accept(true)
      return
    }
    // A reload resets paging, so the request below always asks for page 1.
    if (bindModel) {
      pageNum = 0
      noMore = false
    }
    // Example: pageNum 2 and firstLoad false requests page 3; firstLoad true always requests page
    // 1.
    val pageIndex = if (!firstLoad) pageNum + 1 else 1
    typefaceRepository
        .getTypefacesByCategory(typefaceCategoryId, PAGE_SIZE, pageIndex)
        .compose(LifecycleObservables.bindUntilDestroy(owner))
        .subscribe(
            io.reactivex.rxjava3.functions.Consumer { typefaceResult ->
              if (typefaceResult != null) {
                if (typefaceResult.code == 2000) {
                  val typefaceGroup = editViewModel?.findTypefaceGroup(typefaceCategoryId)
                  // On reload the group is emptied before the records are checked, so an empty
                  // reload leaves an empty list.
                  if (bindModel && typefaceGroup?.noteTypefaceList != null) {
                    typefaceGroup.noteTypefaceList?.clear()
                  }
                  if (typefaceGroup != null
                      && typefaceResult.data?.records != null
                      && typefaceResult.data?.records!!.isNotEmpty()) {
                    val records = typefaceResult.data?.records!!
                    // Page 1 replaces the list contents, creating the list if it does not exist
                    // yet.
                    if (pageIndex == 1) {
                      if (typefaceGroup.noteTypefaceList == null) {
                        typefaceGroup.noteTypefaceList = ArrayList()
                      } else {
                        typefaceGroup.noteTypefaceList?.clear()
                      }
                      if (tabPosition == 1) {
                        typefaceGroup.noteTypefaceList?.add(
                            typefaceRepository.createDefaultTypeface()
                        )
                      }
                    }
                    // Records whose id is non-empty and whose font file already exists are marked
                    // DOWNLOADED; needReselect stays true unless the stored selected id matches
                    // one of them on this page.
                    val selectedId = selectedTypefaceId.value
                    var needReselect = true
                    for (typeface in records) {
                      val typefaceFile = FontUtils.fontFile(typeface.id)
                      if (!TextUtils.isEmpty(typeface.id) && typefaceFile.exists()) {
                        typeface.state = LWTypeface.STATE.DOWNLOADED
                        if (needReselect && selectedId == typeface.id) {
                          needReselect = false
                        }
                      }
                    }
                    if (needReselect) {
                      selectTypeface(null)
                    }
                    // Appended after the optional default entry, so on page 1 the default stays
                    // first.
                    typefaceGroup.noteTypefaceList?.addAll(records)
                    // Persisting the position lets bindEditModel restore paging after the view
                    // model is recreated from saved state.
                    pageNum = pageIndex
                    noMore = !typefaceResult.data!!.isHasNextPage
                    savedStateHandle[PAGE_NUM_KEY] = pageNum
                    savedStateHandle[NO_MORE_KEY] = noMore
                    loadCallback.accept(true)
                  } else {
                    loadCallback.accept(true)
                  }
                } else {
                  loadCallback.accept(false)
                }
              } else {
                loadCallback.accept(false)
              }
            },
            io.reactivex.rxjava3.functions.Consumer { loadCallback.accept(false) }
        )
  }

  /**
   * Same paging rules as loadTypefaces, but it fills the edit model's flat typefaces list, with no
   * category lookup and no default entry. On reload the list is cleared even when the response
   * carries no records.
   */
  @SuppressLint("CheckResult")
  fun loadVipPage(
    firstLoad: Boolean,
    bindModel: Boolean,
    owner: LifecycleOwner,
    callback: Consumer<Boolean>
  ) {
    if ((firstLoad && pageNum > 0 || noMore) && !bindModel) {
      callback.accept(true)
      return
    }
    if (bindModel) {
      pageNum = 0
      noMore = false
    }
    val pageIndex = if (!firstLoad) pageNum + 1 else 1
    typefaceRepository
        .getTypefaces(PAGE_SIZE, pageIndex)
        .compose(LifecycleObservables.bindUntilDestroy(owner))
        .subscribe(object : io.reactivex.rxjava3.functions.Consumer<QuinResult<PageRecords<MutableList<LWTypeface>>>> {
          override fun accept(result: QuinResult<PageRecords<MutableList<LWTypeface>>>) {
            if (result != null) {
              if (result.code == 2000) {
                if (bindModel) {
                  editViewModel?.typefaces?.clear()
                }
                // An empty or missing page counts as success without advancing pageNum.
                if (result.data == null || result.data!!.records == null || result.data!!.records!!.isEmpty()) {
                  callback.accept(true)
                } else {
                  val records = result.data!!.records!!
                  if (bindModel) editViewModel?.typefaces?.clear()
                  val selectedId = selectedTypefaceId.value
                  var needReselect = true
                  for (typeface in records) {
                    val typefaceFile = FontUtils.fontFile(typeface.id)
                    if (!TextUtils.isEmpty(typeface.id) && typefaceFile.exists()) {
                      typeface.state = LWTypeface.STATE.DOWNLOADED
                      if (needReselect && selectedId == typeface.id) {
                        needReselect = false
                      }
                    }
                  }
                  if (needReselect) {
                    selectTypeface(null)
                  }
                  editViewModel?.typefaces?.addAll(records)
                  pageNum = pageIndex
                  noMore = !result.data!!.isHasNextPage
                  savedStateHandle[PAGE_NUM_KEY] = pageNum
                  savedStateHandle[NO_MORE_KEY] = noMore
                  callback.accept(true)
                }
              } else {
                callback.accept(false)
              }
            } else {
              callback.accept(false)
            }
          }
        }, io.reactivex.rxjava3.functions.Consumer { callback.accept(false) })
  }

  fun getCategoryId(): String? {
    return categoryId
  }

  fun getSelectedTypefaceId(): LiveData<String> {
    return selectedTypefaceId
  }

  fun getTabPosition(): Int {
    return tabPosition
  }

  /**
   * Saved paging is restored only when the edit model already holds a list for this category;
   * otherwise the current pageNum and noMore stay as they are.
   */
  fun bindEditModel(mEditViewModel: SytaRelViewModel, categoryId: String) {
    this.categoryId = categoryId
    editViewModel = mEditViewModel
    val typefaces = getTypefaces()
    if (typefaces != null) {
      pageNum = savedStateHandle.get<Int>(PAGE_NUM_KEY) ?: 0
      noMore = savedStateHandle.get<Boolean>(NO_MORE_KEY) ?: false
    }
  }

  val isNoMore: Boolean
    get() = noMore

  fun reloadTypefaces(
    firstLoad: Boolean,
    bindModel: Boolean,
    owner: LifecycleOwner,
    callback: Consumer<Boolean>
  ) {
    // If categoryId is null and differs from collectId, neither loader runs and the callback is
    // never invoked.
    if (categoryId == editViewModel?.collectId) {
      loadVipPage(firstLoad, bindModel, owner, callback)
    } else {
      if (categoryId != null) {
        loadTypefaces(categoryId!!, firstLoad, bindModel, owner, callback)
      }
    }
  }

  /**
   * The three track*Click reporters all send the printer machine name and server language code,
   * and two of them add one extra key.
   */
  fun trackLayoutClick() {
    val eventMap = HashMap<String, String>()
    eventMap["Machine"] = PrinterManager.getInstance().getMachineName()
    eventMap["Language"] = LocaleUtils.getServerLanguageCode()
    Analytics.reportEventWithParams("ac_editNote_text_font_layout", eventMap)
  }

  fun trackFavoriteClick(value: String) {
    val eventMap = HashMap<String, String>()
    eventMap["Machine"] = PrinterManager.getInstance().getMachineName()
    eventMap["Language"] = LocaleUtils.getServerLanguageCode()
    eventMap["favorite"] = value
    Analytics.reportEventWithParams("ac_editNote_text_font_favorite", eventMap)
  }

  fun trackLabelClick(value: String) {
    val eventMap = HashMap<String, String>()
    eventMap["Machine"] = PrinterManager.getInstance().getMachineName()
    eventMap["Language"] = LocaleUtils.getServerLanguageCode()
    eventMap["labelname"] = value
    Analytics.reportEventWithParams("ac_editNote_text_font_label", eventMap)
  }

  /**
   * A null typeface is ignored. Otherwise it records whether the choice is a VIP typeface, updates
   * both LiveData values and forwards the selection to the edit model.
   */
  fun selectTypeface(typeface: LWTypeface?) {
    if (typeface == null) return
    val id = typeface.id
    TypefacePrefs.writeTypeface("lastIsVip", typeface.isVip)
    selectedTypefaceId.value = id
    val newTypeface = FontUtils.loadTypeface(id)
    selectedTypeface.value = newTypeface
    editViewModel?.selectTypeface(typeface)
  }

  /**
   * Sets each LiveData only when its value changes, so observers are not notified of an identical
   * value. Unlike selectTypeface, it writes no preference and does not notify the edit model.
   */
  fun selectTypefaceId(typefaceId: String) {
    if (selectedTypefaceId.value != typefaceId) {
      selectedTypefaceId.value = typefaceId
    }
    val newTypeface = FontUtils.loadTypeface(typefaceId)
    if (selectedTypeface.value != newTypeface) {
      selectedTypeface.value = newTypeface
    }
  }

  fun setTabPosition(position: Int) {
    tabPosition = position
  }

  /**
   * The click event reports a 1-based position, so position 0 is sent as 1, while
   * trackResourceMark sends the position unchanged.
   */
  fun trackResourceClick(position: Int, typeface: LWTypeface, tabName: String) {
    val event = ResourceClickEvent()
    event.setResourceType("\u5b57\u4f53")
    event.setResourceId(typeface.id)
    event.setResourceName(typeface.typefaceName)
    event.setPosition(position + 1)
    event.setType(0)
    event.setFree(!typeface.isVip)
    event.setTabName(tabName)
    ResourceClickEvent.trackEvent(event)
  }

  fun trackResourceMark(typeface: LWTypeface, position: Int, tabName: String) {
    val event = ResourceMarkEvent()
    event.setResourceType("\u5b57\u4f53")
    event.setResourceId(typeface.id)
    event.setResourceName(typeface.typefaceName)
    event.setPosition(position)
    event.setFree(!typeface.isVip)
    event.setTabName(tabName)
    ResourceMarkEvent.trackEvent(event)
  }

  /**
   * Calls back true only for a non-null result with code 2000; a stream error calls back false.
   */
  @SuppressLint("CheckResult")
  fun queryFavoriteStatus(
    typefaceId: String,
    owner: LifecycleOwner,
    callback: Consumer<Boolean>
  ) {
    typefaceRepository
        .checkTypefaceStatus(typefaceId)
        .compose(LifecycleObservables.bindUntilDestroy(owner))
        .subscribe(
            io.reactivex.rxjava3.functions.Consumer { result -> callback.accept(result != null && result.code == 2000) },
            io.reactivex.rxjava3.functions.Consumer { callback.accept(false) }
        )
  }

  /**
   * Fire-and-forget upload with no lifecycle binding; the empty consumers discard both the result
   * and any error.
   */
  @SuppressLint("CheckResult")
  fun trackTypefaceClick(typefaceId: String) {
    val machineName = PrinterManager.getInstance().getMachineName()
    typefaceRepository
        .uploadBluetoothTypeface("typeface_click", typefaceId, machineName)
        .subscribe(EmptyResultConsumer, EmptyErrorConsumer)
  }

  /**
   * Chooses the collect list or the category group's list the same way downloadTypefaceAt does.
   * NORMAL starts a download and DOWNLOADED selects the typeface in both this model and the edit
   * model's category. Any other state, such as DOWNLOADING, is ignored, so repeated clicks during
   * a download do not start another one.
   */
  fun handleTypefaceClick(
    categoryId: String,
    owner: LifecycleOwner,
    typefacePosition: Int,
    callback: TypefaceDownloadListener
  ) {
    val typefaces =
      if (TextUtils.equals(categoryId, editViewModel?.collectId)) {
        editViewModel?.typefaces
      } else {
        editViewModel?.findTypefaceGroup(categoryId)?.noteTypefaceList
      }
    val typeface: LWTypeface?
    if (typefaces != null && typefaces.isNotEmpty()) {
      typeface = typefaces[typefacePosition]
    } else return
    when (typeface.state) {
      LWTypeface.STATE.NORMAL -> downloadTypefaceAt(
        categoryId, owner, typefacePosition, callback
      )
      LWTypeface.STATE.DOWNLOADED -> {
        selectTypeface(typeface)
        editViewModel?.selectCategoryTypeface(categoryId, typeface)
      }
      else -> {
      }
    }
  }

  /**
   * Fails at once through the listener if the typeface directory cannot be created. The state is
   * set to DOWNLOADING before the transfer begins, and the target file is the directory joined
   * with the typeface id.
   */
  @SuppressLint("CheckResult")
  fun downloadTypefaceAt(
    categoryId: String,
    owner: LifecycleOwner,
    typefacePosition: Int,
    downloadListener: TypefaceDownloadListener
  ) {
    val typefaces =
      if (TextUtils.equals(categoryId, editViewModel?.collectId)) {
        editViewModel?.typefaces
      } else {
        editViewModel?.findTypefaceGroup(categoryId)?.noteTypefaceList
      }
    if (typefaces == null || typefaces.isEmpty()) return
    val typeface = typefaces[typefacePosition]
    val typefacePath = TypefaceAssets.typefaceDir
    if (!FileUtils2.mkdirs(typefacePath)) {
      downloadListener.onDownloadResult(typeface, false, typefacePosition)
      return
    }
    typeface.state = LWTypeface.STATE.DOWNLOADING
    val typefaceFilePath = TextUtils.join(File.separator, arrayOf(typefacePath, typeface.id))
    // The download starts only when the stream is subscribed. Progress updates the model, a stream
    // error resets it, and completion reports the final state.
    Observable.create { emitter: ObservableEmitter<Float> ->
      downloadTypeface(
        this@LWTypefaceViewModel,
        typeface,
        typefaceFilePath,
        emitter
      )
    }
        .compose(LifecycleObservables.bindUntilDestroySingle(owner))
        .subscribe(
            ProgressUpdateConsumer(typeface, downloadListener, typefacePosition),
            DownloadErrorConsumer(
                typeface, typefaceFilePath, downloadListener, typefacePosition
            ),
            { notifyDownloadState(downloadListener, typeface, typefacePosition) }
        )
  }

  /**
   * Turns TaskManager.Listener callbacks into emitter events. onResult always completes and never
   * signals an error, so a failed transfer reaches notifyDownloadState rather than
   * DownloadErrorConsumer. On failure it also resets progress and deletes the partial file.
   */
  private class TypefaceDownloadCallback(
    private val emitter: ObservableEmitter<Float>,
    private val typeface: LWTypeface,
    private val typefaceFilePath: String
  ) : TaskManager.Listener {
    override fun onStart(name: String) {
      emitter.onNext(0f)
    }

    override fun onResult(name: String, success: Boolean) {
      if (success) {
        typeface.progress = 1f
        typeface.state = LWTypeface.STATE.DOWNLOADED
      } else {
        typeface.progress = 0f
        typeface.state = LWTypeface.STATE.NORMAL
        FileUtils2.delete(typefaceFilePath)
      }
      emitter.onComplete()
    }

    override fun onProgress(name: String, currentSize: Long, totalSize: Long) {
      // Progress is a fraction of the total size; for example, 512 of 2048 bytes emits 0.25.
      emitter.onNext(currentSize.toFloat() / totalSize)
    }
  }

  /**
   * Stores each emitted fraction on the typeface before forwarding it, so the list item holds the
   * latest progress when it is redrawn.
   */
  private class ProgressUpdateConsumer(
    private val typeface: LWTypeface,
    private val listener: TypefaceDownloadListener,
    private val typefacePosition: Int
  ) : io.reactivex.rxjava3.functions.Consumer<Float> {
    override fun accept(aFloat: Float) {
      onProgressUpdate(aFloat)
    }

    fun onProgressUpdate(it: Float) {
      typeface.progress = it
      listener.onDownloadProgress(typeface, it, typefacePosition)
    }
  }

  /**
   * Handles a stream error by resetting the typeface to NORMAL with zero progress, deleting the
   * file at the target path and reporting failure.
   */
  private class DownloadErrorConsumer(
    private val typeface: LWTypeface,
    private val typefacePath: String,
    private val listener: TypefaceDownloadListener,
    private val typefacePosition: Int
  ) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      onDownloadError(throwable)
    }

    fun onDownloadError(it: Throwable) {
      typeface.progress = 0f
      typeface.state = LWTypeface.STATE.NORMAL
      FileUtils2.delete(typefacePath)
      listener.onDownloadResult(typeface, false, typefacePosition)
    }
  }

  /**
   * The two empty consumers below exist only to give trackTypefaceClick's subscription a result
   * handler and an error handler that do nothing.
   */
  private object EmptyResultConsumer : io.reactivex.rxjava3.functions.Consumer<QuinResult<*>> {
    override fun accept(quinResult: QuinResult<*>) {
      onResult(quinResult)
    }

    fun onResult(it: QuinResult<*>) {}
  }

  private object EmptyErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      onError(throwable)
    }

    fun onError(it: Throwable) {}
  }

  /**
   * onDownloadProgress is called once for each emitted fraction. onDownloadResult is called once
   * on completion, on a stream error, or when the directory cannot be created.
   */
  interface TypefaceDownloadListener {
    fun onDownloadProgress(typeface: LWTypeface, progress: Float, typefacePosition: Int)
    fun onDownloadResult(typeface: LWTypeface, success: Boolean, typefacePosition: Int)
  }
}

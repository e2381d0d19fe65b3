/*
 * Loads a material page's components and materials, pages further materials on request, and
 * records analytics for taps on and displays of component elements. loadAll waits for both the
 * component load and the first material page, then publishes the combined list through materials.
 * fetchMaterials stores each page result in pageRecords. hasNextPage and loadNextPage read it to
 * request the following page, and each appended page is delivered through pageResults. Click
 * tracking also copies identifiers into OrderConstants, which is shared static state, alongside
 * sending its event.
 */
package com.landarix.phomemo.vm

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.landarix.basiclib.rxjava.result.PageRecords
import com.landarix.basiclib.util.GsonUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.component.enums.PageType
import com.landarix.material.model.entity.NewMaterial
import com.landarix.sensors.model.AppElementClickEvent
import com.landarix.sensors.model.AppElementDisplayEvent
import app.component2.ComponentLoader
import app.constants2.OrderConstants
import event.MutableEvent
import app.tattoo.material.TattooMaterialRepository
import app.session.AppSession
import app.dialog.PageConfig
import com.blankj.utilcode.util.CollectionUtils

class DynamicMaterialViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Overwritten by every fetchMaterials emission, including the first page from loadAll. It
     * stays null until one succeeds, and while it is null no further page can be loaded.
     */
    var pageRecords: PageRecords<List<NewMaterial>>? = null
    private val repository = TattooMaterialRepository()

    /**
     * Receives the whole combined list from loadAll, replacing any earlier value. Appended pages
     * go to pageResults instead.
     */
    private val materialsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    val materials: LiveData<List<Any>> = materialsLiveData

    private val pageSubject = MutableEvent<List<Any>>()
    val pageResults: MutableEvent<List<Any>> = pageSubject

    val pageNo
        get() = AppSession.getInstance().getPageNo()

    val componentThemeStyle2: PageConfig
        get() = pageTracker.getThemeConfig()

    /**
     * Supplies the component list, the theme config and the component version that both tracking
     * methods stamp on their events.
     */
    private val pageTracker = ComponentLoader(PageType.MATERIAL)

    fun trackElementClick(
        componentList: ComponentBean<out ComponentItemDetail>?,
        componentItem: ComponentItemDetail?,
        resourceInfo: String? = null,
        brightnessKey: String? = null,
        extraInfo: String? = null,
        row: Int? = null,
        elementPosition: Int? = null
    ) {
        // With no item, nothing is tracked and OrderConstants keeps the values from the previous
        // click.
        if (componentItem == null) return
        val gson = GsonUtils.gson
        val apiJson = gson.toJson(componentItem)
        OrderConstants.pageNo = AppSession.getInstance().getPageNo()
        OrderConstants.componentId = componentItem.componentId?.toString()
        OrderConstants.elementId = componentItem.id?.toString()
        OrderConstants.modulePosition = componentList?.componentSort?.toString()
        OrderConstants.compApiJson = apiJson

        val event = AppElementClickEvent()
        event.pageNo = pageNo
        // Falls back to -1 when the item has no componentId. The display event assigns componentId
        // as it is.
        event.compId = componentItem.componentId?.toLong() ?: -1L
        event.elementId = componentItem.id?.toString()
        event.compElementId = componentItem.id?.toString()
        event.compApiJson = apiJson
        event.elementType = "component_element"
        // Row and position are set only when given, so the event's own defaults stay otherwise.
        // The display method assigns nulls directly.
        if (row != null) event.row = row
        if (elementPosition != null) event.elementPosition = elementPosition
        event.componentGroupVersion = componentItem.splitVersion?.toString()
        event.componentGroupId = componentItem.splitId?.toString()
        event.componentVersion = pageTracker.getNowVersion()
        event.modulePosition = componentList?.componentSort?.toString()
        // These are copied from the finished event, so OrderConstants holds exactly the group and
        // version values that were sent.
        OrderConstants.componentGroupId = event.componentGroupId
        OrderConstants.componentVersion = event.componentVersion
        OrderConstants.componentGroupVersion = event.componentGroupVersion
        AppElementClickEvent.trackEvent(event)
    }

    fun trackElementDisplay(
        componentList: ComponentBean<out ComponentItemDetail>?,
        componentItem: ComponentItemDetail?,
        resourceInfo: String? = null,
        brightnessKey: String? = null,
        extraInfo: String? = null,
        row: Int? = null,
        elementPosition: Int? = null
    ) {
        if (componentItem == null) return
        val gson = GsonUtils.gson
        val apiJson = gson.toJson(componentItem)
        val event = AppElementDisplayEvent()
        event.pageNo = pageNo
        event.componentId = componentItem.componentId
        event.elementId = componentItem.id?.toString()
        event.compElementId = componentItem.id?.toString()
        event.compApiJson = apiJson
        event.elementType = "component_element"
        event.row = row
        event.elementPosition = elementPosition
        event.componentGroupVersion = componentItem.splitVersion?.toString()
        event.componentGroupId = componentItem.splitId?.toString()
        event.componentVersion = pageTracker.getNowVersion()
        event.modulePosition = componentList?.componentSort?.toString()
        event.track()
    }

    fun fetchMaterials(
        page: Int = 1,
        limit: Int = 10,
        searchText: String? = null
    ): Single<List<Any>> {
        // Each page is turned into a fresh List<Any>. Records that are null or empty give an empty
        // list rather than an error.
        return repository.fetchMaterialPage(false, page, limit, searchText)
            .map<List<Any>> { pageResult ->
                pageRecords = pageResult
                val list = mutableListOf<Any>()
                if (CollectionUtils.isNotEmpty(pageResult.records)) {
                    list.addAll(pageResult.records)
                }
                list
            }
    }

    fun hasNextPage(): Boolean {
        // A missing page result counts as having no next page.
        return pageRecords?.isHasNextPage ?: false
    }

    fun loadNextPage() {
        if (!hasNextPage()) {
            return
        }
        val currentPage = pageRecords
        if (currentPage != null) {
            // For example, if the stored page has current 2, page 3 is requested with limit 10,
            // and the stored requestId is passed in the searchText position.
            val nextPage = currentPage.current + 1
            addDisposable(
                fetchMaterials(nextPage, 10, currentPage.requestId)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (CollectionUtils.isNotEmpty(result)) {
                            // Empty pages emit nothing. A failed request emits nothing and leaves
                            // pageRecords unchanged.
                            pageResults.emit(result)
                        }
                    }, {
                    })
            )
        }
    }

    fun loadAll() {
        // A failing source contributes an empty list instead of failing the whole load
        val componentSource = pageTracker.loadComponents().toObservable().onErrorReturn {
            mutableListOf<Any>()
        }
        val materialSource = fetchMaterials().toObservable().onErrorReturn {
            mutableListOf<Any>()
        }
        addDisposable(
            Observable.zip(componentSource, materialSource) { componentResult, materialResult ->
                    val combined = mutableListOf<Any>()
                    // Components come before materials. For example, 3 components and 10 materials
                    // give 13 entries, with the 3 components first.
                    combined.addAll(componentResult)
                    combined.addAll(materialResult)
                    combined
                }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> materialsLiveData.setValue(result) },
                    { materialsLiveData.setValue(mutableListOf()) },
                    {}
                )
        )
    }

    fun search(searchText: String?) {
        // Null, empty or whitespace-only text returns before any request is made.
        if (searchText.isNullOrBlank()) {
            return
        }
        addDisposable(
            repository.checkFavorite("0", searchText)
                .subscribe({}, {})
        )
    }
}

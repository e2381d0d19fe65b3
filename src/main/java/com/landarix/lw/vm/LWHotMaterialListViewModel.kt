/*
 * Loads one page of hot materials, publishes it through LiveData, and serves position lookups,
 * favorite checks and collection reports through a repository object. loadMaterials requests the
 * page and hands the result to handleRecords. handleRecords marks locally stored items as
 * downloaded, posts the list, tells the callback whether records came back, and registers A/B test
 * properties. getMaterial reads the last delivered list. Requests started here are added to
 * compositeDisposable, so they are disposed along with the view model.
 */
package com.landarix.lw.vm

import android.util.Pair
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.tattoo.material.TattooMaterialRepository
import com.talmevia.analytics.DataTrackManager
import com.landarix.basiclib.rxjava.result.PageRecords
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.material.model.entity.NewMaterial
import com.landarix.sensors.model.RcmdABTestData
import io.reactivex.rxjava3.schedulers.Schedulers
import lw.files.LwFileHelper

class LWHotMaterialListViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    /**
     * Despite its name, this is the repository used for every request in this class.
     */
    private val disposables = TattooMaterialRepository()
    private val materialsLiveData = MutableLiveData<List<NewMaterial>>()

    companion object {
        private fun handleRecords(
            model: LWHotMaterialListViewModel,
            callback: Consumer<Pair<Boolean, List<NewMaterial>?>>,
            result: PageRecords<List<NewMaterial>>
        ) {
            // Null records give the callback (false, null) and leave the LiveData unchanged; an
            // empty list still counts as success and posts an empty list.
            result.records?.let { materials ->
                if (materials.isEmpty()) {
                    model.materialsLiveData.postValue(emptyList())
                    callback.accept(Pair(true, emptyList()))
                } else {
                    // Mark materials whose preview image is already stored locally as downloaded.
                    for (material in materials) {
                        if (LwFileHelper.stickerExists(material.previewImage.toString())) {
                            material.state = NewMaterial.STATE.DOWNLOADED
                        }
                    }
                    // postValue lets this run off the main thread, but getMaterial can still see
                    // the old list until the posted value is delivered.
                    model.materialsLiveData.postValue(materials)
                    callback.accept(Pair(true, materials))
                    // A/B properties are registered only for non-empty pages.
                    model.registerAbTestProperties(result)
                }
            } ?: run {
                callback.accept(Pair(false, null))
            }
        }
    }

    fun collectMaterial(material: NewMaterial) {
        // Both the result and any error are ignored; only the subscription is kept so it can be
        // disposed.
        compositeDisposable.add(
            disposables.reportBuriedPoint("1", "2", material.id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe({}, {})
        )
    }

    fun getMaterial(position: Int): NewMaterial? {
        val materials = materialsLiveData.value
        // Returns null when no list has been delivered yet or position is at or past the end; for
        // example, position 5 on a 5-item list gives null.
        return if (materials != null && position < materials.size) {
            materials[position]
        } else {
            null
        }
    }

    /**
     * Load hot materials and report the result to the callback.
     */
    fun loadMaterials(owner: LifecycleOwner, callback: Consumer<Pair<Boolean, List<NewMaterial>?>>) {
        // The lambda passes this view model to the static handleRecords, so it can post to
        // LiveData and register A/B data.
        disposables.loadMaterialPage(owner, false, 1, 100, null) { result -> handleRecords(this, callback, result) }
    }

    /**
     * Register AB test info for sensors analytics.
     */
    fun registerAbTestProperties(result: PageRecords<List<NewMaterial>>) {
        // Any exception while building or registering the properties is swallowed, so analytics
        // never affects the delivered list or callback.
        try {
            DataTrackManager.registerSuperProperties(
                RcmdABTestData.getProperties(
                    RcmdABTestData(result.abStrategyId, result.abStrategyName, result.abGroupName)
                )
            )
        } catch (e: Exception) {
            // Ignored.
        }
    }

    fun checkFavoriteState(type: String, id: String, callback: Consumer<Boolean>) {
        compositeDisposable.add(
            disposables.checkFavorite(type, id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe({ contains -> callback.accept(contains.code == 2000) }, { callback.accept(false) })
        )
    }
}

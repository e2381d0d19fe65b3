/*
 * Loads dynamic components for the MATERIAL page and reports clicks and displays of its items.
 * loadMaterials publishes the loaded list through materialsLive. On failure it publishes an empty
 * list, so observers always receive a list. Click tracking also writes the item's ids, JSON and
 * versions into static OrderConstants fields, where they stay set until the next click. Display
 * tracking only sends an event.
 */
package com.landarix.phomemo.vm;

import app.constants2.OrderConstants;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.component.enums.PageType;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;

import app.component2.ComponentLoader;

import app.dialog.PageConfig;

import io.reactivex.rxjava3.disposables.Disposable;

import app.session.AppSession;

import java.util.ArrayList;
import java.util.List;

public class TattooDynamicMaterialViewModel extends BaseViewModel {

    public final ComponentLoader materialRepository;

    public final MutableLiveData<List<Object>> materialsLive = new MutableLiveData<>();

    public TattooDynamicMaterialViewModel(SavedStateHandle savedState) {
        super(savedState);
        materialRepository = new ComponentLoader(PageType.MATERIAL);
    }

    public void loadMaterials() {
        // setValue is called directly, so loadComponents must deliver on the main thread; LiveData
        // throws if setValue is called from another thread.
        Disposable disposable = materialRepository.loadComponents()
                .subscribe(materialsLive::setValue,
                        (err) -> TattooDynamicMaterialViewModel.onLoadError(this, err));
        compositeDisposable.add(disposable);
    }

    public static void onLoadError(TattooDynamicMaterialViewModel vm, Throwable err) {
        try {
            vm.onMaterialsError(err);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void onMaterialsError(Throwable err) throws Throwable {
        // Failure is signalled by an empty list, not null, so observers see the same state as a
        // page with no materials.
        materialsLive.setValue(new ArrayList<>());
    }

    // 【埋点】
    public void trackComponentClick(ComponentBean<?> componentBean, ComponentItemDetail itemDetail, Integer row, Integer column) {
        // A null item sends nothing and leaves OrderConstants unchanged.
        if (itemDetail == null) {
            return;
        }
        AppSession instance = AppSession.getInstance();
        // OrderConstants is static and shared, so each click overwrites the values left by the
        // previous one.
        OrderConstants.pageNo = instance.getPageNo();
        OrderConstants.componentId = (itemDetail.getComponentId() + "");
        OrderConstants.elementId = String.valueOf(itemDetail.getId());
        // Set to null when the bean or its sort is missing, so a value from an earlier click is
        // cleared rather than kept.
        OrderConstants.modulePosition = componentBean == null || componentBean.getComponentSort() == null ? null : (componentBean.getComponentSort() + "");
        AppElementClickEvent event = new AppElementClickEvent();
        String json = GsonUtils.getGson().toJson(itemDetail);
        event.setPageNo(AppSession.getInstance().getPageNo());
        // A missing component id is sent as -1, while a missing element id is sent as null. The
        // same element id fills both element fields.
        long compId = itemDetail.getComponentId() == null ? -1L : itemDetail.getComponentId();
        event.setCompId(compId);
        String elementId = itemDetail.getId() == null ? null : String.valueOf(itemDetail.getId());

        event.setElementId(elementId);
        event.setCompElementId(elementId);

        event.setCompApiJson(json);
        event.setElementType("component_element");
        if (row != null) {
            event.setRow(row);
        }
        if (column != null) {
            event.setElementPosition(column);
        }
        event.setComponentGroupId(itemDetail.getSplitId() == null ? null : (String.valueOf(itemDetail.getSplitId())));
        event.setComponentGroupVersion(itemDetail.getSplitVersion() == null ? null : (String.valueOf(itemDetail.getSplitVersion())));
        // The group ids, versions and JSON are copied from the event back into OrderConstants, so
        // both hold the same strings.
        event.setComponentVersion(materialRepository.getNowVersion());
        OrderConstants.componentGroupId = event.getComponentGroupId();
        OrderConstants.componentVersion = event.getComponentVersion();
        OrderConstants.componentGroupVersion = event.getComponentGroupVersion();
        OrderConstants.compApiJson = json;
        if (componentBean != null && componentBean.getComponentSort() != null) {
            event.setModulePosition(componentBean.getComponentSort() + "");
        }
        AppElementClickEvent.trackEvent(event);
    }

    public void trackComponentDisplay(ComponentBean<?> componentBean, ComponentItemDetail itemDetail, Integer row, Integer column) {
        if (itemDetail == null) {
            return;
        }
        AppElementDisplayEvent event = new AppElementDisplayEvent();
        // Unlike the click event, the component id is passed through unconverted. The three tattoo
        // ids use String.valueOf, which turns a null id into the text "null".
        String json = GsonUtils.getGson().toJson(itemDetail);
        event.setPageNo(AppSession.getInstance().getPageNo());
        event.setComponentId(itemDetail.getComponentId());
        String elementId = itemDetail.getId() == null ? null : String.valueOf(itemDetail.getId());
        event.setElementId(elementId);
        event.setCompElementId(elementId);
        event.setCompApiJson(json);
        event.setComponentGroupId(itemDetail.getSplitId() == null ? null : (String.valueOf(itemDetail.getSplitId())));
        event.setComponentGroupVersion(itemDetail.getSplitVersion() == null ? null : (String.valueOf(itemDetail.getSplitVersion())));
        event.setComponentVersion(materialRepository.getNowVersion());
        event.setElementType("component_element");
        event.setTattooGraphicPageId(AppSession.getInstance().getPageNo());
        event.setTattoGraphicComponentId(String.valueOf(itemDetail.getComponentId()));
        event.setTattooGraphicElementId(String.valueOf(itemDetail.getId()));
        if (componentBean != null && componentBean.getComponentSort() != null) {
            event.setModulePosition(componentBean.getComponentSort() + "");
        }
        if (row != null) {
            event.setRow(row);
        }
        if (column != null) {
            event.setElementPosition(column);
        }
        event.track();
    }

    public MutableLiveData<List<Object>> getMaterialsLive() {
        return materialsLive;
    }

    public PageConfig getMaterialState() {
        return materialRepository.getThemeConfig();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the caught throwable is rethrown unchanged as an
        // unchecked throw.
        throw (T) thrown;
    }
}

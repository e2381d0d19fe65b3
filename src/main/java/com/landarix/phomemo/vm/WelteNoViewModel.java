/*
 * Holds the state of a home-type component page: a LiveData list of loaded components, a tab list,
 * a list of model names read once at construction, and a line-draft source reloaded against this
 * view model's disposables. refreshItems pulls components through the ComponentLoader and
 * publishes them, or an empty list if loading fails. The tracking methods turn a tapped or shown
 * component element into click or display analytics events, each stamped with the loader's current
 * version. Click tracking also copies identifiers into static OrderConstants fields, so whichever
 * click was tracked last is what later readers of those fields see. Subscriptions made here are
 * added to compositeDisposable, and the draft source is handed the same container.
 */
package com.landarix.phomemo.vm;

import app.advert.AdvertRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.constants2.OrderConstants;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.component.enums.PageType;
import com.landarix.image.tattoo.model.datasource.TattooModelNameSource;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.sensors.model.PageData;

import analytics.SensorsTracker;

import app.component2.ComponentLoader;

import app.tattoo.material.TattooMaterialRepository;

import callbacks.ResultConsumer;

import app.feedback2.IgnoreErrorConsumer;

import app.session.AppSession;

import app.dialog.PageConfig;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class WelteNoViewModel extends BaseViewModel {

    /**
     * Component list published by refreshItems; after a failed load it holds a new empty list
     * rather than the previous value.
     */
    public final MutableLiveData<List<Object>> items = new MutableLiveData<>();
    /**
     * ComponentLoader for PageType.HOME: it supplies the components for refreshItems, the version
     * stamped on every tracked event, and the theme config returned by getPageTracker.
     */
    public final ComponentLoader pageTracker = new ComponentLoader(PageType.HOME);
    @NotNull
    public final AdvertRepository repository;
    /**
     * Model names read once in either constructor and never reloaded here.
     */
    public final List<String> labels;
    /**
     * Only read here, by findDefaultTab; nothing in this class sets it, so it holds no value until
     * another caller posts tabs.
     */
    public final MutableLiveData<List<WelteNoTab>> tabs = new MutableLiveData<>();

    /**
     * Set only by the single-argument constructor; under the three-argument constructor it stays
     * null, which rebindDraftSource checks for.
     */
    public LineDraftDataSource draftSource;

    public WelteNoViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        repository = new AdvertRepository();
        TattooModelNameSource source = new TattooModelNameSource();
        labels = source.loadModelNames();
        // Takes the shared LineDraftDataSource instance and hands it compositeDisposable so its
        // reload is tied to this view model's subscriptions.
        draftSource = LineDraftDataSource.getInstance();
        draftSource.scheduleReload(this.compositeDisposable);
    }

    /**
     * Uses the supplied advert repository instead of building one, and does not set up
     * draftSource.
     */
    public WelteNoViewModel(SavedStateHandle savedStateHandle, @NotNull TattooMaterialRepository tattooMaterialRepository, @NotNull AdvertRepository app) {
        super(savedStateHandle);
        repository = app;
        TattooModelNameSource source = new TattooModelNameSource();
        labels = source.loadModelNames();
    }

    /**
     * Records a tap on one element of a component. Nothing happens when detail is null; component,
     * row, position and data may each be null. The element is serialized with Gson once, and the
     * same JSON goes into both the event and OrderConstants.compApiJson.
     */
    public void trackComponentClick(ComponentBean<?> component, ComponentItemDetail detail, Integer row, Integer position, @Nullable PageData data) {
        if (detail != null) {
            // Static order fields are written before the event is built. String.valueOf on a null
            // id stores the text "null" here, while the event below uses -1 or null.
            OrderConstants.pageNo = AppSession.getInstance().getCurrentPageNo();
            OrderConstants.componentId = String.valueOf(detail.getComponentId());
            OrderConstants.elementId = String.valueOf(detail.getId());
            OrderConstants.modulePosition = component != null && component.getComponentSort() != null ? String.valueOf(component.getComponentSort()) : null;

            AppElementClickEvent eventData = new AppElementClickEvent();
            
            String componentItemDetailJson = GsonUtils.getGson().toJson(detail);

            eventData.setPageNo(AppSession.getInstance().getCurrentPageNo());
            // A missing component id is sent as -1: a detail whose componentId is null gives
            // compId -1.
            eventData.setCompId(detail.getComponentId() != null ? detail.getComponentId() : -1L);
            eventData.setElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);
            eventData.setCompElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);
            eventData.setCompApiJson(componentItemDetailJson);
            eventData.setElementType("component_element");
            
            // 添加可选参数
            if (row != null) {
                eventData.setRow(row);
            }
            if (position != null) {
                eventData.setElementPosition(position);
            }
            
            // 添加组件组相关信息
            eventData.setComponentGroupId(detail.getSplitId() != null ? String.valueOf(detail.getSplitId()) : null);
            eventData.setComponentGroupVersion(detail.getSplitVersion() != null ? String.valueOf(detail.getSplitVersion()) : null);
            // The version comes from the loader, not from detail.
            eventData.setComponentVersion(this.pageTracker.getNowVersion());

            // Group id, versions and JSON are copied from the finished event into the shared
            // OrderConstants, so they match exactly what was tracked.
            OrderConstants.componentGroupId = eventData.getComponentGroupId();
            OrderConstants.componentVersion = eventData.getComponentVersion();
            OrderConstants.componentGroupVersion = eventData.getComponentGroupVersion();
            OrderConstants.compApiJson = componentItemDetailJson;


            // Module position is set only when both the component and its sort value exist;
            // otherwise it stays unset, matching the null written to OrderConstants.modulePosition
            // above.
            if (component != null && component.getComponentSort() != null) {
                eventData.setModulePosition(String.valueOf(component.getComponentSort()));
            }
            
            // 填充页面数据
            SensorsTracker.fillPageData(eventData, data);
            
            AppElementClickEvent.trackEvent(eventData);
            
        }
    }

    /**
     * Builds the display counterpart of the click event from the same fields. It passes
     * componentId through unchanged with no -1 fallback, writes nothing to OrderConstants, takes
     * no page data, and sends through track() on the event.
     */
    public void trackComponentDisplay(ComponentBean<?> component, ComponentItemDetail detail, Integer row, Integer position) {
        if (detail != null) {
            AppElementDisplayEvent eventData = new AppElementDisplayEvent();
            String componentItemDetailJson = GsonUtils.getGson().toJson(detail);
            eventData.setComponentId(detail.getComponentId());
            eventData.setElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);
            eventData.setCompElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);
            eventData.setCompApiJson(componentItemDetailJson);
            eventData.setElementType("component_element");
            eventData.setPageNo(AppSession.getInstance().getCurrentPageNo());

            // 添加可选参数
            if (row != null) {
                eventData.setRow(row);
            }
            if (position != null) {
                eventData.setElementPosition(position);
            }
            
            // 添加组件组相关信息
            eventData.setComponentGroupId(detail.getSplitId() != null ? String.valueOf(detail.getSplitId()) : null);
            eventData.setComponentGroupVersion(detail.getSplitVersion() != null ? String.valueOf(detail.getSplitVersion()) : null);
            eventData.setComponentVersion(this.pageTracker.getNowVersion());
            
            if (component != null && component.getComponentSort() != null) {
                eventData.setModulePosition(String.valueOf(component.getComponentSort()));
            }

            eventData.track();
        }
    }

    /**
     * Records a tap on a whole component rather than an element, and is skipped when component is
     * null. A null sort becomes the text "null" in modulePosition here, whereas the element
     * methods leave it unset.
     */
    public void trackBeanClick(ComponentBean<?> component, @Nullable PageData data) {
        if (component != null) {
            OrderConstants.pageNo = AppSession.getInstance().getCurrentPageNo();
            OrderConstants.componentId = String.valueOf(component.getId());

            AppElementClickEvent clickEvent = new AppElementClickEvent();
            clickEvent.setCompId(component.getId() != null ? component.getId() : -1L);
            clickEvent.setModulePosition(String.valueOf(component.getComponentSort()));
            clickEvent.setComponentVersion(this.pageTracker.getNowVersion());

            // 填充页面数据
            SensorsTracker.fillPageData(clickEvent, data);

            AppElementClickEvent.trackEvent(clickEvent);
        }
    }

    public static void handleResult(QuinResult<Object> result) {

    }

    public static void handleError(Throwable t) {

    }

    /**
     * Runs the repository's existence check for uniqueId. Results go to a ResultConsumer and
     * errors to an IgnoreErrorConsumer; nothing is published to items.
     */
    public void loadItems(String uniqueId) {
        Disposable dispose = this.repository.checkExists(uniqueId)
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
        this.compositeDisposable.add(dispose);
    }

    public static void handleResultStrict(QuinResult<Object> result) throws Throwable {

    }

    public static void handleErrorStrict(Throwable t) throws Throwable {

    }

    /**
     * Returns the loader's theme config, not the loader itself.
     */
    public PageConfig getPageTracker() {
        return this.pageTracker.getThemeConfig();
    }

    public MutableLiveData<List<Object>> getItems() {
        return items;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Returns the last tab whose id is "1", since each match overwrites the previous one; for
     * example, tabs A(id "1"), B(id "2"), C(id "1") give C. Returns null when tabs has no value,
     * is empty, or has no match. The AtomicReference only exists so the lambda can assign the
     * result.
     */
    @Nullable
    public WelteNoTab findDefaultTab() {
        List<WelteNoTab> currentTabs = this.tabs.getValue();
        if (currentTabs != null) {
            if (!currentTabs.isEmpty()) {
                AtomicReference<WelteNoTab> t = new AtomicReference<>();
                currentTabs.forEach(tab -> {
                    if (Objects.equals(tab.id, "1")) {
                        t.set(tab);
                    }
                });
                return t.get();
            }
        }

        return null;
    }

    /**
     * Loads components and publishes them to items; on error, items gets a new empty list so
     * observers still receive a value. LiveData.setValue must run on the main thread, so the
     * loader's stream has to deliver there.
     */
    public void refreshItems() {
        Disposable dispose = this.pageTracker.loadComponents()
                .subscribe(this.items::setValue, this::resetItemsOnError);
        this.compositeDisposable.add(dispose);
    }

    /**
     * Declared throws Throwable to fit the RxJava 3 Consumer signature used in refreshItems.
     */
    private void resetItemsOnError(Throwable t) throws Throwable {
            this.items.setValue(new ArrayList<>());
    }

    /**
     * Hands compositeDisposable to the draft source again; does nothing when draftSource is null.
     */
    public void rebindDraftSource() {
        if (draftSource != null) {
            draftSource.scheduleReload(this.compositeDisposable);
        }
    }
}

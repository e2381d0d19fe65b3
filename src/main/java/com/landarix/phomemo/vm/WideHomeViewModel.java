/*
 * Drives a wide home page: a module list built synchronously from HomeModuleProvider, a component
 * list loaded through a ComponentLoader for PageType.HOME, and analytics for component, element
 * and button taps. The constructor publishes modules immediately, and dismissNewHint rebuilds and
 * republishes them after clearing a hint. Click tracking writes the wide-prefixed page, component
 * and element fields of OrderConstants. It also writes the modulePosition, group, version and JSON
 * fields that WelteNoViewModel writes too, so the last click on either screen wins. Two printer
 * checks compare the last and current printer model codes and the last serial against fixed
 * tables.
 */
package com.landarix.phomemo.vm;

import app.advert.AdvertRepository;

import app.home.HomeModuleProvider;

import org.jetbrains.annotations.Nullable;

import app.constants2.OrderConstants;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.component.enums.PageType;
import com.landarix.phomemo.model.entity.Module;
import com.landarix.sensors.ElementMapping;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.sensors.model.PageData;

import analytics.SensorsTracker;

import app.component2.ComponentLoader;

import app.feedback2.IgnoreErrorConsumer;

import callbacks.ResultConsumer;

import app.session.AppSession;

import app.dialog.PageConfig;

import app.printer3.PrinterManager;

import printer.sdk.PrinterPreferences;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WideHomeViewModel extends BaseViewModel {

    /**
     * Used only by loadItems.
     */
    public final AdvertRepository repository = new AdvertRepository();
    /**
     * Source of the module list; buildWideModules and clearAiNewHint are its only uses here.
     */
    public final HomeModuleProvider moduleStore = new HomeModuleProvider();
    /**
     * Replaced wholesale by reloadModules and never updated in place.
     */
    public final MutableLiveData<List<Module>> modules = new MutableLiveData<>();
    /**
     * Supplies the components for refreshItems, the version stamped on every tracked component
     * event, and the theme config returned by getPageTracker.
     */
    public final ComponentLoader pageTracker = new ComponentLoader(PageType.HOME);

    /**
     * Filled only by refreshItems, with an empty list on failure.
     */
    public final MutableLiveData<List<Object>> items = new MutableLiveData<>();

    public WideHomeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Field initializers have already created moduleStore when this runs, so modules has a
        // value as soon as the view model exists. Because setValue is called here, construction
        // must happen on the main thread.
        reloadModules();
    }

    /**
     * Does nothing for a null detail. A null component id becomes -1 in the event but the text
     * "null" in OrderConstants.wideComponentId.
     */
    public void trackComponentClick(ComponentBean<?> component, ComponentItemDetail detail, Integer row, Integer position, @Nullable PageData data) {
        if (detail != null) {
            OrderConstants.widePageNo = AppSession.getInstance().getCurrentPageNo();
            OrderConstants.wideComponentId = String.valueOf(detail.getComponentId());
            OrderConstants.wideElementId = String.valueOf(detail.getId());
            // modulePosition has no wide variant, so this overwrites the value shared with the
            // other screen; it is null when the component or its sort is missing.
            OrderConstants.modulePosition = component != null && component.getComponentSort() != null ? String.valueOf(component.getComponentSort()) : null;

            AppElementClickEvent eventData = new AppElementClickEvent();

            String componentItemDetailJson = GsonUtils.getGson().toJson(detail);

            eventData.setPageNo(AppSession.getInstance().getCurrentPageNo());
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
            eventData.setComponentVersion(this.pageTracker.getNowVersion());

            // These statics are shared as well; they are copied from the finished event so they
            // match what was tracked.
            OrderConstants.componentGroupId = eventData.getComponentGroupId();
            OrderConstants.componentVersion = eventData.getComponentVersion();
            OrderConstants.componentGroupVersion = eventData.getComponentGroupVersion();
            OrderConstants.compApiJson = componentItemDetailJson;


            if (component != null && component.getComponentSort() != null) {
                eventData.setModulePosition(String.valueOf(component.getComponentSort()));
            }

            // 填充页面数据
            SensorsTracker.fillPageData(eventData, data);

            AppElementClickEvent.trackEvent(eventData);
        }
    }

    /**
     * Display events carry the same fields as clicks, without the OrderConstants writes or page
     * data; componentId is passed through without the -1 fallback.
     */
    public void trackComponentDisplay(ComponentBean<?> component, ComponentItemDetail detail, Integer row, Integer position) {
        if (detail != null) {
            AppElementDisplayEvent eventData = new AppElementDisplayEvent();

            String componentItemDetailJson = GsonUtils.getGson().toJson(detail);
            eventData.setComponentId(detail.getComponentId());

            eventData.setCompApiJson(componentItemDetailJson);
            eventData.setElementType("component_element");
            eventData.setPageNo(AppSession.getInstance().getCurrentPageNo());
            eventData.setElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);
            eventData.setCompElementId(detail.getId() != null ? String.valueOf(detail.getId()) : null);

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
     * Button taps carry no component data: the raw name becomes the title, and ElementMapping
     * turns it into the element name.
     */
    public void trackButtonClick(String buttonName, @Nullable PageData data) {
        AppElementClickEvent eventData = new AppElementClickEvent();
        
        eventData.setElementType("button");
        eventData.setElementTitle(buttonName);
        eventData.setElementName(ElementMapping.getElementName(buttonName));

        // 填充页面数据
        SensorsTracker.fillPageData(eventData, data);

        AppElementClickEvent.trackEvent(eventData);
    }



    public static void handleResult(QuinResult<Object> result) {

    }

    public static void handleError(Throwable t) {

    }

    /**
     * Runs the repository's existence check for uniqueId with a ResultConsumer and an
     * IgnoreErrorConsumer; items is not touched.
     */
    public void loadItems(String uniqueId) {
        Disposable dispose = this.repository.checkExists(uniqueId)
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
        this.compositeDisposable.add(dispose);
    }

    /**
     * Clears the flag on the given object and asks the store to clear the stored hint. It then
     * rebuilds the whole list, so observers receive a new list instead of relying on the mutated
     * object.
     */
    public void dismissNewHint(Module module) {
        module.isNewHint = false;
        this.moduleStore.clearAiNewHint(module);
        reloadModules();
    }

    private static void handleResultStrict(QuinResult<Object> result) throws Throwable {

    }

    private static void handleErrorStrict(Throwable t) throws Throwable {

    }

    public PageConfig getPageTracker() {
        return this.pageTracker.getThemeConfig();
    }

    public MutableLiveData<List<Object>> getItems() {
        return items;
    }

    public MutableLiveData<List<Module>> getModules() {
        return modules;
    }

    /**
     * Decides from the last serial and the last model. An empty serial gives false, and a serial
     * PrinterManager accepts gives true whatever the model. Otherwise an empty model code gives
     * false, and a listed model code picks the required serial prefix.
     */
    public boolean isModelCompatible() {
        String modelCode = PrinterManager.getModelCode(PrinterPreferences.getLastModel());
        String sn = PrinterPreferences.getLastSn();
        if (!TextUtils.isEmpty(sn)) {
            if (PrinterManager.isCompatibleSn(sn)) {
                return true;
            }
            if (TextUtils.isEmpty(modelCode)) {
                return false;
            }
            // For example, model "H832" with serial "Q342..." gives true, and with "Q340..." gives
            // false. M08D is inverted: any serial not starting with "Q566" passes. An unlisted
            // model falls out of the switch to false.
            switch (modelCode) {
                case "M08F":
                    return sn.startsWith("Q206");
                case "M08FS":
                    return sn.startsWith("Q365");
                case "H831":
                    return sn.startsWith("Q340");
                case "H832":
                    return sn.startsWith("Q342");
                case "H833":
                    return sn.startsWith("Q344");
                case "M08D":
                    return !sn.startsWith("Q566");
            }

        }
        return false;
    }

    /**
     * On error, items gets an empty list; setValue needs the stream to deliver on the main thread.
     */
    public void refreshItems() {
        Disposable dispose = this.pageTracker.loadComponents()
                .subscribe(this.items::setValue, (e) -> this.items.setValue(new ArrayList<>()));
        this.compositeDisposable.add(dispose);
    }

    /**
     * True only when the current and last model codes are equal and both are one of the six listed
     * codes. For example, both "H833" gives true, and two equal unlisted codes give false. A null
     * code never matches, because the literal is the receiver of equals.
     */
    public boolean isMatchingModel() {
        String currentModelCode = PrinterManager.getModelCode(PrinterPreferences.getCurrentModel());
        String lastModelCode = PrinterManager.getModelCode(PrinterPreferences.getLastModel());

        if (("M08F".equals(currentModelCode) && "M08F".equals(lastModelCode))
                || ("M08FS".equals(currentModelCode) && "M08FS".equals(lastModelCode))
                || ("H831".equals(currentModelCode) && "H831".equals(lastModelCode))
                || ("H832".equals(currentModelCode) && "H832".equals(lastModelCode))
                || ("H833".equals(currentModelCode) && "H833".equals(lastModelCode))
                || ("M08D".equals(currentModelCode) && "M08D".equals(lastModelCode))
        ) {
            return true;
        }
        return false;
    }

    /**
     * The local list named items is the module list and goes to modules, not to the items field it
     * shadows.
     */
    public void reloadModules() {
        List<Module> items = this.moduleStore.buildWideModules();
        this.modules.setValue(items);
    }
}

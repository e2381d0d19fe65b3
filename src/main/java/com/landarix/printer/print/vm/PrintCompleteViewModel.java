/*
 * Supplies the print-complete page with its component list and records analytics for clicks and
 * displays on those components. loadComponents subscribes to the ComponentLoader and pushes each
 * result into componentList, or an empty list on error, and registers the subscription with the
 * base class through addDisposable. The two tracking methods turn a ComponentItemDetail and its
 * parent ComponentBean into an event. The click path also stores the same identifiers in static
 * OrderConstants fields, so those fields hold the values of the latest click.
 */
package com.landarix.printer.print.vm;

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

import app.session.AppSession;

import app.dialog.PageConfig;

import app.printer2.PrinterUtils;

import app.constants2.OrderConstants;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrintCompleteViewModel extends BaseViewModel {

    /**
     * Built for PageType.PRINT_COMPLETE; it supplies the theme config, the component stream and
     * the version string attached to every tracked event.
     */
    public final ComponentLoader repository = new ComponentLoader(PageType.PRINT_COMPLETE);
    /**
     * Stays unset until loadComponents delivers a result or an error.
     */
    public final MutableLiveData<List<Object>> componentList = new MutableLiveData<>();

    public PrintCompleteViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public PageConfig getPageConfig() {
        return repository.getThemeConfig();
    }

    public MutableLiveData<List<Object>> getComponentList() {
        return componentList;
    }

    /**
     * Each call starts a new subscription, and each successful emission replaces the whole list
     * through setValue.
     */
    public void loadComponents() {
        Disposable disposable = repository.loadComponents()
                .subscribe(componentList::setValue, this::onLoadError);
        addDisposable(disposable);
    }

    /**
     * Publishes an empty list so observers still get a value after a failure; the throwable itself
     * is dropped.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        componentList.setValue(new ArrayList<>());
    }

    /**
     * Does nothing when item is null. row, position and componentBean may each be null, and the
     * matching event fields are then left unset, while compId falls back to -1 when the item has
     * no component id.
     */
    public void trackComponentClick(ComponentBean<?> componentBean, ComponentItemDetail item, Integer row, Integer position) {
        if (item != null) {
            // This flag picks which set of OrderConstants fields receives pageNo, componentId and
            // elementId; the other set keeps its earlier values.
            boolean isSpecial = PrinterUtils.isSpecialOrSimulated();
            String pageNo = AppSession.getCurrentPage().getPageNo();
            String componentId = String.valueOf(item.getComponentId());
            String elementId = item.getId() == null ? null : String.valueOf(item.getId());
            // Null when componentBean or its sort is null; for example, a sort of 3 gives "3".
            String modulePosition = componentBean == null || componentBean.getComponentSort() == null ? null : String.valueOf(componentBean.getComponentSort());
            if (isSpecial) {
                OrderConstants.specialPageNo = pageNo;
                OrderConstants.specialComponentId = componentId;
                OrderConstants.specialElementId = elementId;
            } else {
                OrderConstants.pageNo = pageNo;
                OrderConstants.componentId = componentId;
                OrderConstants.elementId = elementId;
            }
            // Written in both branches, and overwritten with null when no sort is available,
            // unlike the event field set further down.
            OrderConstants.modulePosition = modulePosition;
            AppElementClickEvent event = new AppElementClickEvent();
            // The whole item is serialized with the shared Gson instance and sent both in the
            // event and through OrderConstants.compApiJson.
            String apiJson = GsonUtils.getGson().toJson(item);
            event.setPageNo(AppSession.getCurrentPage().getPageNo());
            event.setCompId(item.getComponentId() == null ? -1 : item.getComponentId());
            event.setElementId(elementId);
            event.setCompElementId(elementId);
            event.setCompApiJson(apiJson);
            event.setElementType("component_element");
            if (row != null) {
                event.setRow(row);
            }
            if (position != null) {
                event.setElementPosition(position);
            }
            String groupId = item.getSplitId() == null ? null : String.valueOf(item.getSplitId());
            String groupVersion = item.getSplitVersion() == null ? null : String.valueOf(item.getSplitVersion());
            String componentVersion = repository.getNowVersion();
            event.setComponentGroupId(groupId);
            event.setComponentGroupVersion(groupVersion);
            event.setComponentVersion(componentVersion);
            // These group, version and JSON fields are stored whether or not the special flag was
            // set.
            OrderConstants.componentGroupId = groupId;
            OrderConstants.componentVersion = componentVersion;
            OrderConstants.componentGroupVersion = groupVersion;
            OrderConstants.compApiJson = apiJson;
            if (componentBean != null && componentBean.getComponentSort() != null) {
                event.setModulePosition(String.valueOf(componentBean.getComponentSort()));
            }
            AppElementClickEvent.trackEvent(event);
        }
    }

    /**
     * Builds the same kind of payload as the click path but writes no OrderConstants state. It
     * passes the component id through unchanged rather than replacing null with -1, and it sends
     * the event with event.track().
     */
    public void trackComponentDisplay(ComponentBean<?> component, ComponentItemDetail item, Integer row, Integer position) {
        if (item != null) {
            AppElementDisplayEvent event = new AppElementDisplayEvent();
            String apiJson = GsonUtils.getGson().toJson(item);
            event.setComponentId(item.getComponentId());
            event.setElementId(item.getId() == null ? null : String.valueOf(item.getId()));
            event.setCompElementId(item.getId() == null ? null : String.valueOf(item.getId()));
            event.setCompApiJson(apiJson);
            event.setElementType("component_element");
            event.setPageNo(AppSession.getCurrentPage().getPageNo());
            if (row != null) {
                event.setRow(row);
            }
            if (position != null) {
                event.setElementPosition(position);
            }
            event.setComponentGroupId(item.getSplitId() == null ? null : String.valueOf(item.getSplitId()));
            event.setComponentGroupVersion(item.getSplitVersion() == null ? null : String.valueOf(item.getSplitVersion()));
            event.setComponentVersion(repository.getNowVersion());
            if (component != null && component.getComponentSort() != null) {
                event.setModulePosition(String.valueOf(component.getComponentSort()));
            }
            event.track();
        }
    }
}

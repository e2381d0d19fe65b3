/*
 * Backs a user page. It exposes the persisted "mileage" preference, which starts at 0, as
 * LiveData, and asks AdvertManager whether ads are allowed for the current printer model and last
 * serial number. It also sends element-click analytics events. loadMileageStatus answers from
 * AdvertManager's cached value when there is one, and otherwise queries remotely once, bound to
 * the caller's lifecycle.
 */
package com.landarix.phomemo.vm;

import app.advert2.AdvertManager;

import prefs.Preference;

import printer.sdk.PrinterPreferences;

import app.rx.lifecycle.LifecycleObservables;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.AppElementClickEvent;

public class MineViewModel extends BaseViewModel {
    public final AdvertManager mileageStore = new AdvertManager();
    /**
     * Created in the constructor from PrinterPreferences and returned unchanged by getMileage, so
     * observers follow the stored value.
     */
    public final Preference<Integer> mileage;

    public MineViewModel(SavedStateHandle savedState) {
        super(savedState);
        mileage = PrinterPreferences.preference("mileage", 0);
    }

    public LiveData<Integer> getMileage() {
        return mileage;
    }

    public void loadMileageStatus(LifecycleOwner lo, Consumer<Boolean> handle) {
        String model = PrinterPreferences.getCurrentModel();
        String sn = PrinterPreferences.getLastSn();
        Boolean cached = mileageStore.checkAdAllowed(model, sn);
        // 看缓存中是否记录了
        if (cached == null) {
            mileageStore
                    .queryAdAllowed(sn)
                    .compose(LifecycleObservables.bindSingleUntilDestroy(lo))
                    .subscribe((allowed, throwable) -> handle.accept(throwable == null ? allowed : true));
        } else {
            handle.accept(cached);
        }
    }

    // PageElement 埋点-触发事件
    public void trackElementClick(String elementType, String elementId, String elementName, String elementTitle){
        // Only non-empty arguments are set, so a null or "" field stays unset in the event instead
        // of being sent as blank.
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        // 元素的类型
        if (!TextUtils.isEmpty(elementType)) {
            appElementClickEvent.setElementType(elementType);
        }
        // 本次点击的元素id
        if (!TextUtils.isEmpty(elementId)) {
            appElementClickEvent.setElementId(elementId);
        }
        // 元素的名称
        if (!TextUtils.isEmpty(elementName)) {
            appElementClickEvent.setElementName(elementName);
        }
        // 本次点击元素的内容
        if (!TextUtils.isEmpty(elementTitle)) {
            appElementClickEvent.setElementTitle(elementTitle);
        }

        AppElementClickEvent.trackEvent(appElementClickEvent); // click page-element
    }
}

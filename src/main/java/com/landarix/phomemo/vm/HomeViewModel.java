/*
 * Holds the home screen's module layout as LiveData. refreshModules asks HomeModuleProvider for
 * the modules that suit the current printer and publishes the first two on their own and the rest
 * as a list. The constructor calls it, so values exist before any view observes them.
 * checkNewModuleHints rebuilds the layout when a "new" badge on one of the AI image modules should
 * stop showing. updateModule clears a module's badge and re-posts whichever LiveData holds it so
 * observers redraw. subscribeData runs an existence check on AdvertRepository for a page code and
 * stores nothing here.
 */
package com.landarix.phomemo.vm;

import app.advert.AdvertRepository;

import app.home.HomeModuleProvider;

import app.image.DateFormats;

import app.feedback2.IgnoreErrorConsumer;

import app.printer3.PrinterManager;

import callbacks.ResultConsumer;

import android.annotation.SuppressLint;

import printer3.BasePrinter;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.model.entity.Module;

import java.util.List;

public class HomeViewModel extends BaseViewModel {
    public final HomeModuleProvider moduleRepository = new HomeModuleProvider();
    public final AdvertRepository feedbackRepository = new AdvertRepository();

    public final MutableLiveData<Module> firstModuleData = new MutableLiveData<>();
    public final MutableLiveData<Module> secondModuleData = new MutableLiveData<>();
    public final MutableLiveData<Module> thirdModuleData = new MutableLiveData<>();
    public final MutableLiveData<Module> fourthModuleData = new MutableLiveData<>();
    public final MutableLiveData<List<Module>> moduleListData = new MutableLiveData<>();

    public HomeViewModel(SavedStateHandle savedState) {
        super(savedState);
        refreshModules();
    }

    public void refreshModules() {
        final BasePrinter printer = PrinterManager.getCurrentPrinter();
        final List<Module> modules = moduleRepository.buildHomeModules(printer);
        // buildHomeModules must return at least two modules or get throws. With five, the first
        // two go to their own LiveData and the last three to the list.
        firstModuleData.setValue(modules.get(0));
        secondModuleData.setValue(modules.get(1));
        // subList is a view backed by the provider's list, not a separate copy.
        moduleListData.setValue(modules.subList(2, modules.size()));
    }

    // 检测：新Tag模块是否首次进入了，决定是否刷新布局
    public void checkNewModuleHints() {
        // Walks the list until it has seen three flagged AI modules. It rebuilds as soon as one
        // flag is cleared in SpUtils, or, for cutout and draw, once the fixed cutoff time is no
        // longer in the future.
        List<Module> modules = moduleListData.getValue();
        if (modules != null) {
            int aiConut = 0;
            for (Module item : modules) {
                if (item.isNewHint && TextUtils.equals(item.routePath, "/Image/Ai/Cutout")) {
                    Boolean isShow = SpUtils.getBoolean("Image", "aiCutoutNew", true);
                    if (!isShow || !DateFormats.isFuture("2024-11-01 23:59:59")) {
                        refreshModules();
                        return;
                    }
                    aiConut = aiConut + 1;
                }
                if (item.isNewHint && TextUtils.equals(item.routePath, "/Image/Ai/Draw")) {
                    Boolean isShow = SpUtils.getBoolean("Image", "aiCreateImageNew", true);
                    if (!isShow || !DateFormats.isFuture("2024-11-01 23:59:59")) {
                        refreshModules();
                        return;
                    }
                    aiConut = aiConut + 1;
                }
                if (item.isNewHint && TextUtils.equals(item.routePath, "/Image/Ai/FilterImageToImage")) {
                    Boolean isShow = SpUtils.getBoolean("Image", "aiFilterNew", true);
                    if (!isShow) {
                        refreshModules();
                        return;
                    }
                    aiConut = aiConut + 1;
                }
                // Once all three flagged modules are seen to still be valid, the rest of the list
                // needs no check.
                if (aiConut == 3) {
                    return;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public void subscribeData(String PageCode) {
        feedbackRepository.checkExists(PageCode)
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
    }

    // update `isNewHint `
    public void updateModule(Module item) {
        if (item.nameRid != 2131886697) {
            item.isNewHint = false;
        }
        // The provider clears its own record of the badge whether or not the item's flag was reset
        // above.
        moduleRepository.clearNewHint(item);
        List<Module> modules = moduleListData.getValue();
        // The same list object is set again so LiveData notifies observers of the changed item.
        // The singles below are matched by identity (==), not equals.
        if (modules != null && modules.contains(item)) {
            moduleListData.setValue(modules);
        } else if (firstModuleData.getValue() == item) {
            firstModuleData.setValue(item);
        } else if (secondModuleData.getValue() == item) {
            secondModuleData.setValue(item);
        } else if (thirdModuleData.getValue() == item) {
            thirdModuleData.setValue(item);
        } else if (fourthModuleData.getValue() == item) {
            fourthModuleData.setValue(item);
        }
    }

    public LiveData<List<Module>> getModuleListData() {
        return moduleListData;
    }

    public Module getFourthModule() {
        return fourthModuleData.getValue();
    }

    public LiveData<Module> getFourthModuleData() {
        return fourthModuleData;
    }

    public Module getFirstModule() {
        return firstModuleData.getValue();
    }

    public LiveData<Module> getFirstModuleData() {
        return firstModuleData;
    }

    public Module getSecondModule() {
        return secondModuleData.getValue();
    }

    public LiveData<Module> getSecondModuleData() {
        return secondModuleData;
    }

    public Module getThirdModule() {
        return thirdModuleData.getValue();
    }

    public LiveData<Module> getThirdModuleData() {
        return thirdModuleData;
    }
}

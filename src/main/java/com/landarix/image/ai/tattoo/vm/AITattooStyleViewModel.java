/*
 * Loads the preset tattoo styles from the API into styleList. It fires fallbackSignal instead when
 * there is no network, when the request fails, or when the response list is null, so observers
 * either get a list or a signal to use their fallback.
 */
package com.landarix.image.ai.tattoo.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import event.MutableEvent;

import java.util.List;

import app.welnotia.WelnoTiaApi;

import app.style.PresetStyleItem;

public class AITattooStyleViewModel extends BaseViewModel {

    public final WelnoTiaApi repository = new WelnoTiaApi();
    public final MutableLiveData<List<PresetStyleItem>> styleList = new MutableLiveData<>();
    public final LiveData<List<PresetStyleItem>> styleListData = styleList;
    public final MutableEvent<Boolean> fallbackSignal = new MutableEvent<>();

    public AITattooStyleViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void loadStyles() {
        if (!NetworkUtil.isNetworkConnected()) {
            fallbackSignal.emit(true);
            return;
        }
        // No observeOn is applied, so results may arrive on a background thread; that is why
        // setStyles uses postValue rather than setValue.
        addDisposable(repository.getTattooStyles()
                .subscribe(this::setStyles, this::setLoadFailed));
    }

    private void setStyles(List<PresetStyleItem> list) throws Throwable {
        // A null list is handled like an error, while an empty list is posted as it is.
        if (list == null) {
            setLoadFailed(null);
        } else {
            styleList.postValue(list);
        }
    }

    private void setLoadFailed(Throwable throwable) throws Throwable {
        fallbackSignal.emit(true);
    }

    public LiveData<Boolean> getFallbackSignal() {
        return fallbackSignal;
    }
}

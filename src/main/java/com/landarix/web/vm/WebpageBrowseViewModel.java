/*
 * Holds the browser screen's UI state: whether back and forward navigation are available, as
 * LiveData, and a text zoom value read and written through a WebPrefs preference. changeTextZoom
 * reads the current zoom, moves it by one step and stores it back, and getTextZoom exposes that
 * preference as LiveData. The navigation setters only push a value when it differs from the
 * current one.
 */
package com.landarix.web.vm;

import prefs.Preference;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.web.config.WebPrefs;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.Optional;

public class WebpageBrowseViewModel extends BaseViewModel {
    public static final int DEFAULT_TEXT_ZOOM = 100;
    public static final int ZOOM_STEP = 10;
    public static final int MIN_TEXT_ZOOM = 70;
    public static final int MAX_TEXT_ZOOM = 130;


    public final MutableLiveData<Boolean> canGoBack = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> canGoForward = new MutableLiveData<>(false);
    public final Preference<Integer> textZoom = WebPrefs.preference("textZoom", DEFAULT_TEXT_ZOOM);

    public WebpageBrowseViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
    
    public void changeTextZoom(boolean zoomIn) {
        // If get() yields null, the step starts from the default 100, so the first press gives 110
        // or 90.
        int textZoom = Optional.ofNullable(this.textZoom.get()).orElse(DEFAULT_TEXT_ZOOM);
        textZoom += zoomIn ? ZOOM_STEP : -ZOOM_STEP;
        // Clamp to 70–130, so pressing zoom in at 130 computes 140 and stores 130 again.
        textZoom = Math.min(Math.max(MIN_TEXT_ZOOM, textZoom), MAX_TEXT_ZOOM);
        this.textZoom.set(textZoom);
    }

    public LiveData<Boolean> getCanGoBack() {
        return canGoBack;
    }

    public LiveData<Boolean> getCanGoForward() {
        return canGoForward;
    }

    public LiveData<Integer> getTextZoom() {
        return textZoom;
    }


    public void setCanGoBack(final boolean canGoBack) {
        // A null current value counts as false, and an equal value is skipped so observers are not
        // notified without a change.
        if (canGoBack != Optional.ofNullable(this.canGoBack.getValue()).orElse(false))
            this.canGoBack.setValue(canGoBack);
    }

    public void setCanGoForward(final boolean canGoForward) {
        if (canGoForward != Optional.ofNullable(this.canGoForward.getValue()).orElse(false))
            this.canGoForward.setValue(canGoForward);
    }
}

/*
 * Sends one analytics event for the tattoo preview: the theme and theme-id strings are split into
 * lists and placed in a DownloadResultEvent, with tabName as the function type, homePageModel as
 * the tag resource list and the given success flag.
 */
package com.landarix.material.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.DownloadResultEvent;

import java.util.ArrayList;

import converter.ListConverter;

public class TattooPreviewViewModel extends BaseViewModel {

    public TattooPreviewViewModel(SavedStateHandle state) {
        super(state);
    }

    public void trackPreviewEvent(String tabName, String themes, String themeIds, boolean isSuccess, String homePageModel) {
        ArrayList<String> templateList = ListConverter.split(themes);
        ArrayList<String> templateIdList = ListConverter.split(themeIds);
        final DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType(tabName);
        event.setSuccess(isSuccess);
        event.setTagResourceList(homePageModel);
        event.setResourceTypes(templateList);
        event.setResourceIds(templateIdList);
        DownloadResultEvent.trackEvent(event);
    }
}

/*
 * Reports the result of an image-to-tattoo generation as an analytics click event on the generate
 * button. The event carries the current style id and name, the success flag, the number of images
 * and the first-entry value from the base view model; failReason is not included in the event.
 */
package com.landarix.image.ai.iti.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.sensors.model.AppElementClickEvent;

public class TattooITIViewModel extends BaseITIViewModel {
    public TattooITIViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void trackGenerateResult(int isSuccess, Integer imageNumber, String failReason) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementName("generate");
        event.setElementTitle("开始生成");
        event.setResourceId(getCurrentStyleId());
        event.setResourceType("图片生成纹身风格");
        event.setResourceName(getCurrentStyleName());
        event.setElementSubType("button");
        event.setIsSuccess(isSuccess);
        event.setFirstEntry(getFirstEntry());
        event.setImageNumber(imageNumber);
        AppElementClickEvent.trackEvent(event);
    }
}

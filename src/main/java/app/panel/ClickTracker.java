/*
 * Builds click-tracking events and sends each through AppElementClickEvent.trackEvent, one for
 * template picks and one for filter picks.
 */
package app.panel;

import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.sensors.model.AppElementClickEvent;

/**
 * 神策点击埋点
 */
public class ClickTracker {
    public static void trackTemplateClick(int pos) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setTopicName("悟空");
        event.setElementType("resource");
        event.setElementTitle("任意模板");
        event.setResourceType("resource");
        // The reported position is one-based, so list index 0 is sent as 1.
        event.setElementPosition(pos + 1);
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackFilterClick(FilterInfo filterInfo) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("resource");
        // The filter's nameZh field becomes the element title.
        event.setElementTitle(filterInfo.nameZh);
        AppElementClickEvent.trackEvent(event);
    }

}

/*
 * Builds analytics events for clicks and displays in the AI style, texture, prompt and material
 * screens and hands each to the sensors library. Click events go out through the static trackEvent
 * of their class, display events through the event's own track method. The button and popup
 * helpers funnel into trackElementClick or trackElementDisplay, and only click events from
 * trackElementClick receive page details, through fillPageInfo.
 */
package app.credits;

import android.text.TextUtils;

import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.ResourceClickEvent;

import app.style.PresetStyleItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrackingEvents {

    public static void fillPageInfo(AppElementClickEvent event, @Nullable PageData pageData) {
        // A null pageData leaves code, name and title unset rather than failing, so
        // trackElementClick still sends its event without page data.
        if (pageData == null) {
            return;
        }
        event.setPageCode(pageData.getPageCode());
        event.setPageName(pageData.getPageName());
        // Prefer the page title, fall back to the plain title
        if (!TextUtils.isEmpty(pageData.getPageTitle())) {
            event.setPageTitle(pageData.getPageTitle());
        } else if (!TextUtils.isEmpty(pageData.getTitle())) {
            // When both titles are empty the event gets no page title at all.
            event.setPageTitle(pageData.getTitle());
        }
    }

    public static void trackStyleClick(int index, AIPresetStyle item) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setTopicName("风格");
        event.setElementType("resource");
        event.setElementName(item.getName());
        event.setElementTitle(item.getName());
        // Positions are one-based: the item at index 0 is reported as position 1, and the same
        // holds for every positional event here.
        event.setElementPosition(index + 1);
        event.setResourceType("resource");
        event.setResourceId(item.getId());
        event.setResourceName(item.getName());
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackStyleResourceClick(int index, AIPresetStyle item) {
        // Unlike trackStyleClick, a null item is ignored here, so no event is sent.
        if (item == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("AI绘画风格");
        event.setResourceId(item.getId());
        event.setResourceName(item.getName());
        // Type 0 and the tab label are fixed; only id, name and position vary with the item.
        event.setType(0);
        event.setTabName("风格");
        event.setPosition(index + 1);
        ResourceClickEvent.trackEvent(event);
    }

    public static void trackTextureClick(int index, PresetStyleItem item) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setTopicName("风格");
        event.setElementType("resource");
        // Only the title and position are set; the texture click carries no element name or
        // resource fields.
        event.setElementTitle(item.getName());
        event.setElementPosition(index + 1);
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackTextureResourceClick(int index, PresetStyleItem item) {
        if (item == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("AI纹身");
        event.setResourceId(item.getId());
        event.setResourceName(item.getName());
        event.setType(0);
        event.setTabName("风格");
        event.setPosition(index + 1);
        ResourceClickEvent.trackEvent(event);
    }

    public static void trackButtonClick(String name, String categoryPoi, PageData pageData) {
        // The category string lands in the element title, not the name.
        trackElementClick("button", name, categoryPoi, pageData);
    }

    public static void trackElementClick(String type, String name, String categoryPoi, @NonNull PageData pageData) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType(type);
        event.setElementName(name);
        event.setElementTitle(categoryPoi);
        fillPageInfo(event, pageData);
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackPopupClick(String type, String name, PageData pageData) {
        // Arguments shift one place: type becomes the element name and name the element title,
        // while the element type is fixed to popup.
        trackElementClick("popup", type, name, pageData);
    }

    public static void trackButtonDisplay(String name, String categoryPoi) {
        trackElementDisplay("button", name, categoryPoi);
    }

    public static void trackElementDisplay(String type, String name, String categoryPoi) {
        AppElementDisplayEvent event = new AppElementDisplayEvent();
        event.setElementType(type);
        event.setElementName(name);
        event.setElementTitle(categoryPoi);
        // Display events send no page information and no position.
        event.track();
    }

    public static void trackPopupDisplay(String type, String name) {
        // Same shift as trackPopupClick: type goes to the element name, name to the element title.
        trackElementDisplay("popup", type, name);
    }

    /**
     * Mirrors trackStyleClick, with the cue word used as name, title and resource name.
     */
    public static void trackCueWordClick(int index, AICueWord item) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setTopicName("提示词");
        event.setElementType("resource");
        event.setElementName(item.getCueWord());
        event.setElementTitle(item.getCueWord());
        event.setElementPosition(index + 1);
        event.setResourceType("resource");
        event.setResourceId(item.getId());
        event.setResourceName(item.getCueWord());
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackMaterialClick(TattooMaterial item) {
        if (item == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("纹身素材");
        event.setResourceId(item.getId());
        event.setResourceName(item.getName());
        event.setAuthor(item.getAuthor());
        // The free flag takes getVIPMaterial's value unchanged.
        event.setFree(item.getVIPMaterial());
        ResourceClickEvent.trackEvent(event);
    }
}

/*
 * Builds the fixed list of permission rows. Each row pairs a rationale title id and message id
 * with a ThemePermissionHelper type. No fields are kept, so every call to getItems builds its list
 * from scratch.
 */
package data;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.setting.model.entity.PermissionItem;

import java.util.ArrayList;
import java.util.List;

import app.base2.MessageResources;

/** The permissions the permission management screen lists, one row per permission kind. */
public final class PermissionProvider {

    public PermissionProvider(int unused) {
    }

    /**
     * Each call returns a new mutable list of six items, so a caller can change it without
     * affecting later calls.
     */
    public List<PermissionItem> getItems() {
        List<PermissionItem> items = new ArrayList<>();
        // Each item takes the title id first and the message id second. The list keeps the order
        // of these adds, starting with bluetooth and ending with microphone.
        items.add(new PermissionItem(MessageResources.MessageIds.bluetooth_rationale_title,
                MessageResources.MessageIds.bluetooth_rationale_message, ThemePermissionHelper.Type.BLUETOOTH));
        items.add(new PermissionItem(MessageResources.MessageIds.location_rationale_title,
                MessageResources.MessageIds.location_rationale_message, ThemePermissionHelper.Type.LOCATION));
        items.add(new PermissionItem(MessageResources.MessageIds.storage_rationale_title,
                MessageResources.MessageIds.storage_rationale_message, ThemePermissionHelper.Type.STORAGE));
        items.add(new PermissionItem(MessageResources.MessageIds.camera_rationale_title,
                MessageResources.MessageIds.camera_rationale_message, ThemePermissionHelper.Type.CAMERA));
        items.add(new PermissionItem(MessageResources.MessageIds.notifications_rationale_title,
                MessageResources.MessageIds.notifications_rationale_message, ThemePermissionHelper.Type.NOTIFICATIONS));
        items.add(new PermissionItem(MessageResources.MessageIds.microphone_rationale_title,
                MessageResources.MessageIds.microphone_rationale_message, ThemePermissionHelper.Type.MICROPHONE));
        return items;
    }
}

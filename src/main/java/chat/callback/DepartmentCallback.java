/*
 * Callbacks for showing a department name and reporting department changes.
 */
package chat.callback;

import com.zoho.livechat.android.models.Department;

public interface DepartmentCallback {
    void onDepartmentName(String message);
    void onDepartmentChanged(Department department, String senderName);
}

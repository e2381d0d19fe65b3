// Stand-in for the live-chat SDK's listener of a department fetch (vendor SDK core, not served).
package com.zoho.livechat.android.listeners;

import java.util.ArrayList;

import app.startup.DepartmentItem;

public interface DepartmentListener {
    void onSuccess(ArrayList<DepartmentItem> departments);
}

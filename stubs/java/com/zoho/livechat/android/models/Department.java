// Stand-in for the live-chat SDK's department model (vendor SDK core, not served): the team a chat is routed to, as the
// SDK's chat callbacks (chat.callback.ChatInputCallback, DepartmentCallback) pass it.
package com.zoho.livechat.android.models;

public class Department extends app.startup.DepartmentItem {

    public Department(String id, String name, boolean available) {
        super(id, name, available);
    }
}

// Stand-in for the live-chat SDK's department model (vendor SDK core, not served): the team a chat is routed to, as the
// SDK's chat callbacks (chat.callback.ChatInputCallback, DepartmentCallback) pass it.
package com.zoho.livechat.android.models;

public class Department {

    private final String id;
    private final String name;
    private final boolean available;

    public Department(String id, String name, boolean available) {
        this.id = id;
        this.name = name;
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** An operator of the department is online. */
    public boolean isAvailable() {
        return available;
    }
}

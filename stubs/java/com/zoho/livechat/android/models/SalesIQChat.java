// Stand-in for the live-chat SDK's chat model (vendor SDK core, not served): the visitor's conversation as the SDK's
// view holders take it (the stand-in core keeps one conversation per visitor, in ChatService).
package com.zoho.livechat.android.models;

public class SalesIQChat {

    private final String visitorId;

    public SalesIQChat(String visitorId) {
        this.visitorId = visitorId;
    }

    /** The chat's id, its conversation's and its visitor's: the visitor's id, one conversation a visitor. */
    public String getChid() {
        return visitorId;
    }

    public String getConvID() {
        return visitorId;
    }

    public String getVisitorid() {
        return visitorId;
    }

    /** The local chat service has no queue of waiting visitors to show. */
    public boolean canShowQueue() {
        return false;
    }

    /**
     * The chat's state as the SDK's screens test it: 2 while the chat is open (the visitor has written, the
     * conversation holds messages), 1 before it started. The local service never closes, queues or misses a chat.
     */
    public int getStatus() {
        return com.zoho.livechat.android.ChatService.messages().isEmpty() ? 1 : 2;
    }
}

// Stand-in for the live-chat SDK's chat model (vendor SDK core, not served): the visitor's conversation as the SDK's
// view holders take it (the stand-in core keeps one conversation per visitor, in ChatService).
package com.zoho.livechat.android.models;

public class SalesIQChat {
}

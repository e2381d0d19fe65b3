// Stand-in for the live-chat SDK's messaging event under its shrunk name (vendor SDK core, not served): what the
// SDK's message callbacks (app.tracking.MessageCallbacks) are handed; they read nothing from it.
package com.zoho.livechat.android.messaging.wms.common;

public class h_2 {
}

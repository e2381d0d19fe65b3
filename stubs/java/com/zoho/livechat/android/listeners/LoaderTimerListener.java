// Stand-in for the live-chat SDK's card-loader listener (vendor SDK core, not served): what app.util2.TickTimer tells
// the cards of a chat that wait for an answer (the seconds left, then the end with the session that timed out).
package com.zoho.livechat.android.listeners;

import app.startup.ChatSession;

public interface LoaderTimerListener {

    void onTick(int remainingSecs);

    void onFinish(ChatSession chatSession);
}

/*
 * Reports the outcome of a client action run by the host app back to the display card that started
 * it. Each callback passes the status "success" or "failure", plus the optional text, to the
 * actions adapter's onCustomActionResult for the stored button, then refreshes the holder's
 * current actions adapter so the row shows the result.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import app.startup.ChatButton;

import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;

public class ActionClickListener implements SalesIQCustomActionListener {
    final DisplayCardViewHolder3.ActionsAdapter adapter;
    final ChatButton button;
    final DisplayCardViewHolder3 holder;

    /**
     * Built in handleActionClick with the clicked button, the adapter whose message identifies the
     * registry entry, and the holder.
     */
    ActionClickListener(DisplayCardViewHolder3 displayCardViewHolder3, DisplayCardViewHolder3.ActionsAdapter actionsAdapter, ChatButton chatButton) {
        this.holder = displayCardViewHolder3;
        this.adapter = actionsAdapter;
        this.button = chatButton;
    }

    @Override
    public void onSuccess() {
        DisplayCardViewHolder3.ActionsAdapter actionsAdapter = this.adapter;
        actionsAdapter.onCustomActionResult(actionsAdapter.message, this.button, "success", (String) null);
        this.holder.actionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        DisplayCardViewHolder3.ActionsAdapter actionsAdapter = this.adapter;
        actionsAdapter.onCustomActionResult(actionsAdapter.message, this.button, "failure", (String) null);
        this.holder.actionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String str) {
        DisplayCardViewHolder3.ActionsAdapter actionsAdapter = this.adapter;
        actionsAdapter.onCustomActionResult(actionsAdapter.message, this.button, "success", str);
        this.holder.actionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String str) {
        DisplayCardViewHolder3.ActionsAdapter actionsAdapter = this.adapter;
        actionsAdapter.onCustomActionResult(actionsAdapter.message, this.button, "failure", str);
        this.holder.actionsAdapter.notifyDataSetChanged();
    }
}

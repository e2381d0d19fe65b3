/*
 * Shows a list of MenuItem2 entries, each as a row with a tinted icon and a title, and reports
 * taps by adapter position. addItem appends items without notifying the adapter, so new rows
 * appear only when a later refresh reads the list. onBindViewHolder tints the icon with the
 * theme's action_icon_tint colour. It attaches a click handler only if a listener has been set
 * before that bind.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;

import items.MenuItem2;
import fonts.FontManager;

public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ActionViewHolder> {

    public ArrayList<MenuItem2> items = new ArrayList<>();

    public OnActionClickListener listener;

    /**
     * Static accessor that returns the given adapter's listener field.
     */
    public static OnActionClickListener getListener(ActionListAdapter actionListAdapter) {
        return actionListAdapter.listener;
    }

    public void addItem(MenuItem2 item) {
        this.items.add(item);
    }

    public MenuItem2 getItem(int position) {
        return this.items.get(position);
    }

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        MenuItem2 item = this.items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageDrawable(LiveChatUtil.changeDrawableColor(holder.itemView.getContext(), item.getIcon(), ThemeUtil.getAttrColor(holder.itemView.getContext(), R.attr.action_icon_tint)));
        // A row bound while listener is null gets no click handler. A recycled holder keeps
        // whatever handler an earlier bind gave it.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    // getAdapterPosition is read when the click happens rather than capturing the
                    // bound position, so the reported index follows later moves. It is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    ActionListAdapter.this.listener.onItemClick(holder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public int getItemCount() {
        // items starts non-null but is a public field; if it is set to null, the list is shown as
        // empty.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public interface OnActionClickListener {
        void onItemClick(int position);
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView title;

        /**
         * Looks up both views once per holder and applies the text typeface to the title here, so
         * binds only set content.
         */
        public ActionViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.action_icon);
            TextView textView = (TextView) view.findViewById(R.id.action_title);
            this.title = textView;
            textView.setTypeface(FontManager.getTextTypeface());
        }
    }
}

/*
 * Builds an empty-state page whose message is two string resources shown on separate lines.
 */
package com.landarix.phomemo.ui.print.sticker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.defaultpage.Page;

public class StickerEmptyHistoryPage extends Page {
    private int mMsgResId1;
    private int mMsgResId2;

    @Override
    protected View createView(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(mMsgResId1)).append("\n").append(context.getString(mMsgResId2));
        View view = View.inflate(context, R.layout.default_empty_data, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(sb);
        return view;
    }

    public void setMsgResId1(int msgResId) {
        mMsgResId1 = msgResId;
    }

    public void setMsgResId2(int msgResId) {
        mMsgResId2 = msgResId;
    }
}

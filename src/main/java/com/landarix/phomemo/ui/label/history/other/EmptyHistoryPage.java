/*
 * An empty-state page that shows two string resources, joined by a line break, as the message text
 * of the shared empty-data layout.
 */
package com.landarix.phomemo.ui.label.history.other;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.defaultpage.Page;

public class EmptyHistoryPage extends Page {

    private int mMsgResId1;

    private int mMsgResId2;

    /**
     * Both ids must be string resources, because createView resolves them with getString each time
     * a view is built.
     */
    public EmptyHistoryPage(@StringRes int msgResId1, @StringRes int msgResId2) {
        this.mMsgResId1 = msgResId1;
        this.mMsgResId2 = msgResId2;
    }

    @Override
    protected View createView(@NonNull Context context) {
        TextView tvMsg;
        // The first message is placed above the second, separated by a newline.
        StringBuilder tvStr = new StringBuilder(context.getString(mMsgResId1) + "\n" + context.getString(mMsgResId2));
        View viewEmpty = View.inflate(context, R.layout.default_empty_data, null);
        tvMsg = viewEmpty.findViewById(R.id.tv_msg);
        tvMsg.setText(tvStr);
        return viewEmpty;
    }
}

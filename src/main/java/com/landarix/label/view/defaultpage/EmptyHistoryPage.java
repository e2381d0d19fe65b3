/*
 * A default page that joins two string resources with a newline and shows them in the message view
 * of the inflated empty layout.
 */
package com.landarix.label.view.defaultpage;

import app.label.AppResources;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landarix.basicres.view.defaultpage.Page;

import androidx.annotation.StringRes;

public class EmptyHistoryPage extends Page {
	private final int msgResId1;
	private final int msgResId2;

	public EmptyHistoryPage(final @StringRes int msgResId1, final @StringRes int msgResId2) {
		this.msgResId1 = msgResId1;
		this.msgResId2 = msgResId2;
	}

	@Override
	public View createView(final Context context) {
		// The strings are resolved from the given context on each createView call, so they follow
		// that context's current resources.
		final String text = context.getString(msgResId1) + '\n' + context.getString(msgResId2);
		final View view = View.inflate(context, AppResources.Layout2.emptyPage, null);
		((TextView) view.findViewById(AppResources.Id.emptyMessage)).setText(text);
		return view;
	}
}

/*
 * Inflates the same layout as ITIStyleDefaultPage and overwrites its text and image with the
 * network-loss tip and icon. The two pages therefore share one layout and differ only in these two
 * views.
 */
package com.landarix.image.ai.common.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.config4.AppResources;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.defaultpage.Page;

import android.annotation.SuppressLint;

public class ITIStyleNetworkLosePage extends Page {

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View createView(Context context) {
        View view = View.inflate(context, AppResources.Layout2.iti_style_default_page, null);

        ImageView imageView = view.findViewById(AppResources.Id.iv_default_image);
        MaterialTextView materialTextView = view.findViewById(AppResources.Id.tv_default_text);
        materialTextView.setText(AppResources.ErrorMessages.network_lose_tips);
        // Unlike the other pages here, which use the application context, this drawable is loaded
        // from the context passed in.
        imageView.setImageDrawable(context.getDrawable(AppResources.ModuleKeys.ic_network_lose));
        return view;
    }
}

/*
 * Builds a placeholder page from a layout that holds an add-image control, and runs the
 * constructor's callback each time that control is tapped.
 */
package com.landarix.image.single.view.widget;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;

import app.config4.AppResources;

public class NoImagePage extends Page {
    private final Runnable mAddImageCallback;

    public NoImagePage(final Runnable addImageCallback) {
        mAddImageCallback = addImageCallback;
    }

    @Override
    public View createView(final Context context) {
        View view = View.inflate(context, AppResources.Layout2.page_no_image, null);
        view.findViewById(AppResources.Id.add_image).setOnClickListener(v->{
            // The callback is not null-checked here, so it must be non-null by the time the
            // control is tapped.
            mAddImageCallback.run();
        });
        return view;
    }
}

/*
 * Page that inflates the default_loading layout and plays the loading GIF in its iv_loading image
 * through Glide; Page.getView calls this once, after bind, and caches the result.
 */
package com.landarix.phomemo.defaultpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landarix.phomemo.R;

/**
 * @Description: Loading page
 */
public class LoadingPage extends Page {

    @Override
    protected View createView(Context context) {
        View loadingPage = View.inflate(context, R.layout.default_loading, null);
        ImageView imageLoading = loadingPage.findViewById(R.id.iv_loading);
        //使用Glide播放GIF动画
        Glide.with(context).asGif().load(R.drawable.loading).into(imageLoading);
        return loadingPage;
    }

}

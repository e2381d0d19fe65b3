package com.landarix.phomemo.widget.glideimageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide requests for one image view (the material preview's picture): the options with a placeholder and error
 * picture, and a request of the url under them. Written from its callers.
 */
public class GlideImageLoader {

    private final ImageView imageView;

    public GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
    }

    public RequestBuilder<Drawable> requestBuilder(Object url, RequestOptions options) {
        return Glide.with(imageView.getContext()).load(url).apply(options);
    }
}

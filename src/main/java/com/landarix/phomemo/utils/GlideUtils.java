package com.landarix.phomemo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.kit.FileUtil;
import java.io.File;
import java.io.IOException;

/** Glide loads of the older generation's screens (written from their callers). */
public final class GlideUtils {

    /** Told on the main thread where the downloaded file is, or why the download failed. */
    public interface DownloadStateChangeListener {
        void onComplete(String path);

        void onException(Throwable throwable);
    }

    private GlideUtils() {
    }

    /** Downloads the picture at url (through Glide's cache) into the target file, off the main thread. */
    public static void download(Context context, String url, File target, DownloadStateChangeListener listener) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File cached = Glide.with(app).asFile().load(url).submit().get();
                if (!FileUtil.copyFile(cached, target)) {
                    throw new IOException("cannot copy to " + target);
                }
                main.post(() -> listener.onComplete(target.getAbsolutePath()));
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                main.post(() -> listener.onException(cause));
            }
        }).start();
    }

    /** Loads the picture at url as the view's background (rows whose root is a text view). */
    public static void load(Context context, String url, View view) {
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setBackground(placeholder);
            }
        });
    }

    /** Loads the picture at url into the image view, showing the placeholder until it is there. */
    public static void load(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(view);
    }

    /** Loads the picture at path (a file path or url) into the image view. */
    public static void loadNormal(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }
}

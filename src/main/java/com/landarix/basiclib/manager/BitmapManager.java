/*
 * Keeps bitmaps in a process-wide static map keyed by string so they can be handed between
 * screens, and can tie a key to a ComponentActivity's lifecycle. bindToActivity registers one
 * observer per key. If that activity is destroyed while finishing, the bitmap is dropped. A
 * destroy caused by recreation keeps the bitmap but removes the observer, so the next activity can
 * bind again. Entries stored through put or putBitmap have no lifecycle tie and stay until
 * removeBitmap or unbindBitmap.
 */
package com.landarix.basiclib.manager;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

/**
 * 管理bitmap
 * 使用一个Map来存储bitmap，同时使用Activity的LifecycleObserver监听Activity的生命周期，当Activity结束时，自动移除Map中的bitmap。
 * 使用bindToActivity方法来绑定bitmap到指定的Activity。
 */
public class BitmapManager {

    // 创建一个Map来存储bitmap，使用key作为标识符。
    public static final Map<String, Bitmap> bitmapCache = new HashMap<>();
    // 创建一个Map来存储生命周期观察者，以便可以在Activity销毁时移除它们。
    public static final Map<String, LifecycleObserver> observers = new HashMap<>();

    public static Map getBitmapCache() {
        return bitmapCache;
    }

    public static Map getObservers() {
        return observers;
    }

    public static void put(String key, Bitmap bitmap) {
        putBitmap(key, bitmap);
    }

    public static void putBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }

    // 定义一个方法来将bitmap绑定到Activity的Lifecycle
    public static void bindToActivity(final ComponentActivity activity, final String key) {
        // 检查是否已经存在相应的观察者
        final Map<String, LifecycleObserver> observers = BitmapManager.observers;
        // Keys are global, so if any activity already holds an observer for this key, a later
        // activity's bind is ignored and the first one decides cleanup.
        if (observers.get(key) != null) {
            return;
        }
        // 创建一个新的观察者实例，并在Activity销毁时移除它
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // 当Activity销毁时进行清理工作，仅在Activity结束时移除bitmap
                if (activity.isFinishing()) {
                    // Only a finishing activity drops the bitmap; on a recreation such as rotation
                    // the entry survives for the new instance.
                    getBitmapCache().remove(key);
                }
                // Removing the key even when not finishing lets a recreated activity register a
                // fresh observer through getBitmapForActivity.
                getObservers().remove(key);
                activity.getLifecycle().removeObserver(this); // 移除观察者
            }
        };
        activity.getLifecycle().addObserver(observer); // 添加观察者
        // 在Map中保存这个观察者和key的映射
        observers.put(key, observer);
    }

    // 向 Map 中添加一个新的bitmap
    public static void putBitmapForActivity(ComponentActivity activity, String key, Bitmap bitmap) {
        // Binding runs before the put, so a key that is already bound keeps its earlier owner even
        // though the bitmap is replaced.
        bindToActivity(activity, key);
        bitmapCache.put(key, bitmap);
    }

    public static Bitmap getBitmapForActivity(ComponentActivity activity, String key) {
        // 尝试绑定到Activity的Lifecycle，将观察者与key关联,并在Activity销毁时移除它
        bindToActivity(activity, key);
        return bitmapCache.get(key);
    }

    public static Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public static Bitmap removeBitmap(String key) {
        return bitmapCache.remove(key);
    }

    // 当不再需要某个bitmap时调用此方法
    public static void unbindBitmap(ComponentActivity activity, String key) {
        // 移除对应的观察者和bitmap
        LifecycleObserver observer = observers.remove(key);
        if (observer != null) {
            activity.getLifecycle().removeObserver(observer);
        }
        bitmapCache.remove(key);
    }
}

/*
 * Process-wide registry of ChangeListener callbacks, reached through a lazily created singleton;
 * callers register listeners and notifyListeners calls each one's onChanged in registration order.
 */
package com.landarix.basiclib.manager;

import listener.ChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logger.Logger2;

/**
 * 用于管理信息变更监听器的类
 */
public class ChangeListenerManager {

    public static volatile ChangeListenerManager instance;
    public final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static ChangeListenerManager getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (ChangeListenerManager.class) {
                if (instance == null) {
                    instance = new ChangeListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加信息变更监听器。
     *
     * @param listener 实现了ChangeListener接口的监听器实例。
     */
    public void addListener(ChangeListener listener) {
        // Null listeners and listeners already registered (by equals) are ignored, so registering
        // twice still yields one callback.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            Logger2.info("添加信息变更监听器，当前总数: %d", listeners.size());
        }
    }


    /**
     * 移除所有信息变更监听器。
     */
    public void removeAllListeners() {
        listeners.clear();
        Logger2.info("移除信息变更所有监听器");
    }

    /**
     * 通知所有监听器信息已变更。
     */
    public void notifyListeners() {
        Logger2.info("通知信息变更, 监听器数量: %d", listeners.size());
        // The copy-on-write list iterates a snapshot, so listeners may add or remove themselves
        // during notification; a listener that throws is logged and the rest still run.
        for (ChangeListener listener : listeners) {
            try {
                listener.onChanged();
            } catch (Exception e) {
                Logger2.error(e, "通知监听器失败");
            }
        }
    }
}

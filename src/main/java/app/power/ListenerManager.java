/*
 * Process-wide single holder of print action listeners. notifyListeners calls each registered
 * listener and removes it once its onAction returns normally. A listener whose onAction throws
 * stays registered for the next notification.
 */
package app.power;

import app.print.callback.OnPrintActionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

public class ListenerManager {
    public static volatile ListenerManager instance;
    public final List<OnPrintActionListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerManager getInstance() {
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    public void addListener(OnPrintActionListener l) {
        // Clearing first means a new registration replaces the previous one, so the list never
        // holds more than one listener; a null argument just empties it.
        listeners.clear();
        if (l != null) {
            listeners.add(l);
            Logger2.info("添加监听器，当前总数: %d", listeners.size());
        }
    }

    public void removeListener(OnPrintActionListener l) {
        if (l != null && listeners.contains(l)) {
            listeners.remove(l);
            Logger2.info("移除监听器，当前总数: %d", listeners.size());
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyListeners() {
        Logger2.info("通知监听回调，监听器数量: %d", listeners.size());
        // The copy-on-write list iterates over a snapshot, so removing the current listener inside
        // the loop does not disturb the iteration.
        for (OnPrintActionListener l : listeners) {
            try {
                l.onAction();
                removeListener(l);
            } catch (Exception e) {
                Logger2.error(e, "通知监听器失败");
            }
        }
    }
}

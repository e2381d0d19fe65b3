/*
 * LiveData observer that passes every emitted Integer, possibly null, unchanged to the static
 * MainActivity.onNotifyCountChanged.
 */
package app.main.adapters;

import androidx.lifecycle.Observer;

import com.landarix.phomemo.view.activity.MainActivity;

/**
 * Forwards each sign-in state value to MainActivity.onNotifyCountChanged.
 */
final class MainActivityIntegerObserver implements Observer<Integer> {
    @Override
    public final void onChanged(Integer status) {
        MainActivity.onNotifyCountChanged(status);
    }
}

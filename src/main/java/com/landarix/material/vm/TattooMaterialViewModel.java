/*
 * Holds an integer screen state in which state 2 cannot be reset to 0; every other change,
 * including from 2 to any other value, is applied.
 */
package com.landarix.material.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public class TattooMaterialViewModel extends BaseViewModel {
    public final AtomicInteger state = new AtomicInteger(0);

    public TattooMaterialViewModel(SavedStateHandle state) {
        super(state);
    }

    public synchronized int getState() {
        return this.state.get();
    }

    /**
     * Synchronized so that the check for 2 and the set happen as one step.
     */
    public synchronized void setState(int state) {
        if (this.state.get() == 2 && state == 0) {
            return;
        }

        this.state.set(state);
    }
}

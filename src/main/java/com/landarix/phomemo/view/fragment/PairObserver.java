/*
 * Casts each LiveData value to an android.util.Pair and passes it to
 * NewMaterialFragment.ignorePair; the int constructor keeps nothing.
 */
package com.landarix.phomemo.view.fragment;

import android.util.Pair;

import androidx.lifecycle.Observer;

public final class PairObserver implements Observer {
    public PairObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        NewMaterialFragment.ignorePair((Pair) obj);
    }

    public PairObserver(int i) {
    }
}

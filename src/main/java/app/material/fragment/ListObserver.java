/*
 * Observer that casts each new value to List and passes it to
 * NewMaterialGroupFragment.noOpListObserver, whose body is empty.
 */
package app.material.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public ListObserver() {}

    @Override
    public final void onChanged(Object list) {
        NewMaterialGroupFragment.noOpListObserver((List) list);
    }

    public ListObserver(int i) {}
}

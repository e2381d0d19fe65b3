/*
 * LiveData observer that casts each emitted value to List and passes it to
 * TattooRecordListFragment.ignoreRecords; both constructors are empty.
 */
package app.tattoo5;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TattooRecordListObserver implements Observer {
    public TattooRecordListObserver() {}

    @Override
    public final void onChanged(Object records) {
        TattooRecordListFragment.ignoreRecords((List) records);
    }

    public TattooRecordListObserver(int unused) {}
}

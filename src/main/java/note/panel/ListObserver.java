/*
 * Adapts StickerRecentlyFragment.ignoreList to a LiveData Observer, casting each changed value to
 * List; the int constructor ignores its argument.
 */
package note.panel;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public ListObserver() {
    }

    @Override
    public final void onChanged(Object list) {
        StickerRecentlyFragment.ignoreList((List) list);
    }

    public ListObserver(int i) {
    }
}

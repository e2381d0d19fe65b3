/*
 * Casts each accepted object to File and passes it to ThemeMaterialViewingActivity.openNote;
 * non-File input throws ClassCastException.
 */
package app.viewer;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;

import java.io.File;

public final class ViewingFileConsumer implements Consumer {
    public ViewingFileConsumer() {}

    @Override
    public final void accept(Object file) {
        ThemeMaterialViewingActivity.openNote((File) file);
    }

    public ViewingFileConsumer(int i) {}
}

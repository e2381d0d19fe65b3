/*
 * Returns whatever MediaFolderLoader.loadFolders() returns, so observeCaptureList can run the
 * folder load lazily on the io scheduler.
 */
package capture;

import album.picker.MediaFolderLoader;

import java.util.concurrent.Callable;

public final class CaptureListCallable implements Callable {
    @Override
    public final Object call() {
        return MediaFolderLoader.loadFolders();
    }
}

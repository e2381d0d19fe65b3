/*
 * Declares resource resolution that returns a Listener for progress and completion callbacks.
 */
package app.frozen;

import androidx.annotation.Keep;

@Keep
public interface Resolver {
    Listener resolve(ParamsUtil appPath, String resId, String destPath);

    public interface Listener {
        void onProgress(int number, long cost);

        void onDone();
    }
}

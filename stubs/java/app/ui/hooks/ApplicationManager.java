// Stand-in for the live-chat SDK's application manager (vendor SDK core, not served by any registry), under the
// package its chat screens import it from: o() is the main-thread handler they post their UI work to.
package app.ui.hooks;

import android.os.Handler;
import android.os.Looper;

public final class ApplicationManager {

    public Handler o() {
        return new Handler(Looper.getMainLooper());
    }
}

// Stand-in under a shrinker-renamed or alias name for androidx.localbroadcastmanager.content.LocalBroadcastManager.
package q1;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class a_2 {
    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a_2 b(Context context) {
        return new a_2(LocalBroadcastManager.getInstance(context));
    }

    public boolean d(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}

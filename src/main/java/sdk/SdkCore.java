// Stand-in under an alias name for com.facebook.FacebookSdk (getApplicationContext).
package sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class SdkCore {
    private SdkCore() {
    }

    public static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }
}

/*
 * A permission result callback that ignores both flags, for requests whose outcome needs no
 * handling.
 */
package voice;

import com.landarix.yxslib.helper.PermissionRequester;

public final class NoOpResultCallback implements PermissionRequester.PermissionResultCallback {
    public NoOpResultCallback() {}

    @Override
    public final void onResult(boolean first, boolean second) {
    }

    public NoOpResultCallback(int i) {}
}

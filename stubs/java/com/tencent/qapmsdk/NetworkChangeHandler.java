// Stand-in for the APM SDK's network-change handler (com.tencent.qapm:qapmsdk, not served), called by the copied
// dns.network.NetworkReceiver: no APM engine runs here, so a change has nothing to refresh.
package com.tencent.qapmsdk;

import android.content.Context;

public final class NetworkChangeHandler {

    private NetworkChangeHandler() {
    }

    public static void onNetworkChanged(Context context) {
    }
}

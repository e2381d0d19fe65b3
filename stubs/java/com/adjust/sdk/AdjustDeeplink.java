// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): a deep link to process.
package com.adjust.sdk;

import android.net.Uri;

public class AdjustDeeplink {

    private final Uri url;

    private Uri referrer;

    public AdjustDeeplink(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }

    public Uri getReferrer() {
        return referrer;
    }

    public void setReferrer(Uri referrer) {
        this.referrer = referrer;
    }
}

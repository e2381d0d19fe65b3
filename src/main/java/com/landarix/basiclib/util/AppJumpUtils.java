package com.landarix.basiclib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to the app made for a printer this app doesn't serve (the connect guide's "correct app"
 * dialog names it): the app store's search for that app's name.
 */
public class AppJumpUtils {

    public static void launchAppForVariantA(Context context) {
        openStoreSearch(context, "Labelife");
    }

    public static void launchAppForVariantB(Context context) {
        openStoreSearch(context, "Print Master");
    }

    static void openStoreSearch(Context context, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appName)));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception noStore) {
            // no app store on this device
        }
    }
}

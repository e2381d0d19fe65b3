package com.landarix.basiclib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the store page of the companion apps that the printers of another family use. */
public class AppLauncher {
    public static void openVariantAApp(Activity activity) {
        openStoreSearch(activity, "Labelife");
    }

    public static void openVariantBApp(Activity activity) {
        openStoreSearch(activity, "Print Master");
    }

    public static void openStoreSearch(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(appName) + "&c=apps"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no browser or store on this device
        }
    }
}

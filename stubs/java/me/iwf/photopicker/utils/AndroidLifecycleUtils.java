// Stand-in for PhotoPicker (me.iwf.photopicker; no registry here serves it): whether a screen may still load
// pictures (it is attached and its activity is not finishing or destroyed).
package me.iwf.photopicker.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class AndroidLifecycleUtils {
    public static boolean canLoadImage(Fragment fragment) {
        return fragment != null && fragment.isAdded() && canLoadImage(fragment.getActivity());
    }

    public static boolean canLoadImage(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): callback with the device's Adjust ID.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}

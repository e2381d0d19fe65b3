/*
 * Two-step callback: showLoadingBefore receives the scheme first, then handleOver reports success
 * along with an optional string map.
 */
package com.talmevia.scheme.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Map;

@Keep
public interface HandleCallback {
    void showLoadingBefore(String scheme);
    void handleOver(boolean success, @Nullable Map<String,String> scheme);
}

/*
 * Resolves page data for an activity. from first checks through the shared INSTANCE that the
 * activity is still live, and hands off to the activity only when it implements ScreenTrackAction.
 */
package com.landarix.sensors.helper;

import androidx.annotation.Dimension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;

import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;

public final class ScreenTrackHelper {

    private ScreenTrackHelper() {
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Nullable
    @Dimension
    public static final PageData from(@Nullable Activity activity) {
        // A null, finishing or destroyed activity yields null before any cast is tried.
        if (!INSTANCE.isActive(activity)) {
            return null;
        }
        ScreenTrackAction action = null;
        if (activity instanceof ScreenTrackAction) {
            action = (ScreenTrackAction) activity;
        }
        // An activity that does not implement ScreenTrackAction also yields null.
        return action != null ? action.applyPageTitleIfAbsent() : null;
    }

    private final boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @NotNull
    public static final ScreenTrackHelper INSTANCE = new ScreenTrackHelper();
}

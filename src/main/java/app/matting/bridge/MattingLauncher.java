/*
 * Configures an album picker for the matting screens. The one-argument constructor targets
 * IntelliJMattingActivity, and the three-argument one passes a follow-up intent and path-list key
 * with IntelliJMattingAlbumActivity.
 */
package app.matting.bridge;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import album.picker.AlbumPicker;

import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingAlbumActivity;

public class MattingLauncher extends AlbumPicker {
    public MattingLauncher(ComponentActivity activity) {
        super(activity, IntelliJMattingActivity.class);
    }

    public static MattingLauncher of(ComponentActivity activity, Intent nextIntent, String nextArgsKey) {
        return new MattingLauncher(activity, nextIntent, nextArgsKey);
    }

    public static MattingLauncher ofNewTask(ComponentActivity activity, Intent nextIntent, String nextArgsKey) {
        MattingLauncher launcher = new MattingLauncher(activity, nextIntent, nextArgsKey);
        // setFlags replaces any flags already on the inherited intent with CLEAR_TOP and
        // SINGLE_TOP, so a matching activity already on the stack is reused.
        launcher.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return launcher;
    }

    public MattingLauncher(ComponentActivity activity, Intent nextIntent, String nextPathListKey) {
        super(activity, nextIntent, nextPathListKey, IntelliJMattingAlbumActivity.class);
    }
}

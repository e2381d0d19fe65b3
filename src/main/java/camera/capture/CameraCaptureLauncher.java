/*
 * Builds one intent for DefaultCameraActivity and starts it in one of two modes. The callback
 * constructors register a CaptureContract, so the picture path in the result reaches the given
 * Consumer. The next-intent constructors register nothing. They put a follow-up Intent and an
 * argument key into the extras, and launch then uses startActivity. The with* methods add extras
 * to that same intent, so they take effect only when called before launch.
 */
package camera.capture;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContract;

import com.landarix.photograph.camera.view.activity.DefaultCameraActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CameraCaptureLauncher {
    /**
     * Set only by the next-intent constructors; launch uses it whenever resultLauncher is null.
     */
    public ComponentActivity activity;
    public final Intent intent;
    /**
     * Set only by the callback constructors, and its presence is what makes launch return a result
     * instead of starting a plain activity.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Extra names written into the camera intent; KEY_PICTURE_PATH is instead read back from the
     * result intent.
     */
    public static final String KEY_SAVE_DIR = "saveDirPath";
    public static final String KEY_SHOW_PREVIEW = "showPreview";
    public static final String KEY_NEXT_INTENT = "nextIntent";
    public static final String KEY_NEXT_ARGS = "nextArgsKey";
    public static final String KEY_CROP_INTENT = "cropIntent";
    public static final String KEY_CROP_ARGS_RESULT = "cropArgsResultKey";
    public static final String KEY_PICTURE_PATH = "PicturePath";

    public static CameraCaptureLauncher forActivity(@NonNull ComponentActivity activity, @NonNull Consumer<String> callback) {
        return new CameraCaptureLauncher(activity, callback);
    }

    public static CameraCaptureLauncher forFragment(@NonNull Fragment fragment, @NonNull Consumer<String> callback) {
        return new CameraCaptureLauncher(fragment, callback);
    }


    public static CameraCaptureLauncher forActivityWithNext(@NonNull ComponentActivity activity, @NonNull Intent intent, @NonNull String argsKey) {
        return new CameraCaptureLauncher(activity, intent, argsKey);
    }

    public static CameraCaptureLauncher forFragmentWithNext(@NonNull Fragment fragment, @NonNull Intent intent, @NonNull String argsKey) {
        return new CameraCaptureLauncher(fragment, intent, argsKey);
    }

    /**
     * This registers with the activity's own registry. Under the Activity Result API it must be
     * built before the activity reaches STARTED, or registration throws.
     */
    public CameraCaptureLauncher(ComponentActivity activity, Consumer<String> callback) {
        this.resultLauncher = activity.registerForActivityResult(new CaptureContract(), activity.getActivityResultRegistry(), callback::accept);
        this.intent = new Intent(activity, DefaultCameraActivity.class);
    }

    public CameraCaptureLauncher(Fragment fragment, Consumer<String> callback) {
        // Fragment registration falls under the same Activity Result API rule, so this has to be
        // built early in the fragment's lifecycle.
        this.resultLauncher = fragment.registerForActivityResult(new CaptureContract(), callback::accept);
        this.intent = new Intent(fragment.getContext(), DefaultCameraActivity.class);
    }

    public CameraCaptureLauncher(ComponentActivity activity, Intent intent, String argskey) {
        this.activity = activity;
        // The follow-up intent travels as an extra, with argskey stored beside it under
        // KEY_NEXT_ARGS.
        this.intent = new Intent(activity, DefaultCameraActivity.class).putExtra(KEY_NEXT_INTENT, intent).putExtra(KEY_NEXT_ARGS, argskey);
    }

    public CameraCaptureLauncher(Fragment fragment, Intent intent, String argskey) {
        // The hosting activity is stored here, so the fragment must be attached by now for launch
        // to have an activity to start from.
        this.activity = fragment.getActivity();
        this.intent = new Intent(fragment.getContext(), DefaultCameraActivity.class).putExtra(KEY_NEXT_INTENT, intent).putExtra(KEY_NEXT_ARGS, argskey);
    }

    public CameraCaptureLauncher withSaveDir(String path) {
        // putExtra replaces any earlier value under the same key, so if this is called twice, the
        // second call wins.
        intent.putExtra(KEY_SAVE_DIR, path);
        return this;
    }

    public CameraCaptureLauncher withPreview(boolean show) {
        intent.putExtra(KEY_SHOW_PREVIEW, show);
        return this;
    }

    public CameraCaptureLauncher withCrop(Intent cropIntent, String cropArgsResultKey) {
        intent.putExtra(KEY_CROP_INTENT, cropIntent);
        intent.putExtra(KEY_CROP_ARGS_RESULT, cropArgsResultKey);
        return this;
    }

    public void launch() {
        // Which branch runs depends on the constructor used: a registered launcher sends the
        // result to the callback, otherwise the camera opens and no result comes back here.
        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public static class CaptureContract extends ActivityResultContract<Intent, String> {

        @Override
        public
        @NonNull
        Intent createIntent(@NonNull Context context, Intent input) {
            // The input is returned unchanged, so everything the camera receives comes from the
            // extras the launcher set.
            return input;
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode is not checked. A path is returned whenever the result intent carries
            // one, and null reaches the callback when there is no result intent or no
            // KEY_PICTURE_PATH extra.
            String res = null;
            if (intent != null) {
                res = intent.getStringExtra(KEY_PICTURE_PATH);
            }
            return res;
        }
    }
}

/*
 * Builds an Intent that opens the album screen, which is AlbumActivity unless another class is
 * passed, and fills it with extras under the public keys below. Callers pick a factory or
 * constructor, chain setters that each put one or two extras and return this, and then call
 * start(). Pickers built with a result callback register an AlbumPickContract launcher, so start()
 * launches through it and the chosen paths come back to the callback. All other pickers start the
 * screen through the stored activity and get no result. A follow-on screen travels as the
 * next-intent extras for the album screen to act on.
 */
package album.picker;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContract;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.photograph.album.view.activity.AlbumActivity;

import java.util.ArrayList;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlbumPicker {
    public static final String EXTRA_MAX_SELECT_COUNT = "maxSelectCount";
    public static final String EXTRA_SELECT_COUNT = "selectCount";
    public static final String EXTRA_SELECT_RANGE_FROM = "selectRangeFrom";
    public static final String EXTRA_SELECT_RANGE_TO = "selectRangeTo";
    public static final String EXTRA_CAPTURE_ENABLE = "captureEnable";
    public static final String EXTRA_SHOW_PREVIEW = "showPreview";
    public static final String EXTRA_SELECTED_LIST = "selectedList";
    public static final String EXTRA_IS_CLEAR_SELECTED_LIST = "isClearSelectedList";
    public static final String EXTRA_CROP_INTENT = "cropIntent";
    public static final String EXTRA_CROP_ARGS_RESULT_KEY = "cropArgsResultKey";
    public static final String EXTRA_NEXT_INTENT = "nexIntent";
    public static final String EXTRA_NEXT_ARGS_KEY = "nexArgsKey";
    /**
     * Holds the same string as EXTRA_SELECTED_LIST, so both constants address one extra.
     */
    public static final String EXTRA_SELECTED_LIST_KEY = "selectedList";
    public static final String EXTRA_BACK_TO_HOME = "back_to_home";
    public static final String EXTRA_BACK_TO_HOME_ON_DISCONNECT = "back_to_home_on_disconnect";
    public static final String EXTRA_IS_TATTOO = "isTattoo";
    public static final String EXTRA_IS_TATTOO_EDIT = "isTattooEdit";
    public static final String EXTRA_SUBSCRIBE = "subscribe";
    public static final String EXTRA_IS_MEMBER_EXPIRED = "isMemberExpired";

    /**
     * Created once in each constructor; every setter writes into it, and calling the same setter
     * twice keeps only the last value.
     */
    public final Intent intent;
    /**
     * Non-null only for pickers built with a callback; start() checks it to choose between
     * launching for a result and a plain startActivity.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Set only by the constructors without a callback; the callback constructors leave it null and
     * depend on the launcher in start().
     */
    public ComponentActivity activity;

    /**
     * The outgoing intent passes through unchanged, and the returned intent is read for the list
     * of selected paths.
     */
    public static class AlbumPickContract extends ActivityResultContract<Intent, ArrayList<String>> {
        // 这里直接返回input就是要发送的intent，直接采用AlbumActivity.class
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent input) {
            return input;
        }

        /**
         * resultCode is not checked, so any returned intent yields its "selectedList" extra, which
         * is null when that extra is absent. A missing intent also gives null, so the callback
         * must accept null.
         */
        @Override
        public ArrayList<String> parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null) {
                return intent.getStringArrayListExtra(EXTRA_SELECTED_LIST);
            }
            return null;
        }
    }

    /**
     * create with intent flags
     */
    public static AlbumPicker newBuilder(ComponentActivity activity) {
        AlbumPicker ret = new AlbumPicker(activity);
        // With CLEAR_TOP plus SINGLE_TOP, an album screen already in the task is brought forward
        // with the activities above it closed, and it receives this intent through onNewIntent
        // instead of a second instance being stacked.
        ret.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return ret;
    }

    public static AlbumPicker withResultCallback(ComponentActivity activity, Consumer<ArrayList<String>> callback) {
        // Registers the result launcher at once, and the AndroidX result API requires that before
        // the activity is started, so build this during setup such as onCreate.
        return new AlbumPicker(activity, callback);
    }

    public static AlbumPicker createWithNextIntent(ComponentActivity activity, Intent nextIntent, String dataKey) {
        AlbumPicker ret = newBuilder(activity);
        // Same extras as withNextIntent, but built through newBuilder, so the clear-top and
        // single-top flags are set too.
        ret.intent.putExtra(EXTRA_NEXT_INTENT, nextIntent).putExtra(EXTRA_NEXT_ARGS_KEY, dataKey);
        return ret;
    }

    /**
     * @param nextIntent 选择完图片以后启动的页面
     * @param dataKey    传给 nextIntent 的默认 key
     * @param isClear    处理完是否清空选择的图片集
     */
    public static AlbumPicker createWithNextIntentClearing(ComponentActivity activity, Intent nextIntent, String dataKey, boolean isClear) {
        AlbumPicker ret = newBuilder(activity);
        ret.intent.putExtra(EXTRA_NEXT_INTENT, nextIntent)
                .putExtra(EXTRA_NEXT_ARGS_KEY, dataKey)
                .putExtra(EXTRA_IS_CLEAR_SELECTED_LIST, isClear);
        return ret;
    }

    public static AlbumPicker withNextIntent(ComponentActivity activity, Intent nextIntent, String dataKey) {
        return new AlbumPicker(activity, nextIntent, dataKey);
    }

    public static AlbumPicker fromFragment(Fragment fragment, Consumer<ArrayList<String>> callback) {
        // The Intent is built from fragment.getContext(), and the result API wants registration
        // before the fragment is past onCreate, so the fragment must be attached but not yet
        // further along.
        return new AlbumPicker(fragment, callback);
    }

    public AlbumPicker(ComponentActivity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, AlbumActivity.class);
    }

    public AlbumPicker(ComponentActivity activity, Class<?> cls) {
        this.activity = activity;
        this.intent = new Intent(activity, cls);
    }

    public AlbumPicker(ComponentActivity activity, Consumer<ArrayList<String>> callback) {
        // callback::accept adapts the Consumer to the result callback; this picker keeps no
        // activity reference.
        activityResultLauncher = activity.registerForActivityResult(new AlbumPickContract(), activity.getActivityResultRegistry(), callback::accept);
        this.intent = new Intent(activity, AlbumActivity.class);
    }

    public AlbumPicker(Fragment fragment, Consumer<ArrayList<String>> callback) {
        activityResultLauncher = fragment.registerForActivityResult(new AlbumPickContract(), callback::accept);
        this.intent = new Intent(fragment.getContext(), AlbumActivity.class);
    }

    public AlbumPicker(ComponentActivity activity, Intent nextIntent, String dataKey) {
        // Delegates to the single-argument constructor, so the intent targets AlbumActivity
        // without the flags newBuilder adds.
        this(activity);
        this.intent.putExtra(EXTRA_NEXT_INTENT, nextIntent).putExtra(EXTRA_NEXT_ARGS_KEY, dataKey);
    }

    public AlbumPicker(ComponentActivity activity, Intent nextIntent, String dataKey, Class<?> cls) {
        this(activity, cls);
        this.intent.putExtra(EXTRA_NEXT_INTENT, nextIntent).putExtra(EXTRA_NEXT_ARGS_KEY, dataKey);
    }

    public AlbumPicker setBackToHome(boolean backToHome) {
        this.intent.putExtra(EXTRA_BACK_TO_HOME, backToHome);
        return this;
    }

    public AlbumPicker setBackToHomeOnDisconnect(boolean backToHome) {
        this.intent.putExtra(EXTRA_BACK_TO_HOME_ON_DISCONNECT, backToHome);
        return this;
    }

    public AlbumPicker setCaptureEnable(boolean captureEnable) {
        // Shorthand that always turns preview on together with the capture setting.
        return setCaptureEnableAndPreview(captureEnable, true);
    }

    public AlbumPicker setCaptureEnableAndPreview(boolean captureEnable, boolean preview) {
        this.intent.putExtra(EXTRA_CAPTURE_ENABLE, captureEnable);
        this.intent.putExtra(EXTRA_SHOW_PREVIEW, preview);
        return this;
    }

    public AlbumPicker setCrop(Intent cropIntent, String dataKey) {
        this.intent.putExtra(EXTRA_CROP_INTENT, cropIntent);
        this.intent.putExtra(EXTRA_CROP_ARGS_RESULT_KEY, dataKey);
        return this;
    }

    public AlbumPicker setMaxSelectCount(@IntRange(from = 1L) int count) {
        // @IntRange is only a lint hint; the count is stored as given.
        this.intent.putExtra(EXTRA_MAX_SELECT_COUNT, count);
        return this;
    }

    public AlbumPicker setSelectCount(int count) {
        this.intent.putExtra(EXTRA_SELECT_COUNT, count);
        return this;
    }

    public AlbumPicker setSelectRange(int from, int to) {
        this.intent.putExtra(EXTRA_SELECT_RANGE_FROM, from);
        this.intent.putExtra(EXTRA_SELECT_RANGE_TO, to);
        return this;
    }

    public AlbumPicker setSelectedList(ArrayList<String> selectedList) {
        // Uses the same key the contract reads the result from, so pre-selected paths and returned
        // paths share one extra name.
        this.intent.putStringArrayListExtra(EXTRA_SELECTED_LIST, selectedList);
        return this;
    }

    public AlbumPicker setTattoo(boolean tattoo) {
        this.intent.putExtra(EXTRA_IS_TATTOO, tattoo);
        return this;
    }

    public AlbumPicker setTattooEdit(boolean tattooEdit) {
        this.intent.putExtra(EXTRA_IS_TATTOO_EDIT, tattooEdit);
        return this;
    }

    public AlbumPicker setOrderParams(CreateOrderEntity entity, boolean subscribe, boolean memberExpired) {
        this.intent.putExtra(EXTRA_SUBSCRIBE, subscribe);
        this.intent.putExtra(EXTRA_IS_MEMBER_EXPIRED, memberExpired);
        // The entity goes under the literal key "createOrderParam", which has no constant among
        // the keys above.
        this.intent.putExtra("createOrderParam", entity);
        return this;
    }

    public void start() {
        // The launcher path delivers the selection to the callback; the else path needs activity,
        // which only the non-callback constructors set.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}

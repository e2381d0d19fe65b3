package callbacks2;

import android.app.Activity;

import app.callback3.StatusListener;

import androidx.annotation.NonNull;

/**
 * 以 activity 为宿主执行操作的回调接口
 */
public interface ActivityCallback<T extends LaunchInput> {

    /**
     * @param activity 当前 activity
     * @param input    输入数据
     * @param callback 状态回调
     */
    void launch(@NonNull Activity activity, @NonNull T input, @NonNull StatusListener callback);

}

/*
 * Fetches the user profile and the user's label list, each as a Single built from
 * ApiResults.unwrap plus a mapper class. toLabelMap is static so that LabelMapResultMapper can
 * call it without an instance.
 */
package app.home;

import io.reactivex.rxjava3.core.Single;

import phomemo.api.MiscApi;
import app.api4.ApiManager;
import app.api4.ApiResults;
import auth.AuthApi;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;
import com.landarix.phomemo.model.entity.UserLabelApiModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRepository {
    public final AuthApi userApi = ApiManager.createService(AuthApi.class);
    public final MiscApi labelApi = ApiManager.createService(MiscApi.class);

    // 将标签列表转换为 code -> value
    public static Map<String, String> toLabelMap(Result result) {
        Map<String, String> map = new HashMap<>();
        Object data = result.data;
        // Null or empty data yields an empty map. Otherwise data must be a list of
        // UserLabelApiModel, and a repeated code keeps the last value, so codes a=1 then a=2 give
        // {a=2}.
        if (data != null && !((List) data).isEmpty()) {
            ((List<UserLabelApiModel>) result.data).forEach(model -> map.put(model.getCode(), model.getValue()));
        }
        return map;
    }

    public Single<User> fetchUser() {
        return ApiResults.unwrap(userApi.getUserInfo())
            .map(new UserResultMapper());
    }

    public Single<Map<String, String>> fetchLabelMap() {
        return ApiResults.unwrap(labelApi.getUserLabels())
            .map(new LabelMapResultMapper());
    }
}

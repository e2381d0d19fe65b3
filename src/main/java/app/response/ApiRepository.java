/*
 * Wraps the account endpoints of AuthApi in RxJava Singles. Read calls go through
 * ApiResults.toResultSingle and then a mapper that casts Result.data to the expected type. The
 * password and user name calls return the raw QuinResult on the io scheduler. The static helpers
 * do the same casts as the mapper classes, or accept an error and do nothing with it.
 */
package app.response;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.feedback2.IgnoreErrorConsumer;

import auth.AuthApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiRepository {
    /**
     * Built once for each repository instance, when the instance is created.
     */
    public final AuthApi api = ApiManager.createService(AuthApi.class);

    public static void ignoreError(Throwable th) {}

    public static String extractString(Result result) {
        return (String) result.data;
    }

    public static User extractUser(Result result) {
        return (User) result.data;
    }

    public static void skipError(Throwable th) {}

    public static Integer extractInteger(Result result) {
        return (Integer) result.data;
    }

    public static Integer mapInteger(Result result) throws Throwable {
        return (Integer) result.data;
    }

    public static User mapUser(Result result) throws Throwable {
        return (User) result.data;
    }

    public static String mapString(Result result) throws Throwable {
        return (String) result.data;
    }

    public static void consumeError(Throwable th) throws Throwable {}

    public static void dropError(Throwable th) throws Throwable {}

    public Single<Integer> fetchCount() {
        // RxJava 3 map rejects a null return value. So a Result with null data ends this Single
        // with a NullPointerException rather than a null count. The same holds for fetchUser and
        // uploadFile.
        return ApiResults.toResultSingle(this.api.getChangeUserNameCount()).map(new IntegerResultMapper(0));
    }

    public Single<User> fetchUser() {
        return ApiResults.toResultSingle(this.api.getUserInfo()).map(new UserResultMapper(0));
    }

    public Single<String> uploadFile(String path) {
        // Builds a form with a single part named "file", which carries the file's own name. The
        // file is not checked here. With OkHttp's File body, a missing or unreadable file fails
        // only when the request body is written.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody create = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), create);
        return ApiResults.toResultSingle(this.api.modifyAvatar(builder.build())).map(new StringResultMapper(0));
    }

    public Single<QuinResult<Boolean>> modifyPassword(String oldPassword, String newPassword) {
        // doOnError only observes the error. The subscriber still receives it.
        return this.api.modifyPassword(oldPassword, newPassword).subscribeOn(Schedulers.io()).doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> modifyUserName(String userName) {
        // This takes the same path as modifyPassword, with a user name in place of two passwords.
        return this.api.modifyUserName(userName).subscribeOn(Schedulers.io()).doOnError(new IgnoreErrorConsumer(0));
    }
}

/*
 * Wraps AuthApi account calls as RxJava Singles for registration, email codes, password changes
 * and account deletion. Requests take one of two paths. registerWithCode and fetchToken pass the
 * service Single through ApiResults.unwrap and then cast the data of each Result with a mapper.
 * The other request methods return the raw QuinResult Single, subscribed on the IO scheduler, with
 * IgnoreErrorConsumer attached through doOnError. The static helpers repeat the mappers' casts and
 * the empty error bodies as plain methods.
 */
package account;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.feedback2.IgnoreErrorConsumer;

import auth.AuthApi;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.BUserResult;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class AccountRepository {
    /**
     * One AuthApi instance is built when the repository is constructed, and every request method
     * below shares it.
     */
    public final AuthApi service = ApiManager.createService(AuthApi.class);

    // Empty error handlers and result extractors.
    public static void skipError(Throwable e) {}

    public static BUserResult userResultData(Result result) {
        return (BUserResult) result.data;
    }

    public static void dropError(Throwable e) {}

    public static String stringResultData(Result result) {
        return (String) result.data;
    }

    public static void swallowError(Throwable e) {}

    public static void discardError(Throwable e) {}

    public static void ignoreError(Throwable e) {}

    public static void skipFailure(Throwable e) throws Throwable {}

    public static void dropFailure(Throwable e) throws Throwable {}

    public static String stringData(Result result) throws Throwable {
        return (String) result.data;
    }

    public static void swallowFailure(Throwable e) throws Throwable {}

    public static BUserResult userData(Result result) throws Throwable {
        return (BUserResult) result.data;
    }

    public static void discardFailure(Throwable e) throws Throwable {}

    public static void ignoreFailure(Throwable e) throws Throwable {}

    /**
     * The mapper casts each item from unwrap to Result and its data to BUserResult. Data of
     * another type fails the Single with ClassCastException, and null data also fails it, because
     * RxJava 3 rejects a null returned from map.
     */
    public Single<BUserResult> registerWithCode(String account, String password, String code, String referralCode) {
        return ApiResults.unwrap(service.registerWithEmail(account, password, code, referralCode))
                .map(new UserResultMapper(0));
    }

    /**
     * doOnError runs the consumer only as a side effect, so the error still reaches the
     * subscriber. Because of subscribeOn, the request starts on an IO thread, and results arrive
     * there unless the caller adds observeOn.
     */
    public Single<QuinResult<Object>> fetchProfile(String code) {
        return service.sendEmailCode(code)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> changePassword(String phone, String code) {
        return service.bindEmail(phone, code)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> verifyEmailCode(String phone, String code) {
        return service.checkEmail(phone, code)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> deleteAccount(String type) {
        return service.deleteAccount(type)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> resetPassword(String email, String code, String password) {
        return service.resetPassword(email, code, password)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<String> fetchToken(String phone, String code) {
        return ApiResults.unwrap(service.checkVerifyCode(phone, code))
                .map(new StringResultMapper(0));
    }
}

/*
 * Groups credit, email login and registration, third-party binding and logout requests over
 * AuthApi as RxJava Singles. fetchCreditAccount and sendCode go through the inherited wrap.
 * bindAccount unwraps the response and then casts the Result data to BUserResult. The rest
 * subscribe on the IO scheduler and attach IgnoreErrorConsumer with doOnError, which leaves errors
 * to reach the subscriber.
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
import com.landarix.login.model.entity.CreditAccount;

import io.reactivex.rxjava3.schedulers.Schedulers;

import repository.BaseRepository;

public class CreditRepository extends BaseRepository {
    public final AuthApi service = ApiManager.createService(AuthApi.class);

    public CreditRepository() {
        // Passes 0 to BaseRepository, and what that value selects is decided there.
        super(0);
    }

    // Empty error handlers and result extractors.
    public static void skipError(Throwable e) {}

    public static void dropError(Throwable e) {}

    public static BUserResult userResultData(Result result) {
        return (BUserResult) result.data;
    }

    public static void swallowError(Throwable e) {}

    public static void skipFailure(Throwable e) throws Throwable {}

    public static void dropFailure(Throwable e) throws Throwable {}

    public static BUserResult userData(Result result) throws Throwable {
        return (BUserResult) result.data;
    }

    public static void swallowFailure(Throwable e) throws Throwable {}

    /**
     * Scheduling and error handling for this call depend on BaseRepository.wrap, not on this
     * class.
     */
    public Single<QuinResult<CreditAccount>> fetchCreditAccount() {
        return wrap(service.getCreditInfo());
    }

    public Single<QuinResult<Boolean>> sendCode(String email) {
        return wrap(service.registerTourist(email));
    }

    public Single<QuinResult<BUserResult>> register(String email, String code, String referralCode) {
        return service.loginWithMemberCode(email, code, referralCode)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<BUserResult>> login(String email, String code) {
        return service.loginWithEmail(email, code)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * UserResultMapperB casts the data field to BUserResult, and null data makes the Single fail,
     * since RxJava 3 rejects null from map.
     */
    public Single<BUserResult> bindAccount(String acc, String openId, String provider) {
        return ApiResults.unwrap(service.loginWithThirdParty(acc, openId, provider))
                .map(new UserResultMapperB(0));
    }

    public Single<QuinResult<Boolean>> logout() {
        return service.logout()
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }
}

package com.landarix.login.vm;

import account.AccountRepository;
import analytics2.Analytics;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.login.LoginPrefs;
import app.login.LoginUserStore;
import app.rx.lifecycle.LifecycleObservables;
import app.support.ConfigStore;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.login.model.entity.BUserResult;
import com.landarix.login.model.entity.User;

import java.util.HashMap;

import login.callback.LoginResultConsumer;

/**
 * Backs the password screen that ends the e-mail flows: 1 registers with the verified e-mail key and signs in,
 * 2 sets a new password after a reset, 3 binds the e-mail and password to the signed-in account.
 */
public class PasswordInputViewModel extends BaseViewModel {

    public final AccountRepository api = new AccountRepository();

    public PasswordInputViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /** Registers; the callback gets "" once the user is stored, or the failure text. */
    public void registerWithDelay(String email, String password, String key, LifecycleOwner owner, Consumer<String> callback) {
        api.registerWithCode(email, password, key, String.valueOf(System.currentTimeMillis()))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(new LoginResultConsumer(this, password, owner, callback),
                        throwable -> callback.accept(String.valueOf(throwable.getMessage())));
    }

    /** Keeps the tokens, the e-mail and the user as the e-mail login does. */
    public void saveLoginResult(BUserResult result, String password, LifecycleOwner owner, Consumer callback) {
        if (result == null || result.getUser() == null) {
            callback.accept("register failed");
            return;
        }
        User user = result.getUser();
        ConfigStore.putValue("token", result.getToken());
        ConfigStore.putValue("refresh_token", result.getRefreshToken());
        LoginPrefs.putValue("login_email", user.getEmail());
        LoginPrefs.putValue("last_login", "email");
        LoginPrefs.putValue(LoginPrefs.firstLoginCreditsKey(user.getUserId()), user.getFirstLoginCredits());
        LoginUserStore.saveLoginUser(user);
        callback.accept("");
    }

    /** Sets the new password of a reset; the callback gets the server's status, or -1 on failure. */
    public void submitRegister(String email, String password, String key, LifecycleOwner owner, Consumer<Integer> callback) {
        report(api.resetPassword(email, password, key), owner, callback);
    }

    /** Binds the e-mail and password to the signed-in account; the callback gets the server's status, or -1. */
    public void loginAccount(String email, String password, LifecycleOwner owner, Consumer<Integer> callback) {
        report(api.changePassword(email, password), owner, callback);
    }

    private static void report(io.reactivex.rxjava3.core.Single<QuinResult<Boolean>> request, LifecycleOwner owner,
            Consumer<Integer> callback) {
        request.compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> callback.accept(result == null ? -1 : result.code), throwable -> callback.accept(-1));
    }

    public void trackRegisterSuccess() {
        Analytics.reportEvent("ac_register_success");
    }

    /** @param source 1 registration, 2 password reset */
    public void trackEmailEvent(int source, String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Passwordresult", result);
        Analytics.reportEventWithParams(source == 2 ? "ac_forgetpassword_password_next" : "ac_register_password_next", map);
    }
}

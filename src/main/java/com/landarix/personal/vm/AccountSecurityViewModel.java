/*
 * Keeps the signed-in user for an account-security screen. The screen stores and reads a User in
 * the user field, can load or save the login user through LoginUserStore, and can refresh it over
 * the network. loadUser hands the fetched user to a UserLoginConsumer and any error to an
 * IgnoreErrorConsumer. The request is bound to the given lifecycle owner, so its lifetime follows
 * that owner rather than this view model.
 */
package com.landarix.personal.vm;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.feedback2.IgnoreErrorConsumer;
import app.login.LoginPrefs;
import app.login.LoginUserStore;
import app.response.ApiRepository;
import app.rx.lifecycle.LifecycleObservables;
import app.user.login.UserLoginConsumer;

import prefs.Preference;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.login.model.entity.User;

import android.annotation.SuppressLint;

public class AccountSecurityViewModel extends BaseViewModel {

    public final ApiRepository repository = new ApiRepository();

    /**
     * The login_user preference, created with null as its default.
     */
    public final Preference<String> loginUser = LoginPrefs.preference("login_user", null);

    public AccountSecurityViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void ignoreError(Throwable e) {}

    private static void onUserLoadError(Throwable e) throws Throwable {}

    public User getLoginUser() {
        return LoginUserStore.loadLoginUser();
    }

    @SuppressLint("CheckResult")
    public void loadUser(LifecycleOwner lifecycleOwner) {
        repository.fetchUser().compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(new UserLoginConsumer(0), new IgnoreErrorConsumer(0));
    }

    /** The signed-in user as the screen opened with it. */
    public User user;

    public User getUser() {
        return user;
    }

    /**
     * Stores the given reference as is; nothing is persisted until saveUser is called.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void saveUser(User user) {
        LoginUserStore.saveLoginUser(user);
    }
}

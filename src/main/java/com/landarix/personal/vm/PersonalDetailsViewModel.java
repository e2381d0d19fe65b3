/*
 * Loads the current user and uploads files for a personal-details screen. loadUser refreshes the
 * login user through a UserLoginConsumer, bound to a lifecycle owner. uploadFile instead ties its
 * subscription to the view model's compositeDisposable. Upload results go to the caller's
 * Consumer<String>. Both emitEmptyResult and onUploadError hand that consumer null, which a caller
 * sees in place of a string.
 */
package com.landarix.personal.vm;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.functions.Consumer;

import app.feedback2.IgnoreErrorConsumer;
import app.login.LoginPrefs;
import app.response.ApiRepository;
import app.rx.ErrorSwallowingConsumer;
import app.rx.lifecycle.LifecycleObservables;
import app.user.login.UserLoginConsumer;

import prefs.Preference;

import com.landarix.basicres.vm.BaseViewModel;

import android.annotation.SuppressLint;

public class PersonalDetailsViewModel extends BaseViewModel {

    public final ApiRepository repository = new ApiRepository();

    /**
     * The login_user preference, created with null as its default.
     */
    public final Preference<String> loginUser = LoginPrefs.preference("login_user", null);

    public PersonalDetailsViewModel(SavedStateHandle handle) {
        super(handle);
    }

    /**
     * Ignores e and passes null to the consumer. An exception from accept is rethrown unchecked,
     * so this method needs no throws clause.
     */
    public static void emitEmptyResult(Consumer result, Throwable e) {
        try {
            result.accept(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void ignoreError(Throwable e) {}

    public static void onUserLoadError(Throwable e) throws Throwable {}

    public static void onUploadError(Consumer result, Throwable e) throws Throwable {
        result.accept(null);
    }

    @SuppressLint("CheckResult")
    public void loadUser(LifecycleOwner lifecycleOwner) {
        repository.fetchUser().compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(new UserLoginConsumer(0), new IgnoreErrorConsumer(0));
    }

    @SuppressLint("CheckResult")
    public void uploadFile(String path, Consumer<String> result) {
        // Disposed when this view model is cleared, not with a lifecycle owner as in loadUser; result
        // gets the success value and is also handed to the error consumer.
        compositeDisposable.add(repository.uploadFile(path).subscribe(result, new ErrorSwallowingConsumer(result)));
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

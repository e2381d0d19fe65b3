/*
 * Changes the user name and reports the server's result code to a callback, or -1 on any error.
 * modifyUserName binds the request to a lifecycle owner and calls the static onCheckResult and
 * onCheckError. The dispatch methods wrap those handlers and rethrow unchecked. reportNameCheck
 * sends an analytics event about a name and whether it was edited.
 */
package com.landarix.personal.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.response.ApiRepository;
import app.rx.lifecycle.LifecycleObservables;

import analytics2.Analytics;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class UserNameInputViewModel extends BaseViewModel {

    public final ApiRepository repository = new ApiRepository();

    public UserNameInputViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void dispatchResult(Consumer resultCallback, QuinResult result) {
        try {
            onCheckResult(resultCallback, result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchError(Consumer resultCallback, Throwable e) {
        try {
            onCheckError(resultCallback, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onCheckResult(Consumer resultCallback, QuinResult result) throws Throwable {
        // A null result leaves the callback uncalled.
        if (result != null) {
            resultCallback.accept(result.code);
        }
    }

    public static void onCheckError(Consumer resultCallback, Throwable e) throws Throwable {
        // Any error becomes -1, whatever its type.
        resultCallback.accept(-1);
    }

    @SuppressLint("CheckResult")
    public void modifyUserName(String userName, LifecycleOwner lifecycleOwner, final Consumer<Integer> resultCallback) {
        repository.modifyUserName(userName).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(quinResult -> onCheckResult(resultCallback, (QuinResult) quinResult),
                        throwable -> onCheckError(resultCallback, throwable));
    }

    public void reportNameCheck(String name, boolean edited) {
        // The edited flag is sent as the string "true" or "false" under isChanged, alongside
        // whatever params already holds, in the ac_register_name event.
        HashMap params = com.google.android.gms.ads.identifier.a_2.a("Nameresult", name);
        params.put("isChanged", edited ? "true" : "false");
        Analytics.reportEventWithParams("ac_register_name", params);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Sends a password change and reports the outcome to a callback as one integer: the server
 * result's code on success, or -1 on any error. modifyPassword binds the request to the given
 * lifecycle owner and routes both outcomes through the static onCheckResult and onCheckError. The
 * dispatch methods wrap those same handlers and rethrow whatever they throw unchecked, so they fit
 * where a checked throw is not allowed.
 */
package com.landarix.personal.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.response.ApiRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;

import android.annotation.SuppressLint;

public class EditPasswordViewModel extends BaseViewModel {

    public final ApiRepository repository = new ApiRepository();

    public EditPasswordViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void dispatchError(Consumer resultCallback, Throwable e) {
        try {
            onCheckError(resultCallback, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchResult(Consumer resultCallback, QuinResult result) {
        try {
            onCheckResult(resultCallback, result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null result calls nothing, so the callback may never fire for that request.
     */
    public static void onCheckResult(Consumer resultCallback, QuinResult result) throws Throwable {
        if (result != null) {
            resultCallback.accept(result.code);
        }
    }

    public static void onCheckError(Consumer resultCallback, Throwable e) throws Throwable {
        // Every error becomes -1 whatever e is, so a caller cannot tell one failure from another.
        resultCallback.accept(-1);
    }

    @SuppressLint("CheckResult")
    public void modifyPassword(String oldPsw, String psw, LifecycleOwner lifecycleOwner, final Consumer<Integer> resultCallback) {
        repository.modifyPassword(oldPsw, psw).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(quinResult -> onCheckResult(resultCallback, (QuinResult) quinResult),
                        throwable -> onCheckError(resultCallback, throwable));
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

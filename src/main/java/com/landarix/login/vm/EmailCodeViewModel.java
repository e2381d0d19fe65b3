/*
 * Sends email-code requests and turns their outcomes into callbacks. requestEmailCode calls
 * fetchToken bound to a lifecycle and passes the string result straight on, with errors going to
 * an ErrorResetConsumer built on the same callback. checkEmailRegistered calls fetchProfile and
 * maps its outcome through the static helpers. The helpers give the result code, or -1 for a null
 * result or any error. onCodeResult and onCodeError wrap those helpers so they can be called
 * without declaring Throwable.
 */
package com.landarix.login.vm;

import account.AccountRepository;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;

import login.callback.ErrorResetConsumer;

import android.annotation.SuppressLint;

public class EmailCodeViewModel extends BaseViewModel {

    public final AccountRepository api = new AccountRepository();

    public EmailCodeViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * 发送邮箱验证码
     * @param lifecycle  lifecycle 生命周期
     * @param callback  结果回调
     */
    @SuppressLint("CheckResult")
    public void requestEmailCode(String email, String state, LifecycleOwner lifecycle, final Consumer<String> callback) {
        // Success and failure feed the same callback; the error path goes through
        // ErrorResetConsumer.
        api.fetchToken(email, state)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycle))
                .subscribe(callback::accept,new ErrorResetConsumer(callback));
    }

    /**
     * 校验邮箱是否已注册
     * @param userInfo  用户邮箱
     * @param callback  结果码回调，结果为空或请求失败时为 -1
     */
    @SuppressLint("CheckResult")
    public void checkEmailRegistered(String userInfo, final Consumer<Integer> callback) {
        // Unlike requestEmailCode, this chain takes no lifecycle and the helpers are called
        // directly.
        api.fetchProfile(userInfo)
                .subscribe(quinResult -> handleCodeResult(callback, quinResult),
                        throwable -> handleCodeError(callback, throwable));
    }

    /**
     * Same outcome as handleCodeResult, but any Throwable it throws is rethrown unchanged without
     * a throws clause.
     */
    public static void onCodeResult(Consumer<Integer> callback, QuinResult result) {
        try {
            handleCodeResult(callback, result);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void onCodeError(Consumer<Integer> callback, Throwable e) {
        try {
            handleCodeError(callback, e);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because of erasure, the cast to T is not checked at run time, so the original throwable,
     * checked or not, is thrown as is. The RuntimeException return type lets callers write "throw
     * rethrow(e)", which ends the path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The throwable is ignored and the callback always gets null; emitNullOnFailure does the same
     * but declares Throwable.
     */
    public static void emitNullOnError(Consumer<String> callback, Throwable throwable) {
        callback.accept(null);
    }

    public static void emitNullOnFailure(Consumer<String> callback, Throwable error) throws Throwable {
        callback.accept(null);
    }

    public static void handleCodeResult(Consumer<Integer> callback, QuinResult quinResult) throws Throwable {
        // A non-null result gives its code; null gives -1.
        if (quinResult != null) {
            callback.accept(quinResult.code);
        }else {
            callback.accept(-1);
        }
    }

    public static void handleCodeError(Consumer<Integer> callback, Throwable throwable) throws Throwable {
        // Every error maps to -1, the same value as a null result.
        callback.accept(-1);
    }
}

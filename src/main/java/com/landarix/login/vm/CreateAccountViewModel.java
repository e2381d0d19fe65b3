/*
 * Sends account requests and reduces their outcome to an integer code for the caller.
 * createAccount passes the mail and the second string to verifyEmailCode, binds the result to the
 * given lifecycle and hands the result code to the callback. Both a null result and an error
 * produce -1. checkEmail forwards straight to createAccount. trackNextStep reports the "next step"
 * analytics event for the email entry screens.
 */
package com.landarix.login.vm;

import account.AccountRepository;
import analytics2.Analytics;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;

import java.util.HashMap;

import android.annotation.SuppressLint;

public class CreateAccountViewModel extends BaseViewModel {

    public final AccountRepository api = new AccountRepository();

    public CreateAccountViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * 添加新用户
     * @param lifecycle  lifecycle 生命周期
     * @param callback  结果码回调，结果为空或请求失败时为 -1
     */
    @SuppressLint("CheckResult")
    public void createAccount(String mail, String pwd, LifecycleOwner lifecycle, final Consumer<Integer> callback) {

        // The disposable from subscribe is not kept, which is why CheckResult is suppressed.
        api.verifyEmailCode(mail, pwd)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycle))
                .subscribe(quinResult -> {
                    if (quinResult != null) {
                        // A non-null result passes its code through unchanged. The null branch and
                        // the error branch both send -1, so the caller cannot tell them apart.
                        callback.accept(((QuinResult) quinResult).code);
                    } else {
                        callback.accept(-1);
                    }
                }, throwable -> {
                    callback.accept(-1);
                });
    }

    public void checkEmail(String mail, String bizType, LifecycleOwner lifecycle, Consumer<Integer> callback) {
        // bizType goes in as the pwd argument of createAccount, so it reaches verifyEmailCode as
        // the second value.
        createAccount(mail, bizType, lifecycle, callback);
    }

    /**
     * 填写邮箱界面，点"下一步"时埋点
     * @param index 1 注册界面，2 忘记密码界面
     * @param Emailresult 邮箱结果
     */
    public void trackNextStep(int index, String Emailresult) {
        String nextStepEvent = "";
        // Any index other than 1 or 2 leaves nextStepEvent unchanged, and the report is still sent
        // with the Emailresult parameter.
        switch (index) {
            case 1:
                nextStepEvent = "ac_register_email_next";
                break;
            case 2:
                nextStepEvent = "ac_forgetpassword_email_next";
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Emailresult", Emailresult);
        Analytics.reportEventWithParams(nextStepEvent, map);
    }
}

/*
 * Backs the settings screen, which checks for an app update for the current printer model and logs
 * the user out. checkUpdate publishes its result through updateResult, which the screen reads as
 * LiveData through getUpdateResult. logout reports success to a callback and clears the stored
 * login data only when the request succeeds.
 */
package com.landarix.setting.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.functions.Consumer;

import event.MutableEvent;

import account.CreditRepository;

import app.login.LoginUserStore;

import app.printer3.PrinterManager;

import app.support.ConfigStore;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.model.entity.AppUpdateModel;

import data.ApiClient;

import printer.sdk.PrinterPreferences;

import android.annotation.SuppressLint;

public class SettingViewModel extends BaseViewModel {
    public final CreditRepository userApi = new CreditRepository();
    public final ApiClient updateApi = new ApiClient();
    public MutableEvent<AppUpdateModel> updateResult =  new MutableEvent<>();

    public SettingViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void checkUpdate() {
        // The update query uses the name that PrinterManager maps the current model to, not the
        // stored model name itself.
        var model = PrinterManager.getUpdateModelName(PrinterPreferences.getCurrentModel());
        addDisposable(
                updateApi.getAppUpdate(model)
                    .subscribe(model1 -> updateResult.emit(model1),
                            t -> updateResult.emit(null)));
    }
    @SuppressLint("CheckResult")
    public void logout(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        userApi.logout()
            .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
            .subscribe(
                        quinResult -> {
                            // Success needs a non-null reply with code 2000. Only then are the
                            // stored user and the "token" value removed, and this happens before
                            // the callback runs, so the callback sees the logged-out state. An
                            // error leaves both in place and reports false.
                            boolean isSuccess = quinResult != null && quinResult.code == 2000;
                            if (isSuccess) {
                                LoginUserStore.clearLoginUser();
                                ConfigStore.removeValue("token");
                            }
                            callback.accept(isSuccess);
                        },
                        throwable -> {
                            callback.accept(false);
                        })
             ;
    }

    /**
     * Returns the event as read-only LiveData, so observers cannot emit into it.
     */
    public LiveData<AppUpdateModel> getUpdateResult() {
        return updateResult;
    }

}

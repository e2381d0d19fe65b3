/*
 * Drives a privacy settings screen that has a single switch for data collection. The constructor
 * sets the switch's starting state from the stored login user. updateCollecting sends a new state
 * to the server and reports success to a callback as a boolean.
 */
package com.landarix.setting.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.login.LoginUserStore;

import app.rx.lifecycle.LifecycleObservables;

import app.support.ResourceUtils;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.login.model.entity.User;
import com.landarix.setting.model.entity.ItemSwitch;

import resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import data.ApiClient;

public class PrivacyPolicyManagerViewModel extends BaseViewModel {
    public final List<ItemSwitch> switches = new ArrayList<>();
    public final ApiClient privacyApi = new ApiClient();

    public PrivacyPolicyManagerViewModel(SavedStateHandle handle) {
        super(handle);
        // With no stored user the switch starts on. Otherwise isStartCollecting decides, so a user
        // whose flag is null also starts on, and only an explicit false starts it off.
        boolean collecting = Optional.ofNullable(LoginUserStore.loadLoginUser())
                .map(PrivacyPolicyManagerViewModel::isStartCollecting)
                .orElse(true);
        switches.add(new ItemSwitch(
                ResourceUtils.getStringById(ResourceIds.string.start_collecting), collecting));
    }

    // An unset flag counts as collecting enabled.
    public static Boolean isStartCollecting(User user) {
        return user.isStartCollecting() == null || user.isStartCollecting();
    }

    public List<ItemSwitch> getSwitches() {
        return switches;
    }

    public void updateCollecting(LifecycleOwner lifecycleOwner, boolean status, Consumer<Boolean> callback) {
        // The disposable is kept in compositeDisposable and is also bound to lifecycleOwner's
        // destruction. Switch id 0 is passed to updateSwitch. Only reply code 2000 counts as
        // success; other codes or errors give false. The switches list itself is not changed here.
        compositeDisposable.add(
                privacyApi.updateSwitch(0, status)
                        .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                        .subscribe(
                                quinResult -> {
                                    callback.accept(quinResult.code == 2000);
                                },
                                throwable -> {
                                    callback.accept(false);
                                }
                        )
        );
    }
}

/*
 * Builds the choices for an account-closing screen and sends the chosen reason to the account
 * repository. The constructor fills two lists in matching order: reasons holds four entries in the
 * current app language, and chineseLabels holds the same four strings resolved in Chinese. So
 * index i of chineseLabels pairs with reasons.get(i), for ids 1 to 4 at indexes 0 to 3.
 * submitCloseRequest reports the outcome of the request to its callback as a boolean.
 */
package com.landarix.setting.vm;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import account.AccountRepository;

import app.core.AppContext;

import app.rx.lifecycle.LifecycleObservables;

import app.support.ResourceUtils;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.setting.model.entity.Reason;

import resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.annotation.SuppressLint;

public class CloseReasonViewModel extends BaseViewModel {
    public final AccountRepository apiService = new AccountRepository();
    public final List<String> chineseLabels = new ArrayList<>();

    public final List<Reason> reasons = new ArrayList<>();

    public CloseReasonViewModel(SavedStateHandle handle) {
        super(handle);

        // Each Reason pairs its display string with the id 1 to 4 that matches its resource
        // number, so close_reason_3 carries id 3.
        reasons.add(new Reason(ResourceUtils.getAppContext().getString(ResourceIds.string.close_reason_1), 1));
        reasons.add(new Reason(ResourceUtils.getAppContext().getString(ResourceIds.string.close_reason_2), 2));
        reasons.add(new Reason(ResourceUtils.getAppContext().getString(ResourceIds.string.close_reason_3), 3));
        reasons.add(new Reason(ResourceUtils.getAppContext().getString(ResourceIds.string.close_reason_4), 4));

        // The four labels come from the zh resource set whatever the device language is, and a new
        // localized Resources is built for each lookup.
        Locale zh = Locale.forLanguageTag("zh");
        chineseLabels.add(getLocalizedResources(AppContext.context, zh).getString(ResourceIds.string.close_reason_1));
        chineseLabels.add(getLocalizedResources(AppContext.context, zh).getString(ResourceIds.string.close_reason_2));
        chineseLabels.add(getLocalizedResources(AppContext.context, zh).getString(ResourceIds.string.close_reason_3));
        chineseLabels.add(getLocalizedResources(AppContext.context, zh).getString(ResourceIds.string.close_reason_4));
    }

    @SuppressLint("CheckResult")
    public void submitCloseRequest(String reason, LifecycleOwner lifecycleOwner, Consumer<Boolean> resultCallback) {
        // The callback gets true only when the reply code is exactly 2000. Any other code, or an
        // error in the stream, gives false. The subscription is bound to lifecycleOwner's
        // destruction instead of being kept in a disposable, which is why the CheckResult lint
        // warning is suppressed.
        apiService.deleteAccount(reason)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        quinResult -> {
                            boolean result = quinResult.code == 2000;
                            resultCallback.accept(result);
                        },
                        throwable -> {
                            resultCallback.accept(false);
                        });
    }

    public final Resources getLocalizedResources(Context context, Locale desiredLocale) {
        // The Configuration is copied before setLocale because the object from getResources() is
        // the one the context itself uses. Changing it in place would also switch the locale of
        // the caller's resources. createConfigurationContext then gives a context whose resources
        // follow only the requested locale.
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public List<Reason> getReasons() {
        return reasons;
    }
}

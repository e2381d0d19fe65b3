/*
 * Builds the support contact list, which depends on a flag for whether ads are allowed, and keeps
 * it in the saved state. loadContacts reuses a list it already holds. Otherwise it asks
 * AdvertManager for a known flag and either builds the list at once with fetchContactsChecked, or
 * queries the flag first and maps it through SupportStateMapper. A success stores the list and
 * reports true, and any error reports false.
 */
package com.landarix.help.vm;

import app.advert2.AdvertManager;

import app.help.ContactWayProvider;
import app.viewmodel.SupportStateMapper;

import io.reactivex.rxjava3.core.Single;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.help.model.entity.ContactWay;

import java.util.List;

import app.rx.lifecycle.LifecycleObservables;

import printer.sdk.PrinterPreferences;

public class SupportViewModel extends BaseViewModel {
    public static final String CONTACT_LIST_KEY = "contactList";

    public final AdvertManager repository = new AdvertManager();

    public List<ContactWay> contacts;

    public SupportViewModel(SavedStateHandle savedState) {
        super(savedState);

        // A list from an earlier success after recreation, otherwise null.
        contacts = savedState.get(CONTACT_LIST_KEY);
    }

    public List<ContactWay> getContacts() {
        return contacts;
    }

    public void loadContacts(LifecycleOwner owner, Consumer<Boolean> callback) {
        if (contacts != null) {
            callback.accept(true);
            return;
        }

        String model = PrinterPreferences.getCurrentModel();
        // The value from getLastSn is passed as the region argument to both flag lookups.
        String region = PrinterPreferences.getLastSn();
        // Null means the flag is not known yet; a non-null value selects the direct path.
        Boolean allowed = repository.checkAdAllowed(model, region);
        // With a known flag the list is built directly, otherwise the flag is fetched first
        (allowed != null
                ? Single.fromCallable(() -> fetchContactsChecked(allowed))
                : repository.queryAdAllowed(region).map(new SupportStateMapper(0)))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        result -> onSuccess(callback, result),
                        error -> onError(callback, error));
    }

    /**
     * The contact list for a fetched ads flag (the fetch's mapper, SupportStateMapper, calls it).
     */
    public static List<ContactWay> fetchContactsChecked(Boolean allowed) {
        return new ContactWayProvider(0).buildContactWays(allowed);
    }

    private void onSuccess(Consumer<Boolean> callback, List<ContactWay> result) {
        contacts = result;
        // Stored under CONTACT_LIST_KEY so the constructor can restore it.
        savedStateHandle.set(CONTACT_LIST_KEY, result);
        callback.accept(true);
    }

    private static void onError(Consumer<Boolean> callback, Throwable error) {
        callback.accept(false);
    }

}

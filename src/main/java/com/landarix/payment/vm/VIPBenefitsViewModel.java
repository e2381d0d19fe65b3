/*
 * Backs the VIP benefits screen with a list of benefit rows chosen by printer model, a paper-shop
 * URL, and a yes/no VIP availability answer. Both lookups are Single chains added to
 * compositeDisposable and bound to the caller's lifecycle, and each reports through a
 * Consumer<Boolean>. The URL is looked up from the printer's machine name and is delivered through
 * urlLiveData. Availability is answered from local state first and goes to RemoteCheckRepository
 * only when checkLocalStatus returns null; non-null remote answers are stored per model in
 * preferences.
 */
package com.landarix.payment.vm;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.payment.model.entity.BenefitsItem;

import app.rx.lifecycle.LifecycleObservables;

import androidx.annotation.NonNull;

import pay.PaymentRes;
import app.payment2.PaymentSettings;

import printer.sdk.PrinterPreferences;

import app.printer3.PrinterManager;

import app.printer.derive.BluetoothNameRepository;

import app.billing.RemoteCheckRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public class VIPBenefitsViewModel extends BaseViewModel {

    public final RemoteCheckRepository vipRepository = new RemoteCheckRepository();
    public final BluetoothNameRepository userRepository = new BluetoothNameRepository();

    public final MutableLiveData<String> urlLiveData = new MutableLiveData<>();

    public VIPBenefitsViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * The callback receives true whether the lookup succeeds, returns an empty URL or fails; only
     * the value posted to urlLiveData differs between these cases.
     */
    public void loadPaperUrl(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        PrinterManager printerManager = PrinterManager.getInstance();
        String bluetoothName = printerManager.getMachineName();
        compositeDisposable.add(userRepository.queryBluetoothName(bluetoothName).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner)).subscribe(r -> handleUrlResult(callback, (String) r), e -> handleUrlError(callback, e)));
    }

    public MutableLiveData<String> getUrlLiveData() {
        return urlLiveData;
    }

    /**
     * Both branches add four rows and then the shared last row, so the list always has five items.
     * Newer printer models get the _new icons for the first three rows and no fourth benefit.
     * Older models keep the fourth benefit, placed after the instructions row.
     */
    public List<BenefitsItem> getBenefitsItems() {
        List<BenefitsItem> items = new ArrayList<>();
        boolean newModel = PrinterManager.isNewPrinterModel();
        if (newModel) {
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_first_new, PaymentRes.string.vip_benefit_first));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_second_new, PaymentRes.string.vip_benefit_second));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_third_new, PaymentRes.string.vip_benefit_third));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_instructions, PaymentRes.string.vip_benefits_china_instructions));
        } else {
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_first, PaymentRes.string.vip_benefit_first));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_second, PaymentRes.string.vip_benefit_second));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_instructions, PaymentRes.string.vip_benefits_china_instructions));
            items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_fourth, PaymentRes.string.vip_benefit_fourth));
        }
        items.add(new BenefitsItem(PaymentRes.drawable.ic_vip_benefit_last, PaymentRes.string.vip_benefit_last));
        return items;
    }

    /**
     * The callback is answered synchronously when local state decides. Otherwise it is answered
     * once the remote query completes, and an error counts as true.
     */
    public void checkPaymentStatus(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        final String sn = PrinterPreferences.getLastSn();
        final String model = PrinterPreferences.getCurrentModel();
        Boolean local = checkLocalStatus(sn, model);
        if (local != null) {
            callback.accept(local);
            return;
        }
        compositeDisposable.add(queryVipStatus(model).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner)).subscribe((r, e) -> handleBooleanResult(callback, (Boolean) r, e)));
    }

    // Returns null when the status is not known locally and has to be queried.
    public Boolean checkLocalStatus(String sn, String model) {
        // sn must be non-null, because equals is called on it. This one serial number, or an empty
        // or null model, counts as available without any lookup.
        if (sn.equals("janedoe") || TextUtils.isEmpty(model)) {
            return true;
        }
        // A value already stored for this model is returned as it is, so no remote query is made
        // for it.
        if (PaymentSettings.isBanStore(model)) {
            return PaymentSettings.getBanStore(model);
        }
        return null;
    }

    private void handleUrlResult(Consumer<Boolean> callback, String url) {
        // A null or empty URL from the repository falls back to the built-in shop address, the
        // same one used on error.
        if (TextUtils.isEmpty(url)) {
            url = "https://shop.example/collections/paper-for-printer";
        }
        // postValue can be called from any thread, so this does not depend on which scheduler
        // delivers the result.
        urlLiveData.postValue(url);
        callback.accept(true);
    }

    private void handleUrlError(Consumer<Boolean> callback, Throwable error) {
        urlLiveData.postValue("https://shop.example/collections/paper-for-printer");
        callback.accept(true);
    }

    /**
     * Reads the response's data field. A non-null value is saved under banStoreKey(model) in the
     * "Payment" preferences and then emitted. A null value emits true and saves nothing. For
     * example, data false is stored as false and emitted as false.
     */
    public Single<Boolean> queryVipStatus(@NonNull String model) {
        return vipRepository.checkAvailable(model).map(r -> {
            Boolean data = (Boolean) r.data;
            if (data != null) {
                SpUtils.put("Payment", PaymentSettings.banStoreKey(model), data);
            } else {
                data = true;
            }
            return data;
        });
    }

    /**
     * Collapses the result/error pair of the Single into one answer: any error yields true,
     * otherwise the emitted value is passed on.
     */
    private static void handleBooleanResult(Consumer<Boolean> callback, Boolean result, Throwable error) {
        if (error != null) {
            callback.accept(true);
        } else {
            callback.accept(result);
        }
    }
}

/*
 * Holds the auto power-off choices for the current printer and sends a chosen one to it. The
 * option list comes from PowerOffOptions at construction, and selectedMinute is seeded from the
 * current printer, then holds whatever value the printer reports back. The constructor needs
 * PrinterManager to have a current printer.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.printer.binding.PowerOffOptions;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.model.entity.PowerOffTime;

import java.util.List;

public class PowerOffTimeViewModel extends BaseViewModel {

    public final MutableLiveData<Integer> selectedMinute = new MutableLiveData<>();
    public final List<PowerOffTime> powerOffTimes;

    public PowerOffTimeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        selectedMinute.setValue(PrinterManager.getCurrentPrinter().getPrintSpeed());
        PowerOffOptions options = new PowerOffOptions(0);
        powerOffTimes = options.powerOffOptions();
    }

    public void setPowerOffTime(LifecycleOwner owner, int position, Consumer<Boolean> callback) {
        // position must be a valid index into powerOffTimes, or the lookup throws before any
        // request is sent.
        int minute = powerOffTimes.get(position).minute;
        // The minute is sent divided by 5 with integer division, so 30 becomes 6 and 12 becomes 2;
        // the value passed to the completion callback resolves the Single.
        Single.<Integer>create(emitter -> PrinterManager.setPowerOffTime(minute / 5, emitter::onSuccess))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    // The callback gets true only when the reported value equals the chosen
                    // minute, and the reported value is posted either way; an error reports false
                    // and leaves selectedMinute unchanged.
                    callback.accept(minute == result);
                    selectedMinute.postValue(result);
                }, throwable -> callback.accept(false))
        ;
    }

    public MutableLiveData<Integer> getSelectedMinute() {
        return selectedMinute;
    }

    public List<PowerOffTime> getPowerOffTimes() {
        return powerOffTimes;
    }

    public boolean isPowerOffEnabled() {
        return PrinterManager.isPowerOffEnabled();
    }
}

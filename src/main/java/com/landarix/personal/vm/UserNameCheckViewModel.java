/*
 * Fetches a count and publishes it through the result LiveData: the fetched value on success, or 0
 * on any error. loadCount binds the request to a lifecycle owner and routes its outcomes to
 * onResult and onError. The static dispatch methods call those same handlers on a given model and
 * rethrow what they throw unchecked.
 */
package com.landarix.personal.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.response.ApiRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;

import android.annotation.SuppressLint;

public class UserNameCheckViewModel extends BaseViewModel {

    /**
     * After an error this holds 0, so a server count of 0 and a failed fetch look the same to
     * observers.
     */
    public MutableLiveData<Integer> result = new MutableLiveData<>();

    public final ApiRepository repository = new ApiRepository();

    public UserNameCheckViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void dispatchError(UserNameCheckViewModel model, Throwable e) {
        try {
            model.onError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchResult(UserNameCheckViewModel model, Integer integer) {
        try {
            model.onResult(integer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint("CheckResult")
    public void loadCount(LifecycleOwner lifecycleOwner) {
        repository.fetchCount().compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner)).subscribe(this::onResult, this::onError);
    }

    public final void onResult(Integer count) throws Throwable {
        // postValue can be called from any thread, and observers get the value later on the main
        // thread.
        this.result.postValue(count);
    }

    public final void onError(Throwable e) throws Throwable {
        this.result.postValue(0);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

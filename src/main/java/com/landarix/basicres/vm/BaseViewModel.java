package com.landarix.basicres.vm;

import io.reactivex.rxjava3.annotations.NonNull;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base for view models that keep the SavedStateHandle they are built with in a public field that can be
 * reassigned.
 */
public abstract class BaseViewModel extends ViewModel {

    public BaseViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public SavedStateHandle savedStateHandle;

    public void addDisposable(@NonNull Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // super.onCleared() runs before compositeDisposable.dispose(). Subclasses that override this
        // must call super to keep that step.
        compositeDisposable.dispose();
    }
}

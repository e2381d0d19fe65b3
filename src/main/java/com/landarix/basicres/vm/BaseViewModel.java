package com.landarix.basicres.vm;

import reactive.NonNull;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import io.reactivex.rxjava3.disposables.a_2;
import io.reactivex.rxjava3.disposables.c_2;

/**
 * Base for view models that keep the X_2 they are built with in a public field that can be
 * reassigned.
 */
public abstract class BaseViewModel extends ViewModel {

    public BaseViewModel(X_2 savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }

    public final a_2 compositeDisposable = new a_2(0);
    public X_2 savedStateHandle;

    public void addDisposable(@NonNull c_2 disposable) {
        compositeDisposable.b(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // super.onCleared() runs before compositeDisposable.f(). Subclasses that override this
        // must call super to keep that step.
        compositeDisposable.f();
    }
}

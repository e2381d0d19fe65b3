/*
 * Asks the matting controller whether the user may run a cutout and turns the answer into
 * MattingStage events on uiState. checkMembership runs the check on the io scheduler and sends
 * Loading when it subscribes. On the main thread it then sends a Passed, Rejected, NeedVip or
 * Failed stage. The two refusal stages also record a limit event that carries the membership flag.
 */
package com.landarix.image.ai.matting.vm;

import org.jetbrains.annotations.NotNull;

import app.login.CreditHelper;
import io.reactivex.rxjava3.annotations.NonNull;

import androidx.lifecycle.SavedStateHandle;

import cutout2.AiMattingController;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import livedata.MutableEvent;

import matting.result.MattingStage;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.IntelliJMattingLimitEvent;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class IntelliJMattingAlbumViewModel extends BaseViewModel {

    /**
     * Source of the permission check. The one-argument constructor creates a new controller, while
     * the two-argument one accepts a supplied instance.
     */
    @NotNull
    public final AiMattingController repository;

    @NotNull
    public final MutableEvent<MattingStage> uiState = new MutableEvent<>();


    public IntelliJMattingAlbumViewModel(SavedStateHandle savedStateHandle){
        super(savedStateHandle);
        this.repository = new AiMattingController();
    }

    public IntelliJMattingAlbumViewModel(SavedStateHandle savedState, @NotNull AiMattingController repo){
        super(savedState);
        this.repository = repo;
    }

    @NotNull
    public MutableEvent<MattingStage> getUiState() {
        return uiState;
    }

    public final void trackLimitEvent(boolean vip){
        // Records that the user reached the matting limit; vip says whether they were already a
        // member.
        IntelliJMattingLimitEvent mattingLimitEvent = new IntelliJMattingLimitEvent(vip);
        mattingLimitEvent.trackEvent();
    }

    public void checkMembership(){
        // The check runs on the io scheduler and its result is delivered on the main thread, so
        // every send to uiState here happens on the main thread.
        repository.getMattingState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable with compositeDisposable lets the base view
                        // model cancel a check that is still pending.
                        compositeDisposable.add(d);
                        uiState.send(new MattingStage.Loading());
                    }

                    @Override
                    public void onSuccess(@NonNull Boolean isSuccess) {
                        MattingStage stageState;
                        // A false answer is split by membership: members get Rejected and others
                        // get NeedVip, and both record the limit event with the matching flag.
                        if(isSuccess){
                            stageState = new MattingStage.Passed();
                        }else if(CreditHelper.isMember()){
                            stageState = new MattingStage.Rejected();
                            trackLimitEvent(true);
                        }else {
                            stageState = new MattingStage.NeedVip();
                            trackLimitEvent(false);
                        }
                        uiState.send(stageState);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors skip the membership split and record no limit event.
                        uiState.send(new MattingStage.Failed());
                    }
                });
    }
}

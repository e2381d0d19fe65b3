/*
 * Deducts credits and grants login credits through CreditsDataSource, retrying failed requests,
 * and keeps the user's credit account from CreditRepository in LiveData. A deduction starts in
 * deductCreditsOnce with a retry count of 0 and runs through deductCreditsWithRetry. Any failure
 * goes through retryDeductCredits, which raises the count and calls deductCreditsWithRetry again
 * until MAX_RETRY_COUNT is reached. Login credits follow the same loop through requestLoginCredit
 * and retryLoginCredit. Every subscription is added to the inherited compositeDisposable. The
 * amount deducted reaches observers through creditsDeducted and, when given, a callback.
 */
package com.landarix.imgpanel.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.model.datasource.CreditsDataSource;
import com.landarix.login.model.entity.CreditAccount;

import account.CreditRepository;

import io.reactivex.rxjava3.disposables.Disposable;

import log.Logger;

public class BaseCreditsViewModel extends BaseViewModel {

    /**
     * Counts start at 0 and one more attempt runs while the count is below this value. With 5 that
     * allows six requests in total, with counts 0 through 5.
     */
    public static final int MAX_RETRY_COUNT = 5;
    public final MutableLiveData<Integer> creditsDeducted = new MutableLiveData<>(); //消耗的积分数
    public final MutableLiveData<CreditAccount> creditAccount = new MutableLiveData<>();
    public final CreditsDataSource creditsDataSource;

    public final CreditRepository accountSource;

    public BaseCreditsViewModel(SavedStateHandle savedState) {
        super(savedState);
        accountSource = new CreditRepository();
        creditsDataSource = new CreditsDataSource();
    }

    /**
     * retryCount is the count of the attempt that just failed. At 5 nothing more is sent and the
     * callback is never called.
     */
    public final void retryDeductCredits(int quantity, String styleId, double defaultCredit, CreditsFucType fucType, int retryCount, Consumer<Integer> callback) {
        if (retryCount < MAX_RETRY_COUNT) {
            deductCreditsWithRetry(quantity, styleId, defaultCredit, fucType, retryCount + 1, callback);
        }
    }

    public void deductCredits(int quantity, String defaultStyleId, double defaultCredit, CreditsFucType fucType) {
        // The deducted amount is reported only through creditsDeducted.
        deductCreditsOnce(quantity, defaultStyleId, defaultCredit, fucType, creditsDeducted::postValue);
    }

    public void deductCreditsWithCallback(int quantity,
                                          String styleId,
                                          double defaultCredit,
                                          CreditsFucType fucType,
                                          Consumer<Integer> callback) {
        // The caller's callback runs first, then the same amount is posted to creditsDeducted.
        deductCreditsOnce(quantity, styleId, defaultCredit, fucType, given -> {
            callback.accept(given);
            creditsDeducted.postValue(given);
        });
    }

    /**
     * Not final, so subclasses can supply their own default price. The base class returns 0.
     */
    public double getDefaultCredits() {
        return 0;
    }

    public double getRemainingCredits() {
        double hasKoins = 0;
        // Gives 0 until fetchAccount has stored an account.
        if (creditAccount.getValue() != null) {
            hasKoins = creditAccount.getValue().getRemainingAvailableCredits().doubleValue();
        }
        return hasKoins;
    }

    public final void deductCreditsOnce(int quantity,
                                        String styleId,
                                        double defaultCredit,
                                        CreditsFucType fucType,
                                        Consumer<Integer> callback) {
        deductCreditsWithRetry(quantity, styleId, defaultCredit, fucType, 0, callback);
    }

    public final void deductCreditsWithRetry(int quantity,
                                             String styleId,
                                             double defaultCredit,
                                             CreditsFucType fucType,
                                             int curtryCount,
                                             Consumer<Integer> callback) {
        Logger.e("deductCredits: quantity==%s, credits==%s, styleId==%s, fucType==%s",
                quantity, defaultCredit, styleId, fucType);
        // No request is sent and the callback never runs, so a free feature leaves creditsDeducted
        // unchanged.
        if (fucType == null || defaultCredit == 0) {
            // 不计算积分的功能
            return;
        }
        Disposable completeSub = creditsDataSource.consumeCredits(quantity, defaultCredit, styleId, fucType)
                .subscribe(given -> {
                    Logger.e("deductCredits: result==%s", given);
                    // Only code 2000 counts as success. A null response, any other code or an
                    // error in the Single all go through the same retry path with the current
                    // count.
                    if (given == null || given.code != 2000) {
                        retryDeductCredits(quantity, styleId, defaultCredit, fucType, curtryCount, callback);
                    } else {
                        if (callback != null) {
                            // The amount is cut toward zero: a quantity of 3 at 2.5 credits
                            // reports 7, not 7.5.
                            callback.accept((int) (quantity * defaultCredit));
                        }
                    }
                }, throwable -> retryDeductCredits(quantity, styleId, defaultCredit, fucType, curtryCount, callback));
        compositeDisposable.add(completeSub);
    }


    public MutableLiveData<Integer> getCreditsLive() {
        return creditsDeducted;
    }

    public MutableLiveData<CreditAccount> getAccountLiveData() {
        return creditAccount;
    }


    public void refreshAccount() {
        fetchAccount(null);
    }

    public void fetchAccount(Consumer<Boolean> callback) {
        Disposable accountSub = accountSource.fetchCreditAccount()
                .subscribe(event -> {
                    Logger.e("获取积分信息====%s", event);
                    // A null event clears the stored account, so getRemainingCredits falls back to
                    // 0.
                    creditAccount.setValue(event != null ? event.data : null);
                    // The callback is invoked with true on success and false on error, and only if
                    // it is non-null.
                    if (callback != null) {
                        callback.accept(true);
                    }
                }, throwable -> {
                    Logger.e("fetchAccount error==%s", throwable);
                    if (callback != null) {
                        callback.accept(false);
                    }
                });
        compositeDisposable.add(accountSub);
    }

    public void giveLoginCredit(Consumer<Boolean> callback) {
        requestLoginCredit(0, callback);
    }

    /**
     * The callback is called on both final outcomes without a null check, so it must not be null.
     */
    public final void requestLoginCredit(int retryCount, Consumer<Boolean> callback) {
        Disposable disposable = creditsDataSource.fetchCredits()
                .subscribe(given -> {
                    Logger.e("giveLoginCredit: result==%s", given);
                    if (given == null || given.code != 2000) {
                        retryLoginCredit(retryCount, callback);
                    } else {
                        callback.accept(true);
                    }
                }, throwable -> retryLoginCredit(retryCount, callback));
        compositeDisposable.add(disposable);
    }

    public final void retryLoginCredit(int retryCount, Consumer<Boolean> callback) {
        // Example: the first request runs with 0. After the attempt with count 5 fails, this
        // method gets 5, stops retrying and calls the callback with false.
        if (retryCount < MAX_RETRY_COUNT) {
            requestLoginCredit(retryCount + 1, callback);
        } else {
            callback.accept(false);
        }
    }

}

/*
 * Holds the tattoo settings-screen state and, like AISettingViewModel, runs two credit flows
 * chosen by isITI. The ITI flow caches config from tattooService or imageService in
 * itiConfigLiveData, while the other flow caches config from repository in imageConfigLiveData.
 * The backend choice depends on whether bizType is the TYPE_011 or TYPE_021 code, and the
 * non-tattoo backend receives the limit from getGenerateCountLimit. Credit predicates read only
 * the cached values, so checkCredits should complete first, and here the shortage checks treat a
 * missing config as a shortage. Async results reach the caller as true only for a non-null result
 * with code 2000.
 */
package com.landarix.image.ai.common.vm;

import repository.StyleRepository;

import dralator.ImageGenerateRepo;

import android.annotation.SuppressLint;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.welnotia.WelnoTiaApi;
import app.login.CreditHelper;
import app.printer3.PrinterManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.payment.model.entity.ProductEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import logging.Logger2;

public class AITattooSettingViewModel extends BaseViewModel {

    public final WelnoTiaApi repository = new WelnoTiaApi();

    public final MutableLiveData<AIImageConfig> imageConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<ITIConfigEntity> itiConfigLiveData = new MutableLiveData<>();

    /**
     * Selects the flow for checkCredits, generateImage and hasRemainingCredits.
     */
    public boolean isITI;
    /**
     * Decides tattooService versus imageService through isTattooType; set it with setBizType.
     */
    public int bizType;
    public ProductEntity selectedProduct;

    public final ImageGenerateRepo imageService = new ImageGenerateRepo();
    public final StyleRepository tattooService = new StyleRepository();

    public AITattooSettingViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public int getBzType() {
        return bizType;
    }

    public ProductEntity getSelectedProduct() {
        return this.selectedProduct;
    }

    public int getGenerateCountLimit() {
        // Gives 4 when PrinterManager reports multi-generate enabled, otherwise 2, and is passed
        // to imageService for both the config fetch and generation.
        return PrinterManager.isMultiGenerateEnabled() ? 4 : 2;
    }

    @SuppressLint("CheckResult")
    public void checkCredits(Consumer<Boolean> resultSuccess) {
        if (isITI) {
            checkGenerateCredits(resultSuccess);
        } else {
            loadCredits(resultSuccess);
        }
    }

    @SuppressLint("CheckResult")
    private void handleItiResult(QuinResult<ITIConfigEntity> result, Consumer<Boolean> callback) {
        // Updates the cache only on success and uses setValue, so it must run on the main thread;
        // the callback fires after the update.
        boolean isSuccess = result != null && result.code == 2000;
        if (isSuccess) {
            itiConfigLiveData.setValue(result.data);
        }
        callback.accept(isSuccess);
    }

    @SuppressLint("CheckResult")
    public void loadCredits(Consumer<Boolean> resultSuccess) {
        Disposable disposable = repository.getImageConfig()
                .subscribe(result -> {
                    boolean success = result != null && result.code == 2000;
                    if (success) {
                        // update config data
                        imageConfigLiveData.setValue(result.data);
                    }
                    // Because setValue updates at once, a credit check inside this callback
                    // already sees the new config; it also means this subscriber must be called on
                    // the main thread.
                    resultSuccess.accept(success);
                }, throwable -> resultSuccess.accept(Boolean.FALSE));

        addDisposable(disposable);
    }

    /**
     * isNonMember and remainingAvailableCredits >= 0 and availableCreditsForNonMember < generateQuantity * oneCredit
     */
    public boolean hasEnoughCredits(double oneCredit, int generateQuantity) {
        ITIConfigEntity config = itiConfigLiveData.getValue();
        if (config == null) {
            return false;
        }
        // A non-positive argument falls back to the config's quantity. Example:
        // hasEnoughCredits(2.0, 0) with config quantity 3 compares non-member credits against 6.0,
        // returning true for a non-member holding 5 whose remaining credits are not negative.
        generateQuantity = generateQuantity <= 0 ? config.getGenerateQuantity() : generateQuantity;
        return CreditHelper.isNonMember()
                && config.getRemainingAvailableCredits() >= 0
                && config.getAvailableCreditsForNonMember() < generateQuantity * oneCredit;
    }

    /**
     * isNonMember and remainingAvailableCredits > 0
     */
    public boolean hasRemainingCredits() {
        AIImageConfig config = !isITI ? imageConfigLiveData.getValue() : itiConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        return CreditHelper.isNonMember() && config.getRemainingAvailableCredits() > 0;
    }

    /**
     * generateQuantity <= 0 || generateQuantity * oneCredit > available credits
     * (credits for non-members unless isMember, else remaining credits)
     */
    public boolean isCreditShortage(double oneCredit, int generateQuantity) {
        ITIConfigEntity config = itiConfigLiveData.getValue();
        if (config == null) {
            // A missing cache counts as a shortage here, whereas hasEnoughCredits returns false
            // for the same state.
            return true;
        }

        double availableCreditsForNonMember = !CreditHelper.isMember()
                ? config.getAvailableCreditsForNonMember()
                : config.getRemainingAvailableCredits();
        // Because of this fallback, quantity alone causes a shortage only when both the argument
        // and the config quantity are non-positive. Example: argument 0, config quantity 2,
        // oneCredit 2.5 gives a cost of 5.0, so a member with 4 remaining credits gets true.
        generateQuantity = generateQuantity <= 0 ? config.getGenerateQuantity() : generateQuantity;
        return generateQuantity <= 0 || generateQuantity * oneCredit > availableCreditsForNonMember;
    }

    public boolean isTattooType() {
        return getBzType() == MutilBzType.TYPE_011.getCode() || getBzType() == MutilBzType.TYPE_021.getCode();
    }

    /**
     * generateQuantity <= 0 || generateQuantity * oneCredit > available credits
     */
    public boolean isTtiCreditUnavailable(double oneCredit) {
        Logger2.e("isTTICreditUnavailable oneCredit:%s", oneCredit);

        AIImageConfig config = imageConfigLiveData.getValue();
        if (config == null) {
            // A missing image config is likewise reported as unavailable; this check always uses
            // the config's own quantity.
            return true;
        }

        double availableCreditsForNonMember = !CreditHelper.isMember()
                ? config.getAvailableCreditsForNonMember()
                : config.getRemainingAvailableCredits();
        return config.getGenerateQuantity() <= 0 || config.getGenerateQuantity() * oneCredit > availableCreditsForNonMember;
    }

    public void generateImage(Integer generateQuantity, String scale, Consumer<Boolean> isSuccess) {
        // scale only matters outside the ITI flow.
        if (isITI) {
            generateByType(generateQuantity, isSuccess);
        } else {
            generateByScale(generateQuantity, scale, isSuccess);
        }
    }

    @SuppressLint("CheckResult")
    private void generateByType(Integer generateQuantity, Consumer<Boolean> isSuccess) {
        // Must stay in step with checkGenerateCredits so generation goes to the backend whose
        // config was checked.
        Disposable disposable = (isTattooType())
                ? tattooService.generateImages(generateQuantity, getBzType())
                .subscribe(result -> isSuccess.accept(result != null && result.code == 2000)
                        , throwable -> isSuccess.accept(Boolean.FALSE))
                : imageService.generateImages(generateQuantity, getGenerateCountLimit())
                .subscribe(result -> isSuccess.accept(result != null && result.code == 2000)
                        , throwable -> isSuccess.accept(Boolean.FALSE));

        addDisposable(disposable);
    }

    @SuppressLint("CheckResult")
    private void generateByScale(Integer generateQuantity, String scale, Consumer<Boolean> isSuccess) {
        Disposable disposable = repository.generateImages(generateQuantity, scale)
                .subscribe(result -> isSuccess.accept(result != null && result.code == 2000)
                        , throwable -> isSuccess.accept(Boolean.FALSE));

        addDisposable(disposable);
    }

    public void setITI(boolean ITI) {
        isITI = ITI;
    }

    public void setBizType(int bzType) {
        this.bizType = bzType;
    }

    public void setSelectedProduct(ProductEntity product) {
        this.selectedProduct = product;
    }

    /**
     * Exposed as read-only LiveData, while the ITI getter hands out the mutable instance.
     */
    public LiveData<AIImageConfig> getImageConfigLiveData() {
        return imageConfigLiveData;
    }

    @SuppressLint("CheckResult")
    public void checkGenerateCredits(Consumer<Boolean> resultSuccess) {
        Disposable disposable;
        // Uses the same tattoo/non-tattoo split and count limit as generateByType.
        if (isTattooType()) {
            disposable = tattooService.fetchConfig(getBzType())
                    .subscribe(result -> handleItiResult(result, resultSuccess),
                            throwable -> resultSuccess.accept(Boolean.FALSE));
        } else {
            disposable = imageService.fetchConfig(getGenerateCountLimit())
                    .subscribe(result -> handleItiResult(result, resultSuccess),
                            throwable -> resultSuccess.accept(Boolean.FALSE));
        }
        addDisposable(disposable);
    }

    public MutableLiveData<ITIConfigEntity> getItiConfigLiveData() {
        return itiConfigLiveData;
    }

}

/*
 * Holds the settings-screen state for image generation and switches between two credit flows with
 * the isITI flag. With isITI set, config comes from tattooService or imageService, chosen by
 * bzType, and is cached in itiConfigLiveData. Otherwise it comes from repository and is cached in
 * imageConfigLiveData. The credit predicates only read these cached values and return false while
 * nothing is cached, so checkCredits has to complete before they mean anything. generateImage
 * follows the same isITI split, and every async path tells the caller's Consumer true only for a
 * non-null result with code 2000, false for any other code or an error.
 */
package com.landarix.image.ai.common.vm;

import repository.StyleRepository;

import dralator.ImageGenerateRepo;

import android.annotation.SuppressLint;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import analytics2.Analytics;

import app.welnotia.WelnoTiaApi;
import app.callbacks.AnalyticsParams;
import app.login.CreditHelper;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.payment.model.entity.ProductEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import logging.Logger2;

public class AISettingViewModel extends BaseViewModel {

    public final WelnoTiaApi repository = new WelnoTiaApi();

    public final MutableLiveData<AIImageConfig> imageConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<ITIConfigEntity> itiConfigLiveData = new MutableLiveData<>();

    /**
     * Chooses the flow for checkCredits, generateImage and hasRemainingCredits; set it with setITI
     * before calling them.
     */
    public boolean isITI;
    /**
     * Compared against the SMALL_SIZE and A4 codes to pick tattooService over imageService, both
     * when fetching config and when generating.
     */
    public int bzType;
    /**
     * Only stored and returned here; none of the credit checks read it.
     */
    public ProductEntity selectedProduct;

    public final ImageGenerateRepo imageService = new ImageGenerateRepo();
    public final StyleRepository tattooService = new StyleRepository();

    public AISettingViewModel(SavedStateHandle savedState) {
        super(savedState);

    }

    public int getBzType() {
        return bzType;
    }

    public ProductEntity getSelectedProduct() {
        return this.selectedProduct;
    }

    @SuppressLint("CheckResult")
    public final void updateItiConfig(QuinResult<ITIConfigEntity> result, Consumer<Boolean> isSuccess) {
        boolean success = result != null && result.code == 2000;
        if (success) {
            itiConfigLiveData.setValue(result.data);
        }
        isSuccess.accept(success);
    }

    /**
     * isNonMember and remainingAvailableCredits >= 0 and availableCreditsForNonMember < generateQuantity * oneCredit
     */
    public boolean hasEnoughItiCredits(double oneCredit) {
        // True only for a non-member whose non-member credits fall short of the cost. With
        // quantity 4 and oneCredit 1.5 the cost is 6.0, so 5 available credits give true and 6
        // give false; a null config gives false.
        ITIConfigEntity config = itiConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        return CreditHelper.isNonMember()
                && config.getRemainingAvailableCredits() >= 0
                && config.getAvailableCreditsForNonMember() < config.getGenerateQuantity() * oneCredit;
    }

    /**
     * isNonMember and remainingAvailableCredits > 0
     */
    public boolean hasRemainingCredits() {
        // The ITI config is assignable to AIImageConfig here, so one remaining-credit getter
        // serves both flows.
        AIImageConfig config = !isITI ? imageConfigLiveData.getValue() : itiConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        return CreditHelper.isNonMember() && config.getRemainingAvailableCredits() > 0;
    }

    /**
     * generateQuantity <= 0 || generateQuantity * oneCredit > available credits
     * (credits for non-members unless hasAnyMembership, else remaining credits)
     */
    public boolean isCreditShortage(double oneCredit) {
        ITIConfigEntity config = itiConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        // Users with any membership are measured against remaining credits, everyone else against
        // the non-member allowance. Example: quantity 2 at oneCredit 3.0 costs 6.0, so a member
        // with 5 remaining gets true, and a quantity of 0 gives true whatever the balance.
        double availableCreditsForNonMember = !CreditHelper.hasAnyMembership()
                ? config.getAvailableCreditsForNonMember()
                : config.getRemainingAvailableCredits();
        return config.getGenerateQuantity() <= 0 || config.getGenerateQuantity() * oneCredit > availableCreditsForNonMember;
    }

    public boolean isSmallOrA4Type() {
        return getBzType() == MutilBzType.SMALL_SIZE.getCode() || getBzType() == MutilBzType.A4.getCode();
    }

    /**
     * generateQuantity > 0 && generateQuantity * oneCredit <= available credits
     */
    public boolean hasSufficientCredits(double oneCredit) {
        // For a non-null config this is the exact complement of isTtiCreditUnavailable, but both
        // return false when nothing is cached, so false here does not by itself mean a shortage.
        AIImageConfig config = imageConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        double availableCreditsForNonMember = !CreditHelper.hasAnyMembership()
                ? config.getAvailableCreditsForNonMember()
                : config.getRemainingAvailableCredits();
        return config.getGenerateQuantity() > 0
                && config.getGenerateQuantity() * oneCredit <= availableCreditsForNonMember;
    }

    /**
     * generateQuantity <= 0 || generateQuantity * oneCredit > available credits
     */
    public boolean isTtiCreditUnavailable(double oneCredit) {
        // Logs every call at error level with the per-image cost.
        Logger2.e("isTTICreditUnavailable oneCredit:%s", oneCredit);

        AIImageConfig config = imageConfigLiveData.getValue();
        if (config == null) {
            return false;
        }

        double availableCreditsForNonMember = !CreditHelper.hasAnyMembership()
                ? config.getAvailableCreditsForNonMember()
                : config.getRemainingAvailableCredits();
        return config.getGenerateQuantity() <= 0 || config.getGenerateQuantity() * oneCredit > availableCreditsForNonMember;
    }

    @SuppressLint("CheckResult")
    public void checkCredits(Consumer<Boolean> resultSuccess) {
        // Fetches whichever config the current flow's predicates read, so they see fresh data
        // afterwards.
        if (isITI) {
            checkGenerateCredits(resultSuccess);
        } else {
            queryCredits(resultSuccess);
        }
    }

    private void queryCredits(Consumer<Boolean> isSuccess) {
        // Errors from the request reach the caller as false instead of propagating.
        Disposable disposable = repository.getImageConfig()
                .subscribe(result -> {
                    boolean success = result != null && result.code == 2000;
                    if (success) {
                        // update config data
                        imageConfigLiveData.postValue(result.data);
                    }
                    // Runs straight after postValue, which delivers the update to the main thread
                    // later, so a credit check made inside this callback may still read the old
                    // config.
                    isSuccess.accept(success);
                }, throwable -> isSuccess.accept(Boolean.FALSE));

        compositeDisposable.add(disposable);
    }

    public void generateImage(Integer generateQuantity, String scale, Consumer<Boolean> isSuccess) {
        if (isITI) {
            // scale is used only in the non-ITI flow; the ITI path ignores it.
            generateByBzType(generateQuantity, isSuccess);
        } else {
            generateByScale(generateQuantity, scale, isSuccess);
        }
    }

    public final void generateByBzType(Integer generateQuantity, Consumer<Boolean> isSuccess) {
        // Uses the same split as checkGenerateCredits. SMALL_SIZE and A4 go to tattooService with
        // bzType, anything else goes to imageService with a fixed 1, so generation targets the
        // backend whose config was checked.
        Disposable disposable = (isSmallOrA4Type())
                ? tattooService.generateImages(generateQuantity, getBzType())
                .subscribe(result -> {
                    if (result != null && result.code == 2000) {
                        isSuccess.accept(true);
                    } else {
                        isSuccess.accept(false);
                    }
                }, throwable -> isSuccess.accept(Boolean.FALSE))
                : imageService.generateImages(generateQuantity, 1)
                .subscribe(result -> isSuccess.accept(result != null && result.code == 2000)
                        , throwable -> isSuccess.accept(Boolean.FALSE));

        addDisposable(disposable);
    }

    public final void generateByScale(Integer generateQuantity, String scale, Consumer<Boolean> isSuccess) {
        Disposable disposable = repository.generateImages(generateQuantity, scale)
                .subscribe(result -> isSuccess.accept(result != null && result.code == 2000)
                        , throwable -> isSuccess.accept(Boolean.FALSE));

        compositeDisposable.add(disposable);
    }

    public void trackGenerateNumber(String param) {
        HashMap<String, String> map = new HashMap<>();
        // Builds the parameter map for one analytics event, with the caller's value under
        // pic_count; the two trackers below follow the same pattern with their own key and event
        // name.
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "pic_count", param);

        Analytics.reportEventWithParams("ac_aipaint_set_generateNumber", map);
    }

    public void trackGenerateRate(String param) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "pic_rate", param);

        Analytics.reportEventWithParams("ac_aipaint_set_generateRate", map);
    }

    public void trackRechargePackage(String packageName) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "vippackage", packageName);

        Analytics.reportEventWithParams("ac_aipaint_set_recharge_pursuse", map);
    }

    public void setITI(boolean ITI) {
        isITI = ITI;
    }

    public void setBzType(int bzType) {
        this.bzType = bzType;

    }

    public void setSelectedProduct(ProductEntity product) {
        this.selectedProduct = product;
    }

    public MutableLiveData<AIImageConfig> getImageConfigLiveData() {
        return imageConfigLiveData;
    }

    public void checkGenerateCredits(Consumer<Boolean> resultSuccess) {
        Disposable disposable;
        // This branch must mirror generateByBzType so the cached config belongs to the backend
        // that will generate.
        if (isSmallOrA4Type()) {
            disposable = tattooService.fetchConfig(getBzType())
                    .subscribe(result -> updateItiConfig(result, resultSuccess),
                            throwable -> resultSuccess.accept(Boolean.FALSE));
        } else {
            disposable = imageService.fetchConfig(1)
                    .subscribe(result -> updateItiConfig(result, resultSuccess),
                            throwable -> resultSuccess.accept(Boolean.FALSE));
        }
        addDisposable(disposable);
    }

    public MutableLiveData<ITIConfigEntity> getItiConfigLiveData() {
        return itiConfigLiveData;
    }

}

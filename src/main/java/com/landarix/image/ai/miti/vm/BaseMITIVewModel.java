/*
 * Holds the shared state of the multi-image style screens: a paged style list published through
 * styleListLiveData, the selected style, the remote config in configLiveData and a credits list.
 * Subclasses choose the business type by overriding getBizType, and its code drives the config
 * fetch, the style fetch, the tab lookup and the credit type. loadStyles pages through styles, and
 * handlePageData appends each page while keeping one "ID_MORE" placeholder last; pageNum and
 * noMore are saved to the SavedStateHandle and read back by the constructor. checkRemoteConfig and
 * loadCredits supply the data that getDefaultCredits and getGenerateStatus compare to decide
 * whether one more image can be made.
 */
package com.landarix.image.ai.miti.vm;

import repository.SceneGuideRepository;
import repository.StyleRepository;
import repository.TabRepository;

import dralator.ImageGenerateRepo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.login.CreditHelper;
import app.printer2.PrinterUtils;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;
import com.landarix.image.ai.miti.model.entity.TabEntity;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.sensors.model.ResourceClickEvent;

import app.credits.CreditsChecker;
import app.credits.CreditsTypeMapper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import logging.Logger2;
import login.UserState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 基类ViewModel，管理风格、引导语、Tab配置
 */
public class BaseMITIVewModel extends BaseCreditsViewModel {
    public final String logTag = "BaseMITIVewModel=";

    /**
     * Page size used when no style is selected; with a selected style id loadStyles asks for
     * Integer.MAX_VALUE items instead.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Keys under which pageNum and noMore are saved in the SavedStateHandle and read back in the
     * constructor.
     */
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";

    public final SceneGuideRepository guideRepository = new SceneGuideRepository();
    public final TabRepository tabRepository = new TabRepository();
    public final StyleRepository styleRepository = new StyleRepository();
    public final ImageGenerateRepo configRepository = new ImageGenerateRepo();
    /**
     * Receives the styles list instance itself after each page, an empty list when the first page
     * has no records, or null when the first load fails or returns no page.
     */
    public final MutableLiveData<List<MutilITIStyle>> styleListLiveData = new MutableLiveData<>();
    public final MutableLiveData<ITIConfigEntity> configLiveData = new MutableLiveData<>();
    /**
     * Accumulated pages plus one trailing "ID_MORE" placeholder; cleared only when a first page
     * with records arrives.
     */
    public final List<MutilITIStyle> styles = new ArrayList<>();

    /**
     * 当前选中的风格ID
     */
    @Nullable
    public String selectedStyleId;

    /**
     * 当前选择的风格
     */
    @Nullable
    public MutilITIStyle selectedStyle;

    /**
     * 当前页码
     */
    public int pageNum;

    /**
     * 是否没有更多数据
     */
    public boolean noMore;

    /**
     * 积分列表
     */
    public List<StyleCredits> creditsList;

    public BaseMITIVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        creditsList = new ArrayList<>();
        // Restores paging state so a recreated ViewModel continues from the last loaded page;
        // absent keys give page 0 and noMore false.
        pageNum = (Integer) Optional.ofNullable(this.savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
        noMore = (Boolean) Optional.ofNullable(this.savedStateHandle.get(NO_MORE_KEY)).orElse(false);
    }

    /**
     * Credits for one image: 0 with no selected style, otherwise the style's own credits, except
     * for "guided_shoot_style_id", whose cost is looked up in creditsList by the credit type
     * mapped from the business code, and a lookup of 0 becomes 4.
     */
    @Override
    public double getDefaultCredits() {
        CreditsFucType creditsFucType = CreditsTypeMapper.getCreditsTypeByMutilBizType(getBizTypeCode());
        if (selectedStyle == null) return 0;
        double defaultCredit = selectedStyle.getCredits();
        if (TextUtils.equals(selectedStyle.getId(), "guided_shoot_style_id")) {
            double credit = CreditsChecker.getCreditsByType(creditsList, creditsFucType);
            Logger2.log("deductCredits: 导图合拍积分：credit==%s", credit);
            defaultCredit = credit == 0 ? 4 : credit;
        }
        return defaultCredit;
    }

    /**
     * Numeric code of getBizType, so subclasses change every request's business code by overriding
     * getBizType alone.
     */
    public int getBizTypeCode() {
        return getBizType().getCode();
    }

    public MutilBzType getBizType() {
        return MutilBzType.TYPE_011;
    }

    /**
     * Reports a resource click of type "ai融图风格" carrying the style's id, name and list position.
     */
    public void trackStyleClick(@NonNull MutilITIStyle style, int position) {
        ResourceClickEvent event = new ResourceClickEvent();
        event.setElementType("resource");
        event.setResourceType("ai融图风格");
        event.setResourceId(style.getId());
        event.setResourceName(style.getName());
        event.setPosition(position);
        ResourceClickEvent.trackEvent(event);
    }

    /**
     * Fills creditsList through onCreditsLoaded; on error nothing happens and the previous list
     * stays.
     */
    public void loadCredits() {
        Disposable disposable = configRepository.fetchStyleCredits()
                .subscribe(this::onCreditsLoaded, error -> ignoreCreditsError(error));
        compositeDisposable.add(disposable);
    }

    /**
     * Returns 0 when the available credits cover one image, otherwise 1 for members and 2 for
     * others, and 1 or 2 directly when no config is loaded. Members are checked against remaining
     * available credits, others against the non-member figure. Example: 3 available and a cost of
     * 4 gives 1 for a member.
     */
    public int getGenerateStatus() {
        ITIConfigEntity requestConfig = configLiveData.getValue();
        if (requestConfig == null) return isMember() ? 1 : 2;
        Logger2.tag(logTag).log("isMember===%s", isMember());
        double remainingCredits = isMember()
                ? requestConfig.getRemainingAvailableCredits()
                : requestConfig.getAvailableCreditsForNonMember();
        Logger2.tag(logTag).log("可用积分===%s", remainingCredits);
        double defaultCredits = getDefaultCredits();
        Logger2.tag(logTag).log("一张图消耗的积分===%s", defaultCredits);
        if (remainingCredits >= getDefaultCredits() * 1) {
            return 0;
        } else {
            return isMember() ? 1 : 2;
        }
    }

    /**
     * Reads the member remaining-credits figure whatever the membership, and 0 before the config
     * is loaded.
     */
    public double getRemainingCredits3() {
        return configLiveData.getValue() == null ? 0 : configLiveData.getValue().getRemainingAvailableCredits();
    }

    public SelectImageGuideEntity getGuideEntity(@NonNull SceneType type) {
        return guideRepository.getGuide(type);
    }

    @Nullable
    public MutilITIStyle getSelectedStyle() {
        return selectedStyle;
    }

    /**
     * Searches the published list, which can include the "ID_MORE" placeholder; an empty id or an
     * empty or absent list gives null.
     */
    @Nullable
    public MutilITIStyle findStyleById(String id) {
        List<MutilITIStyle> styleList = this.styleListLiveData.getValue();
        if (!TextUtils.isEmpty(id) && styleList != null && !styleList.isEmpty()) {
            return styleList.stream()
                    .filter(style -> isStyleWithId(id, style))
                    .findFirst()
                    .orElse(null);
        }
        return null;
    }

    /**
     * Same search as findStyleById but returns the position, or -1 when nothing matches or the
     * inputs are empty.
     */
    public int indexOfStyle(String styleId) {
        List<MutilITIStyle> styleList = this.styleListLiveData.getValue();
        int pos = -1;
        if (!TextUtils.isEmpty(styleId) && styleList != null && !styleList.isEmpty()) {
            for (int i = 0; i < styleList.size(); i++) {
                MutilITIStyle style = styleList.get(i);
                if (styleId.equals(style.getId())) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    @Nullable
    public String getSelectedStyleId() {
        return selectedStyleId;
    }

    @NonNull
    public MutableLiveData<List<MutilITIStyle>> getStyleListLiveData() {
        return styleListLiveData;
    }

    @NonNull
    public List<TabEntity> getTabs() {
        return tabRepository.getTabs(getBizType());
    }

    /**
     * Fetches config for the current business code; the callback gets true only for a non-null
     * result with code 2000, and false for other codes, a null result or an error.
     */
    public void checkRemoteConfig(@NonNull Consumer<Boolean> callback) {
        Disposable disposable = styleRepository.fetchConfig(getBizTypeCode()).subscribe(result -> onConfigResult(callback, result), error -> notifyFailure(callback, error));
        compositeDisposable.add(disposable);
    }

    public boolean isMember() {
        // Membership comes from UserState.isTattooVip when PrinterUtils.isSpecialOrSimulated is
        // true, otherwise from CreditHelper.
        return PrinterUtils.isSpecialOrSimulated() ? UserState.isTattooVip() : CreditHelper.isMember();
    }

    public boolean hasNoMore() {
        return noMore;
    }

    private void onConfigResult(@NonNull Consumer<Boolean> callback,
                                @Nullable QuinResult<ITIConfigEntity> result) throws Throwable {
        handleConfigResult(result, callback);
    }

    private static void notifyFailure(@NonNull Consumer<Boolean> callback,
                                      @Nullable Throwable error) throws Throwable {
        callback.accept(false);
    }

    private void handleConfigResult(@Nullable QuinResult<ITIConfigEntity> result, @NonNull Consumer<Boolean> callback) {
        // On success configLiveData is updated before the callback runs, so the callback already
        // sees the new config.
        boolean success = result != null && result.code == 2000;
        if (success) {
            configLiveData.setValue(result.data);
        }
        callback.accept(success);
    }

    private void onCreditsLoaded(@NonNull QuinResult result) throws Throwable {
        if (result.data != null) {
            // The raw result data is cast to the credits list type without checking its elements.
            this.creditsList = (List<StyleCredits>) result.data;
        }
    }

    // Failures while loading the credits list are ignored.
    private static void ignoreCreditsError(Throwable error) throws Throwable {
    }

    /**
     * Skips a first-page request once any page is loaded, and skips every request while noMore is
     * set, first pages included. pageNum only advances on success in handlePageData, so later
     * pages ask for pageNum + 1.
     */
    public void loadStyles(boolean firstPage) {
        if (firstPage && pageNum > 0 || noMore) return;

        // With a selected style id the whole style list is requested at once instead of PAGE_SIZE
        // items.
        int size = TextUtils.isEmpty(getSelectedStyleId()) ? PAGE_SIZE : Integer.MAX_VALUE;
        int page = firstPage ? 1 : pageNum + 1;
        Disposable disposable = styleRepository.fetchStyles(getBizTypeCode(), null, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(styles -> handlePageData(firstPage, page, styles),
                        error -> {
                            // A failed first page shows the load failure. A failed later page
                            // keeps the list, so the next load asks for that page again.
                            if (firstPage) {
                                styleListLiveData.postValue(null);
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Placeholder entry marked only by the id "ID_MORE"; handlePageData relies on that id to strip
     * it before appending.
     */
    public final MutilITIStyle createMoreItem() {
        MutilITIStyle more = new MutilITIStyle();
        more.setId("ID_MORE");
        return more;
    }

    /**
     * Example: page 1 with 10 records gives 11 items, 10 plus the placeholder; page 2 with 5
     * records removes the placeholder, appends 5 and re-adds it, giving 16. An empty later page
     * only sets noMore, and an empty first page posts an empty list without changing pageNum.
     */
    private void handlePageData(boolean firstPage, int page,
                                PageRecords<List<MutilITIStyle>> pageResult) {
        if (pageResult != null) {
            if (pageResult.records == null || pageResult.records.isEmpty()) {
                if (firstPage) {
                    styleListLiveData.postValue(new ArrayList<>());
                } else {
                    noMore = true;
                    savedStateHandle.set(NO_MORE_KEY, noMore);
                }
                return;
            }
            if (firstPage) {
                styles.clear();
            } else if (!styles.isEmpty() &&
                    "ID_MORE".equals(styles.get(styles.size() - 1).getId())) {
                styles.remove(styles.size() - 1);
            }
            styles.addAll(pageResult.records);
            styles.add(createMoreItem());
            styleListLiveData.postValue(styles);
            pageNum = page;
            // noMore follows the server's next-page flag, so a last page that has records also
            // stops further loads.
            noMore = !pageResult.isHasNextPage();
            savedStateHandle.set(PAGE_NUM_KEY, pageNum);
            savedStateHandle.set(NO_MORE_KEY, noMore);
        } else {
            styleListLiveData.postValue(null);
        }
    }

    private static boolean isStyleWithId(String id, MutilITIStyle style) {
        return id.equals(style.getId());
    }

    /**
     * Sets only the style object; selectedStyleId is set separately and not derived from it.
     */
    public void setSelectedStyle(@Nullable MutilITIStyle style) {
        this.selectedStyle = style;
    }

    public void setSelectedStyleId(@Nullable String styleId) {
        this.selectedStyleId = styleId;
    }

    /**
     * Replaces the published list with setValue, which must run on the main thread, and leaves
     * styles, pageNum and noMore unchanged.
     */
    public void setStyleList(List<MutilITIStyle> list) {
        styleListLiveData.setValue(list);
    }
}

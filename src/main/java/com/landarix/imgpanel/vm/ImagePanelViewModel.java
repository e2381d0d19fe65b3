/*
 * Holds the editing state of an image panel: the filter list and selected filter with its level
 * and degree, the line-draft list and selected draft, the original and result bitmaps, the
 * handwriting-removal choice and an adjust red-dot flag. loadFilters fills filters and line
 * drafts, and on its first call applies deep-link parameters from ParamsHolder to choose the
 * starting filter before clearing them. The select and update methods change LiveData only when
 * the value really differs and return or notify accordingly. Bitmaps are loaded from
 * fragment-supplied sources through lifecycle-bound Singles, and attachPreview renders a
 * line-draft preview from a copy of the original.
 */
package com.landarix.imgpanel.vm;

import app.panel.ParamsHolder;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import app.panel.PanelPrefs;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.datasource.FilterProvider;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;

import app.image.DateFormats;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import log.Logger;

public class ImagePanelViewModel extends BaseViewModel {

    /**
     * Set true by computeDefaultSelectIndex when the deep link asks for handwriting removal, or
     * through the setter.
     */
    public boolean handwritingRemoved;

    /**
     * Null until loadFilters runs. That null check is also how loadFilters tells the first load
     * from later ones.
     */
    public List<FilterInfo> filters;
    public final MutableLiveData<Integer> selectedFilterId;
    public final MutableLiveData<Integer> selectedLevel;
    public final MutableLiveData<Integer> selectedDegree;

    //划线草稿列表
    public final MutableLiveData<List<LineDraftEntity>> lineDrafts;
    //获取选中的草稿id
    public final MutableLiveData<String> selectedLineDraftId;
    /**
     * Fires when the already-selected draft id is chosen again, because selectedLineDraftId does
     * not change in that case.
     */
    public final MutableLiveData<String> lineDraftIdChanged;

    // 原始图
    public final MutableLiveData<Bitmap> originalBitmap;
    // 最终结果图
    public final MutableLiveData<Bitmap> resultBitmap;

    //存储当前选中的是否去除手写
    public final MutableLiveData<Boolean> handwritingEnabled;

    public final MutableLiveData<LineDraftEntity> selectedLineDraft;

    public final LineDraftDataSource lineDraftDataSource;

    public final FilterProvider filterProcessor;

    /**
     * Last value computed by shouldShowAdjustRedDot or written by setShowAdjustRedDot.
     */
    public boolean showAdjustRedDot;
    public final MutableLiveData<Boolean> adjustRedDotVisible;
    /**
     * Pairs the selected FilterInfo with its position in filters.
     */
    public final MutableLiveData<Pair<FilterInfo, Integer>> selectedFilterPair;
    /** The line-draft page's smart-beta check box, as the editor sets it for the selected item. */
    public final MutableLiveData<Boolean> smartBeta = new MutableLiveData<>();
    /** A line draft whose values the editor changed (detail and thickness of draft "9"). */
    public final MutableLiveData<LineDraftEntity> draftUpdate = new MutableLiveData<>();
    private static final String SP_KEY = "ImgPanelSP";
    private static final String KEY_SHOW_ADJUST_RED_DOT = "SHOW_ADJUST_RED_DOT_03";
    private static final String ADJUST_RED_DOT_LAST_DATE = "2026-06-01 00:00:00";

    public ImagePanelViewModel(SavedStateHandle savedState) {
        super(savedState);
        // Starts at -1, so getSelectedFilterId does not fail before a filter is chosen and any
        // real id counts as a change.
        selectedFilterId = new MutableLiveData<>(-1);
        handwritingEnabled = new MutableLiveData<>(false);

        selectedLevel = new MutableLiveData<>(0);

        selectedDegree = new MutableLiveData<>(0);

        lineDrafts = new MutableLiveData<>();
        // Starts empty, so getSelectedLineDraftId returns the empty string until a draft is
        // selected. The "0" fallback there applies only if null is stored.
        selectedLineDraftId = new MutableLiveData<>("");
        lineDraftIdChanged = new MutableLiveData<>("");

        originalBitmap = new MutableLiveData<>();
        resultBitmap = new MutableLiveData<>();

        selectedLineDraft = new MutableLiveData<>();

        adjustRedDotVisible = new MutableLiveData<>(false);
        selectedFilterPair = new MutableLiveData<>();

        lineDraftDataSource = LineDraftDataSource.getInstance();

        filterProcessor = new FilterProvider(0);
    }

    public final void notifySelectedFilter(int filterId) {
        // Does nothing when filters are not loaded or no filter has this id, so selectedFilterPair
        // keeps its old value.
        if (filters == null) return;
        for (int i = 0; i < filters.size(); i++) {
            FilterInfo info = filters.get(i);
            if (info.id == filterId) {
                selectedFilterPair.setValue(new Pair<>(info, i));
                return;
            }
        }
    }

    public int getSelectedFilterId() {
        return Objects.requireNonNull(selectedFilterId.getValue());
    }

    public LiveData<Integer> getSelectedFilterLive() {
        return selectedFilterId;
    }

    public List<FilterInfo> getFilters() {
        return filters;
    }

    /**
     * Requires loadFilters to have run first. Returns null when no filter has the selected id, for
     * example while the id is still -1.
     */
    public FilterInfo findSelectedFilter() {
        return filters.stream()
                .filter(item -> item.id == getSelectedFilterId())
                .findFirst().orElse(null);
    }

    public int getSelectedLevel() {
        return Objects.requireNonNull(selectedLevel.getValue());
    }

    public LiveData<Integer> getSelectedLevelLive() {
        return selectedLevel;
    }

    public int getSelectedDegree() {
        return Objects.requireNonNull(selectedDegree.getValue());
    }

    public LiveData<Integer> getSelectedDegreeLive() {
        return selectedDegree;
    }

    public MutableLiveData<Bitmap> getResultBitmapLive() {
        return resultBitmap;
    }

    public List<LineDraftEntity> getLineDrafts() {
        return lineDrafts.getValue();
    }

    public LineDraftEntity findSelectedLineDraft() {
        if (lineDrafts.getValue() == null) {
            return null;
        }
        // Compares ids with TextUtils.equals, so a null id on either side matches only another
        // null.
        return Objects.requireNonNull(lineDrafts.getValue()).stream()
                .filter(item -> TextUtils.equals(item.lineDraftId, getSelectedLineDraftId()))
                .findFirst().orElse(null);
    }

    public LiveData<List<LineDraftEntity>> getLineDraftsLive() {
        return lineDrafts;
    }

    public final int computeDefaultSelectIndex(boolean isDeepLink) {
        // Without parameters, a deep link starts at index 1 and a normal open starts at 0. filters
        // must already be assigned, because the style-id search walks it.
        int defaultSelectIndex = isDeepLink ? 1 : 0;
        Logger.e("getDefaultSelectIndex: params: %s", ParamsHolder.params);
        if (ParamsHolder.params != null
                && (!TextUtils.isEmpty(ParamsHolder.params.getStyleId())
                || !TextUtils.isEmpty(ParamsHolder.params.getRemoveHandwriting()))) {
            // Removing handwriting takes priority over a style id: if both are present, the style
            // id is ignored and index 0 is returned.
            if (TextUtils.equals("true", ParamsHolder.params.getRemoveHandwriting())) {
                Logger.e("getDefaultSelectIndex: 深度链接进来选中去除手写");
                this.handwritingRemoved = true;
                // 去除手写优先选中
                defaultSelectIndex =  0;
            } else {
                if (!TextUtils.isEmpty(ParamsHolder.params.getStyleId())) {
                    for (FilterInfo filterInfo : filters) {
                        if (filterInfo.remoteFilterInfo != null
                                && TextUtils.equals(ParamsHolder.params.getStyleId(), filterInfo.remoteFilterInfo.getId())) {
                            Logger.e("getDefaultSelectIndex: 深度链接进来选中滤镜styleId==" + ParamsHolder.params.getStyleId());
                            // Example: with a deep-link default of 1 and a style id matching the
                            // remote filter at position 3, the result is 3. With no match, the
                            // default of 1 stays.
                            defaultSelectIndex = filters.indexOf(filterInfo);
                            break;
                        }
                    }
                }
            }
        } else {
            Logger.e("getDefaultSelectIndex: 默认选中defaultSelectIndex：" + defaultSelectIndex);
        }
        return defaultSelectIndex;
    }

    public boolean isHandwritingRemoved() {
        return handwritingRemoved;
    }

    public MutableLiveData<Bitmap> getOriginalBitmapLive() {
        return originalBitmap;
    }

    public LiveData<Boolean> getHandwritingEnabledLive() {
        return handwritingEnabled;
    }

    public LineDraftEntity getSelectedLineDraft() {
        return Objects.requireNonNull(selectedLineDraft.getValue());
    }

    public LiveData<LineDraftEntity> getSelectedLineDraftLive() {
        return selectedLineDraft;
    }

    public LiveData<Boolean> getAdjustRedDotLive() {
        return adjustRedDotVisible;
    }

    public LiveData<Pair<FilterInfo, Integer>> getSelectedFilterPairLive() {
        return selectedFilterPair;
    }

    public String getSelectedLineDraftId() {
        String id = selectedLineDraftId.getValue();
        return id != null ? id : "0";
    }

    public LiveData<Boolean> getSmartBetaData() {
        return smartBeta;
    }

    public LiveData<LineDraftEntity> getDraftUpdateData() {
        return draftUpdate;
    }

    public LiveData<String> getLineDraftIdLive() {
        return selectedLineDraftId;
    }

    public MutableLiveData<String> getLineDraftIdNotifier() {
        return lineDraftIdChanged;
    }

    public boolean shouldShowAdjustRedDot() {
        // True only while the fixed end date is still in the future and the preference, which
        // defaults to true, has not been turned off.
        showAdjustRedDot = DateFormats.isFuture(ADJUST_RED_DOT_LAST_DATE)
                && SpUtils.getBoolean(SP_KEY, KEY_SHOW_ADJUST_RED_DOT, true);
        return showAdjustRedDot;
    }

    public void loadFilters(boolean isDeepLink) {
        // Only the first load picks a default, so a reload keeps the user's current filter.
        boolean requestSelect = filters == null;
        FilterProvider processor = new FilterProvider(0);
        //获取滤镜列表
        filters = isDeepLink ? RemoteFilterManager.getInstance().getFilters() : processor.getFilterList();
        if (requestSelect) {
            int defaultSelectIndex = computeDefaultSelectIndex(isDeepLink);
            // Guards the index: for example, a deep-link default of 1 over a one-item list selects
            // nothing.
            if (defaultSelectIndex < filters.size()) {
                //设置当前选中的滤镜
                selectedFilterId.setValue(filters.get(defaultSelectIndex).id);
                selectedFilterPair.setValue(new Pair<>(filters.get(defaultSelectIndex), defaultSelectIndex));
            }
        }
        // The draft list is refreshed on every call, including reloads.
        lineDrafts.setValue(lineDraftDataSource.getLineDrafts());

        //使用了就销毁
        ParamsHolder.params = null;

    }

    public void selectLineDraftId(String id) {
        // A changed id updates selectedLineDraftId. Re-selecting the same id notifies
        // lineDraftIdChanged instead, so observers still hear about the repeat tap.
        if (!TextUtils.equals(getSelectedLineDraftId(), id)) {
            selectedLineDraftId.setValue(id);
        } else {
            lineDraftIdChanged.postValue(id);
        }
    }

    // 选中滤镜下标
    public boolean selectFilterAt(int index) {
        // Throws for an index outside filters. This method does not update selectedFilterPair,
        // unlike setSelectedFilterId.
        FilterInfo filterInfo = filters.get(index);
        if (getSelectedFilterId() != filterInfo.id) {
            selectedFilterId.setValue(filterInfo.id);
            return true;
        } else {
            return false;
        }
    }

    public boolean selectLineDraftAt(int index) {
        // Assumes lineDrafts has been loaded. A null list or an out-of-range index throws.
        LineDraftEntity entity = getLineDrafts().get(index);
        // 过滤重复
        if (!TextUtils.equals(getSelectedLineDraftId(), entity.lineDraftId)) {
            selectedLineDraftId.setValue(entity.lineDraftId);
            return true;
        } else {
            return false;
        }
    }

    public boolean updateLevel(int level) {
        if (getSelectedLevel() != level) {
            selectedLevel.setValue(level);
            return true;
        } else {
            return false;
        }
    }

    public boolean updateDegree(int degree) {
        if (getSelectedDegree() != degree) {
            selectedDegree.setValue(degree);
            return true;
        } else {
            return false;
        }
    }

    public void setSelectedFilterId(int filterId) {
        if (getSelectedFilterId() != filterId) {
            selectedFilterId.setValue(filterId);
            notifySelectedFilter(filterId);
        }
    }

    /**
     * Each of the three values is compared and set on its own, so only the values that changed
     * reach their observers.
     */
    public void updateSelection(int filterId, int level, int degree) {
        if (getSelectedFilterId() != filterId) {
            selectedFilterId.setValue(filterId);
            notifySelectedFilter(filterId);
        }
        if (getSelectedLevel() != level) {
            selectedLevel.setValue(level);
        }
        if (getSelectedDegree() != degree) {
            selectedDegree.setValue(degree);
        }
    }

    public void setHandwritingEnabled(boolean enabled) {
        handwritingEnabled.setValue(enabled);
    }

    // 原图
    public void setOriginalBitmap(Bitmap bitmap) {
        originalBitmap.setValue(bitmap);
    }

    // 成品
    public void setResultBitmap(Bitmap bitmap) {
        // The only bitmap setter that uses postValue, so it can be called off the main thread. The
        // setValue setters must run on the main thread.
        resultBitmap.postValue(bitmap);
    }

    public void setSelectedLineDraft(LineDraftEntity entity) {
        selectedLineDraft.setValue(entity);
    }

    public void setHandwritingRemoved(boolean handwritingRemoved) {
        this.handwritingRemoved = handwritingRemoved;
    }

    public void setShowAdjustRedDot(boolean value) {
        showAdjustRedDot = value;
        // Stored through PanelPrefs, while shouldShowAdjustRedDot reads through SpUtils under
        // SP_KEY.
        PanelPrefs.putPref(KEY_SHOW_ADJUST_RED_DOT, value);
    }

    public void setAdjustRedDotVisible(boolean value) {
        adjustRedDotVisible.setValue(value);
    }

    public void loadOriginalBitmap(LifecycleOwner owner, ImagePanelFragment.BitmapSource source, final Consumer<Bitmap> callback) {
        // Single.fromCallable delays source.getBitmap until subscription. On error the callback
        // receives null instead of a bitmap.
        Disposable stickerSub = LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(source::getBitmap), callback)
                .subscribe((event) -> callback.accept(event), throwable -> callback.accept(null));
        compositeDisposable.add(stickerSub);
    }

    public void loadAdjustedBitmap(LifecycleOwner owner, ImagePanelFragment.ImageSource2 source, final Consumer<Bitmap> callback) {
        Disposable stickerSub = LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> source.getPreviewBitmap()), callback)
                .subscribe((event) -> callback.accept(event), throwable -> callback.accept(null));
        compositeDisposable.add(stickerSub);
    }

    public AdjustValueEntity getAdjustValue(ImagePanelFragment.ImageSource2 provider) {
        return provider.getAdjustValues();
    }

    public Bitmap applyFilter(Bitmap bitmap, FilterInfo filterInfo) {
        return filterProcessor.applyFilter(bitmap, filterInfo);
    }

    public void attachPreview(Bitmap original, LineDraftEntity draft) {
        // Returns early for a missing or recycled original or a missing draft, and for a draft
        // reported by isRunwareLineDraft that already has a preview URL.
        if (original == null || original.isRecycled() || draft == null) return;
        if (draft.isRunwareLineDraft() && !TextUtils.isEmpty(draft.previewUrl)) return;
        // getConfig can return null, so ARGB_8888 is used then. The copy is immutable and keeps
        // the caller's original untouched.
        Bitmap.Config config = original.getConfig() != null ? original.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap input = original.copy(config, false);
        if (input == null) return;
        Bitmap output = lineDraftDataSource.applyLineDraft(input, draft);
        if (output == null || output.isRecycled()) {
            // On failure the copy is recycled, unless applyLineDraft returned the copy itself or
            // it is already recycled.
            if (input != output && !input.isRecycled()) {
                input.recycle();
            }
            return;
        }
        draft.previewBitmap = output;
        // If applyLineDraft returned the copy itself, that copy is now the preview and must not be
        // recycled.
        if (output != input) {
            if (!input.isRecycled()) {
                input.recycle();
            }
        }
    }

    @Override public void onCleared() {
        super.onCleared();
    }

}

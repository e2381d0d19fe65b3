/*
 * Backs the border picker panel. It publishes the category tabs with a synthetic recent tab at
 * index 0. It keeps a most-recently-used border list, which is loaded from preferences at
 * construction and serialised to JSON on each addition. It also caches each category's loaded
 * borders in memory by category id. Lookups by border id search the recent list first and then the
 * category cache, so a border held in both resolves to the recent tab. Row height and the selected
 * border id are LiveData relays for the views.
 */
package com.landarix.note.vm;

import app.note.config.NotePreferences;

import app.note.data.BorderRepository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.border.BorderCategory;
import com.landarix.note.model.entity.border.BorderRecord;

import app.rx.lifecycle.LifecycleObservables;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

public class NoteBorderPanelViewModel extends BaseViewModel {

    /**
     * Preferences table and key from which the recent border list is read as JSON.
     */
    private static final String SP_TABLE_APP = "Note";
    private static final String KEY_BORDER_RECENT_LIST = "noteBorderRecentList";
    /**
     * Id string returned by getBorderCategoryId for borders found in the recent list; it is the
     * same text as the recent tab's name.
     */
    private static final String RECENT_BORDER_CATEGORY_ID = "\u6700\u8fd1";
    private static final String RECENT_BORDER_CATEGORY_NAME = "\u6700\u8fd1";
    public final BorderRepository repository = new BorderRepository();
    public final Gson gson = new Gson();

    public final MutableLiveData<List<BorderCategory>> categoriesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> rowHeightLiveData = new MutableLiveData<>();
    public final List<BorderCategory> categories = new ArrayList<>();
    public final List<BorderRecord> recentBorders = new ArrayList<>();
    public final MutableLiveData<List<BorderRecord>> recentBordersLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> selectedBorderIdLiveData = new MutableLiveData<>();
    /**
     * Borders per category id, filled by cacheCategoryBorders and searched by the id lookups
     * below.
     */
    public final Map<Long, List<BorderRecord>> categoryBorders = new HashMap<>();

    public NoteBorderPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Recent borders are restored at construction, so the recent tab has data before any
        // category request.
        loadRecentBorders();
    }

    public void loadCategories(LifecycleOwner owner) {
        // The subscription is bound to the owner's lifecycle and also kept in compositeDisposable;
        // on error the LiveData is set to null, not to an empty list.
        compositeDisposable.add(repository.getBorderCategories()
            .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
            .subscribe(categories -> applyCategories(categories), throwable -> clearCategories(throwable)));
    }

    private void clearCategories(Throwable ignored) {
        categoriesLiveData.setValue(null);
    }

    private void applyCategories(List<BorderCategory> categories) {
        // The list is rebuilt on each load, so repeated loads do not duplicate tabs; the same list
        // instance is posted, so observers hold a reference that changes with later loads.
        this.categories.clear();
        // The "recent" tab always comes first
        BorderCategory recentCategory = new BorderCategory();
        // Id -1 marks the recent tab, so indexOfCategory(-1) returns 0 once categories are loaded.
        recentCategory.id = -1;
        recentCategory.categoryName = RECENT_BORDER_CATEGORY_NAME;
        this.categories.add(recentCategory);
        // A null server list still yields a one-tab list holding only the recent tab.
        if (categories != null) {
            this.categories.addAll(categories);
        }
        categoriesLiveData.setValue(this.categories);
    }

    public List<BorderCategory> getCategories() {
        return categories;
    }

    public LiveData<List<BorderCategory>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    /**
     * Linear search by id; returns -1 when the id is not among the loaded tabs, including before
     * any load has finished.
     */
    public int indexOfCategory(long categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            BorderCategory category = categories.get(i);
            if (category != null && category.id == categoryId) {
                return i;
            }
        }
        return -1;
    }

    public LiveData<Integer> getRowHeightLiveData() {
        return rowHeightLiveData;
    }

    public void setRowHeight(int height) {
        rowHeightLiveData.setValue(height);
    }

    public void setSelectedBorderId(String borderId) {
        selectedBorderIdLiveData.setValue(borderId);
    }

    public List<BorderRecord> getRecentBorders() {
        // A read-only view of the live list, so it reflects later additions.
        return Collections.unmodifiableList(recentBorders);
    }

    public LiveData<List<BorderRecord>> getRecentBordersLiveData() {
        return recentBordersLiveData;
    }

    public LiveData<String> getSelectedBorderIdLiveData() {
        return selectedBorderIdLiveData;
    }

    public final void loadRecentBorders() {
        String json = SpUtils.getString(SP_TABLE_APP, KEY_BORDER_RECENT_LIST, "");
        // Nothing stored leaves the recent list empty and its LiveData unset.
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            Type type = new TypeToken<List<BorderRecord>>() {}.getType();
            List<BorderRecord> borders = gson.fromJson(json, type);
            // An empty stored list keeps the current in-memory list; parse errors are swallowed by
            // the catch below with the same effect.
            if (borders == null || borders.isEmpty()) {
                return;
            }
            recentBorders.clear();
            for (BorderRecord border : borders) {
                // Null entries in the stored JSON are dropped.
                if (border != null) {
                    recentBorders.add(border);
                }
            }
            // Observers receive a copy, so later edits to recentBorders do not alter the value
            // they already hold.
            recentBordersLiveData.setValue(Collections.unmodifiableList(new ArrayList<>(recentBorders)));
        } catch (Throwable ignored) {
        }
    }

    public void addRecentBorder(BorderRecord border) {
        if (border == null) {
            return;
        }
        // An entry with the same id is removed first, so a border appears once and moves to the
        // front.
        for (int i = 0; i < recentBorders.size(); i++) {
            BorderRecord recent = recentBorders.get(i);
            if (recent != null && recent.id == border.id) {
                recentBorders.remove(i);
                break;
            }
        }
        recentBorders.add(0, border);
        // Keep at most 50 recent borders
        if (recentBorders.size() > 50) {
            // E.g. with 51 entries after the insert, subList(50, 51) is cleared, dropping the
            // oldest entry at the end.
            recentBorders.subList(50, recentBorders.size()).clear();
        }
        // One immutable snapshot is both published and persisted.
        List<BorderRecord> snapshot = Collections.unmodifiableList(new ArrayList<>(recentBorders));
        recentBordersLiveData.setValue(snapshot);
        saveRecentBorders(snapshot);
    }

    public final void saveRecentBorders(List<BorderRecord> borders) {
        try {
            // Any failure while serialising or writing is swallowed, so a failed write does not
            // affect the in-memory list or its LiveData.
            NotePreferences.setPreference(KEY_BORDER_RECENT_LIST, gson.toJson(DefaultValues.orDefault(borders, Collections.<BorderRecord>emptyList())));
        } catch (Throwable ignored) {
        }
    }

    public void cacheCategoryBorders(long categoryId, @Nullable List<BorderRecord> borders) {
        // Non-positive ids, which include the recent tab's -1, and empty lists are not cached; a
        // copy is stored, so later changes to the caller's list are not seen.
        if (categoryId <= 0 || borders == null || borders.isEmpty()) {
            return;
        }
        categoryBorders.put(Long.valueOf(categoryId), new ArrayList<>(borders));
    }

    @Nullable
    public BorderRecord getBorderById(@Nullable String borderId) {
        // Search order is the recent list, then the category cache; HashMap iteration order
        // decides which category wins when an id is cached under several.
        if (TextUtils.isEmpty(borderId)) {
            return null;
        }
        BorderRecord recent = findBorderById(recentBorders, borderId);
        if (recent != null) {
            return recent;
        }
        for (List<BorderRecord> borders : categoryBorders.values()) {
            BorderRecord border = findBorderById(borders, borderId);
            if (border != null) {
                return border;
            }
        }
        return null;
    }

    @Nullable
    public String getBorderCategoryId(@Nullable String borderId) {
        if (TextUtils.isEmpty(borderId)) {
            return null;
        }
        BorderRecord recent = findBorderById(recentBorders, borderId);
        if (recent != null) {
            // A border in the recent list reports the recent tab's id even when it is also cached
            // under a category.
            return RECENT_BORDER_CATEGORY_ID;
        }
        for (Map.Entry<Long, List<BorderRecord>> entry : categoryBorders.entrySet()) {
            BorderRecord border = findBorderById(entry.getValue(), borderId);
            if (border != null) {
                return String.valueOf(entry.getKey());
            }
        }
        return null;
    }

    @Nullable
    public List<BorderRecord> getCachedBorders(long categoryId) {
        List<BorderRecord> borders = categoryBorders.get(Long.valueOf(categoryId));
        // Returns null for an uncached category, which differs from an empty list; the returned
        // view is read-only but still backed by the cache.
        return borders == null ? null : Collections.unmodifiableList(borders);
    }

    @Nullable
    public static BorderRecord findBorderById(@Nullable List<BorderRecord> borders, String borderId) {
        if (borders == null || TextUtils.isEmpty(borderId)) {
            return null;
        }
        for (BorderRecord border : borders) {
            // Ids are compared as strings, e.g. borderId "12" matches a record whose id is 12.
            if (border != null && TextUtils.equals(borderId, String.valueOf(border.id))) {
                return border;
            }
        }
        return null;
    }
}

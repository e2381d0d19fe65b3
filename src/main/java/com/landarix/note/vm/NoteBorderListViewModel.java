/*
 * Holds the borders of one category for a grid screen. setCategory stores the category id and
 * name, loadBorders asks the repository for a page of that category's borders and publishes the
 * records through borderList, and getBorder reads them back by position. buildClickEvent turns a
 * tapped border and its tab context into an analytics click event, including its 1-based row and
 * column in the four-column grid.
 */
package com.landarix.note.vm;

import app.note.data.BorderRepository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.border.BorderRecord;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceClickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class NoteBorderListViewModel extends BaseViewModel {

    /**
     * Column count of the grid, used to derive an item's row and column in click events.
     */
    public static final int PAGE_COLUMNS = 4;
    public final BorderRepository repository = new BorderRepository();
    public long categoryId;
    public String categoryName;

    public final MutableLiveData<List<BorderRecord>> borderList = new MutableLiveData<>();

    public NoteBorderListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public LiveData<List<BorderRecord>> getBorderList() {
        return borderList;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns null instead of throwing when nothing has been loaded yet or the position is outside
     * the list.
     */
    public BorderRecord getBorder(int position) {
        List<BorderRecord> list = borderList.getValue();
        if (list != null && position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    public void setCategory(long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * A missing page or null records publishes an empty list, so observers get an empty grid
     * instead of null.
     */
    private void applyBorderPage(PageRecords<List<BorderRecord>> page) {
        if (page == null || page.records == null) {
            borderList.setValue(new ArrayList<>());
        } else {
            borderList.setValue(page.records);
        }
    }

    /**
     * Uses the categoryId stored by setCategory, so that must be called first; each result
     * replaces the published list instead of appending to it.
     */
    public void loadBorders(LifecycleOwner owner, int pageNum, int pageSize) {
        repository.loadBorderRecords(owner, categoryId, pageNum, pageSize, result -> {
            applyBorderPage(result);
        });
    }

    public ResourceClickEvent buildClickEvent(String tabName, int position, BorderRecord border, String tabId, int tagPosition) {
        if (border == null) {
            return null;
        }

        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("边框");
        event.setResourceId(String.valueOf(border.id));
        event.setResourceName(border.borderName);
        event.setTabId(tabId);
        event.setType(0);
        event.setTabName(tabName);
        // The adapter position is 0-based and is reported 1-based.
        event.setPosition(position + 1);
        // The free flag is the inverse of the border's VIP flag.
        event.setFree(!(Boolean) Optional.of(border.isVip).orElse(false));
        String materialTagId = TrackConstants.resolveMaterialTagId(tabId, tabName);
        if (!TextUtils.isEmpty(materialTagId)) {
            event.setTagId(materialTagId);
        }
        if (!TextUtils.isEmpty(tabName)) {
            event.setTagName(tabName);
        }
        // Tag position is set only when positive and otherwise keeps the event's default.
        if (tagPosition > 0) {
            event.setTagPosition(tagPosition);
        }

        // Row and column of the item in the grid, both 1-based
        int columns = Math.max(PAGE_COLUMNS, 1);
        // E.g. position 5 with 4 columns gives row 5 / 4 + 1 = 2 and column 5 % 4 + 1 = 2.
        int index = position;
        event.setRow((index / columns) + 1);
        event.setColumn((index % columns) + 1);
        return event;
    }
}

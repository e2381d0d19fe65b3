/*
 * Loads one group's content page by page from ContentRepository, keeping the ids in the group's
 * contentIdList and handing each item to communityViewModel, from which the other methods read
 * items back by position. After every successful load the page number and next-page flag go into
 * SavedStateHandle, and the constructor restores them. toggleLike resolves a position to an id,
 * submits it, and flips the like locally only once the request completes.
 */
package com.landarix.community.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentGroup;

import content2.ContentRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import app.rx.lifecycle.LifecycleObservables;

/**
 * Pages through the content of one group held by communityViewModel. init must run before any
 * other method, because communityViewModel starts null and is used without a check.
 */
public class ContentListViewModel extends BaseViewModel {

    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String HAS_NEXT_PAGE_KEY = "hasNextPage";

    public final ContentRepository contentApi = new ContentRepository();

    public CommunityViewModel communityViewModel;
    /**
     * Used both to look the group up in communityViewModel and as the group argument of
     * fetchMaterialPage.
     */
    public int groupIndex;
    /**
     * Last page loaded, 0 meaning none; a load-more request asks for currentPage + 1.
     */
    public int currentPage;
    public boolean hasNextPage;

    public ContentListViewModel(SavedStateHandle savedState) {
        super(savedState);
        // With nothing saved, paging starts at page 0 with no next page, so the first refresh goes
        // to the network.
        currentPage = Optional.ofNullable((Integer) savedState.get(PAGE_NUM_KEY)).orElse(0);
        hasNextPage = Optional.ofNullable((Boolean) savedState.get(HAS_NEXT_PAGE_KEY)).orElse(false);
    }

    /**
     * The callback receives (success, hasNextPage); it gets (false, false) when the group is
     * missing or the request fails.
     */
    public void loadPage(LifecycleOwner lifecycleOwner, boolean isRefresh, BiConsumer<Boolean, Boolean> callback) {
        ContentGroup group = communityViewModel.findGroupById(groupIndex);
        if (group == null) {
            callback.accept(false, false);
            return;
        }

        // A page is already loaded and its ids are still held: report the cached state instead of
        // refreshing. A page number restored with a group loaded anew (no ids) loads again.
        if (isRefresh && currentPage >= 1 && group.contentIdList != null) {
            callback.accept(true, hasNextPage);
            return;
        }

        // Refresh always asks for page 1; after page 2 has loaded, load-more asks for page 3.
        int page = isRefresh ? 1 : currentPage + 1;
        contentApi
                .fetchMaterialPage(groupIndex, page)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        r -> {
                            // The old ids are cleared only when the response arrives, so they stay
                            // readable while the request is pending.
                            if (isRefresh) {
                                if (group.contentIdList == null) {
                                    group.contentIdList = new ArrayList<>();
                                } else {
                                    group.contentIdList.clear();
                                }
                            }

                            r.data.forEach(t -> doAddContent(group, t));

                            // Paging state changes only on success, so after a failed request a
                            // retry asks for the same page.
                            currentPage = page;
                            hasNextPage = r.hasNextPage;
                            savedStateHandle.set(PAGE_NUM_KEY, page);
                            savedStateHandle.set(HAS_NEXT_PAGE_KEY, hasNextPage);

                            callback.accept(true, hasNextPage);
                        },
                        t -> callback.accept(false, false)
                );
    }

    private void doAddContent(ContentGroup group, Content content) {
        group.contentIdList.add(content.id);
        communityViewModel.putContent(content);
    }

    public String getContentId(int index) {
        ContentGroup group = communityViewModel.findGroupById(groupIndex);
        // Throws IndexOutOfBoundsException when index lies outside the loaded ids.
        return group.contentIdList.get(index);
    }

    public List<String> getContentIds() {
        ContentGroup group = communityViewModel.findGroupById(groupIndex);
        // Returns the group's own list rather than a copy, so later loads change what the caller
        // holds.
        return group.contentIdList;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void init(CommunityViewModel communityViewModel, int groupIndex) {
        this.communityViewModel = communityViewModel;
        this.groupIndex = groupIndex;
    }

    public void toggleLike(LifecycleOwner lifecycleOwner, int position, Consumer<Boolean> callback) {
        // Resolved before the request is sent, so the like applies to the item at this position
        // now, even if the list changes meanwhile.
        String contentId = getContentId(position);
        Content content = communityViewModel.getContent(contentId);

        contentApi
                .submitContent(contentId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        () -> doToggleLike(content, callback),
                        t -> callback.accept(false)
                );
    }

    private void doToggleLike(Content content, Consumer<Boolean> callback) {
        // Flips the state and moves likeCount one step with it: liked with 5 becomes unliked with
        // 4, and unliked with 5 becomes liked with 6.
        if (content.isLiked) {
            content.isLiked = false;
            --content.likeCount;
        } else {
            content.isLiked = true;
            ++content.likeCount;
        }
        // Runs only after both fields have changed; the callback then reports success.
        communityViewModel.refreshContent(content.id);
        callback.accept(true);
    }
}

/*
 * Holds a paged list of contents and the like state of each item, addressed by list position.
 * loadPage fetches a page through the repository, bound to the owner until it is destroyed, then
 * either replaces or extends contents and records the page number and whether more pages remain.
 * The other methods read or change entries in that same list by position or id. Since contents
 * starts null, a clean loadPage must succeed before any position call or append.
 */
package com.landarix.community.vm;

import content2.ContentRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.Content;

import java.util.List;
import java.util.function.BiConsumer;

public class CollectionViewModel extends BaseViewModel {

    public final ContentRepository repository = new ContentRepository();

    public List<Content> contents;
    public int page;
    public boolean hasNextPage;

    public CollectionViewModel(SavedStateHandle state) {
        super(state);
    }

    public void loadPage(LifecycleOwner owner, boolean clean, BiConsumer<Boolean, Boolean> callback) {
        // A clean load restarts at page 1; otherwise it asks for the page after the last one
        // loaded, e.g. page 3 after page 2.
        int requestPage = clean ? 1 : page + 1;
        repository.fetchPage(requestPage)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(r -> {
                    if (clean) {
                        this.contents = r.data;
                    } else {
                        this.contents.addAll(r.data);
                    }
                    // page only advances on success, so a failed append asks for the same page
                    // next time.
                    this.page = requestPage;
                    this.hasNextPage = r.hasNextPage;
                    callback.accept(true, hasNextPage);
                }, e -> {
                    // Failure reports false for both success and has-next-page and leaves the list
                    // and page as they were.
                    callback.accept(false, false);
                });
    }

    public void removeContent(int pos) {
        contents.remove(pos);
    }

    /**
     * @return return whether the value changed
     */
    public boolean updateLike(int pos, boolean isLiked, int likeCount) {
        Content content = contents.get(pos);
        // Writes only when a field differs, so the caller can skip redrawing a row that did not
        // change.
        if (content.isLiked != isLiked || content.likeCount != likeCount) {
            content.isLiked = isLiked;
            content.likeCount = likeCount;
            return true;
        }
        return false;
    }

    public Content getContent(int pos) {
        return contents.get(pos);
    }

    public Content findById(String id) {
        // Linear scan that returns the first match, or null when no content has the id.
        return contents.stream().filter(content -> content.id.equals(id)).findFirst().orElse(null);
    }

    public List<Content> getContents() {
        return contents;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void likeItem(LifecycleOwner owner, int pos, Consumer<Boolean> callback) {
        Content content = contents.get(pos);
        repository.submitContent(content.id)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // The like flips locally only after the server call completes, and the count
                    // moves by one in the same direction.
                    if (content.isLiked) {
                        content.isLiked = false;
                        --content.likeCount;
                    } else {
                        content.isLiked = true;
                        ++content.likeCount;
                    }
                    callback.accept(true);
                }, e -> callback.accept(false));
    }

}

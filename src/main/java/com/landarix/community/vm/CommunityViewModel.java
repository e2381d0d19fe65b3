/*
 * Shared state for the community screens: the group list as LiveData, a cache of contents by id,
 * and two one-shot event streams. putContent sends an update event when it replaces a cached
 * content. refreshContent and updateLike send a refresh event so observers redraw that item.
 * loadGroups fetches groups bound to the activity's lifecycle and puts a made-up all-groups entry
 * at the front.
 */
package com.landarix.community.vm;

import content2.ContentRepository;
import livedata.EventLiveData;

import community.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityViewModel extends BaseViewModel {

    public final ContentRepository api = new ContentRepository();
    public final MutableLiveData<List<ContentGroup>> groups = new MutableLiveData<>();
    public final Map<String, Content> contentsById = new HashMap<>(); // cached contents by id
    public final EventLiveData<String> contentUpdates = new EventLiveData<>();
    public final EventLiveData<String> contentRefreshes = new EventLiveData<>();

    public CommunityViewModel(SavedStateHandle state) {
        super(state);
    }

    public LiveData<List<ContentGroup>> getGroups() {
        return groups;
    }

    public void loadGroups(AppCompatActivity activity, Consumer<Boolean> callback) {
        api.fetchGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
                .subscribe(r -> {
                    // The added entry carries only the localized name; no id is set on it.
                    ContentGroup group = new ContentGroup();
                    group.name = activity.getString(R.string.all_groups);
                    // Inserting at index 0 changes the returned list itself, so the all-groups
                    // entry comes first.
                    r.add(0, group);
                    groups.setValue(r);
                    callback.accept(true);
                }, e -> callback.accept(false));
    }

    public List<ContentGroup> currentGroups() {
        return groups.getValue();
    }

    public ContentGroup findGroupById(int id) {
        // Returns null when no group matches. currentGroups is null until loadGroups has set a
        // value.
        return currentGroups().stream().filter(group -> group.id == id).findFirst().orElse(null);
    }

    public void putContent(Content content) {
        // The check runs before put, so the first insert of an id sends no event and only
        // replacements notify.
        boolean containsContent = contentsById.containsKey(content.id);
        contentsById.put(content.id, content);
        if (containsContent) {
            contentUpdates.send(content.id);
        }
    }

    public Content getContent(String contentId) {
        return contentsById.get(contentId);
    }

    public LiveData<String> getContentRefreshes() {
        return contentRefreshes;
    }

    public LiveData<String> getContentUpdates() {
        return contentUpdates;
    }

    public void refreshContent(String contentId) {
        contentRefreshes.send(contentId);
    }

    public void updateLike(String contentId, boolean isLiked, int likeCount) {
        Content content = contentsById.get(contentId);
        if (content != null) {
            // Only a real change sends a refresh; ids missing from the cache are ignored.
            if (content.isLiked != isLiked || content.likeCount != likeCount) {
                content.isLiked = isLiked;
                content.likeCount = likeCount;
                contentRefreshes.send(contentId);
            }
        }
    }

}

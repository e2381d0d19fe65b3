/*
 * Exposes GroupStore operations as Rx types for callers. It can load all groups, bulk-insert
 * groups, check whether any group exists, and add a single group only when its name is unused.
 */
package domain;

import scan.dao.GroupStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.scan.model.entity.Group;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

/**
 * Wraps store calls so each runs on the Schedulers.io() scheduler when subscribed, not at call
 * time.
 */
public class GroupInteractor {

    /**
     * A single store instance is shared by every stream this interactor creates.
     */
    public final GroupStore repository = new GroupStore();

    public Single<List<Group>> loadGroups() {
        return Single.fromCallable(repository::getAllGroups).subscribeOn(Schedulers.io());
    }

    public Completable insertGroups(Collection<Group> groups) {
        // The collection is read when the action runs, so changes made to it before subscription
        // are included.
        return Completable.fromAction(() -> repository.insertGroups(groups)).subscribeOn(Schedulers.io());
    }

    public Single<Boolean> hasAnyGroup() {
        return Single.fromCallable(repository::hasAnyGroup).subscribeOn(Schedulers.io());
    }

    public Single<Boolean> addGroup(Group group) {
        return Single.fromCallable(() -> {
            // Groups are deduplicated by name: the Single emits true after inserting, and false
            // without touching the store when a group with that name exists.
            if (!repository.hasGroupNamed(group.name)) {
                repository.insertGroup(group);
                return true;
            }
            return false;
        }).subscribeOn(Schedulers.io());
    }
}

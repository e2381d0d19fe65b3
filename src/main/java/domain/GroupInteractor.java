package domain;

import scan.dao.GroupStore;

import Yp.P_2;
import Yp.a_2;

import com.landarix.scan.model.entity.Group;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

/**
 * Wraps store calls so each runs on the Schedulers.e() scheduler when subscribed, not at call
 * time.
 */
public class GroupInteractor {

    public final GroupStore repository = new GroupStore();

    public P_2<List<Group>> loadGroups() {
        return P_2.C0(repository::getAllGroups).N1(Schedulers.e());
    }

    public a_2 insertGroups(Collection<Group> groups) {
        return a_2.e0(() -> repository.insertGroups(groups)).Z0(Schedulers.e());
    }

    public P_2<Boolean> hasAnyGroup() {
        return P_2.C0(repository::hasAnyGroup).N1(Schedulers.e());
    }

    /**
     * Emits true only when no group with this name existed and the new one was inserted; otherwise
     * nothing is written.
     */
    public P_2<Boolean> addGroup(Group group) {
        return P_2.C0(() -> {
            if (!repository.hasGroupNamed(group.name)) {
                repository.insertGroup(group);
                return true;
            }
            return false;
        }).N1(Schedulers.e());
    }
}

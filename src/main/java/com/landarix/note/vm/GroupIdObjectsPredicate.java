/*
 * Predicate that keeps a NewMaterialGroup only when its id equals groupId. Objects.equals makes a
 * null id match a null groupId.
 */
package com.landarix.note.vm;

import com.landarix.material.model.entity.NewMaterialGroup;

import java.util.Objects;
import java.util.function.Predicate;

public final class GroupIdObjectsPredicate implements Predicate {
    public final String groupId;

    public GroupIdObjectsPredicate(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(Object object) {
        return Objects.equals(((NewMaterialGroup) object).id, groupId);
    }
}

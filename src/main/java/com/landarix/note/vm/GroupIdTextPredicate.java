/*
 * Predicate matching a NewMaterialGroup by id. TextUtils.equals compares by content, is null-safe
 * and treats two nulls as equal.
 */
package com.landarix.note.vm;

import android.text.TextUtils;

import com.landarix.material.model.entity.NewMaterialGroup;

import java.util.function.Predicate;

public final class GroupIdTextPredicate implements Predicate {
    public final String groupId;

    public GroupIdTextPredicate(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(Object object) {
        return TextUtils.equals(((NewMaterialGroup) object).id, groupId);
    }
}

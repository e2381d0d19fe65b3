/*
 * Filter in loadCacheAsync's Optional chain that passes only a non-null parsed PageBean; the int
 * constructor ignores its argument.
 */
package com.landarix.component.impl;

import com.talmevia.bizuikit.common.bean.PageBean;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullBeanPredicate implements Predicate {
    public NonNullBeanPredicate() {}

    @Override
    public final boolean test(Object t) {
        return Objects.nonNull(((PageBean) t));
    }

    public NonNullBeanPredicate(int i) {}
}

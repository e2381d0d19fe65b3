/*
 * Raw comparator that casts both arguments to ComponentBean and orders them by
 * compareComponentSort; elements of any other type throw ClassCastException.
 */
package app.component2;

import com.talmevia.bizuikit.common.bean.ComponentBean;

import java.util.Comparator;

public final class ComponentSortComparator implements Comparator {
    public ComponentSortComparator() {}

    public ComponentSortComparator(int i) {}

    @Override
    public final int compare(Object bean1, Object bean2) {
        return ComponentLoader.compareComponentSort((ComponentBean) bean1, (ComponentBean) bean2);
    }
}

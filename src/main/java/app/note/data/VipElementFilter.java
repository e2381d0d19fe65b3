/*
 * Predicate that keeps only note elements whose isVip flag is true; input that is not a
 * NoteElement throws ClassCastException.
 */
package app.note.data;

import com.landarix.note.model.entity.element.NoteElement;

import java.util.function.Predicate;

public final class VipElementFilter implements Predicate {
    public VipElementFilter() {}

    public VipElementFilter(int i) {}

    @Override
    public final boolean test(Object element) {
        return ((NoteElement) element).isVip;
    }
}

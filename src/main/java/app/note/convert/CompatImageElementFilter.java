/*
 * Stream predicate that keeps a legacy image element only when NoteRepository.hasOriBitmap finds
 * its original bitmap set.
 */
package app.note.convert;

import com.landarix.note.compat.CompatImageElement;

import java.util.function.Predicate;

final class CompatImageElementFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        CompatImageElement element = (CompatImageElement) object;
        return NoteRepository.hasOriBitmap(element);
    }
}

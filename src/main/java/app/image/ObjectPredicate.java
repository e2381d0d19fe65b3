/*
 * java.util.function predicate that passes each input to ImageLoader.isBitmap and returns its
 * answer.
 */
package app.image;

import java.util.function.Predicate;

public final class ObjectPredicate implements Predicate {
    public ObjectPredicate() {}

    @Override
    public boolean test(Object object) {
        return ImageLoader.isBitmap(object);
    }

    public ObjectPredicate(int ignored) {}
}

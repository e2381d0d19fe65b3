package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Predicate;

public final class IsImageElementPredicate implements Predicate {
  public IsImageElementPredicate() {}

  @Override
  public final boolean test(Object o) {
    // Throws ClassCastException unless the item is a LandaNiaElement; a null item tests false.
    return ((LandaNiaElement)o) instanceof TattooImageElement;
  }
}

package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Predicate;

public final class IsImageElementFilter implements Predicate {
  public IsImageElementFilter() {}

  @Override
  public final boolean test(Object o) {
    // Throws ClassCastException for non-LandaNiaElement items; null passes the cast and tests
    // false.
    return ((LandaNiaElement)o) instanceof TattooImageElement;
  }
}

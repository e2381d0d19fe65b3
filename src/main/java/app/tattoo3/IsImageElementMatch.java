package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Predicate;

public final class IsImageElementMatch implements Predicate {
  public IsImageElementMatch() {}

  @Override
  public final boolean test(Object o) {
    // Non-LandaNiaElement items throw ClassCastException; a null item passes the cast and tests
    // false.
    return ((LandaNiaElement)o) instanceof TattooImageElement;
  }
}

package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Predicate;

public final class IsImageElementCheck implements Predicate {
  public IsImageElementCheck() {}

  @Override
  public final boolean test(Object o) {
    // Throws ClassCastException for non-LandaNiaElement items; a null item tests false, not
    // true.
    return ((LandaNiaElement)o) instanceof TattooImageElement;
  }
}

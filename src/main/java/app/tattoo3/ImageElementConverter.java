/*
 * Returns the given element as a TattooImageElement through two casts; non-null input of another
 * type throws ClassCastException, while null is returned.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Function;

public final class ImageElementConverter implements Function {
  public ImageElementConverter() {}

  @Override
  public final Object apply(Object o) {
    return (TattooImageElement)((LandaNiaElement)o);
  }
}

/*
 * Casting function for mapping elements to TattooImageElement; a wrong non-null type throws
 * ClassCastException, and a null input comes back null.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Function;

public final class ImageElementMapper implements Function {
  public ImageElementMapper() {}

  @Override
  public final Object apply(Object o) {
    return (TattooImageElement)((LandaNiaElement)o);
  }
}

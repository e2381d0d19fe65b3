/*
 * Mapping function that returns its input cast to TattooImageElement; any other non-null type
 * throws ClassCastException, and null passes through.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Function;

public final class ImageElementCastMapper implements Function {
  public ImageElementCastMapper() {}

  @Override
  public final Object apply(Object o) {
    return (TattooImageElement)((LandaNiaElement)o);
  }
}

/*
 * Function that casts each element to TattooImageElement and returns it; a mismatched non-null
 * element throws ClassCastException, and null passes.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Function;

public final class ImageElementCaster implements Function {
  public ImageElementCaster() {}

  @Override
  public final Object apply(Object o) {
    return (TattooImageElement)((LandaNiaElement)o);
  }
}

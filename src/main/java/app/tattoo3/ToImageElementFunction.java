/*
 * Function that returns its input cast to TattooImageElement; a non-null input of another type
 * throws ClassCastException, and null is returned.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.function.Function;

public final class ToImageElementFunction implements Function {
  public ToImageElementFunction() {}

  @Override
  public final Object apply(Object o) {
    return (TattooImageElement)((LandaNiaElement)o);
  }
}

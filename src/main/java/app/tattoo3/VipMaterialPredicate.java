/*
 * Predicate that reads isVipMaterial from an item cast to TattooImageElement; other types throw
 * ClassCastException, and a null item throws NullPointerException.
 */
package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;

import java.util.function.Predicate;

public final class VipMaterialPredicate implements Predicate {
  public VipMaterialPredicate() {}

  @Override
  public final boolean test(Object o) {
    return ((TattooImageElement)o).isVipMaterial;
  }
}

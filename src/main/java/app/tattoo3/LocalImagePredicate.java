package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;

import java.util.function.Predicate;

public final class LocalImagePredicate implements Predicate {
  public LocalImagePredicate() {}

  @Override
  public final boolean test(Object o) {
    // The item must be a TattooImageElement; the rule lives in
    // LandaNiaEditViewModel.isLocalImage.
    return LandaNiaEditViewModel.isLocalImage((TattooImageElement)o);
  }
}

package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;

import java.util.function.Predicate;

public final class UsableImagePredicate implements Predicate {
  public UsableImagePredicate() {}

  @Override
  public final boolean test(Object o) {
    // The item must be a TattooImageElement; the rule lives in
    // LandaNiaEditViewModel.isUsableImage.
    return LandaNiaEditViewModel.isUsableImage((TattooImageElement)o);
  }
}

package app.tattoo3;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;

import java.util.function.Predicate;

public final class EditedImagePredicate implements Predicate {
  public EditedImagePredicate() {}

  @Override
  public final boolean test(Object o) {
    // The item must be a TattooImageElement; the rule lives in
    // LandaNiaEditViewModel.isEditedImage.
    return LandaNiaEditViewModel.isEditedImage((TattooImageElement)o);
  }
}

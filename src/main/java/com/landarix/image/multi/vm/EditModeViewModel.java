/*
 * Keeps one Rotate per image of the shared MultiImageEditViewModel and stores that list in the
 * saved state, so rotations survive recreation. attach must run before rotateIndex, getRotates or
 * resetRotate, because it links both view models and fills rotates, which is null until then.
 */
package com.landarix.image.multi.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class EditModeViewModel extends BaseViewModel {

    public PrintViewModel<?> printViewModel;
    public MultiImageEditViewModel multiImageEditViewModel;
    public List<Rotate> rotates;

    public EditModeViewModel(SavedStateHandle handle) {
        super(handle);
    }

    /**
     * Returns -1 for a Rotate that is not in the list.
     */
    public int rotateIndex(Rotate rotate) {
        return rotates.indexOf(rotate);
    }

    public List<Rotate> getRotates() {
        return rotates;
    }

    public void attach(MultiImageEditViewModel multiImageVM, PrintViewModel<?> printVM) {
        multiImageEditViewModel = multiImageVM;
        printViewModel = printVM;
        rotates = savedStateHandle.get(rotateListKey);
        List<Image> images = multiImageEditViewModel.getImages();
        // A saved list is kept only when its size matches the current image count; for example, 3
        // saved rotations against 4 images are replaced by 4 fresh Rotate objects.
        if (rotates == null || rotates.size() != images.size()) {
            rotates = new ArrayList<>();
            // The new list is put into the handle before the loop fills it, so the handle holds
            // the same list object that the loop then fills.
            savedStateHandle.set(rotateListKey, (ArrayList<Rotate>) rotates);
            for (int i = 0; i < multiImageEditViewModel.getImages().size(); ++i) {
                rotates.add(new Rotate());
            }
        }
    }

    public static final String rotateListKey = "save_rotateList";

    public void resetRotate(int index) {
        rotates.get(index).reset();
    }

}

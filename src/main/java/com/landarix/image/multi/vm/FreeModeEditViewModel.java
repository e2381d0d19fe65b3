/*
 * Links item selection in the free layout editor to the shared MultiImageEditViewModel, so
 * selecting or clearing an item also selects or clears its image and Rotate there. bindImages must
 * run first, because selectItem and clearSelection dereference multiImageEditViewModel, which only
 * bindImages sets.
 */
package com.landarix.image.multi.vm;

import app.layout.FreeItemFactory;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.vm.FreeEditViewModel;
import com.landarix.imgpanel.model.entity.Image;

import java.util.List;

public class FreeModeEditViewModel extends FreeEditViewModel {

    public MultiImageEditViewModel multiImageEditViewModel;
    public final FreeItemFactory itemBuilder = new FreeItemFactory(0);

    public FreeModeEditViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public void selectItem(int index) {
        // After the base class updates the selection, the selected item decides the outcome: a
        // non-null item passes its image and Rotate to the shared model, and null clears the
        // shared selection.
        super.selectItem(index);
        FreeItem item = getSelectedItem();
        if (item != null) {
            multiImageEditViewModel.selectImage(item.image, item.rotate);
        } else {
            multiImageEditViewModel.clearSelection();
        }
    }

    public void bindImages(MultiImageEditViewModel multiImageVM, List<Rotate> rotates, float aspect) {
        multiImageEditViewModel = multiImageVM;
        List<Image> images = multiImageEditViewModel.getImages();
        // With no items yet, the items are built from aspect, images and rotates. Existing items,
        // for example restored ones, keep their layout and only get their image and rotate rebound
        // by index, so images and rotates need at least freeItems.size() entries.
        if (freeItems == null) {
            setFreeItems(itemBuilder.createFreeItems(aspect, images, rotates));
        } else {
            for (int i = 0; i < freeItems.size(); ++i) {
                FreeItem item = freeItems.get(i);
                item.image = images.get(i);
                item.rotate = rotates.get(i);
            }
        }
    }

    @Override
    public void clearSelection() {
        // Clears the local selection first, then the shared one, so the two never disagree.
        super.clearSelection();
        multiImageEditViewModel.clearSelection();
    }

}

/*
 * Holds one editable image item, with id 0, for a free-edit screen. loadImage creates that item or
 * repoints its path, selects it and reloads bitmaps; layoutItems then centers and sizes it,
 * needing a measured view and a loaded bitmap. Positions and sizes are stored as fractions of the
 * view width.
 */
package com.landarix.image.single.vw;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.common.vm.FreeEditViewModel;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.sensors.model.AppElementClickEvent;

import java.util.ArrayList;

public class SingleFreeEditViewModel extends FreeEditViewModel {

    public static final int TYPE_SINGLE = 0;

    public SingleFreeEditViewModel(final SavedStateHandle state) {
        super(state);
        // Gives the later loops and the isEmpty check a list when none was set.
        if (freeItems == null) {
            setFreeItems(new ArrayList<>());
        }
    }

    public void layoutItems(final View editView) {
        for (FreeItem item : freeItems) {
            final int w = editView.getWidth();
            final int h = editView.getHeight();
            final int m = FreeItemView.ICON_SIZE;
            item.centerX = 0.5f;
            // Y is in width units too: a 1000x800 view gives 0.4, half its height over its width.
            item.centerY = h / 2f / w;
            Bitmap b = item.image.oriBitmap;
            final int ow = b.getWidth();
            final int oh = b.getHeight();
            int ew, eh;
            // Landscape images narrower than the view stretch to its width and portrait ones
            // shorter than it stretch to its height; square images or larger ones keep their pixel
            // size.
            if (ow > oh) {
                if (ow < w) {
                    ew = w;
                    eh = (int) (oh * (w / (float) ow));
                } else {
                    ew = ow;
                    eh = oh;
                }
            } else {
                if (oh > ow && oh < h) {
                    ew = (int) (ow * (h / (float) oh));
                    eh = h;
                } else {
                    ew = ow;
                    eh = oh;
                }
            }
            // scale so the item fits inside the view minus the icon margin
            float s1 = (w * (1 - m / (float) w)) / ew;
            float s2 = (h * (1 - m / (float) h)) / eh;
            // w*(1-m/w) equals w-m, so s fits an m-pixel margin and is then capped at 2h/ew; a
            // 500x250 bitmap on a 1000x800 view gives ew=1000, eh=500, s=min((1000-m)/1000,
            // (800-m)/500, 1.6).
            float s = Math.min(s1, s2);
            s = Math.min(s, 2f * h / ew);
            item.width = s * ew / w;
            item.height = s * eh / w;
        }
    }

    public FreeItem getCurrentItem() {
        return getSelectedItem();
    }

    public void loadImage(final LifecycleOwner lifecycleOwner, final String path, final boolean isTattoo, final Consumer<Boolean> callback) {
        if (freeItems.isEmpty()) {
            Image image = new Image(path);
            FreeItem item = new FreeItem(0, 0.5f, 0, 0);
            item.image = image;
            item.rotate = new Rotate();
            freeItems.add(item);
        } else {
            FreeItem item = findItemById(0);
            item.image.path = path;
        }
        // The single item is selected before the bitmaps reload, and the callback is passed on to
        // that reload.
        selectItem(0);
        reloadAllBitmapsAsync(lifecycleOwner, isTattoo, true, callback);
    }

    public void trackAiCutoutClick() {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementName("ai_cutout");
        event.setElementTitle("AI抠图");
        event.setElementSubType("button");
        AppElementClickEvent.trackEvent(event);
    }
}

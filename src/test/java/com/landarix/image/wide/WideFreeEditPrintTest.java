package com.landarix.image.wide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.wide.view.activity.WideFreeEditActivity;
import com.landarix.image.wide.view.activity.WideImagePrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.landarix.image.ConnectedStandInPrinter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import album.picker.AlbumPicker;

/** The wide hub's free-edit tile: the album hands two photos to the free canvas, which is printed as one page. */
@RunWith(RobolectricTestRunner.class)
public class WideFreeEditPrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    private final List<ActivityController<?>> controllers = standIn.controllers;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String photo(int color) {
        Bitmap b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // a name of its own: two photos saved in one millisecond would get the same generated name
        return ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", b);
    }

    @Test
    public void thePickedPhotosArePlacedOnTheCanvasAndPrinted() throws Exception {
        ActivityController<WideImagePrintActivity> hubController = Robolectric.buildActivity(WideImagePrintActivity.class).setup();
        controllers.add(hubController);
        WideImagePrintActivity hub = hubController.get();
        int tile = -1;
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 0) tile = i;
        hub.binding.rvModuleList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hub.binding.rvModuleList.layout(0, 0, 1080, 1920);
        hub.binding.rvModuleList.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent album = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertEquals(WideFreeEditActivity.class.getName(), next.getComponent().getClassName());

        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(Color.BLACK));
        picked.add(photo(Color.DKGRAY));
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
        ActivityController<WideFreeEditActivity> controller = Robolectric.buildActivity(WideFreeEditActivity.class, next).setup();
        controllers.add(controller);
        WideFreeEditActivity edit = controller.get();
        await(() -> edit.binding.freeEditView.getAllItemView().size() == 2);
        assertEquals(2, edit.binding.freeEditView.getAllItemView().size());

        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(edit.binding.toolbar)).performClick();
        await(() -> edit.printViewModel.getPreview() != null);
        assertNotNull("the canvas goes to the print preview", edit.printViewModel.getPreview());
        edit.printFragment.binding.printButton.performClick();
        await(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
    }
}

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
import com.landarix.image.wide.view.activity.WideBatchPrintActivity;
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

/** The wide hub's batch tile: the album hands three photos to the batch screen, and each is printed as its own page. */
@RunWith(RobolectricTestRunner.class)
public class WideBatchPrintTest {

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
    public void eachPickedPhotoIsPrintedAsAPage() throws Exception {
        ActivityController<WideImagePrintActivity> hubController = Robolectric.buildActivity(WideImagePrintActivity.class).setup();
        controllers.add(hubController);
        WideImagePrintActivity hub = hubController.get();
        int tile = -1;
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 4) tile = i;
        hub.binding.rvModuleList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hub.binding.rvModuleList.layout(0, 0, 1080, 1920);
        hub.binding.rvModuleList.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent album = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertEquals(WideBatchPrintActivity.class.getName(), next.getComponent().getClassName());

        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(Color.BLACK));
        picked.add(photo(Color.DKGRAY));
        picked.add(photo(Color.BLACK));
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
        ActivityController<WideBatchPrintActivity> controller = Robolectric.buildActivity(WideBatchPrintActivity.class, next).setup();
        controllers.add(controller);
        WideBatchPrintActivity batch = controller.get();
        await(() -> batch.adapter != null && batch.adapter.getItemCount() == 3);
        assertEquals(3, batch.adapter.getItemCount());

        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(batch.binding.toolbar)).performClick();
        await(() -> batch.previewViewModel.getPreview() != null);
        List<Bitmap> pages = batch.previewViewModel.getPreview();
        assertNotNull("the photos go to the print preview", pages);
        assertEquals(3, pages.size());
        batch.printFragment.binding.printButton.performClick();
        await(() -> standIn.stand.pages().size() == 3);
        assertEquals(3, standIn.stand.pages().size());
    }
}

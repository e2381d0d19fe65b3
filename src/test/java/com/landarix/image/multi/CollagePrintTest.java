package com.landarix.image.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.view.activity.ImagePrintActivity;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;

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
import app.edit.fragment.TemplateModeFragment;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.multi.model.entity.Template;

/** The hub's collage tile: the album hands two photos to the collage screen, whose first template lays them side by side for the print. */
@RunWith(RobolectricTestRunner.class)
public class CollagePrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    private final List<ActivityController<?>> controllers = standIn.controllers;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String photo(int color) {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // a name of its own: two photos saved in one millisecond would get the same generated name
        return ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", b);
    }

    @Test
    public void twoPickedPhotosAreLaidIntoTheTemplateForPrint() throws Exception {
        ActivityController<ImagePrintActivity> hubController = Robolectric.buildActivity(ImagePrintActivity.class).setup();
        controllers.add(hubController);
        ImagePrintActivity hub = hubController.get();
        int tile = -1;
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 1) tile = i;
        hub.binding.rvModuleList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hub.binding.rvModuleList.layout(0, 0, 1080, 1920);
        hub.binding.rvModuleList.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent album = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertEquals(MultiImageEditActivity.class.getName(), next.getComponent().getClassName());

        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(Color.RED));
        picked.add(photo(Color.BLUE));
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
        ActivityController<MultiImageEditActivity> controller = Robolectric.buildActivity(MultiImageEditActivity.class, next).setup();
        controllers.add(controller);
        MultiImageEditActivity collage = controller.get();
        await(() -> collage.binding.editModePager.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, collage.binding.editModePager.getVisibility());

        // The first template holds the two photos, one a block, as the album picked them.
        TemplateModeFragment templates = collage.pagerAdapter.getMainFragment();
        Template template = templates.viewModel.getSelectedTemplate().getValue();
        assertEquals(2, template.layout.blockList.size());
        assertEquals(Color.RED, blockPixel(templates, 0));
        assertEquals(Color.BLUE, blockPixel(templates, 1));

        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(collage.binding.toolbar)).performClick();
        await(() -> collage.printViewModel.getPreview() != null);
        Bitmap collagePage = (Bitmap) collage.printViewModel.getPreview();
        assertNotNull("the template page goes to the print preview", collagePage);
        collage.previewFragment.binding.printButton.performClick();
        await(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap printed = standIn.stand.pages().get(0);
        assertEquals((collagePage.getWidth() + 7) / 8 * 8, printed.getWidth());
        assertEquals(collagePage.getHeight(), printed.getHeight());
    }

    private static int blockPixel(TemplateModeFragment templates, int block) {
        android.widget.ImageView view = (android.widget.ImageView) templates.binding.templateEdit.getBlockView(block);
        return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 30);
    }
}

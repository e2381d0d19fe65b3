package com.landarix.image.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.image.tattoo.view.activity.TattooPaperActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.ApiServerRule;
import app.auth.Waits;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Tattoo paper as the shared-images page hands it a photo: cut count, the cut-or-edit canvas, then the cut print on the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class TattooPaperPrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** The exported canvas, kept in the process-wide bitmap store under its timestamp. */
    private String exportKey;

    @After
    public void forgetExport() {
        if (exportKey != null) BitmapManager.bitmapCache.remove(exportKey);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { // about 30 s, as the shared waits
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        standIn.track(controller);
        return controller.get();
    }

    @Test
    public void aSharedPhotoIsCutAndPrinted() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        ArrayList<String> shared = new ArrayList<>();
        shared.add(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", photo));
        // What the shared-images page sends for "image cutting".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooCutCountActivity.class)
                .putStringArrayListExtra("imagePathList", shared).putExtra("is_share_entry", true);
        TattooCutCountActivity count = open(TattooCutCountActivity.class, intent);
        count.binding.btnConfirm.performClick();
        Intent next = shadowOf(count).getNextStartedActivity();
        assertEquals(TattooCutOrEditActivity.class.getName(), next.getComponent().getClassName());

        TattooCutOrEditActivity edit = open(TattooCutOrEditActivity.class, next);
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.binding.tattooEdit.getSelectedItemView().getWidth() > 0);
        assertEquals(1, edit.editViewModel.getFreeItems().size());

        ConnectedStandInPrinter.clickPrint(edit.binding.toolbar);
        Intent[] print = new Intent[1];
        await(() -> (print[0] = shadowOf(edit).getNextStartedActivity()) != null);
        assertNotNull("the cut print opens", print[0]);
        assertEquals(TattooCutPrintActivity.class.getName(), print[0].getComponent().getClassName());

        exportKey = print[0].getStringExtra("tattooCutPrintBitmapKey");
        TattooCutPrintActivity cut = open(TattooCutPrintActivity.class, print[0]);
        await(() -> cut.cutViewModel.oriBitmap != null);
        // The print button drops taps within 2 s of the process's last one; a user's tap comes later.
        ActionThrottle.lastActionTime = 0;
        cut.binding.printButton.performClick();
        await(() -> !standIn.stand.pages().isEmpty());
        // The canvas goes out on the default 2 x 2 cut grid, a piece a sheet: the first piece is a
        // quarter of it, and the page-by-page control waits for the next sheet.
        assertEquals(1, standIn.stand.pages().size());
        Bitmap piece = standIn.stand.pages().get(0);
        assertEquals(cut.cutViewModel.oriBitmap.getWidth() / 2, piece.getWidth());
        assertEquals(cut.cutViewModel.oriBitmap.getHeight() / 2, piece.getHeight());
        // each printed piece is reported: the API stand-in keeps its mileage under the cut print's code
        assertEquals("large_image_printMileage", Waits.await(() -> api.server.store().requests("/endPoint/v1/printMileage")
                .stream().findFirst().orElse(null)).params.get("code"));
    }

    @Test
    public void aTattooPaperExampleOpensOnTheCanvas() throws Exception {
        // What the main screen launches once tattoo paper is chosen: the examples, each an asset of the app.
        Intent home = new TattooPaperActivity.TattooPaperContract(0).createIntent(RuntimeEnvironment.getApplication(), null);
        TattooPaperActivity paper = open(TattooPaperActivity.class, home);
        shadowOf(Looper.getMainLooper()).idle();
        app.auth.BuiltActivities.layOut(paper.binding.exampleList);
        // row 0 is the header; row 1 is the first example
        paper.binding.exampleList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(paper).getNextStartedActivity();
        assertEquals(paper.viewModel.getPaperList().get(0), next.getStringExtra(TattooCutOrEditActivity.ARGS_EXAMPLE));

        TattooCutOrEditActivity edit = open(TattooCutOrEditActivity.class, next);
        await(() -> edit.editViewModel.getFreeItems() != null);
        assertEquals(1, edit.editViewModel.getFreeItems().size());
        assertEquals(paper.viewModel.getPaperList().get(0), edit.editViewModel.getTemplatePath());
    }
}

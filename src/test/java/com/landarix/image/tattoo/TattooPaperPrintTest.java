package com.landarix.image.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.cut.view.view.TattooCutRulerView;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.image.tattoo.view.activity.TattooPaperActivity;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.view.fragment.TattooImagePanelFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import album.picker.AlbumPicker;

import app.auth.ApiServerRule;
import app.auth.Waits;
import app.printer3.PrinterManager;
import app.tattoo.dialog.TattooChangeSizeDialog;
import paper.policy.PaperManager;
import resources.R;

import java.util.ArrayList;
import java.util.List;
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

    /** Shares the photo to "image cutting" as the shared-images page does and opens the canvas the count page goes on to. */
    private TattooCutOrEditActivity cutOnCanvas(Bitmap photo) throws Exception {
        ArrayList<String> shared = new ArrayList<>();
        shared.add(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", photo));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooCutCountActivity.class)
                .putStringArrayListExtra("imagePathList", shared).putExtra("is_share_entry", true);
        TattooCutCountActivity count = open(TattooCutCountActivity.class, intent);
        count.binding.btnConfirm.performClick();
        Intent next = shadowOf(count).getNextStartedActivity();
        assertEquals(TattooCutOrEditActivity.class.getName(), next.getComponent().getClassName());
        return open(TattooCutOrEditActivity.class, next);
    }

    /** The photo, wider than the print bounds (1600 x 1920), is put on the canvas scaled into them (native graphics: its pixels are read). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSharedPhotoIsCutAndPrinted() throws Exception {
        // black on the left half
        Bitmap photo = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        new android.graphics.Canvas(photo).drawRect(0, 0, 1000, 1000, new android.graphics.Paint());
        TattooCutOrEditActivity edit = cutOnCanvas(photo);
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.binding.tattooEdit.getSelectedItemView().getWidth() > 0);
        assertEquals(1, edit.editViewModel.getFreeItems().size());
        Bitmap placed = edit.editViewModel.getSelectedItem().image.oriBitmap;
        assertEquals(1600, placed.getWidth());
        assertEquals(800, placed.getHeight());
        assertEquals(Color.BLACK, placed.getPixel(797, 400));
        assertEquals(Color.WHITE, placed.getPixel(802, 400));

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

    /**
     * Line drafts chosen on the canvas redraw its picture (a black square, a speck and two grey strips on white) from
     * the drafts the server lists: each draws the square's edges and leaves its inside and the ground white; the fine
     * draft (2) drops the speck that the black-and-grey one (6) keeps; smart beta maps the greys by its levels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLineDraftChosenOnTheCanvasRedrawsItsPicture() throws Exception {
        CompositeDisposable loads = new CompositeDisposable();
        LineDraftDataSource drafts = LineDraftDataSource.getInstance();
        drafts.reloadDrafts(loads);
        await(() -> drafts.getLineDrafts().stream().anyMatch(d -> "102".equals(d.lineDraftId)));
        loads.dispose();
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 80; x++) {
                if (x >= 20 && x < 50 && y >= 20 && y < 50 || x >= 64 && x < 67 && y >= 10 && y < 13) photo.setPixel(x, y, Color.BLACK);
                if (y >= 64) photo.setPixel(x, y, x < 40 ? Color.rgb(100, 100, 100) : Color.rgb(245, 245, 245));
            }
        }
        TattooCutOrEditActivity edit = cutOnCanvas(photo);
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.editViewModel.getSelectedItem().image.oriBitmap != null);
        Image image = edit.editViewModel.getSelectedItem().image;
        assertEquals(80, image.oriBitmap.getWidth());

        for (String id : new String[]{"1", "2", "6", "102"}) {
            Bitmap draft = choose(edit, image, id);
            assertEquals(Color.BLACK, image.oriBitmap.getPixel(35, 35));
            assertEquals("inside the square, draft " + id, Color.WHITE, draft.getPixel(35, 35));
            assertTrue("the square's edge, draft " + id, Color.red(draft.getPixel(20, 35)) < 100 && Color.red(draft.getPixel(49, 35)) < 100);
            assertEquals("the ground, draft " + id, Color.WHITE, draft.getPixel(5, 40));
            if (id.equals("2")) assertEquals("the speck is removed", Color.WHITE, draft.getPixel(65, 11));
            if (id.equals("6")) assertTrue("the speck is kept", Color.red(draft.getPixel(65, 11)) < 100);
        }
        Bitmap beta = choose(edit, image, "9");
        // the default levels: black up to 70, 100 stretched to 41, the light grey within the highlight margin white
        assertEquals(Color.BLACK, beta.getPixel(35, 35));
        assertEquals(Color.rgb(41, 41, 41), beta.getPixel(20, 72));
        assertEquals(Color.WHITE, beta.getPixel(60, 72));
    }

    /** The draft with this id picked as the canvas's line-draft page hands it on; its picture once drawn. */
    private Bitmap choose(TattooCutOrEditActivity edit, Image image, String id) throws InterruptedException {
        Bitmap before = image.lineDraftBitmap;
        LineDraftEntity draft = LineDraftDataSource.getInstance().getLineDrafts().stream()
                .filter(d -> id.equals(d.lineDraftId)).findFirst().orElseThrow();
        TattooImagePanelFragment.getListener(edit.imagePanelFragment).onLineDraftSelected(LineDraftEntity.deepCopy(draft), true);
        await(() -> image.lineDraftBitmap != before && image.lineDraftBitmap != null);
        assertNotSame("draft " + id + " drawn", before, image.lineDraftBitmap);
        return image.lineDraftBitmap;
    }

    /**
     * A generated (Runware) draft picked again after the AI wait timed out on the first pick is sent again: the
     * stand-in has no such draft to give, so the failure comes back (the first pick's answer was dropped).
     */
    @Test
    public void aGeneratedDraftPickedAgainAfterTheAiTimeoutIsGeneratedAgain() throws Exception {
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        TattooCutOrEditActivity edit = cutOnCanvas(photo);
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.editViewModel.getSelectedItem().image.oriBitmap != null);
        // a generated draft as the server lists one
        LineDraftEntity generated = new com.google.gson.Gson().fromJson("{\"id\":\"201\",\"name\":\"AI\",\"state\":1,\"type\":3,\"source\":1}", LineDraftEntity.class);
        TattooImagePanelFragment.getListener(edit.imagePanelFragment).onLineDraftSelected(LineDraftEntity.deepCopy(generated), true);
        // what the AI loading dialog calls when its wait runs out
        edit.onAiTimeout();

        TattooImagePanelFragment.getListener(edit.imagePanelFragment).onLineDraftSelected(LineDraftEntity.deepCopy(generated), true);
        await(() -> edit.editViewModel.getFailStateLiveData().getValue() != null);
        assertEquals(FailState.FAIL, edit.editViewModel.getFailStateLiveData().getValue());
    }

    /** A TK41 (its water-transfer paper 864 x 1296 dots at 0.0847 mm a dot) in place of the rule's S823, and a 90 x 120
     * design of one's own shared onto its canvas. */
    private TattooCutOrEditActivity designOnATk41() throws Exception {
        PrinterManager.disconnect();
        PrinterManager.switchModel("TK41");
        PaperManager.initPaperType();
        Bitmap design = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        design.eraseColor(Color.BLACK);
        TattooCutOrEditActivity edit = cutOnCanvas(design);
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.binding.tattooEdit.getSelectedItemView().getWidth() > 0);
        return edit;
    }

    /**
     * The canvas counts in millimetres: the design, 0.8 of the 2 x 2 cut's width (1728 dots), reads 117 mm wide; 30 mm
     * typed in the size tab's dialog makes it 30 x 40 mm; a width past twice the canvas's is refused.
     */
    @Test
    public void aSizeTypedInMillimetresIsTheDesignsSize() throws Exception {
        TattooCutOrEditActivity edit = designOnATk41();
        assertTrue(edit.binding.itemSize.getText().toString(), edit.binding.itemSize.getText().toString().matches("W:117\\D.* H:156\\D.*"));

        edit.imagePanelFragment.binding.textView3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TattooChangeSizeDialog dialog = edit.toolPanel;
        dialog.binding.etWidth.requestFocus();
        dialog.binding.etWidth.setText("30");
        assertEquals("40", dialog.binding.etHeight.getText().toString());
        dialog.binding.imgSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.binding.itemSize.getText().toString(), edit.binding.itemSize.getText().toString().matches("W:30\\D.* H:40\\D.*"));

        edit.imagePanelFragment.binding.textView3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.etWidth.requestFocus();
        dialog.binding.etWidth.setText("300");
        dialog.binding.imgSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // refused: the dialog stays open and the design keeps its size
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(edit.binding.itemSize.getText().toString().matches("W:30\\D.* H:40\\D.*"));
    }

    /**
     * On a 360 x 640 dp phone the TK41's 2 x 2 canvas lies within the screen, and the cut lines
     * are drawn over it at the borders of its pieces (native graphics: the window's pixels are read).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCanvasAndItsCutLinesLieWithinAPhonesScreen() throws Exception {
        TattooCutOrEditActivity edit = designOnATk41();
        android.view.View window = edit.getWindow().getDecorView(), canvas = edit.binding.tattooEdit;
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        assertTrue(at[0] + " + " + canvas.getWidth(), at[0] >= 0 && at[0] + canvas.getWidth() <= window.getWidth());

        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        // the lines' blue-grey (#ADB1B8), blended over the black design, where the grey of the design has none
        int midX = at[0] + canvas.getWidth() / 2, midY = at[1] + canvas.getHeight() / 2;
        boolean down = false, across = false;
        for (int d = -1; d <= 1; d++) {
            int x = shot.getPixel(midX + d, at[1] + canvas.getHeight() / 4), y = shot.getPixel(at[0] + canvas.getWidth() / 4, midY + d);
            down |= Color.blue(x) > Color.red(x) + 3;
            across |= Color.blue(y) > Color.red(y) + 3;
        }
        assertTrue("the cut line between the left and right pieces", down);
        assertTrue("the cut line between the upper and lower pieces", across);
    }

    /**
     * On a phone both rulers count from the canvas's top left corner, the vertical one down its left edge; the unit
     * button switches its text, the design's size and the rulers to inches and back, and the printer's state (not
     * connected) shows in none of them (native graphics: positions and the window's pixels are read).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUnitButtonSwitchesTheRulersCountedFromTheCanvasCorner() throws Exception {
        TattooCutOrEditActivity edit = designOnATk41();
        String mm = edit.getString(R.string.unit_mm), inch = edit.getString(R.string.unit_inch);
        assertShownIn(edit, mm, "W:117" + mm + " H:156" + mm, 1);
        edit.binding.unitType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShownIn(edit, inch, "W:4.61" + inch + " H:6.15" + inch, 9);
        edit.binding.unitType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShownIn(edit, mm, "W:117" + mm + " H:156" + mm, 1);
    }

    /** The unit's button text and size text, and both rulers with its short ticks and their 0 at the canvas's top left corner. */
    private static void assertShownIn(TattooCutOrEditActivity edit, String unit, String size, int shortTicks) {
        assertEquals(unit, edit.binding.unitType.getText().toString());
        assertEquals(size, edit.binding.itemSize.getText().toString());
        TattooCutRulerView across = edit.binding.horizontalRuler, down = edit.binding.verticalRuler;
        assertEquals(shortTicks, across.numberOfShortTicks);
        assertEquals(shortTicks, down.numberOfShortTicks);
        int[] canvas = new int[2], at = new int[2];
        edit.binding.tattooEdit.getLocationInWindow(canvas);
        across.getLocationInWindow(at);
        assertEquals("the horizontal ruler's 0", canvas[0], at[0] + across.startXPosition, 1);
        down.getLocationInWindow(at);
        assertEquals("the vertical ruler's 0", canvas[1], at[1] + down.startYPosition, 1);
        // its 0 tick, drawn at its right edge beside the canvas's top left corner
        android.view.View window = edit.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        boolean tick = false;
        for (int y = canvas[1] - 1; y <= canvas[1] + 3; y++) tick |= Color.red(shot.getPixel(at[0] + down.getWidth() - 2, y)) < 128;
        assertTrue("the vertical ruler's 0 tick", tick);
    }

    /** In edit mode the album reopens once the last design is removed, and the design picked there opens in the new editor. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDesignPickedAfterTheLastIsRemovedOpensInTheNewEditor() throws Exception {
        ArrayList<String> first = new ArrayList<>(List.of(ConnectedStandInPrinter.photo(90, 120, Color.BLACK)));
        TattooCutOrEditActivity edit = open(TattooCutOrEditActivity.class, TattooCutOrEditActivity.createIntentForEdit(
                RuntimeEnvironment.getApplication(), true).putStringArrayListExtra(TattooCutOrEditActivity.ARGS_PATH_LIST, first));
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.binding.tattooEdit.getSelectedItemView().getWidth() > 0);
        // the selected design's remove button, at its top left corner
        FreeTattooItemView design = edit.binding.tattooEdit.getSelectedItemView();
        long now = SystemClock.uptimeMillis();
        design.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, design.removeRect.centerX(), design.removeRect.centerY(), 0));
        design.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, design.removeRect.centerX(), design.removeRect.centerY(), 0));
        assertTrue(edit.editViewModel.getFreeItems().isEmpty());

        Intent album = shadowOf(edit).getNextStartedActivity();
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        String picked = ConnectedStandInPrinter.photo(200, 100, Color.BLACK);
        // the album hands its pick on in its next intent, under the key it was given
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), new ArrayList<>(List.of(picked)));
        TattooCutOrEditActivity reopened = open(TattooCutOrEditActivity.class, next);
        await(() -> reopened.binding.tattooEdit.getSelectedItemView() != null);
        assertEquals(1, reopened.editViewModel.getFreeItems().size());
        assertEquals(picked, reopened.editViewModel.getFreeItems().get(0).imagePath);
        assertEquals(200, reopened.editViewModel.getFreeItems().get(0).image.oriBitmap.getWidth());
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

/*
 * Tests the tattoo smart-matting flow against a local API server: each test starts the server,
 * points the API client at it and signs up the matting user. It then builds the matting, album or
 * tattoo canvas screen from the intent its opener would send. The ConnectedStandInPrinter rule
 * gives the printer whose received pages are counted, a host context, and the print tap on a
 * toolbar. becomeMember grants membership on the device only. The print tests need it, since
 * without it print opens the membership page. preview searches the screen's fragments for the
 * print preview, which exists only after print is tapped.
 */
package com.landarix.image.ai.matting;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.google.gson.JsonObject;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingAlbumActivity;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.imgpanel.model.datasource.AICutoutDataSource;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.login.model.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import app.matting.bridge.MattingLauncher;
import app.matting.bridge.PrintPreviewFragment;
import cutoutdata.AiCutoutDatasource;
import matting.result.MattingStage;
import matting.result.MattingOutcome;
import stubs.api.ApiServer;

/** Tattoo smart matting as the picker hands it a photo: the server cuts the subject out, the screen shows it and prints it. */
@RunWith(RobolectricTestRunner.class)
public class SmartMattingTest {

    /**
     * track wraps each built controller and hands it back; stand.pages() lists what the printer
     * received.
     */
    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's requests.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        // The address that becomeMember looks up on the server.
        ApiTestSupport.signUp(server, "matting@example.com", "secret12");
    }

    @After
    public void tearDown() {
        // Clears the saved user before stopping the server, so no membership carries into the next
        // test.
        LoginUserStore.clearLoginUser();
        server.stop();
    }

    /** Made a member by the test alone; the billing stand-in never makes anyone paid. */
    private void becomeMember() {
        // The server record is deep-copied, so only the saved user on the device gets memberType 1
        // and the server's user stays unpaid.
        JsonObject paid = server.store().user("matting@example.com").deepCopy();
        paid.addProperty("memberType", 1);
        LoginUserStore.saveLoginUser(new Gson().fromJson(paid, User.class));
    }

    /** A photo of a red square on white, saved under a name of its own. */
    private static String squarePhoto() {
        // A 60 by 60 white picture with a red square over 20 to 39 on both axes, so (30, 30) is
        // inside the square and (2, 2) is background.
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) picture.setPixel(x, y, Color.RED);
        }
        // The random UUID name keeps each call's file apart.
        return ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", picture);
    }

    /** The matting screen as the picker opens it with one photo. */
    private IntelliJMattingActivity mattedPhoto() {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(squarePhoto());
        // The picker passes the photo list under mattingImagePathList.
        Intent next = IntelliJMattingActivity.createIntent(RuntimeEnvironment.getApplication())
                .putStringArrayListExtra("mattingImagePathList", picked);
        IntelliJMattingActivity screen = standIn.track(Robolectric.buildActivity(IntelliJMattingActivity.class, next).setup()).get();
        // Returns only once the cutout state holds a success outcome.
        waitFor(() -> screen.viewModel.getCutoutState().getValue() instanceof MattingOutcome.SuccessOutcome);
        return screen;
    }

    /**
     * Null until print has been tapped, so callers check it inside their waits.
     */
    private static PrintPreviewFragment preview(IntelliJMattingActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrintPreviewFragment) return (PrintPreviewFragment) f;
        }
        return null;
    }

    @Test
    public void aPickedPhotoIsCutOutShownAndPrinted() throws Exception {
        becomeMember();
        IntelliJMattingActivity screen = mattedPhoto();

        // The cutout request asked for type object.
        assertEquals("object", server.store().requests("/api/ai/matting/handle").get(0).params.get("type"));
        Bitmap shown = ((BitmapDrawable) screen.binding.gestureImageView.getDrawable()).getBitmap();
        // The background corner came back fully transparent while the square's centre stayed red.
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(Color.RED, shown.getPixel(30, 30));

        ConnectedStandInPrinter.clickPrint(screen.binding.toolbar);
        // The preview must be added and have its rendered picture before print can be tapped.
        waitFor(() -> preview(screen) != null && preview(screen).isAdded() && preview(screen).viewModel.getPreview() != null);
        // Zeroing the throttle's last action time keeps the print tap from being dropped.
        ActionThrottle.lastActionTime = 0;
        preview(screen).binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        // Exactly one page reached the printer.
        assertEquals(1, standIn.stand.pages().size());
    }

    /** A picked photo that can't be read leaves nothing to print: the print preview ends its loading, not waits on (native graphics: the legacy ones decode a missing file to a stand-in picture). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadablePhotoEndsThePrintPreviewsLoading() throws Exception {
        becomeMember();
        ArrayList<String> picked = new ArrayList<>();
        // A cache path with no file behind it.
        picked.add(RuntimeEnvironment.getApplication().getCacheDir() + "/gone.png");
        Intent next = IntelliJMattingActivity.createIntent(RuntimeEnvironment.getApplication())
                .putStringArrayListExtra("mattingImagePathList", picked);
        IntelliJMattingActivity screen = standIn.track(Robolectric.buildActivity(IntelliJMattingActivity.class, next).setup()).get();
        // The cutout of a missing file ends in an error outcome instead of success.
        waitFor(() -> screen.viewModel.getCutoutState().getValue() instanceof MattingOutcome.ErrorOutcome);

        ConnectedStandInPrinter.clickPrint(screen.binding.toolbar);
        waitFor(() -> preview(screen) != null && preview(screen).isAdded());
        // The loading shown by pageHelper must end; waitFor gets 5 as its limit here.
        waitFor(() -> !screen.pageHelper.isShowing(), 5);
    }

    @Test
    public void theMattingLoadingDialogIsBuiltInItsOwnTheme() throws Exception {
        IntelliJMattingActivity screen = mattedPhoto();
        // Shows the loading dialog unless it is already up, then runs the main looper so the
        // dialog is created.
        screen.loadingDialog.showIfNotShown();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's context, a ContextThemeWrapper, must carry base.R.style.dialogTheme.
        assertEquals(base.R.style.dialogTheme,
                ((ContextThemeWrapper) screen.loadingDialog.getDialog().getContext()).getThemeResId());
    }

    @Test
    public void theTattooCanvasPrintsAMattingEntryThroughTheMattingPreview() throws Exception {
        ArrayList<String> cut = new ArrayList<>();
        // A 60 by 60 black picture from the printer helper serves as the saved cutout.
        cut.add(ConnectedStandInPrinter.photo(60, 60, Color.BLACK));
        // What the matting screen hands on to the tattoo canvas with its saved cutout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooCutOrEditActivity.class)
                .putStringArrayListExtra("args_pathList", cut).putExtra("args_source_entry", "\u7eb9\u8eab\u667a\u80fd\u62a0\u56fe");
        // The canvas is ready once a selected item view exists and has been measured wider than
        // zero.
        TattooCutOrEditActivity canvas = standIn.track(Robolectric.buildActivity(TattooCutOrEditActivity.class, intent).setup()).get();
        waitFor(() -> canvas.binding.tattooEdit.getSelectedItemView() != null && canvas.binding.tattooEdit.getSelectedItemView().getWidth() > 0);

        ConnectedStandInPrinter.clickPrint(canvas.binding.toolbar);
        // A one-slot array lets the lambda hand the found fragment out; only a preview that is
        // added counts.
        PrintPreviewFragment[] preview = new PrintPreviewFragment[1];
        waitFor(() -> {
            for (Fragment f : canvas.getSupportFragmentManager().getFragments()) {
                if (f instanceof PrintPreviewFragment && f.isAdded()) preview[0] = (PrintPreviewFragment) f;
            }
            return preview[0] != null && preview[0].viewModel.getPreview() != null;
        });
        ActionThrottle.lastActionTime = 0;
        preview[0].binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
    }

    @Test
    public void withoutMembershipPrintOpensTheMembershipPageInstead() throws Exception {
        // No becomeMember here, so the user is not a member.
        IntelliJMattingActivity screen = mattedPhoto();
        ConnectedStandInPrinter.clickPrint(screen.binding.toolbar);
        Intent[] next = new Intent[1];
        // Stores and tests the next started activity in one step, keeping it for the assert.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(WebSubMemberActivity.class.getName(), next[0].getComponent().getClassName());
        // The preview was either never made or is not attached.
        assertTrue(preview(screen) == null || !preview(screen).isAdded());
    }

    @Test
    public void whenTheFreeCutoutsAreUsedThePickerSendsANonMemberToMembership() {
        String photo = squarePhoto();
        // Three cutout requests made straight through the data source, as the signed-up
        // non-member, use up the free cutouts before the picker opens.
        for (int i = 0; i < 3; i++) new AiCutoutDatasource().requestCutout(photo, "object").timeout(60, TimeUnit.SECONDS).blockingGet();
        // The picker the tattoo canvas and the cutout links open; its confirm button finishes the selection.
        Intent pick = new MattingLauncher(standIn.host(), IntelliJMattingActivity.createIntent(RuntimeEnvironment.getApplication()),
                "mattingImagePathList").intent;
        IntelliJMattingAlbumActivity album = standIn.track(Robolectric.buildActivity(IntelliJMattingAlbumActivity.class, pick).setup()).get();
        album.finishSelection();
        // The album may also have asked for its storage permission; the order page is what the check opens.
        waitFor(() -> {
            Intent started = shadowOf(album).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && WebSubMemberActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // The album's UI state ends in the MattingStage.NeedVip stage.
        assertTrue(album.albumViewModel.getUiState().getValue() instanceof MattingStage.NeedVip);
    }

    @Test
    public void theCutoutTemplatesAreListedByCategory() {
        // Category 2 lists a single template, id 201, with a thumbnail URL; blockingFirst takes
        // the first emission.
        List<AICutoutTemplate> frames = new AICutoutDataSource().getTemplates("2").timeout(60, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, frames.size());
        assertEquals("201", frames.get(0).id);
        assertNotNull(frames.get(0).thumbnailUrl);
        // The category list is not empty.
        assertFalse(new AICutoutDataSource().getCategories().timeout(60, TimeUnit.SECONDS).blockingFirst().isEmpty());
    }
}

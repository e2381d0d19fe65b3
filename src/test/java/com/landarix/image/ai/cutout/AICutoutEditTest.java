/*
 * Drives the AI cutout screen and its editor against the rule's server. A signed-up account, an
 * M02 printer and small roll paper are set before each test and cleared after. openOnAPhoto saves
 * a white 60 by 60 picture with a red 20 by 20 square and opens the cutout screen with it, as the
 * album would. cutObject then switches to object mode and checks that the last matting request
 * asked for the object type. The tests cover the loading dialog's theme, the membership gate on
 * confirm, the confirmed result in the editor, reopening the cutout from the editor and cancelling
 * a replacement.
 */
package com.landarix.image.ai.cutout;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.ai.cutout.view.AICutoutEditActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.login.model.entity.User;
import com.landarix.printer.paper.PaperType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;

/** The cutout screen as the album hands a photo to it, then its editor with the server's cutout on the canvas. */
@RunWith(RobolectricTestRunner.class)
public class AICutoutEditTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // becomeMember later looks this account up in the server's store by the same address, so
        // the two must match.
        ApiTestSupport.signUp(api.server, "cutout@example.com", "secret12");
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        PaperManager.currentType = PaperType.SMALL_ROLL;
    }

    @After
    public void tearDown() {
        // The login user, paper and printer are held by static managers and would carry into the
        // next test, so each is cleared.
        LoginUserStore.clearLoginUser();
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
    }

    /** Made a member by the test alone; the billing stand-in never makes anyone paid. */
    private void becomeMember() {
        // deepCopy leaves the store's own record unchanged, and only the copy gets memberType 1.
        JsonObject paid = api.server.store().user("cutout@example.com").deepCopy();
        paid.addProperty("memberType", 1);
        // The paid copy is saved as the logged-in user, so the app sees a member while the
        // server's record stays as it was.
        LoginUserStore.saveLoginUser(new Gson().fromJson(paid, User.class));
    }

    /** The cutout screen opened on one picked photo, its person cut out as it opens. */
    private AICutoutActivity openOnAPhoto() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // Rows and columns 20 to 39 are red: a 20 by 20 square centred in the 60 by 60 white
        // picture.
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) picture.setPixel(x, y, Color.RED);
        }
        ArrayList<String> picked = new ArrayList<>();
        // The screen receives file paths, not bitmaps, so the picture is saved first.
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(picture));
        // What the album picker hands on to the cutout screen after one photo is chosen.
        Intent next = AICutoutActivity.createIntent(RuntimeEnvironment.getApplication()).putStringArrayListExtra("imagePathList", picked);
        // setup takes the screen through create, start and resume before the wait below.
        AICutoutActivity cutout = Robolectric.buildActivity(AICutoutActivity.class, next).setup().get();
        // The screen cuts the person out as it opens, behind its loading dialog.
        waitFor(() -> cutout.portraitBitmap != null);
        return cutout;
    }

    private AICutoutActivity cutObject() throws Exception {
        AICutoutActivity cutout = openOnAPhoto();
        // Tapping the object tab asks the server for an object cutout, and objectBitmap stays null
        // until that request is answered.
        cutout.binding.clObject.performClick();
        waitFor(() -> cutout.objectBitmap != null);
        // The last of the matting requests is the one this tap sent, so its type parameter must be
        // object.
        assertEquals("object", api.server.store().requests("/api/ai/matting/handle").get(api.server.store().requests("/api/ai/matting/handle").size() - 1).params.get("type"));
        return cutout;
    }

    @Test
    public void theCutoutLoadingDialogIsBuiltInItsOwnTheme() throws Exception {
        AICutoutActivity cutout = cutObject();
        cutout.loadingDialog.showIfNotShown();
        // Idling the main looper after showing lets the dialog be created before its context is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's context is a ContextThemeWrapper, so its theme resource id can be compared
        // with the aiLoadingTheme style.
        assertEquals(com.landarix.phomemo.R.style.aiLoadingTheme,
                ((ContextThemeWrapper) cutout.loadingDialog.getDialog().getContext()).getThemeResId());
    }

    @Test
    public void withoutMembershipConfirmingTheCutoutOpensNoEditor() throws Exception {
        AICutoutActivity cutout = cutObject();
        cutout.binding.ivConfirm.performClick();
        // Either the screen finishing or an intent being started ends the wait; peek leaves the
        // intent in place for the read below.
        waitFor(() -> cutout.isFinishing() || shadowOf(cutout).peekNextStartedActivity() != null);

        Intent started = shadowOf(cutout).getNextStartedActivity();
        // Nothing started, an intent without a component, or one to another class all count as not
        // opening the editor.
        assertTrue(started == null || started.getComponent() == null
                || !AICutoutEditActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(!cutout.isFinishing());
    }

    @Test
    public void theConfirmedObjectCutoutOpensTheEditorWithTheSubjectOnAClearBackground() throws Exception {
        becomeMember();
        AICutoutActivity cutout = cutObject();
        cutout.binding.ivConfirm.performClick();
        waitFor(() -> shadowOf(cutout).peekNextStartedActivity() != null);

        Intent started = shadowOf(cutout).getNextStartedActivity();
        assertNotNull("the confirmed cutout opens the editor", started);
        assertEquals(AICutoutEditActivity.class.getName(), started.getComponent().getClassName());
        AICutoutEditActivity editor = Robolectric.buildActivity(AICutoutEditActivity.class, started).setup().get();
        // The editor adds the cutout to its canvas asynchronously, and a non-empty list of item
        // views means it has done so.
        waitFor(() -> !editor.binding.freeEditView.getAllItemView().isEmpty());

        List<FreeItem> items = editor.editViewModel.getFreeItems();
        assertEquals(1, items.size());
        Bitmap shown = items.get(0).image.oriBitmap;
        // Pixel (2, 2) lies outside the red square, so after the object cutout it must be fully
        // transparent, while (30, 30) inside the square stays red.
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(Color.RED, shown.getPixel(30, 30));
        assertEquals(1, editor.binding.freeEditView.getAllItemView().size());
        // The default false makes a missing aiCutoutConfirm extra fail this check.
        assertTrue(started.getBooleanExtra("aiCutoutConfirm", false));
    }

    /**
     * A cutout left with cancel goes to the editor kept as the original; cut again from there, its object tab cuts the
     * object (native graphics: the object file it never saved is then read as none, as on a phone).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theObjectTabOfACutoutReopenedFromTheEditorCutsTheObject() throws Exception {
        AICutoutActivity first = openOnAPhoto();
        first.binding.ivCancel.performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        AICutoutEditActivity editor = Robolectric.buildActivity(AICutoutEditActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.editViewModel.getSelectedItem() != null);
        // origin is the cutout type the editor gives an item that was left uncut.
        assertEquals("origin", editor.editViewModel.getSelectedItem().getAiCutoutItem().aiCutoutType);

        // The panel fragment's listener is called directly, as its edit action would call it, and
        // this starts the cutout screen for a result.
        editor.panelFragment.listener.onEditShown();
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        // The cutout screen is rebuilt from the intent the editor started for a result, so its
        // reply could go back to the editor.
        AICutoutActivity again = Robolectric.buildActivity(AICutoutActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        again.binding.clObject.performClick();
        waitFor(() -> again.objectBitmap != null);

        // All matting requests are fetched once, and the last one, sent by this object tap, is
        // checked.
        List<stubs.api.Store.Received> sent = api.server.store().requests("/api/ai/matting/handle");
        assertEquals("object", sent.get(sent.size() - 1).params.get("type"));
        // Beyond the request it sent, the screen itself must have switched to object mode.
        assertTrue(again.isObjectMode());
    }

    /** A photo picked to replace the cutout, then left with the cutout screen's cancel, leaves the editor's item as it was. */
    @Test
    public void aReplacementLeftWithCancelLeavesTheItemAsItWas() throws Exception {
        becomeMember();
        AICutoutActivity cutout = cutObject();
        cutout.binding.ivConfirm.performClick();
        waitFor(() -> shadowOf(cutout).peekNextStartedActivity() != null);
        AICutoutEditActivity editor = Robolectric.buildActivity(AICutoutEditActivity.class, shadowOf(cutout).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.editViewModel.getSelectedItem() != null);
        // The original image path is kept to compare with the item after the cancelled
        // replacement.
        String origin = editor.editViewModel.getSelectedItem().getAiCutoutItem().originImgPath;

        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // onImagesPicked is called as the album would call it, and the editor starts the cutout
        // screen for a result with the new picture.
        editor.onImagesPicked(picked);
        ShadowActivity.IntentForResult toCutout = shadowOf(editor).getNextStartedActivityForResult();
        AICutoutActivity replacement = Robolectric.buildActivity(AICutoutActivity.class, toCutout.intent).setup().get();
        replacement.binding.ivCancel.performClick();
        // Cancel finishes the screen, and its result code and intent are read only once it is
        // finishing.
        waitFor(replacement::isFinishing);
        // The result is delivered to the editor by hand, with the request intent and the code and
        // data the cancelled screen set, as the system would after that screen closes.
        shadowOf(editor).receiveResult(toCutout.intent, shadowOf(replacement).getResultCode(), shadowOf(replacement).getResultIntent());

        // An unchanged original path shows the cancel reached the editor without replacing the
        // item.
        assertEquals(origin, editor.editViewModel.getSelectedItem().getAiCutoutItem().originImgPath);
    }
}

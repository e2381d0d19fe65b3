/*
 * Covers the large voice-to-image screen and both voice histories against the API server rule and
 * the printer rule. drawnFor takes a new account through sign-up, credits, the routed screen and
 * one spoken clip until the status is 3. The tests then check the request sent, the charge, the
 * print and the history entry. They also follow the path through the picture preview and note
 * editor back to recording, and deletion in the small screen's history. Records are read and
 * written through DralaTorService on a pool thread. Every test starts with the database singleton
 * cleared and ends with the recorder released, the tokens blanked and the database closed and
 * cleared.
 */
package com.landarix.image.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;


import android.view.View;
import android.widget.TextView;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;

import app.support.ConfigStore;
import router.AppRouter;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basicres.view.widget.AutoScrollTextView;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.sticker.db.database.VoiceToImageDatabase;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageRecordActivity;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageSettingActivity;
import com.landarix.image.sticker.view.activity.VoiceToImageActivity;
import com.landarix.image.sticker.view.activity.VoiceToImageRecordActivity;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;
import com.landarix.material.view.activity.TattooMaterialPreviewActivity;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.image.ai.common.model.entity.AiITIRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;




import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import dralator.DralaTorService;
import stubs.api.Store;

/** The large voice-to-image screen (/Image/StickerVoiceGenerate) and the two voice histories. */
@RunWith(RobolectricTestRunner.class)
public class VoiceToImageTest {

    @Rule
    public ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // Clearing the singleton keeps this test from reusing a database left open by an earlier
        // one.
        VoiceToImageDatabase.instance = null;
    }

    @After
    public void tearDown() {
        VoiceSteps.releaseRecorder();
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        // The database is closed before the reference is dropped, so the next test's setUp finds
        // no open instance.
        VoiceToImageDatabase.getInstance().close();
        VoiceToImageDatabase.instance = null;
    }

    private static List<AiITIRecord> stored(int type) {
        // Runs the query on a pool thread and joins, so the caller blocks until the list is back.
        // A failure surfaces as a CompletionException.
        return CompletableFuture.supplyAsync(() -> new DralaTorService().getRecords(type)).join();
    }

    /** The voice page as its route opens it for a new user with credits, a clip spoken and its picture drawn (status 3). */
    private VoiceToImageActivity drawnFor(String email) throws Exception {
        ApiTestSupport.signUp(api.server, email, "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        // Sets the non-member credit amount to 10 in the server's stored account for this user.
        api.server.store().user(email).getAsJsonObject("creditAccount").addProperty("availableCreditsForNonMember", 10.0);
        // Grants the microphone permission the record button needs before it starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Opened by its route, as the tattoo page's tile and the voice sticker link open it.
        AppRouter.getInstance().build("/Image/StickerVoiceGenerate").navigation(RuntimeEnvironment.getApplication());
        // Polls until the application reports the activity the route started, and returns that
        // intent.
        Intent start = app.auth.Waits.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(VoiceToImageActivity.class.getName(), start.getComponent().getClassName());
        VoiceToImageActivity screen = printer.track(Robolectric.buildActivity(VoiceToImageActivity.class, start).setup()).get();
        // The account and the style prices are in, as the record button's credit check reads them.
        waitFor(() -> screen.viewModel.getAccountLiveData().getValue() != null && !screen.viewModel.styleCredits.isEmpty());
        // Runs the main looper one more second after the account and style prices have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        VoiceSteps.holdAndSpeak(screen.binding.voiceRecordButton, () -> screen.viewModel.getStatus());

        // The deduction answered, not only listed.
        waitFor(() -> api.server.store().answered("/api/credits/v1/deductCredits") && screen.viewModel.getStatus() == 3);
        return screen;
    }

    @Test
    public void aSpokenClipIsDrawnChargedPrintedAndKeptInTheHistory() throws Exception {
        VoiceToImageActivity screen = drawnFor("voice@example.com");
        List<Store.Received> sent = api.server.store().requests("/api/imageToImage/v1/audioToImage");
        assertEquals(1, sent.size());
        // The large screen's generation request carries bizType 4.
        assertEquals("4", sent.get(0).params.get("bizType"));
        assertEquals(View.VISIBLE, screen.binding.stateLayout.groupSuccess.getVisibility());

        // The result's print button opens the page preview, whose print sends the picture to the printer.
        ActionThrottle.lastActionTime = 0;
        screen.binding.stateLayout.tvPrint.performClick();
        waitFor(() -> screen.previewFragment.viewModel != null && screen.previewFragment.viewModel.getPreview() != null);
        ActionThrottle.lastActionTime = 0;
        screen.previewFragment.binding.printButton.performClick();
        waitFor(() -> !printer.stand.pages().isEmpty());
        // Collects the pages the printer received, of which exactly one must have arrived.
        List<Bitmap> pages = printer.stand.awaitPages(1, 1000);
        assertEquals(1, pages.size());
        Bitmap picture = BitmapFactory.decodeFile(screen.viewModel.getImagePath());
        Bitmap page = pages.get(0);
        assertEquals(screen.printViewModel.getPreviewWidth(), page.getWidth());
        // The page height follows the picture's aspect ratio. For example, a 200 by 100 picture on
        // a 384-wide page gives 384 * 100 / 200 = 192, with integer division truncating.
        assertEquals(page.getWidth() * picture.getHeight() / picture.getWidth(), page.getHeight());
        // The page's ink (its darkness pass follows the printer's setting, which the stand-in may report late).
        assertTrue("the page carries the voiceprint's bars", VoiceSteps.darkShare(picture) > 0 && VoiceSteps.darkShare(page) > 0);
        // After the charge, the server's remaining available credits must be 8.
        assertEquals(8.0, api.server.store().user("voice@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);

        // The history button opens the history: the picture kept, the credits left.
        ActionThrottle.lastActionTime = 0;
        screen.binding.historyButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoiceToImageRecordActivity.class.getName(), next.getComponent().getClassName());
        VoiceToImageRecordActivity history = printer.track(Robolectric.buildActivity(VoiceToImageRecordActivity.class, next).setup()).get();
        // Waits for one stored record and for the quantity text to show 8.
        waitFor(() -> history.selection.records.size() == 1 && "8".contentEquals(history.binding.quantityText.getText()));
        // The history's first path must be the file the screen drew into.
        assertEquals(screen.viewModel.getImagePath(), history.selection.paths().get(0));
        assertEquals("8", history.binding.quantityText.getText().toString());
    }

    /** The suggestions at the top of the voice page turn: the first at once, the second one interval later. */
    @Test
    public void theSuggestionsTurnToTheNextOneAfterAnInterval() throws Exception {
        AppRouter.getInstance().build("/Image/StickerVoiceGenerate").navigation(RuntimeEnvironment.getApplication());
        Intent start = app.auth.Waits.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        VoiceToImageActivity screen = printer.track(Robolectric.buildActivity(VoiceToImageActivity.class, start).setup()).get();
        AutoScrollTextView suggestions = screen.binding.autoTextSwitcher;
        // The expected texts are read from the view model's suggestion list.
        List<String> texts = screen.viewModel.getSuggestions().getValue();
        assertTrue("the first suggestion is shown", holds(suggestions, texts.get(0)));

        // Advancing the main looper by the switcher's own interval must bring in the second text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(suggestions.interval));
        assertTrue("the second suggestion comes in", holds(suggestions, texts.get(1)));
    }

    /** Whether one of the switcher's two text views (the one shown, or the one going out) holds the text. */
    private static boolean holds(AutoScrollTextView switcher, String text) {
        // Both children are checked, because during a switch the old and the new text view can
        // both be attached.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (text.contentEquals(((TextView) switcher.getChildAt(i)).getText())) return true;
        }
        return false;
    }

    /** The screen the activity started for a result, once it has. */
    private static ShadowActivity.IntentForResult startedFor(android.app.Activity from, Class<?> screen) {
        // Each poll takes the next intent started for a result, so a non-matching intent is
        // consumed and skipped. Polling goes on until one targets the given screen.
        return app.auth.Waits.await(() -> {
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            return r != null && screen.getName().equals(r.intent.getComponent().getClassName()) ? r : null;
        });
    }

    /** The picture's preview opens the note editor; a print there closes the editor and the preview, and the voice page is back at recording. */
    @Test
    public void aPrintFromTheNoteEditorClosesThePreviewAndTheVoicePageRecordsAgain() throws Exception {
        VoiceToImageActivity screen = drawnFor("voice-note@example.com");
        screen.binding.stateLayout.ivImg.performClick();
        ShadowActivity.IntentForResult toPreview = startedFor(screen, TattooMaterialPreviewActivity.class);
        TattooMaterialPreviewActivity preview = printer.track(Robolectric.buildActivity(TattooMaterialPreviewActivity.class, toPreview.intent).setup()).get();
        preview.binding.leftContainer.performClick();
        ShadowActivity.IntentForResult toNote = startedFor(preview, LandaNiaEditActivity.class);
        // visible() lets the edit area lay out, so its single item can get a width.
        LandaNiaEditActivity note = printer.track(Robolectric.buildActivity(LandaNiaEditActivity.class, toNote.intent).setup().visible()).get();
        waitFor(() -> note.binding.vEditArea.getAllItemView().size() == 1 && note.binding.vEditArea.getAllItemView().get(0).getWidth() > 0);

        ConnectedStandInPrinter.clickPrint(note.binding.toolbar);
        waitFor(() -> note.printViewModel.previewData.getValue() != null && note.previewFragment.binding != null);
        ((PrintPreviewFragmentBinding) note.previewFragment.binding).printButton.performClick();
        // Waits until a page is printed and the note editor is finishing.
        waitFor(() -> !printer.stand.pages().isEmpty() && note.isFinishing());
        // The editor's result reaches the preview, which passes it on and closes; the voice page then records again.
        shadowOf(preview).receiveResult(toNote.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertTrue(preview.isFinishing());
        shadowOf(screen).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Status 0 is the recording start state the voice page returns to.
        assertEquals(0, screen.viewModel.getStatus().intValue());
    }

    @Test
    public void theSmallScreensHistoryListsItsPicturesAndDeletesThePickedOne() throws Exception {
        // What the small screen stores for two drawn pictures (type 5), and one of the large screen's.
        AiITIRecord[] records = new AiITIRecord[3];
        for (int i = 0; i < 3; i++) {
            records[i] = new AiITIRecord();
            records[i].setPath(ConnectedStandInPrinter.photo(40, 40, Color.BLACK));
            // The first two records get type 5, the third type 4.
            records[i].setType(i < 2 ? 5 : 4);
        }
        // Inserts all three records on a pool thread and waits for the insert to finish.
        CompletableFuture.runAsync(() -> new DralaTorService().insertRecords(Arrays.asList(records))).join();

        // The settings page's record entry opens the history through the route table.
        SmallVoiceToImageSettingActivity settings = printer.track(Robolectric.buildActivity(SmallVoiceToImageSettingActivity.class).setup()).get();
        ActionThrottle.lastActionTime = 0;
        settings.binding.recordText.performClick();
        Intent next = app.auth.Waits.await(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(SmallVoiceToImageRecordActivity.class.getName(), next.getComponent().getClassName());
        SmallVoiceToImageRecordActivity history = printer.track(Robolectric.buildActivity(SmallVoiceToImageRecordActivity.class, next).setup()).get();
        // Only the two type 5 records may be listed.
        waitFor(() -> history.selection.records.size() == 2);
        assertEquals(2, history.selection.records.size());

        // Delete mode comes first, so the item click marks the row instead of opening it.
        history.setDeleting(true);
        // The list is laid out so the view holder for position 0 exists.
        app.auth.BuiltActivities.layOut(history.binding.recordListView);
        history.binding.recordListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The id read from the first record is taken as the one the click on row 0 picked.
        String picked = history.selection.records.get(0).getId();
        history.binding.deleteView.performClick();
        waitFor(() -> history.selection.records.size() == 1);
        assertEquals(1, history.selection.records.size());
        // Storage must keep one type 5 record, and its id must differ from the picked one.
        List<AiITIRecord> left = stored(5);
        assertEquals(1, left.size());
        assertTrue(!left.get(0).getId().equals(picked));
        // The type 4 record must stay untouched by the small history's delete.
        assertEquals("the large screen's picture stays", 1, stored(4).size());
    }
}

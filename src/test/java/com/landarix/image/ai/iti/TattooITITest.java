/*
 * Drives the image-to-image screens end to end under Robolectric against the API server of the
 * ApiServerRule. Each test signs a user up, may grant login credits, opens a screen by its route,
 * and picks and crops a generated photo. open returns only once the guide page shows with styles
 * loaded, and pickAndCrop then feeds the album and crop results back into that screen, so tests
 * call open before pickAndCrop. Assertions read the server's recorded requests, the user's credit
 * account, the view model's state and the stored records. The built controllers stay in fields so
 * tearDown can close them before signing the user out.
 */
package com.landarix.image.ai.iti;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import app.payment.dialog.AiExtraUsageBundleDialogTest;
import app.support.ConfigStore;

import album.picker.AlbumPicker;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.image.ai.common.view.activity.AITTRecordActivity;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.common.view.activity.AIITIImgCropActivity;
import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;
import com.landarix.image.ai.iti.view.activity.BaseITIActivity;
import com.landarix.image.ai.iti.view.activity.TattooITIActivity;
import com.landarix.login.model.entity.User;
import com.landarix.material.view.activity.TattooMaterialPreviewActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.auth.BuiltActivities;
import app.tattoo.ai.TattooRecordFragment;
import dralator.DralaTorService;
import stubs.api.Store;

/** The image-to-image screens (tattoo and AI filter): styles from the server, a photo picked and cropped, the server's result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TattooITITest {

    /**
     * Gives each test its API server; api.server exposes the recorded requests and users the
     * assertions read.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Set by open; the wildcard type lets one field hold either the tattoo or the filter screen's
     * controller, and it stays null if a test fails before open.
     */
    private ActivityController<? extends BaseITIActivity> controller;
    /**
     * Set only by pickAndCrop, so it stays null in tests that never pick a photo.
     */
    private ActivityController<AIITIImgCropActivity> cropController;

    @After
    public void tearDown() {
        // Closes the crop page first, then the screen; each check skips a controller its test
        // never built.
        if (cropController != null) cropController.close();
        if (controller != null) controller.close();
        // Blanking both tokens and clearing the saved user makes the next test start signed out.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        LoginUserStore.clearLoginUser();
    }

    /** The screen as its route opens it, once its styles are shown. */
    private <T extends BaseITIActivity> T open(String route, Class<T> screenClass) throws Exception {
        // routed turns the route path into the intent the router would start; the assert checks
        // the route still leads to the expected screen class before it is built.
        Intent routed = routed(route);
        assertEquals(screenClass.getName(), routed.getComponent().getClassName());
        // setup runs the activity through creation to resume, which starts the style request.
        ActivityController<T> built = Robolectric.buildActivity(screenClass, routed).setup();
        controller = built;
        T screen = built.get();
        // Ready needs both conditions: the guide page alone may show before the style list has
        // arrived, and later taps on styles need that list.
        waitFor(() -> screen.viewModel.getPageStateLiveData().getValue() == PageState.GUIDE
                && screen.viewModel.getStyleLiveData().getValue() != null);
        return screen;
    }

    /** Picks the photo in the album the screen opens, and confirms the crop page that follows. */
    private void pickAndCrop(BaseITIActivity screen, String photo) throws Exception {
        // Tapping the add-image area starts the album for a result; the album activity is never
        // built, and its answer is supplied below.
        screen.binding.clAddImage.performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo);
        // Answers the album with RESULT_OK and a one-path list under the album's selection key, as
        // a user confirming one photo would.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST, picked));
        // Lets the screen handle that result on the main looper, which starts the crop page.
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AIITIImgCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop page is built from the exact intent the screen started, so it gets the picked
        // path.
        cropController = Robolectric.buildActivity(AIITIImgCropActivity.class, crop).setup();
        AIITIImgCropActivity cropPage = cropController.get();
        // Confirm is tapped only after the crop page has decoded the picture into its bitmap.
        waitFor(() -> cropPage.viewModel.getBitmap() != null);
        cropPage.binding.ivConfirm.performClick();
        waitFor(cropPage::isFinishing);
        // Robolectric passes no result between two separately built activities, so the crop page's
        // result code and intent are replayed to the screen, which then goes on to generate.
        shadow.receiveResult(crop, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());
    }

    /**
     * Reads the stored records of one type on a pool thread and blocks until they arrive; the
     * tests pass 2, the tattoo screen's type.
     */
    private static List<AiITIRecord> stored(int type) {
        return CompletableFuture.supplyAsync(() -> new DralaTorService().getRecords(type)).join();
    }

    /** Left half black, right half white. */
    private static String photo() {
        // A 60 by 60 picture whose columns 0 to 29 are black and 30 to 59 white, so each half can
        // be checked after the style is applied.
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 30; x++) picture.setPixel(x, y, Color.BLACK);
        }
        // Saved under a generated name; the returned path is what the album result hands over.
        return ImageFileUtil.saveBitmapWithGeneratedName(picture);
    }

    @Test
    public void aPickedPhotoComesBackInTheChosenStyleAndItsCreditsAreTaken() throws Exception {
        // Each test signs up its own address, so users and credit accounts on the server stay
        // apart.
        ApiTestSupport.signUp(api.server, "iti@example.com", "secret123");
        // Grants the login credits, 10 of them going by the final credit check.
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        TattooITIActivity screen = open("/Image/Ai/TattooImageToImage", TattooITIActivity.class);
        // The generation's credit check reads the user's settings: without them it counts no credits.
        waitFor(() -> screen.settingViewModel.getItiConfigLiveData().getValue() != null);
        // The tattoo screen sent type 2 in the query of its first styles request.
        assertEquals("2", api.server.store().requests("/api/imageToImage/v1/styles").get(0).query.get("type").get(0));
        // Three tattoo styles are listed, so adapter position 2 below is the last one.
        assertEquals(3, screen.viewModel.getStyleList().size());

        // The "Negative" style (1:1, 2 credits).
        // A user's tap comes later than the 50 ms in which the screen drops a second style pick.
        ActionThrottle.lastActionTime = System.currentTimeMillis() - 1000;
        // Position 2 is the style with id t3, the one the generate request must name.
        screen.stylePanel.binding.styleList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs the work the click posted, so the view model's current style id changes before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t3", screen.viewModel.getCurrentStyleId());

        pickAndCrop(screen, photo());
        // The deduction answered, not only listed.
        waitFor(() -> screen.viewModel.getPageStateLiveData().getValue() == PageState.GENERATE
                && api.server.store().answered("/api/credits/v1/deductCredits"));

        // Exactly one generate request was sent, and it names the picked style.
        List<Store.Received> sent = api.server.store().requests("/api/imageToImage/v1/generate");
        assertEquals(1, sent.size());
        assertEquals("t3", sent.get(0).params.get("presetStyleId"));
        GenerateEntity result = screen.viewModel.getCurrentGenerateEntity();
        assertNotNull(result);
        // With enough credits no picture of the result is held back, so the lock quantity is 0.
        assertEquals(0, result.getLockQuantity());
        // The style swaps the halves: for a 60-wide result, x = 15 (width / 4) must now be white
        // and x = 45 (width * 3 / 4) black.
        Bitmap shown = BitmapFactory.decodeFile(result.getList().get(0));
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.BLACK, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
        // The comparison view must be visible and already laid out with a nonzero width.
        assertTrue(screen.binding.ivComparison.isShown());
        assertTrue(screen.binding.ivComparison.getWidth() > 0);
        // The unlocked result is kept in the records under the screen's bizType.
        waitFor(() -> !stored(2).isEmpty());
        // The first stored record points at the same file the screen shows.
        assertEquals(result.getList().get(0), stored(2).get(0).getPath());
        // The style's 2 credits come off the 10 login credits.
        assertEquals(8.0, api.server.store().user("iti@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);
    }

    /** A photo first tried offline (the screen drops its pending work on the network tip) is generated by the generate button once back online. */
    @Test
    public void aGenerationTriedOfflineComesThroughOnceBackOnline() throws Exception {
        // A separate user, given the same 10 login credits.
        ApiTestSupport.signUp(api.server, "offline-iti@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        TattooITIActivity screen = open("/Image/Ai/TattooImageToImage", TattooITIActivity.class);
        waitFor(() -> screen.settingViewModel.getItiConfigLiveData().getValue() != null);
        // Shadows the screen's connectivity manager so the test can switch the default network off
        // and on.
        ShadowConnectivityManager network = shadowOf(screen.getSystemService(ConnectivityManager.class));
        // With the network inactive, the generation that follows the crop stops in the network
        // fail state.
        network.setDefaultNetworkActive(false);
        pickAndCrop(screen, photo());
        waitFor(() -> screen.viewModel.getFailStateLiveData().getValue() == FailState.NETWORK_AVAILABLE);
        // Coming back online does not retry by itself: the reload button shows and still no
        // generate request exists.
        network.setDefaultNetworkActive(true);
        waitFor(() -> screen.binding.clReloadGenerate.isShown());
        assertTrue(api.server.store().requests("/api/imageToImage/v1/generate").isEmpty());

        // Moves the throttle's last action a second back so this click is not dropped as coming
        // too soon after the previous one.
        ActionThrottle.lastActionTime = System.currentTimeMillis() - 1000;
        screen.binding.clReloadGenerate.performClick();
        waitFor(() -> screen.viewModel.getPageStateLiveData().getValue() == PageState.GENERATE);
        // The reload button sends exactly one generate request and the result arrives.
        assertEquals(1, api.server.store().requests("/api/imageToImage/v1/generate").size());
        assertNotNull(screen.viewModel.getCurrentGenerateEntity());
    }

    /** A stored result, tapped in the records the screen's settings open, is shown in the tattoo preview. */
    @Test
    public void aRecordTappedInTheSettingsRecordsOpensInThePreview() throws Exception {
        ApiTestSupport.signUp(api.server, "records-iti@example.com", "secret123");
        // A type 2 record, the tattoo screen's type, written straight to the store on a pool
        // thread, so the records page has exactly one entry.
        AiITIRecord record = new AiITIRecord();
        record.setPath(photo());
        record.setType(2);
        CompletableFuture.runAsync(() -> new DralaTorService().insertRecords(Collections.singletonList(record))).join();
        TattooITIActivity screen = open("/Image/Ai/TattooImageToImage", TattooITIActivity.class);

        // The toolbar image starts the settings page, which is built from that started intent.
        screen.toolbarImage.performClick();
        Intent toSettings = shadowOf(screen).getNextStartedActivity();
        AITTSettingActivity settings = api.track(Robolectric.buildActivity(AITTSettingActivity.class, toSettings)).setup().get();
        settings.binding.tvRecord.performClick();
        // await polls until the settings page has started the records page and returns its intent.
        Intent toRecords = app.auth.Waits.await(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(AITTRecordActivity.class.getName(), toRecords.getComponent().getClassName());
        // visible() attaches the window so the record list can be laid out and its rows clicked.
        AITTRecordActivity records = api.track(Robolectric.buildActivity(AITTRecordActivity.class, toRecords)).setup().visible().get();
        // Waits until the current page's selection holds the one inserted record.
        waitFor(() -> records.currentPage() != null && records.currentPage().selection != null && records.currentPage().selection.records.size() == 1);

        TattooRecordFragment page = (TattooRecordFragment) records.currentPage();
        // Lays out the list so position 0 has a view holder to click.
        BuiltActivities.layOut(page.binding.recordList);
        page.binding.recordList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toPreview = app.auth.Waits.await(() -> shadowOf(records).getNextStartedActivity());
        assertEquals(TattooMaterialPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The preview gets the same entry label as func_type that the member's order carries as
        // entryType in a later test.
        assertEquals("\u56fe\u7247\u751f\u6210\u7eb9\u8eab", toPreview.getStringExtra("func_type"));
        TattooMaterialPreviewActivity preview = api.track(Robolectric.buildActivity(TattooMaterialPreviewActivity.class, toPreview)).setup().get();
        // The preview shows exactly the record's file path.
        assertEquals(Collections.singletonList(record.getPath()), preview.imagePaths);
    }

    /** Without credits the photo isn't sent: the screen shows it locked behind the unlock button. */
    @Test
    public void withoutCreditsNothingIsGeneratedAndTheResultStaysLocked() throws Exception {
        // No login credits are granted, so the user has none to spend.
        ApiTestSupport.signUp(api.server, "nocredits-iti@example.com", "secret123");
        TattooITIActivity screen = open("/Image/Ai/TattooImageToImage", TattooITIActivity.class);

        pickAndCrop(screen, photo());
        // The unlock button shows once the locked result is on screen.
        waitFor(() -> screen.binding.tvUnlockView.isShown());

        assertTrue(api.server.store().requests("/api/imageToImage/v1/generate").isEmpty());
        // The result the screen holds is marked fake by isFake, not one from the server.
        assertTrue(screen.viewModel.getCurrentGenerateEntity().isFake());
        assertTrue(screen.binding.tvUnlockView.isShown());
    }

    /** A member without credits who taps the locked result gets the extra-credit sheet; the pack picked there is ordered. */
    @Test
    public void aMemberTappingTheLockedResultOrdersThePackPickedOnTheSheet() throws Exception {
        ApiTestSupport.signUp(api.server, "member-iti@example.com", "secret123");
        // Made a member by the test alone (the billing stand-in never makes anyone paid), one whose login credits are spent.
        api.server.store().user("member-iti@example.com").addProperty("memberType", 1);
        // firstLoginCredits set to true makes the login credits count as already spent.
        api.server.store().user("member-iti@example.com").addProperty("firstLoginCredits", true);
        // Replaces the saved user with the edited server record, so the screen sees the membership
        // without a new sign-in.
        LoginUserStore.saveLoginUser(new Gson().fromJson(api.server.store().user("member-iti@example.com"), User.class));
        TattooITIActivity screen = open("/Image/Ai/TattooImageToImage", TattooITIActivity.class);
        pickAndCrop(screen, photo());
        waitFor(() -> screen.binding.tvUnlockView.isShown());

        // Tapping the locked result opens the sheet tagged purQuaPacksDialog; pickFirstPack
        // chooses its first pack and returns it.
        screen.binding.tvUnlockView.performClick();
        ProductEntity pack = AiExtraUsageBundleDialogTest.pickFirstPack(screen.getSupportFragmentManager(), "purQuaPacksDialog");
        waitFor(() -> api.server.store().answered("/api/member/payment/v1/createOrder"));
        Store.Received order = api.server.store().requests("/api/member/payment/v1/createOrder").get(0);
        // The order carries the picked pack's id as a string and the tattoo screen's entry label.
        assertEquals(String.valueOf(pack.getIdAsLong()), order.params.get("productId"));
        assertEquals("\u56fe\u7247\u751f\u6210\u7eb9\u8eab", order.params.get("entryType"));
        // Ordering a pack does not start a generation.
        assertTrue(api.server.store().requests("/api/imageToImage/v1/generate").isEmpty());
    }

    /** The AI filter asks for its own styles (type 1) and shows the photo in the first one, a pencil sketch. */
    @Test
    public void theAiFilterShowsThePhotoInItsFirstStyle() throws Exception {
        ApiTestSupport.signUp(api.server, "filter@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        AIFilterITIActivity screen = open("/Image/Ai/FilterImageToImage", AIFilterITIActivity.class);
        // The filter screen sends type 1 in its styles query, where the tattoo screen sends 2.
        assertEquals("1", api.server.store().requests("/api/imageToImage/v1/styles").get(0).query.get("type").get(0));

        pickAndCrop(screen, photo());
        // Here it is enough that the deduction was listed; its answer is not awaited.
        waitFor(() -> screen.viewModel.getPageStateLiveData().getValue() == PageState.GENERATE
                && !api.server.store().requests("/api/credits/v1/deductCredits").isEmpty());

        Store.Received sent = api.server.store().requests("/api/imageToImage/v1/generate").get(0);
        // No style was tapped, so the first filter style, f1, is sent along with bizType 1.
        assertEquals("f1", sent.params.get("presetStyleId"));
        assertEquals("1", sent.params.get("bizType"));
        Bitmap shown = BitmapFactory.decodeFile(screen.viewModel.getCurrentGenerateEntity().getList().get(0));
        // The black half has no edges: white in the sketch.
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 8, shown.getHeight() / 2));
        // The collect action shows once the result is in.
        assertTrue(screen.binding.tvActionCollect.isShown());
    }
}

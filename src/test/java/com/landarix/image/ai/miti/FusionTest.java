/*
 * Tests the fusion result screen against a local API server started fresh for each test. open
 * saves two 60 by 60 photos, one with a black left half and one all white, and opens the screen
 * through its route with a style, a scene and a bzType, so generation starts as soon as setup
 * runs. Tests then wait on the shown image, on recorded requests or on the next started activity,
 * and read the user's remaining credits from the server's store. tearDown closes the activities
 * built through the BuiltActivities rule, then clears the session and the login user and stops the
 * server.
 */
package com.landarix.image.ai.miti;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.guide.SelectImageGuideAdapter;
import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import app.login.LoginUserStore;
import app.payment.dialog.AiExtraUsageBundleDialogTest;
import app.support.ConfigStore;

import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;
import com.landarix.image.ai.miti.view.activity.StandardMITIGenerateActivity;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.ProductEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import stubs.api.ApiServer;
import stubs.api.Store;

/**
 * Fusion: the result screen as the style screen opens it (two photos, a style, its scene), the server's blend
 * of the photos shown in the style's look, with the style's credits taken; without credits nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FusionTest {

    /**
     * Tracks the activities the tests build so tearDown can close them; its host also gives a
     * context for a bare view.
     */
    @Rule
    public BuiltActivities built = new BuiltActivities();

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        // Activities are closed before the session is cleared and the server stopped.
        built.closeActivities();
        LoginUserStore.clearLoginUser();
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        server.stop();
    }

    /**
     * leftBlack false gives an all-white picture; true blackens columns 0 to 29.
     */
    private static String photo(boolean leftBlack) {
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 0; y < 60 && leftBlack; y++) {
            for (int x = 0; x < 30; x++) picture.setPixel(x, y, Color.BLACK);
        }
        // A name of its own: the generated name is the time in milliseconds, the same for both photos when made in one.
        return ImageFileUtil.saveBitmapToTemp(UUID.randomUUID() + ".png", picture);
    }

    /** The route StandardMITIActivity.generateImages opens for the "Pet poster" style (2 photos, 2 credits). */
    private StandardMITIGenerateActivity open() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo(true));
        photos.add(photo(false));
        // The extras the style screen sends: both photo paths, style id m2, the pet-group scene's
        // title and code, one style page and the A4 bzType code.
        Intent intent = routed(ARouter.getInstance().build("/Image/Ai/StandardMultiGenerate")
                .withStringArrayList("pathList", photos)
                .withString("stype_id", "m2")
                .withString("title", SceneType.PET_GROUP.getTitle())
                .withInt("sceneType", SceneType.PET_GROUP.getCode())
                .withInt("stylePages", 1)
                .withInt("bzType", MutilBzType.A4.getCode()));
        // Confirms the route leads to the result screen before it is built.
        assertEquals(StandardMITIGenerateActivity.class.getName(), intent.getComponent().getClassName());
        // setup alone starts the generation; no tap is needed.
        return built.track(Robolectric.buildActivity(StandardMITIGenerateActivity.class, intent).setup()).get();
    }

    private double credits(String email) {
        // Reads remainingAvailableCredits from the server's stored user, not from the app's copy.
        return server.store().user(email).getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
    }

    @Test
    public void twoPhotosComeBackBlendedInTheStyleAndItsCreditsAreTaken() {
        ApiTestSupport.signUp(server, "fusion@example.com", "secret123");
        // 10 login credits; the style's 2 leave the 8 checked below.
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        StandardMITIGenerateActivity screen = open();
        // The deduction answered, not only listed.
        waitFor(() -> screen.binding.imageGenerateView.image != null
                && server.store().answered("/api/credits/v1/deductCredits"));

        // One multi-generate request with style m2, type 2 and both photos as files.
        List<Store.Received> sent = server.store().requests("/api/imageToImage/v1/multi/generate");
        assertEquals(1, sent.size());
        assertEquals("m2", sent.get(0).params.get("styleId"));
        assertEquals("2", sent.get(0).params.get("type"));
        assertEquals(2, sent.get(0).files.size());
        // Black and white average to grey, which the poster look puts on its second level (85); white stays.
        Bitmap shown = screen.binding.imageGenerateView.image;
        assertNotNull(shown);
        // At x = width / 4 the first photo is black and the second white, which blend to grey; at
        // x = width * 3 / 4 both are white.
        assertEquals(Color.rgb(85, 85, 85), shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
        assertTrue(screen.binding.generateImageContainer.isShown());
        assertEquals(8.0, credits("fusion@example.com"), 0.001);
    }

    @Test
    public void withoutCreditsNothingIsSentAndTheMembershipPageOpens() {
        ApiTestSupport.signUp(server, "fusion-nocredits@example.com", "secret123");
        StandardMITIGenerateActivity screen = open();
        // peek leaves the started activity queued, so it can be taken once the looper has settled.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebSubMemberActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().requests("/api/imageToImage/v1/multi/generate").isEmpty());
        // Nothing is taken from a balance of 0.
        assertEquals(0.0, credits("fusion-nocredits@example.com"), 0.001);
    }

    /** A member without credits is offered the extra-credit sheet; the pack picked there is ordered for this screen (the store then refuses). */
    @Test
    public void aMemberWithoutCreditsOrdersThePackPickedOnTheSheet() {
        ApiTestSupport.signUp(server, "fusion-member@example.com", "secret123");
        // Made a member by the test alone; the billing stand-in never makes anyone paid.
        server.store().user("fusion-member@example.com").addProperty("memberType", 1);
        // Saves the edited server user on the device so the app sees the membership.
        LoginUserStore.saveLoginUser(new Gson().fromJson(server.store().user("fusion-member@example.com"), User.class));
        StandardMITIGenerateActivity screen = open();

        // The sheet opens without any tap; its first pack is chosen and returned.
        ProductEntity pack = AiExtraUsageBundleDialogTest.pickFirstPack(screen.getSupportFragmentManager(), "purQuaPacksDialog");
        waitFor(() -> server.store().answered("/api/member/payment/v1/createOrder"));
        Store.Received order = server.store().requests("/api/member/payment/v1/createOrder").get(0);
        assertEquals(String.valueOf(pack.getIdAsLong()), order.params.get("productId"));
        // This screen's entry label, not the tattoo screen's.
        assertEquals("AI\u878d\u56fe", order.params.get("entryType"));
        assertTrue(server.store().requests("/api/imageToImage/v1/multi/generate").isEmpty());
        // No payment verification follows the order.
        assertTrue(server.store().requests("/api/member/payment/v2/google/payVerify").isEmpty());
    }

    /** The photo guide's pictures set again with none leave no cell behind. */
    @Test
    public void guidePicturesSetAgainWithNoneLeaveNoCell() {
        // A bare adapter on a two-column grid, built in the host's context.
        SelectImageGuideAdapter adapter = new SelectImageGuideAdapter();
        RecyclerView list = new RecyclerView(built.host());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 2));
        list.setAdapter(adapter);
        List<SelectImageGuideEntity.GuideItem> items = new ArrayList<>();
        items.add(new SelectImageGuideEntity.GuideItem(0, "Face the camera", 0));
        items.add(new SelectImageGuideEntity.GuideItem(0, "Whole body", 0));
        adapter.setGuideItems(items);
        BuiltActivities.layOut(list);
        // Setting an empty list after two items must remove both cells once the list is laid out
        // again.
        adapter.setGuideItems(new ArrayList<>());
        BuiltActivities.layOut(list);
        assertEquals(0, list.getChildCount());
    }
}

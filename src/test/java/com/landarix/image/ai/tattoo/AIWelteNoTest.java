/*
 * Robolectric tests drive AIWelteNoActivity against a local ApiServer. Each test signs a user up,
 * opens the page by its route, sends a prompt with a chosen style, then checks what the server
 * received and what the page shows. setUp starts the server and points the API at it. tearDown
 * closes the activities and the shared WelnoTiaDatabase instance, clears stored tokens, the Russia
 * flag and the logged-in user, and stops the server, so each test starts with no login and no
 * history. open() waits for the image settings and the style list, and send() depends on both
 * being loaded. One test covers a successful generation, its saved history, the credit deduction
 * and the down-vote feedback sheet; the other two cover users without credits, one of them a
 * member flagged as in Russia.
 */
package com.landarix.image.ai.tattoo;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import app.auth.Waits;
import app.login.LoginUserStore;
import app.welnotia.AIMessageStore;
import app.support.ConfigStore;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ai.draw.db.database.WelnoTiaDatabase;
import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;
import com.landarix.image.ai.tattoo.view.adapter.AITattooMessageAdapter;
import com.landarix.image.ai.tattoo.vm.AIWelteNoViewModel;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.databinding.AiTattooMessageReceiveItemBinding;

import app.dialog2.AiTattooFeedbackDialog;
import app.dialog4.MessageDialog;
import app.payment.dialog.AiExtraUsageBundleDialogTest;

import com.google.gson.Gson;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.ProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.api.ApiServer;
import stubs.api.Store;
import tattoo.ui.TattooInputFragment;

/** AI tattoo generation: a prompt and a style sent from the page, the server's drawn images shown, the credits taken. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class AIWelteNoTest {

    /**
     * Activities passed to built.track are collected here so tearDown can close them all.
     */
    @Rule
    public BuiltActivities built = new BuiltActivities();

    /**
     * A new server is started for each test, so the request lists and user records read in a test
     * hold only that test's traffic.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        // Activities are closed first, while the database and the server they use are still open.
        built.closeActivities();
        // The history database the page opened is a process-wide instance.
        if (WelnoTiaDatabase.instance != null) {
            WelnoTiaDatabase.instance.close();
            // The field is cleared as well as closed, so no closed instance is left for a later
            // test to pick up.
            WelnoTiaDatabase.instance = null;
        }
        // Empty tokens, the false Russia flag and clearLoginUser undo what signUp and the third
        // test stored.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        ConfigStore.putValue("config_is_ru_ip", false);
        LoginUserStore.clearLoginUser();
        server.stop();
    }

    /** The page as the route opens it, once the user's settings and the style list are in. */
    private AIWelteNoActivity open() {
        // routed turns the route path into an intent, and the assertion checks that the route
        // resolves to AIWelteNoActivity.
        Intent intent = routed("/Image/AIWelteNo");
        assertEquals(AIWelteNoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; track hands the controller
        // to the rule for closing.
        AIWelteNoActivity screen = built.track(Robolectric.buildActivity(AIWelteNoActivity.class, intent).setup()).get();
        // The send's credit check reads the image settings: without them it counts no credits.
        Waits.waitFor(() -> screen.getViewModel(AITattooSettingViewModel.class).getImageConfigLiveData().getValue() != null);
        // The styles live in the TattooInputFragment inside stylePanel. send clicks a style row by
        // position, so at least one style must be loaded before it runs.
        Waits.waitFor(() -> {
            TattooInputFragment f = (TattooInputFragment) screen.getSupportFragmentManager().findFragmentById(screen.binding.stylePanel.getId());
            return f != null && f.styleFragment != null && f.styleFragment.styleAdapter != null
                    && f.styleFragment.styleAdapter.getItemCount() > 0;
        });
        return screen;
    }

    private static AITattooMessageAdapter adapter(AIWelteNoActivity screen) {
        return (AITattooMessageAdapter) screen.binding.messageList.getAdapter();
    }

    /** Types the prompt, picks the style at the position and sends. */
    private static void send(AIWelteNoActivity screen, int style, String prompt) {
        TattooInputFragment input = (TattooInputFragment) screen.getSupportFragmentManager().findFragmentById(screen.binding.stylePanel.getId());
        // Moving the last action time a second into the past keeps the style click and the send
        // click below from being throttled.
        ActionThrottle.lastActionTime = System.currentTimeMillis() - 1000;
        // The list is laid out first because findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out.
        BuiltActivities.layOut(input.styleFragment.binding.styleList);
        input.styleFragment.binding.styleList.findViewHolderForAdapterPosition(style).itemView.performClick();
        // Idling the main looper runs the work the style click posted before the prompt is typed
        // and sent.
        shadowOf(Looper.getMainLooper()).idle();
        input.binding.edText.setText(prompt);
        input.binding.cvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPromptComesBackAsDrawnTattoosAndTheirCreditsAreTaken() {
        // Claiming the login credit gives the 10 credits that the final balance check starts from;
        // blockingGet waits up to 60 seconds for that call.
        ApiTestSupport.signUp(server, "tti@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        AIWelteNoActivity screen = open();
        // The style list must have been requested with the query parameter type set to "2".
        assertEquals("2", server.store().requests("/api/textToImage/v1/getPresetStyleList").get(0).query.get("type").get(0));

        // "Fine line": 2 credits an image, 2 images a generation.
        send(screen, 1, "rose and dagger");
        // The wait needs both the deduct call to reach the server and the adapter to be back in
        // its NONE state, so the reply has been received and shown.
        Waits.waitFor(() -> !server.store().requests("/api/credits/v1/deductCredits").isEmpty()
                && adapter(screen).getState() == AITattooMessageAdapter.State.NONE);

        List<Store.Received> sent = server.store().requests("/api/textToImage/v2/textToImageRequest");
        assertEquals(1, sent.size());
        // The style at position 1 goes out as presetStyleId "tt2", sent with the typed prompt.
        assertEquals("tt2", sent.get(0).params.get("presetStyleId"));
        assertEquals("rose and dagger", sent.get(0).params.get("prompt"));
        List<AIMessage> shown = screen.getViewModel(AIWelteNoViewModel.class).messages;
        // The last message is the reply; the one before it is the user's prompt, which must be
        // marked SUCCEED once the reply is in.
        AIMessage reply = shown.get(shown.size() - 1);
        assertEquals(AIMessageType.RECEIVE, reply.getMessageType());
        assertEquals(AIMessageState.SUCCEED, shown.get(shown.size() - 2).getState());
        assertEquals(2, reply.getImageList().size());
        // The reply's images are file paths, so the first one is decoded to check its size and
        // pixels.
        Bitmap image = BitmapFactory.decodeFile(reply.getImageList().get(0));
        assertEquals(160, image.getWidth());
        // The path starts at the centre: black there, white in the corner.
        assertTrue(Color.red(image.getPixel(80, 80)) < 64);
        assertEquals(Color.WHITE, image.getPixel(0, 0));
        // The reply's row shows both images.
        BuiltActivities.layOut(screen.binding.messageList);
        // The reply's row is at adapter position shown.size(), one past the reply's index in the
        // message list.
        RecyclerView.ViewHolder row = screen.binding.messageList.findViewHolderForAdapterPosition(shown.size());
        assertNotNull(row);
        assertEquals(2, ((AiTattooMessageReceiveItemBinding)
                ((AITattooMessageAdapter.Holder) row).binding).imageList.getAdapter().getItemCount());
        // The prompt and the reply are kept in the history the page reloads.
        String userId = LoginUserStore.loadLoginUser().getUserId();
        // The history is read inside supplyAsync, on another thread; the wait ends when both the
        // prompt and the reply are stored for this user.
        Waits.waitFor(() -> CompletableFuture.supplyAsync(() -> new AIMessageStore().getMessagesByUser(userId)).join().size() == 2);
        // 2 images x 2 credits come off the 10 login credits.
        Waits.waitFor(() -> server.store().user("tti@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble() < 10);
        // 10 credits minus 2 images × 2 credits leaves 6. The wait above lets the deduction reach
        // the account before the exact value is checked.
        assertEquals(6.0, server.store().user("tti@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);

        // Marking the reply down offers the server's reasons for it in the feedback sheet.
        ((AiTattooMessageReceiveItemBinding) ((AITattooMessageAdapter.Holder) row).binding).downFrame.performClick();
        // The sheet is found under its class's simple name as tag. It counts as ready once its
        // adapter holds the 4 reasons from the server.
        Waits.waitFor(() -> {
            AiTattooFeedbackDialog sheet = (AiTattooFeedbackDialog) screen.getSupportFragmentManager()
                    .findFragmentByTag(AiTattooFeedbackDialog.class.getSimpleName());
            return sheet != null && sheet.feedbackAdapter != null && sheet.feedbackAdapter.getItemCount() == 4;
        });
        // The reasons list must have been requested with type "1".
        assertEquals("1", server.store().requests("/api/textToImage/v1/getNegativeReviewsOptionList").get(0).query.get("type").get(0));
    }

    /** Without credits the prompt isn't sent: it is marked failed and the page offers top-up. */
    @Test
    public void withoutCreditsNothingIsSent() {
        // This user never claims the login credit, so the account starts with no credits.
        ApiTestSupport.signUp(server, "nocredits-tti@example.com", "secret123");
        AIWelteNoActivity screen = open();

        send(screen, 0, "koi fish");
        // "mNonQuaDialog" is the tag the quota dialog is shown under; its appearance means the
        // credit check has failed.
        Waits.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("mNonQuaDialog") != null);

        // No generation request may reach the server, and the prompt's message must be marked
        // FAILED.
        assertTrue(server.store().requests("/api/textToImage/v2/textToImageRequest").isEmpty());
        List<AIMessage> shown = screen.getViewModel(AIWelteNoViewModel.class).messages;
        assertEquals(AIMessageState.FAILED, shown.get(shown.size() - 1).getState());
    }

    /** In Russia a member without credits, offered more by the quota dialog, gets the credit-pack sheet; the pack picked there is ordered. */
    @Test
    public void aMemberOutOfCreditsInRussiaOrdersThePackPickedOnTheSheet() {
        ApiTestSupport.signUp(server, "ru-tti@example.com", "secret123");
        // Made a member by the test alone; the billing stand-in never makes anyone paid. The start's IP check found Russia.
        server.store().user("ru-tti@example.com").addProperty("memberType", 1);
        LoginUserStore.saveLoginUser(new Gson().fromJson(server.store().user("ru-tti@example.com"), User.class));
        // The page reads this flag; tearDown resets it to false.
        ConfigStore.putValue("config_is_ru_ip", true);
        AIWelteNoActivity screen = open();

        send(screen, 0, "koi fish");
        // Waits.await returns the fragment once it is found. Its binding stays null until the
        // dialog's view exists, so the click waits for it.
        MessageDialog quota = (MessageDialog) Waits.await(() -> screen.getSupportFragmentManager().findFragmentByTag("mNonQuaDialog"));
        Waits.waitFor(() -> quota.binding != null);
        // The third button of the quota dialog leads to the pack sheet tagged
        // "mPurQuaPacksDialog".
        quota.binding.thirdText.performClick();
        // pickFirstPack chooses the first pack on that sheet and returns it, so its id can be
        // compared with the order.
        ProductEntity pack = AiExtraUsageBundleDialogTest.pickFirstPack(screen.getSupportFragmentManager(), "mPurQuaPacksDialog");

        // answered, rather than a non-empty request list, means the server has replied to
        // createOrder.
        Waits.waitFor(() -> server.store().answered("/api/member/payment/v1/createOrder"));
        Store.Received order = server.store().requests("/api/member/payment/v1/createOrder").get(0);
        // The order must name the picked pack's id as productId and carry orderSource "18".
        assertEquals(String.valueOf(pack.getIdAsLong()), order.params.get("productId"));
        assertEquals("18", order.params.get("orderSource"));
        // Buying a pack must not send the prompt for generation.
        assertTrue(server.store().requests("/api/textToImage/v2/textToImageRequest").isEmpty());
    }
}

/*
 * Drives text-to-image against a fresh API server that the app's API client points at for each
 * test. The main test signs up, grants the login credits, and opens the drawing screen. It then
 * types a prompt into the input fragment and sends it, and checks four things: the request's
 * prompt, a reply carrying two decodable images, the credit balance falling from 10 to 8, and two
 * rows stored for the user. The second test puts three adapters in turn into a laid-out
 * RecyclerView, gives each one item and then none, and expects no row views left. Tear-down closes
 * the tracked activities and the database singleton, blanks both tokens, and stops the server.
 */
package com.landarix.image.ai.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import app.auth.Waits;
import app.welnotia.ui.CueWordAdapter;
import app.welnotia.ui.FeedbackAdapter;
import app.welnotia.ui.StyleAdapter;
import app.support.ConfigStore;

import com.landarix.image.ai.draw.db.database.WelnoTiaDatabase;
import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.draw.view.activity.WelnoTiaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubs.api.ApiServer;
import stubs.api.Store;

/** Text-to-image (/Image/Ai/Draw, the home page's "AI creation" tile): a typed prompt drawn by the server, shown and kept, its credits taken. */
@RunWith(RobolectricTestRunner.class)
public class TextToImageTest {

    /**
     * Tracks the built activities so tear-down can close them, and supplies a host for the plain
     * list views.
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
        built.closeActivities();
        // The instance is null when a test never opened the database, as in the adapter test.
        if (WelnoTiaDatabase.instance != null) {
            WelnoTiaDatabase.instance.close();
            WelnoTiaDatabase.instance = null;
        }
        // Blank tokens make the next test start signed out.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        server.stop();
    }

    @Test
    public void aTypedPromptIsDrawnShownKeptAndCharged() {
        ApiTestSupport.signUp(server, "draw@example.com", "secret123");
        // blockingGet waits up to 60 seconds for the grant, which gives the 10 login credits the
        // charge check counts down from.
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelnoTiaActivity.class);
        WelnoTiaActivity screen = built.track(Robolectric.buildActivity(WelnoTiaActivity.class, intent).setup()).get();
        // The credits check waits for the user's image settings.
        Waits.waitFor(() -> screen.settingViewModel.imageConfigLiveData.getValue() != null);

        // The input fragment is looked up by the id of the style panel container it sits in.
        WelnoTiaActivity.InputFragment input = (WelnoTiaActivity.InputFragment)
                screen.getSupportFragmentManager().findFragmentById(screen.binding.stylePanel.getId());
        input.binding.inputText.setText("a lighthouse");
        input.binding.sendIcon.performClick();
        // The main looper is idled on each poll so results posted back to it are delivered. The
        // loop ends when lastResult leaves -1.
        Waits.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.lastResult != -1;
        });

        // A lastResult of 0 is the outcome the test expects.
        assertEquals(0, screen.lastResult);
        List<Store.Received> sent = server.store().requests("/api/textToImage/v2/textToImageRequest");
        assertEquals("a lighthouse", sent.get(0).params.get("prompt"));
        List<AIMessage> shown = screen.messageAdapter.messages;
        // The reply is the last item in the adapter's message list, after the sent prompt.
        AIMessage reply = shown.get(shown.size() - 1);
        assertEquals(AIMessageType.RECEIVE, reply.getMessageType());
        assertEquals(2, reply.getImageList().size());
        // The first image path decodes to a bitmap of positive width, so the file exists and holds
        // an image.
        assertTrue(BitmapFactory.decodeFile(reply.getImageList().get(0)).getWidth() > 0);
        // Two images at one credit each come off the 10 login credits; the prompt and reply are kept.
        Waits.waitFor(() -> server.store().user("draw@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble() == 8);
        // The DAO read runs on another thread through supplyAsync and join. The two rows are the
        // prompt and its reply.
        Waits.waitFor(() -> CompletableFuture.supplyAsync(() ->
                WelnoTiaDatabase.getInstance().getAIMessageDao().getByUserId(reply.getUserId())).join().size() == 2);
    }

    /** The rows a list on a plain screen still shows after the adapter's setter gives it one item and then none. */
    private <T> int rowsLeftAfterEmptying(RecyclerView.Adapter<?> adapter, Consumer<List<T>> set, T item) {
        // The list is built on the tracked host so its views have a context. layOut measures and
        // lays it out so the child count follows the adapter.
        RecyclerView list = new RecyclerView(built.host());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        BuiltActivities.layOut(list);
        set.accept(Collections.singletonList(item));
        BuiltActivities.layOut(list);
        // The empty list is set last; any child left after the final layout is a stale row.
        set.accept(Collections.emptyList());
        BuiltActivities.layOut(list);
        return list.getChildCount();
    }

    /** Cue words, feedback options and styles set again with none leave no row behind (a cue word's tap would pick a word no longer there). */
    @Test
    public void listsSetAgainWithNoneLeaveNoRow() {
        CueWordAdapter words = new CueWordAdapter();
        AICueWord word = new AICueWord();
        word.setCueWord("a lighthouse");
        // A returned 0 means the adapter reported its rows as gone after being emptied.
        assertEquals(0, rowsLeftAfterEmptying(words, words::setCueWords, word));

        FeedbackAdapter feedbacks = new FeedbackAdapter();
        AIFeedback option = new AIFeedback();
        option.setId("1");
        option.setOptionName("Blurry");
        assertEquals(0, rowsLeftAfterEmptying(feedbacks, feedbacks::setFeedbacks, option));

        // The style adapter starts from an empty list of its own before setStyles is called.
        StyleAdapter styles = new StyleAdapter(new ArrayList<>());
        AIPresetStyle style = new AIPresetStyle();
        style.setId("1");
        style.setName("Watercolour");
        assertEquals(0, rowsLeftAfterEmptying(styles, styles::setStyles, style));
    }
}

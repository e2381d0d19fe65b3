/*
 * Runs the live support chat against a local ChatServer that the chat SDK finds through the
 * salesiq.host property. The chat opens through LansaTroHelper.initChat, or through the
 * battery-quality and technical-support screens; the test then builds the ChatActivity they
 * started and drives its views by tag. Background SDK work is waited on with Waits, or, while the
 * typing animation runs, frame by frame with the choreographer paused. Afterwards the tests check
 * what the server recorded (visitor properties and language, messages, offline forms, transcript
 * mails) and what the screen shows. setUp sets the shared static state (app context, app locale,
 * chat service); tearDown closes every screen opened through open and restores the default locale,
 * printer, paper type and choreographer.
 */
package app.lansatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landarix.basiclib.manager.LocaleHelper;
import com.zoho.livechat.android.ChatService;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.auth.Waits;
import app.core.AppContext;
import app.printer3.PrinterManager;
import com.landarix.help.view.activity.TechnicalSupportActivity;
import com.landarix.printer.connect.view.activity.BatteryQualityActivity;
import paper.policy.PaperManager;
import printer3.PrinterBase;
import stubs.chat.ChatServer;

/** The live support chat as the Mine tab, technical support and the battery-quality screen open it (LansaTroHelper.initChat). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /**
     * The local chat service for this test, started in setUp and stopped in tearDown.
     */
    private ChatServer server;
    /**
     * Every controller opened through open, so tearDown can close them all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Taken when the test object is built, before the chat screen changes the default locale.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void setUp() {
        // The address the server actually took is read back through baseUrl.
        server = ChatServer.start(0);
        System.setProperty("salesiq.host", server.baseUrl());
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // Hong Kong Chinese: the first test expects zh_TW for both the visitor's language and the
        // chat screen.
        LocaleHelper.currentLocale = new Locale("zh", "HK");
        // ChatService holds the visitor id and messages the tests read; it is reset before each
        // test.
        ChatService.reset();
    }

    @After
    public void tearDown() {
        // Closing takes every opened activity through its remaining lifecycle.
        screens.forEach(ActivityController::close);
        Locale.setDefault(defaultLocale); // the chat screen sets the chat's language as the default
        server.stop();
        System.clearProperty("salesiq.host");
        // The battery test sets a current printer and paper type; both are cleared for the tests
        // that follow.
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
        // Undoes the setPaused(true) from the battery test.
        ShadowChoreographer.reset();
    }

    private static Map<String, String> deviceInfo() {
        // the keys DeviceInfoBuilder.build() gives initChat
        Map<String, String> args = new LinkedHashMap<>();
        args.put("model", "M02");
        args.put("sn", "SN123");
        args.put("mac", "AA:BB:CC:DD:EE:FF");
        args.put("firmwareVersion", "1.2.3");
        args.put("systemVersion", "Android 15");
        args.put("terminal", "mobile");
        // Six entries in insertion order; the last test counts these six as the visitor's
        // properties.
        return args;
    }

    /**
     * Each step moves the main looper clock one 16 ms frame ahead, then sleeps 20 ms so SDK
     * threads can run; it checks the condition before each step and once more at the end.
     */
    private static void waitForFrames(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) { // about 30 s, as long as Waits waits
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        // Fails when the condition is still false after the last step.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The text of the message's row on the chat screen (null while it shows none). */
    private static String rowText(View root, Message message) {
        // The chat screen tags each message's row with the message's client id.
        TextView row = root.findViewWithTag(message.getClientId());
        return row == null ? null : row.getText().toString();
    }

    /** initChat, then the chat screen it started, once the service has answered. */
    private Activity openChat(Map<String, String> properties) throws InterruptedException {
        // initChat starts the chat screen; showStartedChat picks up that intent.
        LansaTroHelper.getInstance().initChat(properties);
        return showStartedChat();
    }

    private Activity showStartedChat() throws InterruptedException {
        // Takes, and so consumes, the next activity the application started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("chat screen not started", started);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // Built through open, so tearDown closes it.
        Activity chat = open(Robolectric.buildActivity(ChatActivity.class, started));
        View root = chat.getWindow().getDecorView();
        // Ready once the service has answered: agents online show the send button, none online
        // show the offline form's submit.
        waitFor(() -> root.findViewWithTag("siq_send") != null || root.findViewWithTag("siq_offline_submit") != null);
        return chat;
    }

    /**
     * setup runs create, start and resume before the activity is returned.
     */
    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    private static String visitorId() {
        return ChatService.visitorId();
    }

    @Test
    public void chatFromTheBatteryScreenCarriesThePrinterAndShowsTheSentMessageAndTheReply() throws Exception {
        // The printer's serial, firmware and MAC are the values the visitor's properties must
        // carry.
        PrinterBase printer = PrinterManager.createPrinter("P1000C_3F2A", "AA:BB:CC:DD:EE:FF");
        printer.hardwareId = "SN123";
        printer.firmwareVersion = "1.2.3";
        PrinterManager.setCurrentPrinter(printer);
        // Paper type is set up for the current printer before the battery screen opens.
        PaperManager.initPaperType();
        BatteryQualityActivity battery = open(Robolectric.buildActivity(BatteryQualityActivity.class,
                BatteryQualityActivity.newIntent(RuntimeEnvironment.getApplication(), 0)));
        // This control on the battery screen opens the chat with the current printer's details.
        battery.findViewById(com.landarix.printer.R.id.tv_contract).performClick();
        Activity chat = showStartedChat();
        View root = chat.getWindow().getDecorView();

        // The server keys visitors by the id ChatService gives the visitor.
        ChatServer.Visitor visitor = server.visitors.get(visitorId());
        assertEquals("SN123", visitor.properties.get("sn"));
        assertEquals("1.2.3", visitor.properties.get("firmwareVersion"));
        assertEquals("AA:BB:CC:DD:EE:FF", visitor.properties.get("mac"));
        // The zh_HK app locale reaches the service as zh_TW.
        assertEquals("zh_TW", visitor.language);

        ((EditText) root.findViewWithTag("siq_input")).setText("Printer does not feed paper");
        root.findViewWithTag("siq_send").performClick();
        // Wait until the single message has been confirmed as sent.
        waitFor(() -> ChatService.messages().size() == 1 && ChatService.messages().get(0).getStatus() == Message.Status.Sent);

        // The server stored exactly that one message.
        assertEquals(1, visitor.messages.size());
        assertEquals("Printer does not feed paper", visitor.messages.get(0).get("text").getAsString());
        Message shown = ChatService.messages().get(0);
        // the screen draws the view model's messages, which follow the service's on the SDK's own thread
        waitFor(() -> "Printer does not feed paper  [Sent]".equals(rowText(root, shown)));
        // The input field is cleared after a successful send.
        assertEquals("", ((EditText) root.findViewWithTag("siq_input")).getText().toString());

        // the typing row's dots pulse in an endless loop: frames are drawn only as the test's clock moves, a frame at a time
        ShadowChoreographer.setPaused(true);
        server.typing(visitorId(), true); // the SDK's typing row shows while the agent types
        // Frames advance only as waitForFrames moves the clock, one at a time.
        waitForFrames(() -> root.findViewWithTag("siq_typing") != null);
        server.reply(visitorId(), "Please open the cover once"); // announced on the messaging socket
        // The reply is the second message, the typing row is gone, and the reply's row is prefixed
        // "Agent: ".
        waitForFrames(() -> ChatService.messages().size() == 2 && root.findViewWithTag("siq_typing") == null
                && "Agent: Please open the cover once".equals(rowText(root, ChatService.messages().get(1))));
        // the chat screen shows in the chat's language (set again a second after it resumed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The chat screen's configuration now carries zh_TW.
        assertEquals(new Locale("zh", "TW"), chat.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void withNobodyOnlineTheOfflineFormIsSubmittedOnlyWithAValidEmail() throws Exception {
        // Agents are offline before the chat opens, so the screen shows the offline form.
        server.agents(false);
        View root = openChat(deviceInfo()).getWindow().getDecorView();
        // With nobody online there is no send button.
        assertNull(root.findViewWithTag("siq_send"));

        ((EditText) root.findViewWithTag("siq_offline_name")).setText("Ann");
        ((EditText) root.findViewWithTag("siq_offline_email")).setText("ann-at-example");
        ((EditText) root.findViewWithTag("siq_offline_message")).setText("Battery drains fast");
        root.findViewWithTag("siq_offline_submit").performClick();
        TextView result = root.findViewWithTag("siq_offline_result");
        // Submit writes its outcome into the result view; an empty text means no answer yet.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("Please enter a valid e-mail address.", result.getText().toString());
        // The invalid address never reached the server.
        assertTrue(server.offlineMessages.isEmpty());

        ((EditText) root.findViewWithTag("siq_offline_email")).setText("ann@example.com");
        root.findViewWithTag("siq_offline_submit").performClick();
        waitFor(() -> !server.offlineMessages.isEmpty());
        JsonObject sent = server.offlineMessages.get(0);
        assertEquals("ann@example.com", sent.get("email").getAsString());
        assertEquals("Battery drains fast", sent.get("message").getAsString());
        // The form carries the visitor properties from deviceInfo.
        assertEquals("SN123", sent.getAsJsonObject("properties").get("sn").getAsString());
        waitFor(() -> result.getText().toString().startsWith("Thank you"));
        // After a successful submit the button is disabled.
        assertFalse(root.findViewWithTag("siq_offline_submit").isEnabled());
    }

    @Test
    public void aMessageTheServiceRefusesFailsAndIsStoredOnceWhenRetried() throws Exception {
        Activity chat = openChat(deviceInfo());
        View root = chat.getWindow().getDecorView();
        // Agents go offline only after the chat has opened, so the send button exists but the
        // service refuses the message.
        server.agents(false);
        ((EditText) root.findViewWithTag("siq_input")).setText("hello");
        root.findViewWithTag("siq_send").performClick();
        waitFor(() -> !ChatService.messages().isEmpty() && Message.Status.isFailed(ChatService.messages().get(0).getStatus()));
        Message failed = ChatService.messages().get(0);
        // The failed message's row shows "[Failure]".
        waitFor(() -> "hello  [Failure]".equals(rowText(root, failed)));
        mailTranscript(chat, "ann@example.com", true); // the service holds no message of this conversation
        // A failed transcript mail shows this toast, and the server received no mail.
        waitFor(() -> "The transcript could not be sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.transcriptMails.isEmpty());

        server.agents(true);
        // Tapping the failed message's row sends it again, now that agents are online.
        root.findViewWithTag(failed.getClientId()).performClick();
        waitFor(() -> failed.getStatus() == Message.Status.Sent);
        root.findViewWithTag(failed.getClientId()).performClick(); // a sent message is not sent again
        server.reply(visitorId(), "Please restart the printer: help.example/restart");
        waitFor(() -> ChatService.messages().size() == 2);
        // The server holds one visitor message despite the retry and the second tap.
        assertEquals(1, server.visitors.get(visitorId()).messages.stream()
                .filter(m -> "visitor".equals(m.get("sender").getAsString())).count());
        // Waits.await returns the reply's row once it is on the screen.
        TextView reply = Waits.await(() -> root.findViewWithTag(ChatService.messages().get(1).getClientId()));
        assertEquals("Agent: Please restart the printer: help.example/restart", reply.getText().toString());
        // the reply's link opens in the browser
        ((Spanned) reply.getText()).getSpans(0, reply.length(), ClickableSpan.class)[0].onClick(reply);
        // The link had no scheme; it opens as http in a view intent.
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://help.example/restart", browse.getDataString());
        // whitespace-only input sends nothing
        ((EditText) root.findViewWithTag("siq_input")).setText("   ");
        root.findViewWithTag("siq_send").performClick();
        // Whitespace-only input added no message.
        assertEquals(2, ChatService.messages().size());
        // through the screen's view model: a reply that is read stays; one deleted leaves the conversation and the screen
        ChatViewModel model = new ViewModelProvider(((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0))
                .get(ChatViewModel.class);
        // The agent's reply, used for the read and delete calls below.
        Message agents = ChatService.messages().get(1);
        // readMessage is a suspend function; runBlocking calls it from Java with the continuation
        // it supplies.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> model.readMessage(visitorId(), agents.getUniqueID(), c));
        // Reading the reply keeps it in the conversation.
        assertEquals(2, ChatService.messages().size());
        model.deleteMessage(visitorId(), agents.getId(), false);
        // The deleted reply's row leaves the screen, and one message is left.
        waitFor(() -> root.findViewWithTag(agents.getClientId()) == null);
        assertEquals(1, ChatService.messages().size());
        // a message the view model adds is stored on the device, not sent
        model.addMessageBlocking(new Message("local-1", "draft question", true, Message.Status.Sending), false);
        // The local message follows the remaining one, at index 1.
        assertEquals("draft question", ChatService.messages().get(1).getText());
        ((EditText) root.findViewWithTag("siq_input")).setText("thanks"); // sent after it, on the same request queue
        root.findViewWithTag("siq_send").performClick();
        // The new message is third in the list and is confirmed as sent.
        waitFor(() -> ChatService.messages().size() == 3 && ChatService.messages().get(2).getStatus() == Message.Status.Sent);
        // The server has two visitor messages, "hello" and "thanks": the locally added draft was
        // never sent.
        assertEquals(2, server.visitors.get(visitorId()).messages.stream()
                .filter(m -> "visitor".equals(m.get("sender").getAsString())).count());
    }

    @Test
    public void theScreensViewModelAnswersThatASecondChatIsRestricted() throws Exception {
        Activity chat = openChat(deviceInfo());
        ChatViewModel model = new ViewModelProvider(((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0))
                .get(ChatViewModel.class);
        // Null until the callback answers; the wait below polls for it.
        Boolean[] restricted = {null};
        // The callback returns Unit, as the Kotlin function type requires.
        model.isMultipleChatRestrictedAsync(r -> { restricted[0] = r; return kotlin.Unit.INSTANCE; });
        waitFor(() -> restricted[0] != null);
        // The service allows a visitor one conversation, so a second chat is restricted.
        assertTrue(restricted[0]); // the local service keeps one conversation a visitor
    }

    /** The chat's menu "e-mail transcript": the address asked for, then (when it is valid) confirmed. */
    private static void mailTranscript(Activity chat, String address, boolean confirm) {
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(chat).clickMenuItem(ChatActivity.MENU_EMAIL_TRANSCRIPT));
        // The latest dialog is the prompt that asks for the address.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ask.getWindow().getDecorView().findViewWithTag("siq_transcript_email")).setText(address);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the screen check the address and, for a valid one, show the confirmation
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing confirm is what starts the mail; an invalid address gives no confirmation
        // dialog to press.
        if (confirm) ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void fromTechnicalSupportTheTranscriptIsMailedToAConfirmedAddress() throws Exception {
        // Opened without an intent, then asked to navigate the way its help page would.
        TechnicalSupportActivity support = open(Robolectric.buildActivity(TechnicalSupportActivity.class));
        // This navigation starts the chat screen that showStartedChat picks up.
        support.handleNavigation("2"); // the help page's jumpPage to native page 2, the online chat
        Activity chat = showStartedChat();
        View root = chat.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("siq_input")).setText("Printer does not feed paper");
        root.findViewWithTag("siq_send").performClick();
        // Wait until the visitor's message is sent, so the transcript contains it.
        waitFor(() -> !ChatService.messages().isEmpty() && ChatService.messages().get(0).getStatus() == Message.Status.Sent);
        server.reply(visitorId(), "Please open the cover once");

        mailTranscript(chat, "ann-at-example", false);
        // An invalid address only shows this toast; mailTranscript was told not to confirm.
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
        mailTranscript(chat, "ann@example.com", true);
        waitFor(() -> !server.transcriptMails.isEmpty());
        JsonObject mail = server.transcriptMails.get(0);
        // The recipients go out as a JSON array.
        assertEquals("[\"ann@example.com\"]", mail.get("to").toString());
        // One line per message, "sender: text" with a newline, in conversation order.
        assertEquals("visitor: Printer does not feed paper\nagent: Please open the cover once\n",
                mail.get("transcript").getAsString());
        waitFor(() -> "The transcript has been sent.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void visitorPropertiesFollowTheLastCallAndANullMapStillOpensTheChat() throws Exception {
        // A null map still opens the chat, with a visitor that has no properties.
        openChat(null);
        ChatServer.Visitor visitor = server.visitors.get(visitorId());
        // The null map gave the visitor no properties.
        assertTrue(visitor.properties.isEmpty());

        // opened again from another screen while the visitor is known: the new values reach the service at once
        Map<String, String> again = deviceInfo();
        // A changed firmware version, which must replace the stored one.
        again.put("firmwareVersion", "1.2.4");
        // A blank key; the count of six below shows it was not stored.
        again.put(" ", "ignored");
        openChat(again);
        // the service stores the values one by one: all of them are waited for
        waitFor(() -> "1.2.4".equals(visitor.properties.get("firmwareVersion")) && visitor.properties.size() >= 6);
        // The six deviceInfo keys, without the blank one.
        assertEquals(6, visitor.properties.size());

        // a value that is no String stops initChat before the chat opens
        Map raw = new HashMap<>();
        // A raw map lets an Integer in where initChat expects Strings.
        raw.put("sn", 42);
        LansaTroHelper.getInstance().initChat(raw);
        // No chat screen was started for that call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

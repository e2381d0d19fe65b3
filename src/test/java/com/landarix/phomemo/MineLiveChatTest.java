/*
 * Runs the app against its own API server, published as a system property before the Application
 * reads it. Each test also gets a fresh chat server, whose address goes into "salesiq.host".
 * ChatService is reset before and after each test so no visitor or message carries over. The test
 * reaches the Mine tab, taps its live chat row and builds the started ChatActivity. It then checks
 * the visitor properties the chat server received and that a typed message is sent and shown with
 * its status.
 */
package com.landarix.phomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landarix.phomemo.view.activity.MainActivity;
import com.zoho.livechat.android.ChatService;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.Waits;
import stubs.api.ApiServer;
import stubs.chat.ChatServer;

/** The live chat as the Mine tab opens it, from the started app: the printer and phone details reach the chat service,
 *  and a typed message is sent and shows in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class MineLiveChatTest {

    private static ApiServer api;
    private ChatServer chat;
    /**
     * Kept in a field so tearDown can close the chat screen even when an assertion fails midway.
     */
    private ActivityController<ChatActivity> chatScreen;

    @BeforeClass
    public static void startApi() {
        // set before the test's Application starts, which reads it
        api = ApiServer.start();
        System.setProperty(StartFlow.API_HOST_PROPERTY, api.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
        app.auth.OneApiHost.restoreRunHost();
    }

    @Before
    public void setUp() {
        chat = ChatServer.start(0);
        System.setProperty("salesiq.host", chat.baseUrl());
        // Reset after the host property is set.
        ChatService.reset();
    }

    @After
    public void tearDown() {
        if (chatScreen != null) chatScreen.close();
        StartFlow.closeAll();
        ChatService.reset();
        chat.stop();
        // Cleared so later tests do not reach this test's chat server after it has been stopped.
        System.clearProperty("salesiq.host");
    }

    @Test
    public void theMineTabsLiveChatOpensWithThePrinterAndPhoneDetails() throws Exception {
        MainActivity main = (MainActivity) MainScreenStartTest.startToMain();
        main.binding.viewPager.setCurrentItem(2, false); // the Mine tab
        StartFlow.idle();
        View liveChat = main.findViewById(R.id.mine_live_chat_item);
        assertNotNull("the Mine page shows its live chat row", liveChat);
        liveChat.performClick();

        // The intent is read from the application's shadow rather than the main screen's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started screens, so the chat screen is built from the
        // recorded intent; setup runs it through create, start and resume.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, started).setup();
        // Waits until the chat server has a visitor under the id the service assigned.
        ChatServer.Visitor visitor = Waits.await(() -> chat.visitors.get(ChatService.visitorId())); // the visitor reached the chat service
        assertEquals("M02", visitor.properties.get("model")); // the default printer
        assertEquals("Android 15", visitor.properties.get("systemVersion"));
        assertEquals("mobile", visitor.properties.get("terminal"));

        View root = chatScreen.get().getWindow().getDecorView();
        // The send control appears only after the chat screen has loaded, so the test waits for
        // its tag.
        Waits.waitFor(() -> root.findViewWithTag("siq_send") != null);
        ((EditText) root.findViewWithTag("siq_input")).setText("Label is printed blank");
        root.findViewWithTag("siq_send").performClick();
        // Both conditions are needed: the message exists as soon as it is queued, but only counts
        // as sent once its status turns Sent.
        Waits.waitFor(() -> ChatService.messages().size() == 1 && ChatService.messages().get(0).getStatus() == Message.Status.Sent);
        assertEquals("Label is printed blank", visitor.messages.get(0).get("text").getAsString());
        Message sent = ChatService.messages().get(0);
        Waits.waitFor(() -> root.findViewWithTag(sent.getClientId()) != null); // the screen's messages follow the service's
        // The row's text is the message, two spaces, then its status in brackets.
        assertEquals("Label is printed blank  [Sent]", ((TextView) root.findViewWithTag(sent.getClientId())).getText().toString());
    }
}

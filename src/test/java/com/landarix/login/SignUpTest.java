package com.landarix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.auth.ApiTestSupport;
import app.dialog4.MessageDialog;
import com.landarix.login.view.activity.CreateAccountActivity;
import stubs.api.ApiServer;

/** Sign-up's first step (/Login/createAccount): the e-mail is checked by the server before the code screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the e-mail, taps next and confirms it in the dialog, as a user does. */
    private CreateAccountActivity submitEmail(String email) {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class, new Intent()).setup().get();
        activity.binding.tilUsername.setText(email);
        activity.binding.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("CheckEmailDialog");
        assertNotNull("the e-mail is shown for confirmation", dialog);
        dialog.binding.thirdText.performClick();
        return activity;
    }

    @Test
    public void aFreeEmailOpensTheCodeScreen() {
        CreateAccountActivity activity = submitEmail("new.user@example.com");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, server.store().requests("/api/auth/v1/checkEmail").size());
        assertEquals("1", server.store().requests("/api/auth/v1/checkEmail").get(0).params.get("bizType"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.landarix.login.view.activity.EmailCodeActivity", next.getComponent().getClassName());
        assertEquals("new.user@example.com", next.getStringExtra("email_args"));
    }

    @Test
    public void aRegisteredEmailIsRefused() {
        ApiTestSupport.signUp(server, "taken@example.com", "secret12");
        CreateAccountActivity activity = submitEmail("taken@example.com");
        await(() -> activity.binding.tvInputError.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.binding.tvInputError.getVisibility());
        assertEquals(activity.getString(com.landarix.phomemo.R.string.email_already_registered),
                activity.binding.tvInputError.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

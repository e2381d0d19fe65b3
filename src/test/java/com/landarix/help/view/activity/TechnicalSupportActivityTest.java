package com.landarix.help.view.activity;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.BuiltActivities;
import app.bridge.JsBridge;
import router.AppRouter;

/** Technical support from its route: the help desk's self-check page, asked past the cache with a time stamp; its bridge's "solved?" end leads an unsolved problem to feedback. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalSupportActivityTest {

    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Test
    public void theSelfCheckPageEndsInFeedbackWhenUnsolved() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Help/technicalSupport").navigation(app);
        Intent started = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TechnicalSupportActivity.class.getName(), started.getComponent().getClassName());
        TechnicalSupportActivity page = built.track(Robolectric.buildActivity(TechnicalSupportActivity.class, started).setup()).get();
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("helpdesk.example/self-check/?_time="));

        // the page's last step asks whether the problem is solved; "no", then "feedback"
        JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("_qybridge");
        bridge.callNative("{\"method\":\"questionResolveEnquire\",\"callbackId\":\"1\",\"params\":{\"serverId\":\"s1\",\"serverName\":\"Paper jam\"}}");
        await(() -> page.solvedDialog.binding).firstText.performClick();
        await(() -> page.feedbackDialog.binding).secondText.performClick();
        Intent feedback = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }
}

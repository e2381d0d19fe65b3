package com.landarix.help.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Technical support opens the help desk's self-check page, asking it past the cache with a time stamp. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalSupportActivityTest {

    @Test
    public void opensTheSelfCheckPage() {
        TechnicalSupportActivity page = Robolectric.buildActivity(TechnicalSupportActivity.class).setup().get();
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("helpdesk.example/self-check/?_time="));
    }
}

package com.landarix.phomemo;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.phomemo.view.activity.StoreActivity;
import com.landarix.phomemo.view.fragment.StoreFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paper shop screen: the store page in the screen, loading the shop address the server's labels give. It is
 * opened by its class, as the manifest declares it, until the App route table (/App/Store) is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    @Test
    public void storeScreenLoadsTheShopPageOfTheServersLabels() throws InterruptedException {
        Activity store = StartFlow.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), StoreActivity.class.getName()));
        Fragment page = ((FragmentActivity) store).getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue("the store page is in the screen, not " + page, page instanceof StoreFragment);
        assertTrue(((StoreFragment) page).isStandalone());
        WebView web = ((StoreFragment) page).binding.webView;
        String loaded = null;
        for (int wait = 0; wait < 600 && loaded == null; wait++) {
            Thread.sleep(50);
            StartFlow.idle();
            loaded = shadowOf(web).getLastLoadedUrl();
        }
        assertNotNull("the shop page is loaded", loaded);
        // the shop address of the API stand-in's user labels, with the app's campaign parameters
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/store?"));
        assertTrue(loaded, loaded.contains("utm_source=labelapp"));
    }
}

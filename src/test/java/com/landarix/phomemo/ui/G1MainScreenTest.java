package com.landarix.phomemo.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.ad.ADBannerActivity;
import com.landarix.phomemo.ui.main.HomeFragment;
import com.landarix.phomemo.ui.main.MainFragment;
import com.landarix.phomemo.ui.main.StoreFragment;
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.auth.BuiltActivities;
import app.auth.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shell generation's main screen, started as its launcher starts it (the banner screen in its own
 * Application, skipped, storage permission held): the home page of the saved machine and its template market, then
 * the store tab, whose page loads the shop. A machine changed elsewhere shows or hides the label box tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class G1MainScreenTest {

    @Rule
    public BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        App.instance = null;
    }

    @Test
    public void launcherOpensTheHomePageAndTheStoreTabLoadsTheShop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ADBannerActivity banner = built.track(Robolectric.buildActivity(ADBannerActivity.class)).setup().get();
        banner.findViewById(R.id.iv_stop).performClick();
        Intent next = Waits.await(() -> shadowOf(banner).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = built.track(Robolectric.buildActivity(MainActivity.class, next));
        MainActivity main = controller.setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MainFragment host = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        NoScrollViewPager pager = host.requireView().findViewById(R.id.vp_container);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(visiblePage(host) instanceof HomeFragment);
        // no machine saved: the M02S (2) is the machine the title names
        assertEquals(main.getString(R.string.machine_name_m02s),
                ((TextView) host.requireView().findViewById(R.id.tv_machine)).getText().toString());

        // a machine changed elsewhere (the M02, 1) takes the label box tile out of the grid on return, the M02S puts
        // it back first
        View labelBox = host.requireView().findViewById(R.id.ll_label_box);
        App.instance.getPreferences().edit().putInt("MACHINE", 1).apply();
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(labelBox.getParent());
        App.instance.getPreferences().edit().putInt("MACHINE", 2).apply();
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(labelBox, ((ViewGroup) host.requireView().findViewById(R.id.gl)).getChildAt(0));

        // the home page's template tile opens the template market with its five tabs, to-do the second
        host.requireView().findViewById(R.id.ll_templates).performClick();
        BackAbleActivity market = built.track(Robolectric.buildActivity(BackAbleActivity.class,
                shadowOf(main).getNextStartedActivity())).setup().get();
        TabLayout tabs = market.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(main.getString(R.string.Key_ToDoList), ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        ((RadioGroup) host.requireView().findViewById(R.id.rg_main)).check(R.id.rb_store);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        Fragment page = visiblePage(host);
        assertTrue("the store page, not " + page, page instanceof StoreFragment);
        WebView web = page.requireView().findViewById(R.id.wb);
        assertEquals("https://shop.example", shadowOf(web).getLastLoadedUrl());
        // the pages' coroutines (the connection poll) are cancelled on the main thread as the screen goes
        built.closeActivities();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment visiblePage(MainFragment host) {
        NoScrollViewPager pager = host.requireView().findViewById(R.id.vp_container);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == pager && f.isMenuVisible()) return f;
        }
        return null;
    }
}

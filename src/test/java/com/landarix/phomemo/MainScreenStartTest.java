package com.landarix.phomemo;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.HomeFragment;
import com.landarix.phomemo.view.fragment.MineFragment;

import app.support.ConfigStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app started from its launcher: splash, the privacy dialog agreed to, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    static ApiServer server;

    @BeforeClass
    public static void startApi() {
        server = ApiServer.start();
        System.setProperty(StartFlow.API_HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        server.stop();
        System.clearProperty(StartFlow.API_HOST_PROPERTY);
    }

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    @Test
    public void theLauncherReachesTheMainScreenWithTheDefaultPrintersTabs() throws InterruptedException {
        // A user who has passed the printer guide before (a first run goes to the guide instead).
        SpUtils.put("Printer", "neverLaunchGuide", false);
        Activity current = StartFlow.launch();
        boolean agreed = false;
        for (int step = 0; step < 6 && !(current instanceof MainActivity); step++) {
            // The splash animation is loaded off the main thread; the clock plays it once it is there.
            for (int wait = 0; wait < 30 && StartFlow.shownDialog(current) == null && !current.isFinishing(); wait++) {
                Thread.sleep(100);
                StartFlow.idle();
                StartFlow.windowShown(current);
                StartFlow.advanceClock();
            }
            DialogFragment dialog = StartFlow.shownDialog(current);
            if (dialog != null) {
                StartFlow.agree(dialog);
                agreed = true;
            }
            Activity next = StartFlow.next(current);
            if (next != null) {
                current = next;
            }
        }
        assertTrue("the privacy dialog was shown and agreed to", agreed);
        assertEquals(Boolean.TRUE, ConfigStore.getValue("agreePrivacyAgreement", Boolean.FALSE));
        assertTrue("main screen reached, not " + current, current instanceof MainActivity);
        StartFlow.idle();
        // The default printer (M02, small roll paper): its home page, the material page, Mine.
        List<MainPage> pages = ((MainActivity) current).mainViewModel.getMainPages().getValue();
        assertEquals(3, pages.size());
        assertEquals(HomeFragment.class, pages.get(0).fragmentClass);
        assertEquals(MineFragment.class, pages.get(2).fragmentClass);
    }
}

package com.landarix.phomemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;
import com.landarix.image.wide.view.activity.WideImagePrintActivity;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.activity.SchemeEmptyActivity;
import com.landarix.toolbox.view.activity.ToolBoxActivity;

import app.auth.Waits;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer3.ShadowSppDevice;
import stubs.printer.StandInPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** pho:// links from outside the app: SchemeEmptyActivity hands them to the handlers the Application registered. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void routerStartsFromThisApplication() throws Exception {
        app.auth.BuiltActivities.routerStartsFromThisApplication();
    }

    @After
    public void closeScreens() {
        StartFlow.closeAll();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        PaperManager.currentType = null;
    }

    static Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity trampoline = StartFlow.start(view);
        StartFlow.idle();
        assertTrue("the link is taken by " + trampoline, trampoline instanceof SchemeEmptyActivity);
        assertTrue("the trampoline closes once the link is handled", trampoline.isFinishing());
        return trampoline;
    }

    /** The screen the link opens: ARouter runs its interceptors on its own thread, then starts it on the main one. */
    static Activity screenOf(String link) {
        Activity trampoline = openLink(link);
        return Waits.await(() -> StartFlow.next(trampoline));
    }

    /** The intent the link's handler started: ARouter runs its interceptors on its own thread, then starts it on the main one. */
    static Intent startedBy(String link) {
        Activity trampoline = openLink(link);
        return Waits.await(() -> {
            Intent next = shadowOf(trampoline).getNextStartedActivity();
            return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    /** With a tattoo printer connected (a TP31 over Bluetooth), a tattoo link opens its page and a decal link goes home. */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    public void tattooLinkOpensItsPageWithATattooPrinterConnected() throws Exception {
        try (StandInPrinter tattoo = ConnectedStandInPrinter.connectOverBluetooth("TP31")) {
            assertEquals(AIWelteNoActivity.class.getName(), startedBy("pho://tattoo/aigc").getComponent().getClassName());
            Intent home = startedBy("pho://decal/aigc");
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(home.getBooleanExtra("args_switchToHome", false));
        }
    }

    /** An image link with an A4 sheet printer chosen (the S823) opens the wide image page. */
    @Test
    public void imageLinkOpensTheWideImagePageOnAnA4Printer() {
        ConnectedStandInPrinter.choose();
        assertEquals(WideImagePrintActivity.class.getName(), startedBy("pho://imagePrint").getComponent().getClassName());
    }

    @Test
    public void toolboxLinkOpensTheToolbox() {
        Activity next = screenOf("pho://widgets");
        assertTrue("the toolbox is shown, not " + next, next instanceof ToolBoxActivity);
    }

    @Test
    public void routeLinkOpensTheScreenOfItsPath() {
        Activity next = screenOf("pho://route?path=%2FToolbox%2FHome");
        assertTrue("the toolbox is shown, not " + next, next instanceof ToolBoxActivity);
    }

    /** A web link opens its address in the app's simple web page (the adverts' page). */
    @Test
    public void webLinkOpensItsAddressInTheAppsWebPage() {
        Activity next = screenOf("pho://link?url=" + Uri.encode("https://shop.example/paper?utm_source=app"));
        assertTrue("the web page is shown, not " + next, next instanceof com.landarix.advert.view.activity.SimpleWebViewActivity);
        org.junit.Assert.assertEquals("https://shop.example/paper?utm_source=app", org.robolectric.Shadows.shadowOf(
                ((com.landarix.advert.view.activity.SimpleWebViewActivity) next).binding.webView).getLastLoadedUrl());
    }

    @Test
    public void linkNoHandlerTakesOpensNothing() {
        assertNull(StartFlow.next(openLink("pho://no/such/page")));
    }
}

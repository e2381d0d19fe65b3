package com.landarix.phomemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.api4.ApiManager;
import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (issue 3), driven as the phone drives it: launcher, consent, started intents.
 * Classes are named as the manifest and the route tables name them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    static final String MAIN = "com.landarix.phomemo.view.activity.MainActivity";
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

    /** A returning user who closed the printer guide before: the start goes to the main screen. */
    private static void guideDone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Printer", Context.MODE_PRIVATE)
                .edit().putBoolean("neverLaunchGuide", false).commit();
    }

    private static Activity mainAfterConsent() {
        guideDone();
        Activity splash = StartFlow.launch();
        assertEquals("com.landarix.phomemo.view.activity.SplashActivity", splash.getClass().getName());
        StartFlow.advanceClock();
        DialogFragment consent = StartFlow.shownDialog(splash);
        assertNotNull("privacy dialog on first start", consent);
        StartFlow.agree(consent);
        Activity main = StartFlow.next(splash);
        assertNotNull("no screen after consent", main);
        return main;
    }

    @Test
    public void startReachesMainScreenAfterConsent() throws Exception {
        Activity main = mainAfterConsent();
        assertEquals(MAIN, main.getClass().getName());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE)
                .getBoolean("agreePrivacyAgreement", false));
        Object app = RuntimeEnvironment.getApplication();
        assertTrue((Boolean) app.getClass().getMethod("canShowNotification").invoke(app));
    }

    @Test
    public void appStartsWithTheApiHostOfTheLocalServer() {
        // The Application named by the manifest ran (BaseApplication read the hosts from the
        // meta-data), and the launcher resolves through the enabled alias to the splash screen.
        assertEquals(PhomemoApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(server.baseUrl(), ApiManager.host);
        assertEquals(server.baseUrl(), ApiManager.standbyHost);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("com.landarix.phomemo.SplashActivityDefault", launcher.getComponent().getClassName());
    }

    @Test
    public void mainTabsFollowThePaperType() throws Exception {
        Activity main = mainAfterConsent();
        List<?> pages = (List<?>) call(field(main, "mainViewModel"), "getMainPages", "getValue");
        assertNotNull(pages);
        // Small-roll paper (no printer yet): home page first, Mine last; the store tab is removed.
        assertEquals("com.landarix.phomemo.view.fragment.HomeFragment", ((Class<?>) field(pages.get(0), "fragmentClass")).getName());
        assertEquals("com.landarix.phomemo.view.fragment.MineFragment",
                ((Class<?>) field(pages.get(pages.size() - 1), "fragmentClass")).getName());
        for (Object page : pages) {
            assertTrue(!((Class<?>) field(page, "fragmentClass")).getSimpleName().equals("StoreFragment"));
        }
    }

    @Test
    public void homeModuleOpensItsScreen() {
        Activity main = mainAfterConsent();
        RecyclerView grid = findGrid(main.getWindow().getDecorView());
        assertNotNull("home module grid", grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertTrue(grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        StartFlow.idle();
        Activity opened = StartFlow.next(main);
        assertNotNull("module opened no screen", opened);
    }

    @Test
    public void deepLinkOpensItsScreen() {
        guideDone();
        Activity trampoline = StartFlow.start(new Intent(Intent.ACTION_VIEW, Uri.parse("pho://home"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals("com.landarix.phomemo.view.activity.SchemeEmptyActivity", trampoline.getClass().getName());
        StartFlow.idle();
        Activity opened = StartFlow.next(trampoline);
        assertNotNull(opened);
        assertEquals(MAIN, opened.getClass().getName());
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void sharedImageReachesItsEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Config", Context.MODE_PRIVATE).edit()
                .putBoolean("showPrivacyPolicyDialog", false).putBoolean("agreePrivacyAgreement", true).commit();
        File image = new File(context.getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)).setPackage(context.getPackageName());
        Activity handler = StartFlow.start(share);
        assertEquals("com.landarix.phomemo.view.activity.HandleShareActivity", handler.getClass().getName());
        StartFlow.idle();
        Activity album = StartFlow.next(handler);
        assertNotNull(album);
        assertEquals("com.landarix.phomemo.view.activity.SysAlbumShareActivity", album.getClass().getName());
        View edit = album.findViewById(album.getResources().getIdentifier("photoEditingEntry", "id", context.getPackageName()));
        edit.performClick();
        StartFlow.idle();
        Activity editor = StartFlow.next(album);
        assertNotNull(editor);
        assertTrue(editor.getClass().getName(), editor.getClass().getName().contains("ImageEdit"));
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls the getter, then reads the LiveData's value through its getter name. */
    private static Object call(Object target, String getter, String valueGetter) throws Exception {
        Object live = target.getClass().getMethod(getter).invoke(target);
        return live.getClass().getMethod(valueGetter).invoke(live);
    }
}

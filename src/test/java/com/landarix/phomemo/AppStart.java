package com.landarix.phomemo;

import app.auth.ApiTestSupport;
import app.auth.Waits;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import stubs.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README "Start"), not part of the test suite:
 * {@code mvn test -Dtest=AppStart [-Dscreen=<activity class or route path>]}.
 * It starts the local API stand-in, then the app from the manifest's launcher the way a phone does
 * (Application, SplashActivity through its launcher alias), agrees to the privacy dialog and follows
 * the flow to the main screen, writing a PNG of each screen shown into target/screenshots/. With
 * -Dscreen it then opens that screen from the started app and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static final String MAIN = "com.landarix.phomemo.view.activity.MainActivity";

    static ApiServer server;

    @BeforeClass
    public static void startApi() {
        server = ApiServer.start();
        System.setProperty(StartFlow.API_HOST_PROPERTY, server.baseUrl());
        // the OCR screens' cloud OCR service: the stand-in on the same server
        System.setProperty("ocr.host", server.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        server.stop();
        app.auth.OneApiHost.restoreRunHost();
    }

    @Test
    public void start() throws Exception {
        Set<Activity> shot = new HashSet<>();
        // the component pages' server (the MD_SERVER_URL meta-data): the stand-in too
        ApiTestSupport.pointComponentsAt(server);
        // the analytics collector (the SA_SERVER_URL meta-data): the stand-in's /sa
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("SA_SERVER_URL", server.baseUrl() + "/sa?project=production");
        // what a phone grants at install (normal permissions of the manifest)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        Activity current = StartFlow.launch();
        for (int step = 0; step < 12 && current != null; step++) {
            StartFlow.idle();
            // The splash animation is loaded off the main thread; the clock plays it once it is there.
            for (int wait = 0; wait < 30 && StartFlow.shownDialog(current) == null && !current.isFinishing(); wait++) {
                Thread.sleep(100);
                StartFlow.idle();
                StartFlow.windowShown(current);
                StartFlow.advanceClock();
            }
            if (shot.add(current)) {
                System.out.println("Screen: " + current.getClass().getName() + " -> "
                        + Screenshots.save(current, shot.size() + "-" + current.getClass().getSimpleName()));
            }
            DialogFragment dialog = StartFlow.shownDialog(current);
            if (dialog != null) {
                View window = dialog.getDialog() != null && dialog.getDialog().getWindow() != null
                        ? dialog.getDialog().getWindow().getDecorView() : dialog.requireView();
                System.out.println("Dialog: " + dialog.getClass().getName() + " -> "
                        + Screenshots.save(window, current, shot.size() + "-" + dialog.getClass().getSimpleName()));
                StartFlow.agree(dialog);
            }
            Activity next = StartFlow.next(current);
            if (next == null && dialog == null) {
                StartFlow.advanceClock();
                next = StartFlow.next(current);
            }
            if (next != null) {
                current = next;
            } else if (dialog == null && shot.contains(current) && current.isFinishing()) {
                break;
            } else if (dialog == null && step > 3) {
                break;
            }
        }
        // A first run passes the printer guide (print part) before the main screen; the start goes on
        // to the main screen as the guide's last step does.
        if (current != null && !MAIN.equals(current.getClass().getName())) {
            current = StartFlow.open(current, "/App/Main");
            StartFlow.idle();
            System.out.println("Screen: " + current.getClass().getName() + " -> "
                    + Screenshots.save(current, (shot.size() + 1) + "-" + current.getClass().getSimpleName()));
        }
        // The home page shows what the start loaded from the API stand-in: once its banners are there, the main screen again.
        if (current instanceof com.landarix.phomemo.view.activity.MainActivity) {
            com.landarix.phomemo.view.activity.MainActivity main = (com.landarix.phomemo.view.activity.MainActivity) current;
            java.util.List<com.landarix.advert.model.entity.AdBanner> banners = Waits.await(() -> main.mainViewModel.getHomeBanners().getValue());
            StartFlow.windowShown(main);
            StartFlow.advanceClock();
            StartFlow.idle();
            System.out.println("Home banners from the API stand-in: " + banners.size() + " -> "
                    + Screenshots.save(current, (shot.size() + 1) + "-MainActivity-home"));
            // the whole home page, below the screen's fold too (banners, then the module grid)
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.landarix.phomemo.view.fragment.HomeFragment && f.getView() instanceof android.view.ViewGroup) {
                    View page = ((android.view.ViewGroup) f.getView()).getChildAt(0);
                    System.out.println("Home page: " + Screenshots.save(page, main, (shot.size() + 1) + "-MainActivity-home-page"));
                }
            }
            tour(main);
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty() && current != null) {
            Activity opened = StartFlow.open(current, screen);
            StartFlow.idle();
            System.out.println("Screen: " + opened.getClass().getName() + " -> "
                    + Screenshots.save(opened, "screen-" + opened.getClass().getSimpleName()));
        }
        // the screens' analytics events, sent to the collector
        com.landarix.sensors.SensorsClient.flush();
        try {
            Waits.waitFor(() -> !server.store().requests("/sa").isEmpty());
        } catch (AssertionError none) {
            // printed as 0
        }
        System.out.println("Analytics batches received: " + server.store().requests("/sa").size());
        java.util.Map<String, Integer> answered = new java.util.TreeMap<>();
        for (stubs.api.Store.Received r : server.store().requests()) answered.merge(r.method + " " + r.path + " " + r.status, 1, Integer::sum);
        System.out.println("API stand-in requests (method, path, status: count): " + answered);
        System.out.println("API stand-in unanswered: " + server.store().unknownRequests());
    }

    /**
     * Taps each tab of the main screen, then each tile of the home page's module grid, page by page, as a user
     * does (signed in: a user who only browses is asked to sign in first), writing a PNG of each tab and of each
     * screen a tile opens.
     */
    static void tour(com.landarix.phomemo.view.activity.MainActivity main) throws Exception {
        androidx.recyclerview.widget.RecyclerView nav = main.binding.bottomNav;
        for (int tab = nav.getAdapter().getItemCount() - 1; tab >= 0; tab--) {
            layOut(main);
            nav.findViewHolderForAdapterPosition(tab).itemView.performClick();
            StartFlow.idle();
            Fragment page = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && !(f instanceof DialogFragment)) page = f;
            }
            System.out.println("Tab " + tab + ": " + (page == null ? "no page" : page.getClass().getName()) + " -> "
                    + Screenshots.save(main, "tab" + tab + "-" + (page == null ? "none" : page.getClass().getSimpleName())));
            Activity opened = StartFlow.next(main);
            if (opened != null) {
                System.out.println("Tab " + tab + " opened " + opened.getClass().getName() + " -> "
                        + Screenshots.save(opened, "tab" + tab + "-" + opened.getClass().getSimpleName()));
            }
        }
        com.landarix.phomemo.view.fragment.HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.landarix.phomemo.view.fragment.HomeFragment) home = (com.landarix.phomemo.view.fragment.HomeFragment) f;
        }
        if (home == null) {
            return;
        }
        // signed in (through the API stand-in's sign-up), as a user who taps the modules after the login
        app.auth.ApiTestSupport.signUp(server, "start@example.com", "secret12");
        app.login.LoginUserStore.saveLoginUser(new com.google.gson.Gson().fromJson(server.store().user("start@example.com"),
                com.landarix.login.model.entity.User.class));
        app.login.LoginBrowseGuard.disableBrowseOnlyMode();
        com.landarix.phomemo.view.widget.HomeFunctionBannerView grid = home.binding.vHomeFunctionBannerComp;
        for (int page = 0; page < grid.getRealCount(); page++) {
            grid.setCurrentItem(grid.isInfiniteLoop() ? page + 1 : page, false);
            layOut(main);
            StartFlow.idle();
            // the grid's page, scrolled into view
            home.binding.scrollView.scrollTo(0, grid.getTop());
            System.out.println("Module grid page " + page + " -> " + Screenshots.save(main, "tab0-modules" + page));
            androidx.recyclerview.widget.RecyclerView pager = (androidx.recyclerview.widget.RecyclerView) grid.getViewPager2().getChildAt(0);
            androidx.recyclerview.widget.RecyclerView tiles = (androidx.recyclerview.widget.RecyclerView)
                    pager.findViewHolderForAdapterPosition(grid.getViewPager2().getCurrentItem()).itemView;
            for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
                View tile = tiles.getLayoutManager().findViewByPosition(i);
                String name = tile == null ? "tile " + i : label(tile);
                // screens started before the tap (a permission request, say) are not the tile's
                while (shadowOf(main).getNextStartedActivity() != null) ;
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
                com.landarix.basiclib.util.ActionThrottle.lastActionTime = 0;
                if (tile != null) tile.performClick();
                Activity opened = null;
                for (int wait = 0; wait < 300 && opened == null && tile != null; wait++) {
                    Thread.sleep(10);
                    StartFlow.idle();
                    try {
                        opened = StartFlow.next(main);
                    } catch (RuntimeException e) {
                        System.out.println("Module " + name + ": its screen failed to open: " + e);
                        break;
                    }
                }
                System.out.println("Module " + name + ": " + (opened == null ? "opened nothing" : opened.getClass().getName()
                        + " -> " + Screenshots.save(opened, "module" + (page * 100 + i) + "-" + opened.getClass().getSimpleName())));
            }
        }
    }

    /** A layout pass at the screen's size (Robolectric runs no frames while its clock stands). */
    private static void layOut(Activity activity) {
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /** The tile's label: its first text. */
    private static String label(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = label(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}

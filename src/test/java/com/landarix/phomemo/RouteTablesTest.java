package com.landarix.phomemo;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.landarix.login.view.activity.EmailLoginActivity;
import com.landarix.login.view.activity.LoginActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.auth.BuiltActivities;
import app.auth.Waits;
import app.login.LoginBrowseGuard;
import app.login.LoginPrefs;
import com.landarix.basiclib.util.SpUtils;
import router.AppRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Route paths through the app's router: the tables PhomemoApplication registers at start, and the login interceptor. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @After
    public void browseModeOff() {
        SpUtils.put(LoginPrefs.PREF_NAME, LoginBrowseGuard.LOGIN_BROWSE_ONLY_MODE_KEY, false);
    }

    /** ARouter runs a route's interceptors on its own thread: the screen it opens, once started. */
    private static Intent awaitStarted(Application app) {
        return Waits.await(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Each screen path of the Root tables registered at start, with the activity its group table names. */
    private static Map<String, Class<?>> registeredScreens(Application app) throws Exception {
        Set<String> tables = app.getSharedPreferences("SP_AROUTER_CACHE", Application.MODE_PRIVATE)
                .getStringSet("ROUTER_MAP", new HashSet<>());
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (String table : tables) {
            if (table.contains("$$Root$$")) {
                ((IRouteRoot) Class.forName(table).getDeclaredConstructor().newInstance()).loadInto(groups);
            }
        }
        // every group table of the build is reached from a registered Root table
        File dir = new File(RouteTablesTest.class.getClassLoader()
                .getResource("com/alibaba/android/arouter/routes/ARouter$$Group$$Login.class").toURI()).getParentFile();
        for (String name : dir.list()) {
            if (name.startsWith("ARouter$$Group$$") && name.endsWith(".class")) {
                String group = name.substring("ARouter$$Group$$".length(), name.length() - ".class".length());
                assertTrue("no registered Root table for group " + group, groups.containsKey(group));
            }
        }
        Map<String, Class<?>> screens = new TreeMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            Map<String, RouteMeta> atlas = new HashMap<>();
            group.getDeclaredConstructor().newInstance().loadInto(atlas);
            for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
                if (route.getValue().getType() == RouteType.ACTIVITY) {
                    screens.put(route.getKey(), route.getValue().getDestination());
                }
            }
        }
        return screens;
    }

    @Test
    public void everyRegisteredRoutePathOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Class<?>> screens = registeredScreens(app);
        assertTrue(screens.containsKey("/Login/Email"));
        List<String> unseen = new ArrayList<>();
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            AppRouter.getInstance().build(screen.getKey()).navigation(app);
            Intent started = awaitStarted(app);
            assertNotNull("route opened no screen: " + screen.getKey(), started);
            ComponentName component = started.getComponent();
            assertEquals(screen.getKey(), screen.getValue().getName(), component.getClassName());
            // the manifest declares it, so a phone can start it
            assertNotNull(app.getPackageManager().getActivityInfo(component, 0));
            unseenControls(screen.getKey(), screen.getValue(), started, unseen);
        }
        assertEquals("shown views with a click listener at no size, with no word, or below the screen", new ArrayList<String>(), unseen);
        // a route opened from a screen carries its extras to the opened one
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.getInstance().build("/Login/Email").withString("from", "route").navigation(from);
        Intent started = Waits.await(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null ? i : shadowOf(from).getNextStartedActivity();
        });
        assertEquals(EmailLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("route", started.getStringExtra("from"));
        assertNotNull(Robolectric.buildActivity(EmailLoginActivity.class, started).setup().get());
    }

    /**
     * The screen a route opens, shown from the route's intent at a phone's size (1080 x 1920) when it starts without
     * extras: each shown view with a click listener that a user can't see, tell or reach: one with no width or height,
     * one (not an edit field or check box) with no word and no picture, and one wholly below the screen with nothing
     * above it that scrolls. A list's rows are left out (not a pager's pages): its adapter makes them from data, server
     * answers among them, that this start has none of.
     */
    private static void unseenControls(String path, Class<?> screen, Intent started, List<String> unseen) {
        ActivityController<? extends Activity> controller = null;
        try {
            controller = Robolectric.buildActivity(screen.asSubclass(Activity.class), started).setup();
        } catch (RuntimeException needsExtras) {
            // a screen that shows what its opener hands it
        }
        if (controller != null) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                View root = activity.getWindow().getDecorView();
                BuiltActivities.layOut(root);
                List<String> views = new ArrayList<>();
                collectUnseen(path, root, views);
                if (!views.isEmpty()) unseen.add(path + " " + views);
            }
            // left as a user leaves it
            activity.finish();
            controller.close();
        }
        // what the screen started on its way is not the next route's screen: its routes pass the interceptors on ARouter's
        // pool and start from the main thread, so they have landed once the pool is idle and the main looper has run
        java.util.concurrent.ThreadPoolExecutor routing = com.alibaba.android.arouter.thread.DefaultPoolExecutor.getInstance();
        Waits.waitFor(() -> routing.getActiveCount() == 0 && routing.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Shown tap areas that the code means to be blank, by path and view id, with why. */
    private static final Map<String, String> MEANT_BLANK = new HashMap<>();
    static {
        for (String note : new String[] {"/Note/Home", "/Note/Wide/Home"}) {
            MEANT_BLANK.put(note + " vEditArea", "the note's paper: a tap on its background deselects the element, then closes the panel");
            MEANT_BLANK.put(note + " flScrollContent", "the scrolled space around the paper: a tap deselects the element, then closes the panel");
        }
        MEANT_BLANK.put("/Label/Home ?", "the first open's list-mode guide (GuideBuilder): a tinted overlay that a tap anywhere dismisses");
        MEANT_BLANK.put("/Login/createAccount v_blank", "the blank behind the form: a tap closes the keyboard (onClearClick), and the"
                + " scroll view hands it its touches while the keyboard shows");
    }

    private static void collectUnseen(String path, View view, List<String> views) {
        if (!view.isShown() || view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2)) return;
        if (view.hasOnClickListeners()) {
            String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                    ? view.getResources().getResourceEntryName(view.getId()) : "?";
            String seen = id + "(" + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                views.add(seen + ")");
            } else if (!(view instanceof EditText || view instanceof CheckBox) && !hasWordOrPicture(view)
                    && !MEANT_BLANK.containsKey(path + " " + id)) {
                views.add(seen + " with no word)");
            } else if (at[1] >= view.getRootView().getHeight() && !scrolls(view.getParent())) {
                views.add(seen + " below the screen at y " + at[1] + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectUnseen(path, ((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** A picture or a word shown in the view or in a shown view inside it. */
    private static boolean hasWordOrPicture(View view) {
        if (view instanceof ImageView) return true;
        // a text field's hint shows a word too
        if (view instanceof TextView) return !TextUtils.isEmpty(((TextView) view).getText()) || !TextUtils.isEmpty(((TextView) view).getHint());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && hasWordOrPicture(child)) return true;
            }
        }
        return false;
    }

    /** A view above it that scrolls up and down, bringing it into sight. */
    private static boolean scrolls(ViewParent parent) {
        for (; parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollingView || parent instanceof ScrollView || parent instanceof AbsListView) return true;
        }
        return false;
    }

    /**
     * Every @Route path of the built code resolves through the registered tables to a class that exists: the
     * annotated class itself, or, for a path two built classes claim, the one the tables name.
     */
    @Test
    public void everyRoutePathOfTheBuiltCodeResolvesThroughTheTables() throws Exception {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get("build-excluded.txt"))) {
            excluded.add(line.replaceAll("\\s*#.*", "").trim());
        }
        Pattern route = Pattern.compile("@Route\\(\\s*path\\s*=\\s*\"([^\"]+)\"[^)]*\\)[\\s\\S]*?\\bclass\\s+(\\w+)");
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        Map<String, Set<String>> claims = new TreeMap<>();
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            sources = walk.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))
                    .filter(f -> !excluded.contains(f.toString())).collect(java.util.stream.Collectors.toList());
        }
        for (Path source : sources) {
            String text = new String(Files.readAllBytes(source), java.nio.charset.StandardCharsets.UTF_8);
            Matcher m = pkg.matcher(text);
            String prefix = m.find() ? m.group(1) + "." : "";
            for (Matcher r = route.matcher(text); r.find(); ) {
                claims.computeIfAbsent(r.group(1), k -> new HashSet<>()).add(prefix + r.group(2));
            }
        }
        assertTrue("the built code's routes were found", claims.size() > 90);
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Set<String>> claim : claims.entrySet()) {
            Postcard card = ARouter.getInstance().build(claim.getKey());
            try {
                LogisticsCenter.completion(card);
            } catch (RuntimeException noRoute) {
                wrong.add(claim.getKey() + ": in no registered table");
                continue;
            }
            if (card.getDestination() == null || !claim.getValue().contains(card.getDestination().getName())) {
                wrong.add(claim.getKey() + " -> " + card.getDestination() + ", claimed by " + claim.getValue());
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void browseOnlyModeSendsGuardedRoutesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(LoginPrefs.PREF_NAME, LoginBrowseGuard.LOGIN_BROWSE_ONLY_MODE_KEY, true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        AppRouter.getInstance().build("/Login/Email").navigation(from);
        Intent started = Waits.await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_lock_login_credits", false));
        // the interrupted route itself never opens
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(null, shadowOf(from).getNextStartedActivity());
        assertFalse(LoginBrowseGuard.shouldRedirectToLogin("/Login/Login"));
    }
}

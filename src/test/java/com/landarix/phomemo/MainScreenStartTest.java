package com.landarix.phomemo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.draw.view.activity.WelnoTiaActivity;
import com.landarix.phomemo.R;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.HomeFragment;
import com.landarix.phomemo.view.fragment.MineFragment;
import com.landarix.phomemo.view.fragment.PremiumHomeFragment;
import com.landarix.phomemo.view.fragment.TattooMaterialFragment;
import com.landarix.phomemo.view.fragment.WideHomeFragment;
import com.landarix.phomemo.view.fragment.WelteNoFragment;
import com.landarix.sensors.SensorsCollector;

import app.auth.BuiltActivities;
import app.auth.Waits;
import app.support.ConfigStore;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app started from its launcher: splash, the privacy dialog agreed to, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @After
    public void closeScreens() {
        StartFlow.closeAll();
        // a test may have switched the printer: the next test's start builds its own
        app.printer3.PrinterManager.setCurrentPrinter(null);
        app.printer3.PrinterManager.modelChanged.setValue(false);
        paper.policy.PaperManager.currentType = null;
    }

    @Test
    public void theLauncherReachesTheMainScreenWithTheDefaultPrintersTabs() throws InterruptedException {
        Activity current = startToMain();
        assertEquals(Boolean.TRUE, ConfigStore.getValue("agreePrivacyAgreement", Boolean.FALSE));
        // The home page shows the server's banners for the model; the start asked the API stand-in only what it serves.
        MainActivity started = (MainActivity) current;
        List<com.landarix.advert.model.entity.AdBanner> banners = Waits.await(() -> started.mainViewModel.getHomeBanners().getValue());
        assertEquals(2, banners.size());
        assertEquals("Welcome", banners.get(0).getBannerName());
        assertEquals(java.util.Collections.emptyList(), api.server.store().unknownRequests());
        // The splash kept the caller's region for analytics, and the main screen the subscription page's A/B group.
        assertEquals("United States", Waits.await(() -> com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance()
                .getSuperProperties().optString("quin_country", null)));
        assertEquals("control", Waits.await(() -> com.landarix.basiclib.ab.utils.AbTestFacade.getAbTestList("subscription_page")).get(0).getGroupId());
        // The default printer (M02, small roll paper): its home page, the material page, Mine.
        List<MainPage> pages = ((MainActivity) current).mainViewModel.getMainPages().getValue();
        assertEquals(3, pages.size());
        assertEquals(HomeFragment.class, pages.get(0).fragmentClass);
        assertEquals(MineFragment.class, pages.get(2).fragmentClass);

        // Tapping the last tab shows the Mine page.
        MainActivity main = (MainActivity) current;
        androidx.recyclerview.widget.RecyclerView nav = main.binding.bottomNav;
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 1080, 200);
        nav.findViewHolderForAdapterPosition(2).itemView.performClick();
        StartFlow.idle();
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        boolean mineShown = false;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            mineShown |= f instanceof MineFragment && f.isResumed();
        }
        assertTrue("the Mine page is shown", mineShown);
    }

    /** Recreated (a rotation), the main screen leaves its old instance off the component session: each material page change refreshes the home data once. */
    @Test
    public void aRecreatedMainScreenRefreshesOncePerPageChange() throws Exception {
        ((MainActivity) startToMain()).recreate();
        StartFlow.idle();
        MainActivity main = (MainActivity) com.landarix.basiclib.util.ActivityStack.getInstance().currentActivity;
        int[] materialPages = {0}, refreshes = {0};
        componentapi.ComponentInfoListener pages = info -> materialPages[0] += info.getPageType() == com.landarix.component.enums.PageType.MATERIAL ? 1 : 0;
        app.session.AppSession.getInstance().addListener(pages);
        main.mainViewModel.refreshEvent.observeForever(unit -> refreshes[0]++);
        refreshes[0] = 0;
        app.session.AppSession.getInstance().clear();
        Waits.waitFor(() -> materialPages[0] > 0 && refreshes[0] >= materialPages[0]);
        app.session.AppSession.getInstance().removeListener(pages);
        assertEquals(materialPages[0], refreshes[0]);
    }

    /** The home page's top area (flContent), a square as wide as the screen, shows the server's banners. */
    @Test
    public void theHomePagesTopAreaShowsTheBanners() throws Exception {
        MainActivity main = (MainActivity) startToMain();
        Waits.await(() -> main.mainViewModel.getHomeBanners().getValue());
        StartFlow.idle();
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        // the first layout pass, the square size the fragment posts after it, then the next pass
        BuiltActivities.layOut(main.getWindow().getDecorView());
        StartFlow.idle();
        BuiltActivities.layOut(main.getWindow().getDecorView());
        android.widget.FrameLayout top = home.binding.flContent;
        assertEquals(com.landarix.yxslib.util.SystemBarUtils.getScreenWidth(), top.getHeight());
        assertTrue("the banner is in the top area", home.binding.vg.getParent() == top);
        assertEquals(View.VISIBLE, home.binding.vg.getVisibility());
        assertEquals(top.getHeight(), home.binding.vg.getHeight());
        assertEquals(2, home.binding.vg.getRealCount());
    }

    /**
     * A tile of the home page's module grid opens the screen of its route: "AI creation", the text-to-image page;
     * the tap's click event reaches the analytics collector with the module's and the page's properties.
     */
    @Test
    public void aHomeModuleOpensItsScreen() throws Exception {
        BuiltActivities.routerStartsFromThisApplication();
        MainActivity main = (MainActivity) startToMain();
        BuiltActivities.layOut(main.getWindow().getDecorView());
        StartFlow.idle();
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        View tile = tileNamed(home.binding.vHomeFunctionBannerComp, main.getString(R.string.function_ai_create));
        assertTrue("the grid shows the AI creation tile", tile != null);
        // Screens the start-up chain opened before the tap are not the tile's.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The start saved the default printer, so a user never signed in browses only and a tile asks for the login
        // first; after a login (LoginViewModel turns browse-only off) the tile opens its screen.
        app.login.LoginBrowseGuard.disableBrowseOnlyMode();
        com.landarix.basiclib.util.ActionThrottle.lastActionTime = 0;
        tile.performClick();
        // The main screen may ask for permissions meanwhile: the tile's screen is the one the route started.
        android.content.Intent opened = Waits.await(() -> {
            for (android.content.Intent i; (i = nextStarted(main)) != null; ) {
                if (i.getComponent() != null && WelnoTiaActivity.class.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        assertTrue(StartFlow.start(opened) instanceof WelnoTiaActivity);

        com.landarix.sensors.SensorsClient.flush();
        com.google.gson.JsonObject click = SensorsCollector.received("AppElementClick", "element_title", "Function ai create");
        assertTrue("the tap's click event reached the collector", click != null);
        assertEquals("func2", click.get("module_name").getAsString());
        assertEquals("button", click.get("element_type").getAsString());
        assertEquals("ph00007", click.get("page_code").getAsString());
        assertEquals("homepage", click.get("page_name").getAsString());
        // the common properties registered at start: device, language and session
        assertEquals("app", click.get("platform").getAsString());
        assertEquals(String.valueOf(android.os.Process.myPid()), click.get("session_id").getAsString());
        assertTrue(click.has("app_language"));
    }

    /**
     * A tattoo campaign's attribution link, opened while the main screen is up, switches to the campaign's printer;
     * the main screen's tabs follow its paper, and its home page shows the server's page through the UI kit.
     */
    @Test
    public void aCampaignLinkSwitchesThePrinterAndTheTabsFollowItsPaper() throws Exception {
        // the component pages' server (the MD_SERVER_URL meta-data): the API stand-in too
        app.auth.ApiTestSupport.pointComponentsAt(api.server);
        MainActivity main = (MainActivity) startToMain();
        assertEquals(HomeFragment.class, main.mainViewModel.getMainPages().getValue().get(0).fragmentClass);
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://app.example/open?target=tattoo011&campaign=spring"))
                .setClass(main, com.landarix.phomemo.attribution.AttributionLinkProxyActivity.class);
        assertTrue("the link is handled at once", StartFlow.start(link).isFinishing());
        assertEquals("M08F-WS", printer.sdk.PrinterPreferences.getCurrentModel());

        // the campaign's printer takes tattoo paper: the tattoo home page, the tattoo materials, Mine
        List<MainPage> pages = Waits.await(() -> {
            List<MainPage> p = main.mainViewModel.getMainPages().getValue();
            return p.get(0).fragmentClass == WelteNoFragment.class ? p : null;
        });
        assertEquals(TattooMaterialFragment.class, pages.get(1).fragmentClass);
        assertEquals(MineFragment.class, pages.get(2).fragmentClass);
        // the tattoo home page shows the server's page components through the UI kit's page adapter
        WelteNoFragment home = Waits.await(() -> {
            BuiltActivities.layOut(main.getWindow().getDecorView());
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WelteNoFragment && ((WelteNoFragment) f).adapter != null
                        && ((WelteNoFragment) f).adapter.getItemCount() > 0) return (WelteNoFragment) f;
            }
            return null;
        });
        assertTrue(home.adapter.getItemCount() > 0);
    }

    /**
     * A campaign's attribution link opened while the app is not running launches the app with it; the started
     * main screen takes the link up: the campaign's printer, and the tabs of its paper.
     */
    @Test
    public void aCampaignLinkThatLaunchesTheAppIsTakenUpByTheMainScreen() throws Exception {
        android.net.Uri uri = android.net.Uri.parse("https://app.example/open?target=tattoo011&campaign=spring");
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                .setClass(RuntimeEnvironment.getApplication(), com.landarix.phomemo.attribution.AttributionLinkProxyActivity.class);
        assertTrue(StartFlow.start(link).isFinishing());
        android.content.Intent launched = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(uri, launched.getData());
        assertEquals("M02", printer.sdk.PrinterPreferences.getCurrentModel());

        MainActivity main = (MainActivity) startToMain(launched);
        assertEquals("M08F-WS", printer.sdk.PrinterPreferences.getCurrentModel());
        Waits.waitFor(() -> main.mainViewModel.getMainPages().getValue().get(0).fragmentClass == WelteNoFragment.class);
    }

    /** A user signed up through the API stand-in is named in the Mine tab's header, not asked to sign in. */
    @Test
    public void theMineTabsHeaderNamesTheSignedUpUser() throws Exception {
        // what the sign-up's last step keeps (PasswordInputViewModel.saveLoginResult): the server's user
        app.login.LoginUserStore.saveLoginUser(app.auth.ApiTestSupport.signUp(api.server, "mia@example.com", "secret12").getUser());
        MainActivity main = (MainActivity) startToMain();
        main.binding.viewPager.setCurrentItem(2, false); // the Mine tab
        StartFlow.idle();
        TextView name = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MineFragment)) continue;
            for (androidx.fragment.app.Fragment head : f.getChildFragmentManager().getFragments()) {
                if (head instanceof mine.BaseMineHeadFragment) name = ((mine.BaseMineHeadFragment<?>) head).getNameView();
            }
        }
        assertEquals("mia", name.getText().toString());
    }

    /**
     * A model picked on the model page: the G100's first tab is the premium home, the M08F's the wide home; their
     * entries each have a size and, tapped where they are drawn, open their own job.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePremiumAndWideHomesEntriesEachOpenTheirJob() throws Exception {
        BuiltActivities.routerStartsFromThisApplication();
        MainActivity first = (MainActivity) startToMain();
        app.login.LoginBrowseGuard.disableBrowseOnlyMode(); // a user past the login (see aHomeModuleOpensItsScreen)
        MainActivity premium = pickModel(first, "G100");
        com.landarix.phomemo.databinding.PremiumHomeFragmentBinding page = homePage(premium, PremiumHomeFragment.class).binding;
        // the remote print entry, which floats over the page, sits below the header that runs over it
        int[] entry = new int[2], header = new int[2];
        page.remotePrintEntry.getLocationInWindow(entry);
        premium.binding.headerPremium.getLocationInWindow(header);
        assertTrue(entry[1] + " under " + header[1] + "+" + premium.binding.headerPremium.getHeight(),
                entry[1] >= header[1] + premium.binding.headerPremium.getHeight());
        entriesOpenTheirJobs(premium, new Object[][] {
                {page.documentPrintEntry, "DocGroupActivity"}, {page.webPrintEntry, "WebpagePrintActivity"},
                {page.imagePrintEntry, "WideImagePrintActivity"}, {page.mellaTorEntry, "WideMellaTorHomeActivity"},
                {page.remotePrintEntry, "OpenRemotePrintActivity"}, {page.fontEntry, "WideNoteEditActivity"},
                {page.aiFilterEntry, "AIFilterITIActivity"}, {page.aiFusionEntry, "StandardMITIActivity"},
                {page.welnoTiaEntry, "WelnoTiaActivity"}, {page.aiCutoutEntry, "AlbumActivity"}, // the cutout's picture first
                {premium.binding.connectPremium, "SelectPrinterActivity"}}); // the header, over the page that runs under it
        MainActivity wide = pickModel(premium, "M08F");
        com.landarix.phomemo.databinding.WideHomeFragmentBinding widePage = homePage(wide, WideHomeFragment.class).binding;
        entriesOpenTheirJobs(wide, new Object[][] {
                {widePage.mellaTorButton, "WideMellaTorHomeActivity"}, {widePage.imagePrintButton, "WideImagePrintActivity"},
                {widePage.documentPrintButton, "DocGroupActivity"}});
    }

    /** The model picked on the model page (/Setting/SelectModel), and the main screen it goes back to. */
    private static MainActivity pickModel(Activity from, String model) throws Exception {
        com.landarix.setting.view.activity.SelectModelActivity models =
                (com.landarix.setting.view.activity.SelectModelActivity) StartFlow.open(from, "/Setting/SelectModel");
        int row = models.viewModel.getModels().indexOf(model);
        models.binding.list.scrollToPosition(row);
        BuiltActivities.layOut(models.getWindow().getDecorView());
        // a user who has picked the model's paper before (else the main screen opens the paper choice over the page)
        SpUtils.put("Printer", model + "_" + printer.sdk.PrinterPreferences.keyIsSelectedPaper, true);
        models.binding.list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return (MainActivity) StartFlow.start(nextScreen(models));
    }

    /** The main screen's home page of the class, laid out in the window with the sizes the page posts. */
    private static <T extends androidx.fragment.app.Fragment> T homePage(MainActivity main, Class<T> page) {
        return Waits.await(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) return page.cast(f);
            }
            return null;
        });
    }

    /** Each entry has a size, and a tap on it opens the screen named beside it. */
    private static void entriesOpenTheirJobs(MainActivity main, Object[][] jobs) {
        for (Object[] job : jobs) {
            View entry = (View) job[0];
            String name = main.getResources().getResourceEntryName(entry.getId());
            assertTrue(name + " has a size", entry.getWidth() > 0 && entry.getHeight() > 0);
            BuiltActivities.tap(entry);
            String opened = nextScreen(main).getComponent().getClassName();
            assertEquals(name, job[1], opened.substring(opened.lastIndexOf('.') + 1));
        }
    }

    /** The next screen started from the activity or the application (a permission request names none). */
    private static android.content.Intent nextScreen(Activity from) {
        return Waits.await(() -> {
            for (android.content.Intent i; (i = nextStarted(from)) != null; ) {
                if (i.getComponent() != null) return i;
            }
            return null;
        });
    }

    /** A start after one that stored the browse-only answer: past the privacy dialog, the splash opens the login. */
    @Test
    public void browseOnlyModeSendsTheSplashToTheLogin() throws Exception {
        BuiltActivities.routerStartsFromThisApplication();
        SensorsCollector.start();
        SpUtils.put("Printer", "neverLaunchGuide", false);
        SpUtils.put(app.login.LoginPrefs.PREF_NAME, app.login.LoginBrowseGuard.LOGIN_BROWSE_ONLY_MODE_KEY, true);
        Activity splash = StartFlow.launch();
        // the splash animation is loaded off the main thread; the clock plays it once it is there
        StartFlow.agree(Waits.await(() -> {
            StartFlow.windowShown(splash);
            StartFlow.advanceClock();
            return StartFlow.shownDialog(splash);
        }));
        android.content.Intent login = Waits.await(() -> nextStarted(splash));
        assertEquals(com.landarix.login.view.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static android.content.Intent nextStarted(Activity main) {
        android.content.Intent i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        return i != null ? i : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The grid's item (a child of a page's list) whose label is the text. */
    private static View tileNamed(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
            return item;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tileNamed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Launcher, splash, the privacy dialog agreed to, then the main screen. */
    static Activity startToMain() throws InterruptedException {
        return startToMain(null);
    }

    /** The same start from the given launch intent (null: the launcher's). */
    static Activity startToMain(android.content.Intent launch) throws InterruptedException {
        // The analytics SDK starts once a process: on the collector, as the other analytics tests expect it.
        SensorsCollector.start();
        // A user who has passed the printer guide before (a first run goes to the guide instead).
        SpUtils.put("Printer", "neverLaunchGuide", false);
        Activity current = launch == null ? StartFlow.launch() : StartFlow.start(launch);
        boolean agreed = false;
        for (int step = 0; step < 6 && !(current instanceof MainActivity); step++) {
            // The splash animation is loaded off the main thread (up to 30 s on a loaded machine); the clock plays it once it is there.
            for (int wait = 0; wait < 300 && StartFlow.shownDialog(current) == null && !current.isFinishing(); wait++) {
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
        assertTrue("main screen reached, not " + current, current instanceof MainActivity);
        StartFlow.idle();
        return current;
    }
}

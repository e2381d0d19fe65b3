package com.landarix.phomemo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;
import com.landarix.phomemo.vm.WelteNoViewModel;
import com.talmevia.bizuikit.common.bean.ComponentBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.printer3.PrinterManager;
import app.session.AppSession;
import printer.model2.SinglePrinter216;
import app.auth.ApiServerRule;

/** The tattoo home page: the session matches the home page at the component API, and its view model lists the page's components. */
@RunWith(RobolectricTestRunner.class)
public class TattooHomeDataTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private WelteNoViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // a new process: no session left by a test before (the Application of an earlier test may have made one)
        for (String name : new String[]{"instance", "pages"}) {
            Field field = AppSession.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("MD_SERVER_URL", api.server.baseUrl());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        // the material tab's pages, which the Application hands in at start (HomePageRepository.registerPages)
        AppSession.init(new MainPage(11, 0, 0, Fragment.class), new MainPage(9, 0, 0, Fragment.class),
                new MainPage(5, 0, 0, Fragment.class), new MainPage(8, 0, 0, Fragment.class));
    }

    @After
    public void tearDown() throws Exception {
        if (viewModel != null) {
            viewModel.onCleared();
        }
        // the view model's line-draft reload and the session's page matches are delayed tasks
        TaskScheduler.cancelAll();
        PrinterManager.setCurrentPrinter(null);
        for (String name : new String[]{"instance", "pages"}) {
            Field field = AppSession.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void homePageComponentsComeFromTheServer() throws Exception {
        Set<PageType> heard = ConcurrentHashMap.newKeySet();
        AppSession session = AppSession.getInstance();
        session.addListener(page -> heard.add(page.getPageType()));
        // the main screen clears the session when the printer changes: every page is matched again
        session.clear();
        waitFor(() -> heard.size() == PageType.values().length);
        assertEquals("HOME-T1", session.getCurrentPageNo());

        viewModel = new WelteNoViewModel(new SavedStateHandle());
        viewModel.refreshItems();
        waitFor(() -> viewModel.getItems().getValue() != null);

        List<String> names = new ArrayList<>();
        for (Object item : viewModel.getItems().getValue()) {
            names.add(((ComponentBean<?>) item).getComponentName());
        }
        // banner, tool grid and designs in the page's sort order; a design row without entries is left out
        assertEquals(List.of("Tattoo tools", "Tattoo banner", "New designs"), names);
        assertNotNull(viewModel.getPageTracker());
        assertTrue(api.server.store().requests().stream().anyMatch(r -> r.path.endsWith("/matchBasePage")));
    }
}

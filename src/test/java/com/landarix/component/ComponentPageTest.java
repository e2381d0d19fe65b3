package com.landarix.component;

import static app.auth.Waits.waitFor;

import androidx.fragment.app.Fragment;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;
import com.landarix.component.impl.ComponentRemoteSource;
import com.landarix.component.impl.ComponentRepositoryImpl;
import com.landarix.component.impl.ComponentServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.component.info.ComponentInfo;
import app.fallback.PageSet;
import app.login.config.UserIdProvider;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import printer.sdk.PrinterStatusProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The server-driven pages: the component service matches a page at the component API, caches it and tells its listeners. */
@RunWith(RobolectricTestRunner.class)
public class ComponentPageTest {

    private final MainPage tattoo = new MainPage(11, 0, 0, Fragment.class);
    private final MainPage dynamic = new MainPage(9, 0, 0, Fragment.class);
    private final MainPage tattooPlain = new MainPage(5, 0, 0, Fragment.class);
    private final MainPage plain = new MainPage(8, 0, 0, Fragment.class);
    private final List<ComponentInfo> heard = new CopyOnWriteArrayList<>();
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private ComponentServiceImpl service;

    @Before
    public void setUp() {
        ApiTestSupport.pointComponentsAt(api.server);

        // the app's printer: the page key is made from its name
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        PageSet settings = new PageSet.PageSetBuilder()
                .setPages(tattoo, dynamic, tattooPlain, plain)
                .setSources(new PrinterStatusProvider(), new UserIdProvider())
                .build();
        service = new ComponentServiceImpl(new ComponentRepositoryImpl(), new ComponentRemoteSource(), settings);
        service.addListener(heard::add);
    }

    @After
    public void tearDown() {
        // requests still retrying against the stopped server would fail in a later test, with no printer set
        service.disposables.clear();
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void materialPageComesFromTheServerAndIsCached() throws Exception {
        service.matchComponent(PageType.MATERIAL);
        waitFor(() -> !heard.isEmpty());

        ComponentInfo page = heard.get(0);
        assertEquals(PageType.MATERIAL, page.getPageType());
        assertEquals("MAT-1", page.getPageNo());
        assertNotNull(page.getComponentPageData());
        // no tattoo printer: the dynamic material page
        assertSame(dynamic, page.getMainPage());
        assertEquals("MAT-1", service.getPageTitle(PageType.MATERIAL));
        assertEquals(true, service.cacheManager.getValue(service.showComponentKey(service.resolveComponentKey(PageType.MATERIAL)), false));
    }

    @Test
    public void pageTheServerDoesNotMatchFallsBackWithoutData() throws Exception {
        // the component API doesn't answer: the request fails after its retries
        api.server.stop();
        service.matchComponent(PageType.PRINT_COMPLETE);
        waitFor(() -> !heard.isEmpty());

        ComponentInfo page = heard.get(0);
        assertEquals(PageType.PRINT_COMPLETE, page.getPageType());
        assertNull(page.getPageNo());
        assertNull(page.getComponentPageData());
        // without server data the material tab is the plain material page
        assertSame(plain, service.getMainPage());
    }
}

package app.session;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;
import com.landarix.component.impl.ComponentRemoteSource;
import com.landarix.component.impl.ComponentRepositoryImpl;
import com.landarix.component.impl.ComponentServiceImpl;

import app.component.info.ComponentInfo;
import app.fallback.PageSet;
import app.login.config.UserIdProvider;
import componentapi.ComponentInfoListener;
import printer.sdk.PrinterStatusProvider;

/**
 * The app's session of server-driven component pages: one ComponentServiceImpl over the page cache
 * (ComponentRepositoryImpl) and the component API, keyed by the current printer and user. The
 * material tab is the tattoo page for a tattoo printer, else the dynamic material page; without
 * server data, the tattoo page or the plain material page.
 */
public final class AppSession {

    private static volatile AppSession instance;

    /**
     * The material tab's pages (tattoo, dynamic material, and the tattoo and plain material pages
     * without server data), handed in at start by HomePageRepository.registerPages.
     */
    private static MainPage[] pages;

    private final ComponentServiceImpl service;

    public static void init(MainPage tattoo, MainPage material, MainPage tattooFallback, MainPage materialFallback) {
        pages = new MainPage[]{tattoo, material, tattooFallback, materialFallback};
    }

    private AppSession() {
        if (pages == null) {
            throw new IllegalStateException("AppSession: the main pages were not handed in at start (HomePageRepository.registerPages)");
        }
        PageSet settings = new PageSet.PageSetBuilder()
                .setPages(pages[0], pages[1], pages[2], pages[3])
                .setSources(new PrinterStatusProvider(), new UserIdProvider())
                .build();
        service = new ComponentServiceImpl(new ComponentRepositoryImpl(), new ComponentRemoteSource(), settings);
    }

    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /** The print-complete page's component info (its page number goes into the print events). */
    public static ComponentInfo getCurrentPage() {
        return getInstance().getComponentInfo(PageType.PRINT_COMPLETE);
    }

    public ComponentInfo getComponentInfo(PageType pageType) {
        return service.createPage(pageType);
    }

    /** The material tab of the main screen. */
    public MainPage getMainPage() {
        return service.getMainPage();
    }

    /** The home page's page number. */
    public String getCurrentPageNo() {
        return service.getPageTitle(PageType.HOME);
    }

    /** The material page's page number. */
    public String getPageNo() {
        return service.getPageTitle(PageType.MATERIAL);
    }

    public String getTattooGraphicPageId() {
        return getPageNo();
    }

    public void addListener(ComponentInfoListener listener) {
        service.addListener(listener);
    }

    public void addPageListener(ComponentInfoListener listener) {
        service.addListener(listener);
    }

    public void addPageTypeListener(ComponentInfoListener listener) {
        service.addListener(listener);
    }

    public void removeListener(ComponentInfoListener listener) {
        service.removeListener(listener);
    }

    /**
     * Drops the cached pages and their key (printer, user or language may have changed) and matches
     * each page again; the listeners hear of the new pages.
     */
    public void clear() {
        service.cacheManager.clearCache();
        service.componentKey = null;
        for (PageType pageType : PageType.values()) {
            service.switchToPage(pageType);
        }
    }

    /** The printer model changed: its pages are matched again. */
    public void onModelChanged() {
        clear();
    }

    /** The membership changed: the pages are matched again. */
    public void onMemberChanged() {
        clear();
    }
}

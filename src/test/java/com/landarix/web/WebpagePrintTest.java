/*
 * Drives web-page printing end to end under Robolectric. A local HttpServer serves one recipe page
 * for each test, the activity is reached through the router's web home path, and the printer rule
 * is handed each built activity and collects what is printed. The first test loads the page from
 * the address bar, fires the load callbacks by hand and prints the captured preview. The second
 * adds a saved site, reopens the activity and opens the site from its row. The third seeds the old
 * database and checks its sites are moved into the list. The suppliers passed to await return null
 * until their condition holds.
 */
package com.landarix.web;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.web.view.activity.WebpagePrintActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import router.AppRouter;

/**
 * Web-page print from the home module's route: a page of a local site opened from the address bar, its shown part
 * captured and printed; a site added to the saved sites, listed on the next visit and opened from its row; the old
 * version's saved sites moved into the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebpagePrintTest {

    /**
     * The rule is handed each built controller through track, and its stand exposes the pages it
     * received, read at the end of the first test.
     */
    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    private HttpServer site;

    @Before
    public void serveSite() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress to
        // build the page address.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/recipe.html", exchange -> {
            byte[] page = "<html><body><h1>Pancakes</h1><p>Flour, milk, eggs.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length passed here is the byte count of the UTF-8 body, not the string length,
            // because a positive value fixes the Content-Length sent.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        site.start();
    }

    @After
    public void stopSite() {
        // Stops at once, with no delay for open exchanges.
        site.stop(0);
    }

    @Test
    public void aPageOpenedFromTheAddressBarIsCapturedAndPrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/WEB/Home").navigation(app);
        // The started intent is polled for, since the route may start the activity only after
        // navigation returns.
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(WebpagePrintActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebpagePrintActivity> controller = Robolectric.buildActivity(WebpagePrintActivity.class, intent).setup();
        standIn.track(controller);
        WebpagePrintActivity page = controller.get();

        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/recipe.html";
        page.inputController.getBinding().etUrl.setText(url);
        page.inputController.getBinding().ivSearch.performClick();
        // Runs the posted work that shows the web fragment and starts the load.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.webFragment.isVisible());
        WebView web = page.webFragment.getViewBinding().wvBrowse;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The web engine reports the page loaded (Robolectric's WebView neither fetches nor draws).
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Checked only after the load callbacks, as a loaded page is expected to enable the
        // text-size control.
        assertTrue(page.binding.cbTextSize.isEnabled());

        page.binding.ivPrint.performClick();
        // Tapping print must first reveal the option to print the current view before that option
        // can be clicked.
        assertEquals(View.VISIBLE, page.binding.tvPrintCurrent.getVisibility());
        page.binding.tvPrintCurrent.performClick();
        // The printer takes sheets: the capture is cut into the paper's pages.
        @SuppressWarnings("unchecked")
        List<Bitmap> sheets = await(() -> (List<Bitmap>) page.previewFragment.viewModel.getPreview());
        // Each sheet must be as wide as the preview width the view model reports.
        assertEquals(page.previewFragment.viewModel.getPreviewWidth(), sheets.get(0).getWidth());
        page.previewFragment.binding.printButton.performClick();
        // Polls until the printer has received a page. The first printed page must keep the first
        // sheet's height.
        Bitmap printed = await(() -> standIn.stand.pages().isEmpty() ? null : standIn.stand.pages().get(0));
        assertEquals(sheets.get(0).getHeight(), printed.getHeight());
    }

    /**
     * Same route and setup as the first test, without the class check. Each call builds a fresh
     * activity and hands it to the rule.
     */
    private WebpagePrintActivity openFromRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/WEB/Home").navigation(app);
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<WebpagePrintActivity> controller = Robolectric.buildActivity(WebpagePrintActivity.class, intent).setup();
        standIn.track(controller);
        return controller.get();
    }

    @Test
    public void aSiteAddedToTheSavedSitesIsListedOnTheNextVisitAndOpensFromItsRow() throws Exception {
        WebpagePrintActivity page = openFromRoute();
        app.web2.WebsiteListFragment list = page.inputController;
        // Read only once the view model has its list, so rows counts the saved sites plus the
        // trailing add row.
        int rows = await(() -> list.viewModel.getWebsites() == null ? null : list.adapter.getItemCount());
        // Lays out the window so the list has bound view holders. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        app.auth.BuiltActivities.layOut(page.getWindow().getDecorView());
        // the last row is the add button; its dialog takes the address and the name
        list.getBinding().rvWebsiteList.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/recipe.html";
        list.helperFragment.binding.etUrl.setText(url);
        list.helperFragment.binding.etName.setText("Recipes");
        list.helperFragment.binding.tvConfirm.performClick();
        // Waits for exactly one new row before finishing, so the save has reached the list before
        // the next visit reads it.
        await(() -> list.adapter.getItemCount() == rows + 1 ? true : null);
        page.finish();

        WebpagePrintActivity again = openFromRoute();
        app.web2.WebsiteListFragment saved = again.inputController;
        await(() -> saved.adapter.getItemCount() == rows + 1 ? true : null);
        // The new site takes position rows - 1, where the add row was, and the add row moves down
        // one. For example, with 3 rows before, the site is at 2 and the add row at 3.
        com.landarix.web.model.entity.Website added = saved.viewModel.getWebsites().get(rows - 1);
        assertEquals("Recipes", added.name);
        assertEquals(url, added.url);
        app.auth.BuiltActivities.layOut(again.getWindow().getDecorView());
        // Clicking the saved row must load its address in the web fragment, as the address bar
        // did.
        saved.getBinding().rvWebsiteList.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.webFragment.isVisible());
        assertEquals(url, shadowOf(again.webFragment.getViewBinding().wvBrowse).getLastLoadedUrl());
    }

    /** An updated install: the old database's saved sites join the list the first time it opens, with their names and icons. */
    @Test
    public void theOldVersionsSavedSitesJoinTheList() throws Exception {
        // Clearing the singleton makes getInstance open the old database afresh in this test's
        // sandbox.
        com.landarix.compat.database.OldDatabase.instance = null;
        // The insert runs off the main thread, where Room refuses database access by default, and
        // get() waits for it to finish.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.landarix.compat.database.OldDatabase.getInstance()
                .getOpenHelper().getWritableDatabase().execSQL("INSERT INTO WebIconModel (imgUrl, message, url) VALUES (?, ?, ?)",
                        new Object[]{"https://recipes.example/favicon.ico", "Recipes", "https://recipes.example/"})).get();
        WebpagePrintActivity page = openFromRoute();
        List<com.landarix.web.model.entity.Website> sites = await(() -> page.inputController.viewModel.getWebsites());
        // Found by address rather than by position, since the moved site joins whatever sites the
        // list already holds.
        com.landarix.web.model.entity.Website moved = sites.stream().filter(w -> "https://recipes.example/".equals(w.url)).findFirst().get();
        assertEquals("Recipes", moved.name);
        assertEquals("https://recipes.example/favicon.ico", moved.iconUrl);
        // The old table must be empty afterwards, so moving the sites also removes them from
        // there.
        assertTrue(java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                com.landarix.compat.database.OldDatabase.getInstance().webIconDao().getAll()).get().isEmpty());
        // Closed and cleared so a later test opens a fresh instance.
        com.landarix.compat.database.OldDatabase.getInstance().close();
        com.landarix.compat.database.OldDatabase.instance = null;
    }
}

/*
 * Test of the material tab's paging against a stub server started on modified data. The stub's
 * data folder is copied into a temporary folder, and ten clones of the first series are appended
 * to materials.json to make twelve series. The test opens tab t1, waits for the first page of ten,
 * and scrolls to the end so the load-more footer asks for the rest. It then checks that twelve
 * series loaded, names the last one, and counts two list requests. The server is started by the
 * test itself and stopped in the @After method.
 */
package com.landarix.material;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landarix.basicres.view.adapter.LoadMoreAdapter;
import com.landarix.material.view.activity.MaterialTabDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import stubs.api.ApiServer;

/** Paging of the material lists: a tab's series come a page (10) at a time as the list's end shows, and stop at the last page. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPagingTest {

    /**
     * Tracks built activities so that stopServer can close them.
     */
    @Rule
    public final BuiltActivities built = new BuiltActivities();
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Started inside the test. It stays null if the test fails before the start.
     */
    private ApiServer server;

    /**
     * Closes the activities first, then stops the server. The null check covers a test that failed
     * before the server started.
     */
    @After
    public void stopServer() {
        built.closeActivities();
        if (server != null) server.stop();
    }

    @Test
    public void aTabsSeriesComeAPageAtATimeUntilTheLast() throws Exception {
        // The stand-in's data with ten more series in the first tab (12 in all: two pages).
        Path from = ApiServer.findDataDir();
        // Root of the temporary copy. The original data folder is never written.
        Path data = tmp.getRoot().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits each directory before its contents, so directories are created
            // before the files inside them are copied.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to);
            }
        }
        // Reads the original file, because the copy is overwritten below with the extended JSON.
        JsonObject materials = JsonParser.parseString(Files.readString(from.resolve("materials.json"))).getAsJsonObject();
        JsonArray series = materials.getAsJsonArray("series");
        for (int i = 0; i < 10; i++) {
            // Each clone is a deep copy of the first series, so it keeps that series' fields, but
            // it gets its own id and name. Appending ten clones to the two existing series makes
            // twelve, and the clone with i = 9, "Series 9", ends at index 11.
            JsonObject more = series.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "paged" + i);
            more.addProperty("name", "Series " + i);
            series.add(more);
        }
        Files.writeString(data.resolve("materials.json"), materials.toString());
        // Port 0 lets the server take any free port. pointApiAt then directs the app's API to it.
        server = ApiServer.start(0, data);
        ApiTestSupport.pointApiAt(server);

        MaterialTabDetailActivity tab = built.track(Robolectric.buildActivity(MaterialTabDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialTabDetailActivity.class).putExtra("tabId", "t1"))).setup().get();
        // The first page holds ten of the twelve series.
        waitFor(() -> tab.viewModel.getSubGroups().size() == 10);
        RecyclerView list = tab.binding.recyclerView;
        layOut(list);
        // Scrolling to the adapter's last position brings the load-more footer into view, and that
        // triggers the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        // The footer shown asks for the second page, the last one.
        waitFor(() -> tab.adapter.state == LoadMoreAdapter.State.NO_MORE);
        assertEquals(12, tab.viewModel.getSubGroups().size());
        assertEquals("Series 9", tab.viewModel.getSubGroups().get(11).name);
        // Two requests: the first page and the second.
        assertEquals(2, server.store().requests("/api/materialSquare/v2/materialByTab").size());
    }
}

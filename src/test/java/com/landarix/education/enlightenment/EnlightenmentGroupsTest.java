/*
 * Robolectric tests that drive the enlightenment view models against the test server held by
 * ApiServerRule. setUp signs up a user, keeps that user's id so the server's collections can be
 * checked, and takes a host activity that is passed to every load. Each asynchronous call reports
 * through a callback into a one-element Boolean array, where null means no answer yet, so waitFor
 * polls until the slot is set before anything is asserted.
 */
package com.landarix.education.enlightenment;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.education.enlightenment.vm.EnlightenmentViewModel;
import com.landarix.education.enlightenment.vm.GroupDetailViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;

/** Enlightenment as its pages load it: banners and material groups, a group's detail, and collecting it on the server. */
@RunWith(RobolectricTestRunner.class)
public class EnlightenmentGroupsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private AppCompatActivity host;
    private String userId;

    @Before
    public void setUp() {
        ApiTestSupport.signUp(api.server, "kids@example.com", "secret12");
        // The id is read back from the server store, because the collections are kept per user.
        userId = api.server.store().user("kids@example.com").get("userId").getAsString();
        host = api.host();
    }

    @Test
    public void groupsDetailAndCollect() {
        EnlightenmentViewModel home = new EnlightenmentViewModel(new SavedStateHandle());
        // A lambda cannot assign to a local variable, so each result goes into slot 0 of an array.
        Boolean[] banners = new Boolean[1];
        Boolean[] groups = new Boolean[1];
        home.loadBanners(host, ok -> banners[0] = ok);
        home.loadGroupPage(host, true, ok -> groups[0] = ok);
        // Both loads start before the wait, so they may finish in either order.
        waitFor(() -> banners[0] != null && groups[0] != null);
        assertTrue(banners[0] && groups[0]);
        assertEquals(1, home.getBanners().size());
        assertEquals("Animals", home.getGroups().get(0).name);

        GroupDetailViewModel detail = new GroupDetailViewModel(new SavedStateHandle());
        // The detail uses the id of the first group the server returned, which ties it to a group
        // that really exists.
        detail.setGroupId(home.getGroups().get(0).id);
        Boolean[] loaded = new Boolean[1];
        detail.loadGroupDetail(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals("Animals", detail.getGroup().name);

        Boolean[] collected = new Boolean[1];
        detail.toggleCollect(host, ok -> collected[0] = ok);
        waitFor(() -> collected[0] != null);
        assertTrue(collected[0]);
        assertTrue(detail.getGroup().isCollected);
        // A successful toggle must also change the server store, not just the isCollected flag
        // held in the view model.
        assertTrue(api.server.store().collections(userId, "enlightenment").contains(detail.getGroupId()));
    }

    /** The favourite tapped again on a collected group takes it off the server's collection too. */
    @Test
    public void aCollectedGroupTappedAgainIsUncollectedOnTheServer() {
        // The group is collected on the server before it loads, so the loaded detail starts out
        // collected and the toggle has to remove it.
        api.server.store().collections(userId, "enlightenment").add("e1");
        GroupDetailViewModel detail = new GroupDetailViewModel(new SavedStateHandle());
        detail.setGroupId("e1");
        Boolean[] loaded = new Boolean[1];
        detail.loadGroupDetail(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(detail.getGroup().isCollected);

        Boolean[] toggled = new Boolean[1];
        detail.toggleCollect(host, ok -> toggled[0] = ok);
        waitFor(() -> toggled[0] != null);
        assertTrue(toggled[0]);
        assertFalse(detail.getGroup().isCollected);
        assertFalse(api.server.store().collections(userId, "enlightenment").contains("e1"));
    }
}

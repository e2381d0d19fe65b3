/*
 * Drives the text adjust panel over a host activity backed by the test API server. setUp signs up
 * a user, gives the host an empty container, and loads the VIP typefaces and style on the home
 * view model before creating the panel on that container. The tests open the panel and check
 * several things: the server's font groups appear as tabs, collecting a font is stored on the
 * server, and the style controls change the current style. Further tests check that the spacing
 * counters survive a refresh, that the window's secure flag follows the last-used VIP typeface,
 * and that a tapped server font is downloaded and applied. Every test reads state through the home
 * view model that setUp took from the host.
 */
package app.textstyle.home;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.textstyle.vm.TextTypefaceListViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.textstyle.domain.enums.Align;

/** The text style and font panel, opened the way the template editors open it over their edit screen. */
@RunWith(RobolectricTestRunner.class)
public class FontPanelTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private String userId;
    private AppCompatActivity host;
    private TextAdjustHomeFragment panel;
    private TextAdjustHomeViewModel home;

    @Before
    public void setUp() {
        ApiTestSupport.signUp(api.server, "fonts@example.com", "secret12");
        userId = api.server.store().user("fonts@example.com").get("userId").getAsString();
        host = api.host();
        FrameLayout container = new FrameLayout(host);
        // The fragment manager places fragments by container id, so the container needs one.
        container.setId(android.view.View.generateViewId());
        host.setContentView(container);
        home = new ViewModelProvider(host).get(TextAdjustHomeViewModel.class);
        home.loadVipTypefaces();
        home.loadVipStyle(false);
        // Runs the loads posted by the two calls above before the panel is created.
        shadowOf(Looper.getMainLooper()).idle();
        panel = TextAdjustHomeFragment.create(host.getSupportFragmentManager(), container);
    }

    @Test
    public void openingShowsTheServersFontGroupsAndCollectingIsStored() {
        panel.open();
        TypefaceSettingFragment fonts = panel.typefaceFragment;
        try {
            // Three tabs are expected once the server's groups arrive. On timeout, the catch
            // rethrows with the panel, binding, request and group state, so the failure shows
            // which step stalled.
            waitFor(() -> fonts.binding != null && fonts.binding.tabLayout.getTabCount() == 3);
        } catch (AssertionError e) {
            throw new AssertionError("current=" + panel.currentFragment + " added=" + fonts.isAdded() + " binding=" + fonts.binding
                    + " tabs=" + (fonts.binding == null ? -1 : fonts.binding.tabLayout.getTabCount()) + " requests=" + api.server.store().requests()
                    + " groups=" + (fonts.viewModel == null ? null : fonts.viewModel.getTypefaceGroups()));
        }
        List<String> tabs = new ArrayList<>();
        TabLayout tabLayout = fonts.binding.tabLayout;
        for (int i = 0; i < tabLayout.getTabCount(); i++) tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        // Tab 0 is not checked; tabs 1 and 2 must be the server's two groups, in order.
        assertEquals("Sans", tabs.get(1));
        assertEquals("Handwriting", tabs.get(2));

        TextTypefaceListViewModel list = new ViewModelProvider(host).get(TextTypefaceListViewModel.class);
        boolean[] collected = new boolean[1];
        // loadCategoryInfo reports success through the callback. The test waits for true and then
        // checks that the server stored "font2" under the user's typeface collections.
        list.loadCategoryInfo("font2", ok -> collected[0] = ok);
        waitFor(() -> collected[0]);
        assertTrue(api.server.store().collections(userId, "typeface").contains("font2"));

        // Switches to the style page and lets its fragment attach before its binding is read.
        panel.selectTool(2);
        shadowOf(Looper.getMainLooper()).idle();
        panel.styleFragment.binding.firstCheckBox.performClick();
        panel.styleFragment.binding.thirdRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first check box sets bold and the third radio button sets right alignment on the
        // shared current style.
        assertTrue(home.getCurrentStyleLive().getValue().bold);
        assertEquals(Align.RIGHT, home.getCurrentStyleLive().getValue().alignment);
    }

    /** The style page's counters show the text's letter spacing (size buttons) and line spacing (spacing buttons); a size step stays when the editor refreshes later. */
    @Test
    public void theStyleCountersShowAndKeepTheTextsSpacing() {
        // The spacing is set before the panel opens, so the counters read it when the page first
        // binds.
        home.getCurrentStyleLive().getValue().setLetterSpacing(1.0f);
        panel.open();
        shadowOf(Looper.getMainLooper()).idle();
        panel.selectTool(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextStyleSettingFragment style = panel.styleFragment;
        // 1.0 is two steps of 0.5 above the first value, 1
        assertEquals("3", style.binding.firstTextView.getText().toString());
        // The line spacing counter still shows its first value.
        assertEquals("1", style.binding.secondTextView.getText().toString());

        // This button raises letter spacing one step of 0.5, from 1.0 to 1.5, so the counter moves
        // from 3 to 4.
        style.binding.secondImageView.performClick();
        assertEquals("4", style.binding.firstTextView.getText().toString());
        // an editor refreshes when another change would not fit; the size step already taken stays
        home.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", style.binding.firstTextView.getText().toString());
        assertEquals(1.5f, home.getCurrentStyleLive().getValue().getLetterSpacing(), 0f);
    }

    @Test
    public void aVipTypefaceLastUsedKeepsTheEditorSecureUntilTheUserIsAMember() {
        // The preference marks the last typeface as VIP. With loadVipStyle given false the window
        // is made secure, and given true the flag is cleared again.
        SpUtils.put("Typeface", "lastIsVip", Boolean.TRUE);
        home.loadVipStyle(false);
        home.applySecureFlag(host.getWindow());
        assertTrue(home.isSecureWindow());
        // FLAG_SECURE must be set on the host window's attributes, not only recorded in the view
        // model.
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        home.loadVipStyle(true);
        home.applySecureFlag(host.getWindow());
        assertFalse(home.isSecureWindow());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** A server font tapped in its group's page is downloaded and becomes the editor's typeface. */
    @Test
    public void aServerFontTappedIsDownloadedAndApplied() {
        // a phone starts the download library's provider from the merged manifest (Robolectric starts none), and its storage has room
        org.robolectric.Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        java.io.File font = app.font.FontUtils.fontFile("font1");
        // The file is deleted first so a non-empty file at the end proves a download happened. The
        // finally block deletes it again so later runs start clean.
        font.delete();
        try {
            panel.open();
            TypefaceSettingFragment fonts = panel.typefaceFragment;
            // The second tab (the first server group, "Sans") is the page shown first.
            TypefaceListFragment[] sans = new TypefaceListFragment[1];
            // Pages attach and fill their adapters asynchronously, so this scans the child
            // fragments until the page for category "f1" has typefaces.
            waitFor(() -> {
                if (fonts.binding == null) return false;
                for (androidx.fragment.app.Fragment f : fonts.getChildFragmentManager().getFragments()) {
                    if (f instanceof TypefaceListFragment && "f1".equals(((TypefaceListFragment) f).categoryId)
                            && ((TypefaceListFragment) f).adapter != null && ((TypefaceListFragment) f).adapter.getTypefaces() != null
                            && !((TypefaceListFragment) f).adapter.getTypefaces().isEmpty()) sans[0] = (TypefaceListFragment) f;
                }
                return sans[0] != null;
            });
            // Scans for "font1"; if it is absent, get throws and the test fails.
            int position = 0;
            while (!"font1".equals(sans[0].adapter.getTypefaces().get(position).getId())) position++;
            // A row is only laid out, and so findable by position, after a layout pass. Scrolling
            // to it and laying out again makes its holder exist before the click.
            app.auth.BuiltActivities.layOut(sans[0].binding.list);
            sans[0].binding.list.scrollToPosition(position);
            app.auth.BuiltActivities.layOut(sans[0].binding.list);
            sans[0].binding.list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // The download and apply run asynchronously, so this waits for the home view model's
            // typeface id before checking the file.
            waitFor(() -> "font1".equals(home.getTypefaceId()));
            assertTrue(font.length() > 0);
        } finally {
            font.delete();
        }
    }
}

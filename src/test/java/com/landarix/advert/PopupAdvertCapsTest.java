package com.landarix.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.vm.PopupAdvertViewModel;
import com.landarix.basiclib.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.auth.ApiServerRule;
import app.auth.Waits;

/** The main screen's popup advert: shown for a printer whose store allows adverts, at most its per-cycle count. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdvertCapsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        // The serial the last connected printer left behind.
        SpUtils.put("Printer", "lastSN", "SN-0042");
    }

    private AdBanner nextPopup() {
        PopupAdvertViewModel vm = new PopupAdvertViewModel(new SavedStateHandle());
        AdBanner[] shown = new AdBanner[1];
        boolean[] answered = new boolean[1];
        vm.showPopupIfNeeded(banner -> {
            shown[0] = banner;
            answered[0] = true;
        });
        // the banner loads 2 s after the store check, on a timer of real time, then from the server
        Waits.waitFor(() -> answered[0]);
        return shown[0];
    }

    @Test
    public void popupStopsAtItsPerCycleCount() throws Exception {
        assertEquals("b5", nextPopup().getBannerId());
        assertEquals("b5", nextPopup().getBannerId());
        // The banner allows two showings a cycle (24 h).
        assertNull(nextPopup());
        // The store check's answer is kept, so later checks ask the server no more.
        assertEquals(1, api.server.store().requests().stream().filter(r -> r.path.equals("/saas/v1/isBanStore")).count());
    }
}

/*
 * Starts the app through MainScreenStartTest.startToMain, switches the main screen to its second
 * bottom tab and checks what the material tab shows. The first test waits for the material
 * square's tab strip to fill from the class's API server. It then checks that the search button
 * starts MaterialSearchActivity and becomes the main screen's search fragment. The second test
 * points the component pages at the same server before the start, so the tab becomes the
 * server-built DynamicMaterialFragment, and checks its banner-first list. Both tests share one
 * ApiHostRule, and each closes every screen it opened afterwards.
 */
package com.landarix.phomemo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.search.view.MaterialSearchActivity;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.DynamicMaterialFragment;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;
import com.talmevia.bizuikit.component.banner.QYBannerView;

import app.auth.BuiltActivities;
import app.auth.Waits;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's material tab from the app's start: the material square with the server's tabs, and its search. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTabTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    /**
     * Only a resumed square counts, so a material fragment that exists but is not the shown page
     * is skipped; null if none is resumed.
     */
    private static NewMaterialFragment square(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMaterialFragment && f.isResumed()) return (NewMaterialFragment) f;
        }
        return null;
    }

    @Test
    public void theMaterialTabShowsTheSquaresTabsAndOpensTheSearch() throws InterruptedException {
        MainActivity main = (MainActivity) MainScreenStartTest.startToMain();
        RecyclerView nav = main.binding.bottomNav;
        // RecyclerView binds view holders only during layout, so the bar is measured and laid out
        // by hand at 1080×200; without it findViewHolderForAdapterPosition returns null.
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 1080, 200);
        nav.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartFlow.idle();

        NewMaterialFragment square = square(main);
        assertNotNull("the material square is shown", square);
        // Polls up to 3000 × 10 ms, about 30 s, idling the main looper each time so the server's
        // answer is delivered; it stops as soon as three tabs exist.
        for (int i = 0; i < 3000 && square.binding.tabLayout.getTabCount() < 3; i++) {
            Thread.sleep(10);
            StartFlow.idle();
        }
        // the hot page, then the square's tabs as the server lists them
        assertEquals(3, square.binding.tabLayout.getTabCount());
        assertEquals("Cute", square.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Office", square.binding.tabLayout.getTabAt(2).getText().toString());

        square.binding.search.performClick();
        // Robolectric records the intent instead of starting the screen; this reads the one the
        // search tap queued on the main screen.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialSearchActivity.class.getName(), search.getComponent().getClassName());
        // Identity, not equality: the main screen must hold this very fragment as its search
        // source.
        assertTrue(main.searchFragment == square);
    }

    /** With the component pages' server answering, the material tab is the server-built page, shown through the UI kit. */
    @Test
    public void theServersMaterialPageIsTheMaterialTab() throws Exception {
        // Must run before the start, because the start is what loads the main pages.
        app.auth.ApiTestSupport.pointComponentsAt(api.server);
        MainActivity main = (MainActivity) MainScreenStartTest.startToMain();
        Waits.waitFor(() -> main.mainViewModel.getMainPages().getValue().get(1).fragmentClass == DynamicMaterialFragment.class);
        RecyclerView nav = main.binding.bottomNav;
        // Each poll idles and lays out the bar again, clicks tab 1 only while it is not current,
        // and lays out the window. It returns the dynamic page once it is resumed and its adapter
        // holds items.
        DynamicMaterialFragment page = Waits.await(() -> {
            StartFlow.idle();
            nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            nav.layout(0, 0, 1080, 200);
            if (main.binding.viewPager.getCurrentItem() != 1) nav.findViewHolderForAdapterPosition(1).itemView.performClick();
            BuiltActivities.layOut(main.getWindow().getDecorView());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DynamicMaterialFragment && f.isResumed() && ((DynamicMaterialFragment) f).getAdapter().getItemCount() > 0) return (DynamicMaterialFragment) f;
            }
            return null;
        });
        // the server's page: its banner first, shown by the UI kit's banner view
        RecyclerView list = page.binding.recyclerView;
        // The list adds child views only when it is laid out, so every poll lays out the window
        // before counting them.
        Waits.waitFor(() -> {
            BuiltActivities.layOut(main.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        assertTrue(list.getChildAt(0) instanceof QYBannerView);
        // the list is the refresh layout's content, shown once the page is in, its rows with a size
        assertSame(page.binding.refreshLayout, list.getParent());
        assertTrue(list.isShown());
        // The last child having a height shows the rows below the banner are laid out too.
        assertTrue(list.getHeight() > 0 && list.getChildAt(list.getChildCount() - 1).getHeight() > 0);
    }
}

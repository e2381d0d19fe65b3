package com.landarix.phomemo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.search.view.MaterialSearchActivity;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 1080, 200);
        nav.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartFlow.idle();

        NewMaterialFragment square = square(main);
        assertNotNull("the material square is shown", square);
        for (int i = 0; i < 500 && square.binding.tabLayout.getTabCount() < 3; i++) {
            Thread.sleep(10);
            StartFlow.idle();
        }
        // the hot page, then the square's tabs as the server lists them
        assertEquals(3, square.binding.tabLayout.getTabCount());
        assertEquals("Cute", square.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Office", square.binding.tabLayout.getTabAt(2).getText().toString());

        square.binding.search.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(main.searchFragment == square);
    }
}

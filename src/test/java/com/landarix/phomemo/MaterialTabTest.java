package com.landarix.phomemo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.search.view.MaterialSearchActivity;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.DynamicMaterialFragment;

import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's material tab from the app's start: the server-built material page (chosen because the server has a material page) with the server's materials, and its search. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTabTest {

    @ClassRule
    public static final ApiHostRule api = new ApiHostRule();

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    private static DynamicMaterialFragment page(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicMaterialFragment && f.isResumed()) return (DynamicMaterialFragment) f;
        }
        return null;
    }

    @Test
    public void theMaterialTabShowsTheServersPageAndOpensTheSearch() throws InterruptedException {
        MainActivity main = (MainActivity) MainScreenStartTest.startToMain();
        RecyclerView nav = main.binding.bottomNav;
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 1080, 200);
        nav.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartFlow.idle();

        DynamicMaterialFragment page = page(main);
        assertNotNull("the server-built material page is shown", page);
        for (int i = 0; i < 500 && page.getAdapter().getItems().isEmpty(); i++) {
            Thread.sleep(10);
            StartFlow.idle();
        }
        // the tab is this page because the server has a material page; it lists the server's materials
        assertTrue(api.server.store().requests().stream().anyMatch(r -> r.path.endsWith("/matchBasePage")));
        List<?> items = page.getAdapter().getItems();
        assertFalse("the server's materials are listed", items.isEmpty());
        assertTrue(items.get(0) instanceof NewMaterial);

        page.binding.listContainer.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialSearchActivity.class.getName(), search.getComponent().getClassName());
    }
}

/*
 * Checks that tapping a group's theme tag on the group detail screen starts the theme screen, and
 * that the theme screen lists what the rule's server returns for that theme. The detail screen is
 * built for group "e1", and its one theme row is laid out and clicked. The intent that click
 * started is then used to build the theme screen, so the second activity receives exactly what the
 * first one sent.
 */
package com.landarix.education.enlightenment;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landarix.education.enlightenment.view.activity.GroupDetailActivity;
import com.landarix.education.enlightenment.view.activity.MaterialThemeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;

/** A group's theme tag opens the theme's page: the server's types of that theme, each with its groups. */
@RunWith(RobolectricTestRunner.class)
public class MaterialThemeScreenTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aThemeTagOpensTheThemesGroupsByType() {
        GroupDetailActivity detail = api.track(Robolectric.buildActivity(GroupDetailActivity.class,
                GroupDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "e1"))).setup().get();
        // The adapter fills from the server asynchronously, so the row exists only once the count
        // reaches one; clicking earlier would find no view holder.
        waitFor(() -> detail.themeAdapter.getItemCount() == 1);
        // Without a layout pass the RecyclerView has created no view holders, so
        // findViewHolderForAdapterPosition(0) would return null.
        layOut(detail.binding.resultList);
        detail.binding.resultList.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent toTheme = shadowOf(detail).getNextStartedActivity();
        assertEquals(MaterialThemeActivity.class.getName(), toTheme.getComponent().getClassName());
        MaterialThemeActivity theme = api.track(Robolectric.buildActivity(MaterialThemeActivity.class, toTheme)).setup().get();
        // "Nature": one type (Flash cards) with its one group (Animals).
        waitFor(() -> theme.themeAdapter.getItemCount() == 2);
        // Index 0 of the type list is the single type, and its groupList holds the group counted
        // as the adapter's second row.
        assertEquals("Flash cards", theme.viewModel.getTypeList().get(0).name);
        assertEquals("Animals", theme.viewModel.getTypeList().get(0).groupList.get(0).name);
    }
}

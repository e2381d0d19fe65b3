/*
 * Subclasses the image viewing activity with two items. It checks that the pager's adapter holds
 * both items, that a page switch reaches the subclass's onPageChanged, and that tapping a page
 * finishes the activity.
 */
package com.landarix.basicres;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.model2.OptionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image pager the community, tattoo and voice-sticker viewers are made on: its pages, the page index, tap to leave. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /** A viewer of two images, as the subclasses hand theirs in. */
    public static class TwoImageViewer extends ThemeMaterialViewingActivity {
        /**
         * Stays -1 until the first onPageChanged call, so the value 1 can only come from the page
         * switch.
         */
        int shownPage = -1;

        @Override
        public List<OptionItem> getItems() {
            // Two items are enough to move from page 0 to page 1; the strings are the items'
            // values as given.
            return Arrays.asList(new OptionItem(true, "null"), new OptionItem(true, "null"));
        }

        @Override
        public void onPageChanged(int position) {
            shownPage = position;
        }

        @Override
        public void onScrollStateChanged(int state) {
        }

        @Override
        public void onDownloadAction() {
        }
    }

    @Test
    public void pagerShowsEachImageAndATapLeavesTheViewer() {
        TwoImageViewer viewer = Robolectric.buildActivity(TwoImageViewer.class).setup().get();
        assertEquals(2, viewer.binding.pager.getAdapter().getItemCount());

        // Switching without smooth scrolling, then idling the main looper, delivers the page
        // callback before the assert.
        viewer.binding.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.shownPage);

        // The pager's first child is its inner RecyclerView. Measuring and laying it out at
        // 1080×1920 makes the holder for position 1 exist, so it can be clicked.
        RecyclerView pages = (RecyclerView) viewer.binding.pager.getChildAt(0);
        pages.measure(1080, 1920);
        pages.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
        assertFalse(viewer.isFinishing());
        page.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
    }
}

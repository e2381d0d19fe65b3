/*
 * Sets up an M08F printer and opens SelectPaperTypeActivity through its launch contract. It taps a
 * paper type other than the current one, picks that type's last size and confirms. It then reruns
 * PaperManager.initPaperType from a cleared state to check that both choices were stored. The list
 * is laid out explicitly between steps so that the needed view holder exists when it is clicked.
 * tearDown clears the static current paper type and printer.
 */
package com.landarix.printer.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.printer.paper.view.activity.SelectPaperTypeActivity;
import com.landarix.printer.databinding.PaperTypeItemBinding;
import com.landarix.printsdk.constant.Paper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import adapter2.BindingViewHolder;
import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import print.paper.PaperTypeUtils;

/** Job 5, paper type: the main screen's paper page (its launch contract); the type and size chosen are the ones the next start reads back. */
@RunWith(RobolectricTestRunner.class)
public class PaperTypeSelectTest {
    /**
     * Tracks the built activity so it is closed after the test.
     */
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        // Both are static, so they are cleared to keep this printer and paper from carrying into
        // other tests.
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void theChosenTypeAndSizeAreKeptForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // the A4 printer with single, fold, roll and tattoo paper
        PrinterManager.initPrinter(app, null, "M08F", null);
        PaperManager.initPaperType();
        // The type in effect before any choice, used to pick a different one and to check that it
        // changed.
        PaperType before = PaperManager.currentType;
        SelectPaperTypeActivity page = built.track(Robolectric.buildActivity(SelectPaperTypeActivity.class,
                new SelectPaperTypeActivity.PaperTypeSelectContract(0).createIntent(app, null)).setup().visible()).get();
        List<PaperType> types = page.paperTypeListViewModel.getPaperTypes();
        assertTrue("the printer offers more than one paper type", types.size() > 1);
        // Picks index 1 when the current type is first in the list and index 0 otherwise, so the
        // tapped type differs from before; this needs more than one type, as asserted above.
        int other = types.get(0) == before ? 1 : 0;
        // The sizes of the type to be tapped, used to find its last size chip.
        List<Paper> sizes = PaperTypeUtils.getPaperList(types.get(other));

        // the other type's row tapped, then its last size
        RecyclerView rows = page.binding.rvPaperType;
        // Lays out and idles once, so the rows exist before scrolling.
        BuiltActivities.layOut(page.binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(other);
        // Scrolling only requests a position, so another layout pass creates the wanted row's view
        // holder before it is clicked.
        BuiltActivities.layOut(page.binding.getRoot());
        rows.findViewHolderForAdapterPosition(other).itemView.performClick();
        // After the click the row is laid out again and scrolled back to, so the chips read next
        // come from its current binding.
        BuiltActivities.layOut(page.binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(other);
        BuiltActivities.layOut(page.binding.getRoot());
        @SuppressWarnings("unchecked")
        ViewGroup chips = ((BindingViewHolder<PaperTypeItemBinding>) rows.findViewHolderForAdapterPosition(other)).binding.flexboxSizeList;
        // The last size of the tapped type is the one that must be stored.
        Paper chosen = sizes.get(sizes.size() - 1);
        // With only one size no chip is tapped, and the assertions then expect that single size to
        // be the one stored.
        if (sizes.size() > 1) chips.getChildAt(sizes.size() - 1).performClick();
        page.binding.btnConfirm.performClick();
        // Confirming must close the page.
        assertTrue(page.isFinishing());

        // the next start reads them back
        PaperManager.currentType = null;
        // Clearing the static type first makes initPaperType read the choice back as on a fresh
        // start, instead of keeping the value already in memory.
        PaperManager.initPaperType();
        assertNotEquals(before, PaperManager.currentType);
        assertEquals(types.get(other), PaperManager.currentType);
        // Sizes are compared by name, not by object identity.
        assertEquals(chosen.paperSize.name, PaperManager.getSelectedPaper().paperSize.name);
    }
}

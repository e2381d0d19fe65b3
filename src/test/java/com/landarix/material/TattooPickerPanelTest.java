/*
 * Opens the tattoo preview on a generated skin-coloured body photo and then its tattoo library
 * panel. The test waits for category 1's list page to fill, taps material tt1, and checks that
 * exactly one more child view appears on the edit canvas. tearDown closes tracked activities,
 * cancels scheduled tasks, idles the main looper and clears the current printer between tests.
 */
package com.landarix.material;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.tattoo.view.activity.TattooPreviewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.material.fragment.TattooPanelListFragment;
import app.printer3.PrinterManager;

import static org.robolectric.Shadows.shadowOf;

/** The tattoo picker panel on the tattoo preview: the server's catalogue by category, a picked material laid on the canvas. */
@RunWith(RobolectricTestRunner.class)
public class TattooPickerPanelTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        api.closeActivities();
        TaskScheduler.cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void aMaterialPickedFromThePanelIsLaidOnTheCanvas() {
        ConnectedStandInPrinter.choose();
        String body = ConnectedStandInPrinter.photo(300, 200, Color.rgb(230, 190, 160));
        // What the crop screen hands over: the body photo, uncropped.
        TattooPreviewActivity screen = api.track(Robolectric.buildActivity(TattooPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TattooPreviewActivity.class)
                        .putExtra("imagePath", body).putExtra("imageCropRect", new RectF(0, 0, 1, 1)))).setup().visible().get();
        // The canvas child count is read only after the photo bitmap has loaded, so the baseline
        // comes from the settled screen.
        waitFor(() -> screen.originalBitmap != null);
        int items = screen.binding.vTattooEdit.getChildCount();

        screen.binding.tvTattooLibrary.performClick();
        TattooPanelListFragment[] flash = new TattooPanelListFragment[1];
        waitFor(() -> {
            for (Fragment f : screen.previewDialog.getChildFragmentManager().getFragments()) {
                // A page qualifies once its category id is 1 and its adapter is non-null with
                // items. Pages of other categories in the dialog's child manager are ignored.
                if (f instanceof TattooPanelListFragment && "1".equals(((TattooPanelListFragment) f).categoryId)
                        && ((TattooPanelListFragment) f).adapter != null && ((TattooPanelListFragment) f).adapter.getItemCount() > 0) {
                    flash[0] = (TattooPanelListFragment) f;
                }
            }
            return flash[0] != null;
        });

        // Linear search by material id. If tt1 is absent, getMaterial is called past the last
        // position and the test fails there.
        int position = 0;
        while (!"tt1".equals(flash[0].adapter.getMaterial(position).id)) position++;
        // scrollToPosition followed by layOut brings the target row into the laid-out range and
        // binds it. Outside that range the view holder would be null.
        flash[0].binding.recyclerView.scrollToPosition(position);
        layOut(flash[0].binding.recyclerView);
        flash[0].binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The count must reach exactly items + 1. No addition, or more than one, leaves the
        // condition false.
        waitFor(() -> screen.binding.vTattooEdit.getChildCount() == items + 1);
    }
}

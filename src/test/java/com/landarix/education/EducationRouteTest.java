/*
 * Robolectric tests that walk the education screens the way a user reaches them: each test builds
 * the next activity from the Intent the previous screen started, registers it with the
 * ApiServerRule through track, and waits on view-model state loaded from the test server. Screens
 * open either through AppRouter with the application as context or through a click on an open
 * activity. The selected printer is held statically in PrinterManager and decides which print
 * screen a group opens, so tearDown resets it after each test along with the tracked activities.
 */
package com.landarix.education;

import static app.auth.Waits.waitFor;
import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;
import com.landarix.education.enlightenment.view.activity.FiltrateResultActivity;
import com.landarix.education.enlightenment.view.activity.GroupDetailActivity;
import com.landarix.education.enlightenment.view.activity.NormalPrintActivity;
import com.landarix.education.enlightenment.view.activity.SelvoLiaPrintActivity;
import com.landarix.selvolia.view.activity.SelvoLiaActivity;
import app.auth.BuiltActivities;
import com.landarix.printer.print.view.fragment.PreviewFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import router.AppRouter;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** Early education from its route: the hub opens the enlightenment page with the server's groups; a group prints its card. */
@RunWith(RobolectricTestRunner.class)
public class EducationRouteTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        // Tracked activities are closed before the printer is reset, so no open screen is still
        // using it when it is disconnected.
        api.closeActivities();
        PrinterManager.disconnect();
        // Without this, the card printer chosen in the last test would still be selected in any
        // test after it, and a group there would open SelvoLiaPrintActivity instead of
        // NormalPrintActivity.
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void theHubOpensEnlightenmentWithTheServersGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router is given the application rather than an activity, so the started Intent is
        // recorded on the application's shadow.
        AppRouter.getInstance().build("/Education/Home").navigation(app);
        // await keeps retrying until an Intent has been recorded and then returns it.
        Intent home = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(EducationActivity.class.getName(), home.getComponent().getClassName());
        // track hands the controller to the rule, so closeActivities in tearDown can close the
        // hub.
        EducationActivity hub = api.track(Robolectric.buildActivity(EducationActivity.class, home)).setup().get();

        hub.binding.enlightenmentCard.performClick();
        // The click starts the page from the hub itself, so the Intent is read from the hub's
        // shadow in one read, with no waiting.
        Intent toEnlightenment = shadowOf(hub).getNextStartedActivity();
        assertEquals(EnlightenmentActivity.class.getName(), toEnlightenment.getComponent().getClassName());
        EnlightenmentActivity page = api.track(Robolectric.buildActivity(EnlightenmentActivity.class, toEnlightenment)).setup().get();
        // The groups arrive from the server after setup, so the view model is only read once the
        // adapter holds at least one item.
        waitFor(() -> page.groupAdapter.getItemCount() > 0);
        assertEquals("Animals", page.enlightenmentViewModel.getGroups().get(0).name);
    }

    /** The title opens the filter panel over the groups; the type picked there opens the groups of that type. */
    @Test
    public void theFilterPanelsTypeOpensItsGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // visible() attaches the views to a window, which the toolbar click and the taps on list
        // children rely on.
        EnlightenmentActivity page = api.track(Robolectric.buildActivity(EnlightenmentActivity.class,
                new Intent(app, EnlightenmentActivity.class))).setup().visible().get();
        page.binding.toolbar.getTitleView().performClick();
        // The server offers two types here; waiting for both guarantees that child 1 exists before
        // it is tapped.
        waitFor(() -> page.mainFragment.typeAdapter.getItemCount() == 2);
        // Child 1 is the second type, which is why the results further down must carry the single
        // id "ty2".
        BuiltActivities.tap(page.mainFragment.binding.tagsList.getChildAt(1));
        BuiltActivities.tap(page.mainFragment.binding.confirmButton);

        Intent toResults = shadowOf(page).getNextStartedActivity();
        assertEquals(FiltrateResultActivity.class.getName(), toResults.getComponent().getClassName());
        FiltrateResultActivity results = api.track(Robolectric.buildActivity(FiltrateResultActivity.class, toResults)).setup().get();
        waitFor(() -> results.filtrateResultViewModel.getResult() != null);
        assertEquals(1, results.filtrateResultViewModel.getResult().typeList.size());
        assertEquals("ty2", results.filtrateResultViewModel.getResult().typeList.get(0).id);
    }

    @Test
    public void aOneCardGroupReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            GroupDetailActivity group = api.track(Robolectric.buildActivity(GroupDetailActivity.class,
                    GroupDetailActivity.createIntent(app, "e2"))).setup().get();
            // The print button is only clicked after group "e2" has loaded, because the print
            // screen is started from the loaded group.
            waitFor(() -> group.viewModel.getGroup() != null);
            group.binding.button.performClick();
            Intent toPrint = shadowOf(group).getNextStartedActivity();
            assertEquals(NormalPrintActivity.class.getName(), toPrint.getComponent().getClassName());
            NormalPrintActivity print = api.track(Robolectric.buildActivity(NormalPrintActivity.class, toPrint)).setup().visible().get();
            // The lambda returns null until a PreviewFragment is both added and has a view, so
            // await keeps retrying until its binding can be used.
            PreviewFragment<?> preview = await(() -> {
                for (Fragment f : print.getSupportFragmentManager().getFragments()) {
                    if (f instanceof PreviewFragment && f.isAdded() && f.getView() != null) return (PreviewFragment<?>) f;
                }
                return null;
            });
            waitFor(() -> print.viewModel.getPreview() != null);
            preview.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            // The card composed for print is the page the printer received.
            assertEquals(print.viewModel.getPreview().getHeight(), stand.pages().get(0).getHeight());
        }
    }

    /** With a card printer chosen, the card-paper hub's enlightenment tile leads a one-card group to the card print, which composes it on the card. */
    @Test
    public void onCardPaperAGroupsCardIsComposedOnTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An M03S roll printer is set up and selected, and the paper types are initialised, so
        // PaperManager picks card paper for this test.
        PrinterManager.initPrinter(app, null, "M03S", null);
        PrinterManager.setCurrentPrinter(new printer.paper.RollSinglePrinter("M03S_01", "M03S", "AA:BB:CC:DD:EE:03"));
        paper.policy.PaperManager.initPaperType();
        try {
            AppRouter.getInstance().build("/SelvoLia/Home").navigation(app);
            Intent home = await(() -> shadowOf(app).getNextStartedActivity());
            SelvoLiaActivity hub = api.track(Robolectric.buildActivity(SelvoLiaActivity.class, home)).setup().visible().get();
            // layOut runs a layout pass on the list, so getChildAt(0) returns the first tile
            // instead of null.
            BuiltActivities.layOut(hub.binding.recyclerView);
            hub.binding.recyclerView.getChildAt(0).performClick();
            // The hub's tile starts the page through the application, so the Intent is awaited on
            // the application's shadow.
            Intent toEnlightenment = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(EnlightenmentActivity.class.getName(), toEnlightenment.getComponent().getClassName());
            // The page is set up once for its side effects and is not kept.
            api.track(Robolectric.buildActivity(EnlightenmentActivity.class, toEnlightenment)).setup();

            GroupDetailActivity group = api.track(Robolectric.buildActivity(GroupDetailActivity.class,
                    GroupDetailActivity.createIntent(app, "e2"))).setup().get();
            waitFor(() -> group.viewModel.getGroup() != null);
            group.binding.button.performClick();
            Intent toPrint = shadowOf(group).getNextStartedActivity();
            // With the card printer selected, the same button leads to SelvoLiaPrintActivity
            // instead of NormalPrintActivity.
            assertEquals(SelvoLiaPrintActivity.class.getName(), toPrint.getComponent().getClassName());
            SelvoLiaPrintActivity print = api.track(Robolectric.buildActivity(SelvoLiaPrintActivity.class, toPrint)).setup().visible().get();
            // The preview is a collection, so the test waits until it holds at least one item, not
            // just until it is non-null.
            waitFor(() -> print.selvoLiaPrintViewModel.getPreview() != null && !print.selvoLiaPrintViewModel.getPreview().isEmpty());
            assertEquals(com.landarix.printsdk.constant.Paper.PaperSize.CARD_80X134, paper.policy.PaperManager.getSelectedPaper().paperSize);
        } finally {
            // Both fields are static, so they are reset here to stop card-paper mode from carrying
            // into later tests.
            EnlightenmentActivity.selvoLia = false;
            paper.policy.PaperManager.currentType = null;
        }
    }
}

/*
 * Runs the community screens against the test server. View models load groups, one page of
 * contents and a like. The route opens CommunityActivity, whose all-groups tab is awaited until it
 * lists three contents, and taps on its rows start video or image detail pages. Image details are
 * checked for collecting, for saving a picture from the long-press sheet (also after a
 * recreation), and for passing materials to CommunityPrintActivity, either directly or through
 * MaterialSelectActivity. Each test signs up the same user first. tearDown closes tracked
 * activities and resets the printer manager, since one test connects a printer.
 */
package com.landarix.community;

import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.community.model.entity.Content;
import com.landarix.community.view.activity.CommunityActivity;
import com.landarix.community.view.activity.CommunityPrintActivity;
import com.landarix.community.view.activity.ImageDetailActivity;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import stubs.printer.StandInPrinter;
import com.landarix.community.view.activity.VideoDetailActivity;
import com.landarix.community.vm.CommunityViewModel;
import com.landarix.community.vm.ContentListViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.ApiServerRule;
import app.auth.BuiltActivities;
import app.auth.ApiTestSupport;
import community.fragment.ContentListFragment;
import router.AppRouter;
import com.landarix.phomemo.R;

/** The community's official content as its list pages load it: groups, a group's contents, a like that the server keeps; a tap opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class CommunityContentTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The rule's host activity, passed to the view models' load calls.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        ApiTestSupport.signUp(api.server, "community@example.com", "secret12");
        host = api.host();
    }

    @org.junit.After
    public void tearDown() {
        api.closeActivities();
        // Disconnecting and clearing the current printer keeps a printer connected by one test
        // from reaching the next.
        app.printer3.PrinterManager.disconnect();
        app.printer3.PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void groupsContentsAndALike() {
        CommunityViewModel community = new CommunityViewModel(new SavedStateHandle());
        Boolean[] groups = new Boolean[1];
        // The callback writes into a one-element array so the lambda can set it. null means no
        // answer yet, which is what the wait polls on.
        community.loadGroups(host, ok -> groups[0] = ok);
        waitFor(() -> groups[0] != null);
        assertTrue(groups[0]);
        // "All groups" first, then the server's classes.
        assertEquals(3, community.currentGroups().size());
        assertEquals("Crafts", community.currentGroups().get(1).name);

        ContentListViewModel list = new ContentListViewModel(new SavedStateHandle());
        // Contents that the list loads are looked up on the community view model by id, so the two
        // are linked by init before any page is loaded.
        list.init(community, 1);
        Boolean[] page = new Boolean[1];
        // true is passed for the boolean argument. Only ok is recorded; hasNext is ignored.
        list.loadPage(host, true, (ok, hasNext) -> page[0] = ok);
        waitFor(() -> page[0] != null);
        assertTrue(page[0]);
        Content first = community.getContent(list.getContentId(0));
        assertEquals("Paper crown", first.title);

        // The count is read before the toggle, so the +1 is relative to whatever the server
        // seeded. The like updates this same Content object, and the server counts one like under
        // the official-like key.
        int likes = first.likeCount;
        Boolean[] liked = new Boolean[1];
        list.toggleLike(host, 0, ok -> liked[0] = ok);
        waitFor(() -> liked[0] != null);
        assertTrue(liked[0]);
        assertTrue(first.isLiked);
        assertEquals(likes + 1, first.likeCount);
        assertEquals(1, api.server.store().count("official-like:" + first.id));
    }

    @Test
    public void aPageNumberRestoredWithGroupsLoadedAnewLoadsThePageAgain() {
        CommunityViewModel community = new CommunityViewModel(new SavedStateHandle());
        Boolean[] groups = new Boolean[1];
        community.loadGroups(host, ok -> groups[0] = ok);
        waitFor(() -> groups[0] != null);
        // the list's saved state after the process ended: page 1 had loaded; the groups came anew
        ContentListViewModel list = new ContentListViewModel(new SavedStateHandle(java.util.Map.of(ContentListViewModel.PAGE_NUM_KEY, 1)));
        list.init(community, 1);
        Boolean[] page = new Boolean[1];
        list.loadPage(host, true, (ok, hasNext) -> page[0] = ok);
        waitFor(() -> page[0] != null);
        assertEquals("Paper crown", community.getContent(list.getContentId(0)).title);
    }

    /** The community from its route, its "all groups" tab once it lists every server content. */
    private ContentListFragment openList() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Community/List").navigation(app);
        Intent[] started = new Intent[1];
        // The condition stops at the first kept intent, so a later poll cannot overwrite it with
        // null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent toList = started[0];
        assertEquals(CommunityActivity.class.getName(), toList.getComponent().getClassName());
        // visible() attaches the window so the fragments and their lists can lay out.
        CommunityActivity page = api.track(Robolectric.buildActivity(CommunityActivity.class, toList)).setup().visible().get();
        ContentListFragment[] tab = new ContentListFragment[1];
        // Every fragment is scanned on each poll. Only a ContentListFragment holding exactly 3 ids
        // matches, which is the full list of the all-groups tab; other tabs, or a list that is
        // still loading, do not.
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof ContentListFragment && ((ContentListFragment) f).contentListViewModel.getContentIds() != null
                        && ((ContentListFragment) f).contentListViewModel.getContentIds().size() == 3) {
                    tab[0] = (ContentListFragment) f;
                }
            }
            return tab[0] != null;
        });
        // the whole screen laid out, so that a row is where the page shows it
        BuiltActivities.layOut(page.getWindow().getDecorView());
        return tab[0];
    }

    @Test
    public void theListFromItsRouteOpensAVideosDetail() {
        ContentListFragment tab = openList();
        // The "all groups" tab lists every server content; the second is the video, tapped where the page shows it.
        BuiltActivities.tap(tab.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_divider));

        // The row starts the detail for a result, so the intent is read from the activity's
        // started-for-result queue, not the plain one.
        Intent toDetail = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        VideoDetailActivity detail = api.track(Robolectric.buildActivity(VideoDetailActivity.class, toDetail)).setup().get();
        // Waits until both the content and the player's url are set; the url must equal the
        // content's videoUrl.
        waitFor(() -> detail.viewModel.getContent() != null && detail.player.url != null);
        assertEquals("Folding video", detail.viewModel.getContent().title);
        assertEquals(detail.viewModel.getContent().videoUrl, detail.player.url);
    }

    @Test
    public void anImageContentIsCollectedAndItsMaterialPrinted() throws Exception {
        // try-with-resources closes the connected printer at the end, and tearDown then
        // disconnects the manager.
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            ContentListFragment tab = openList();
            // Position 0 is content c1; the tap goes to the row's item_divider view.
            tab.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_divider).performClick();
            Intent toDetail = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
            assertEquals(ImageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
            ImageDetailActivity detail = api.track(Robolectric.buildActivity(ImageDetailActivity.class, toDetail)).setup().visible().get();
            waitFor(() -> detail.viewModel.getContent() != null);
            // The server keys collections by user id, so the id is read from the server's record
            // of the signed-up user.
            String userId = api.server.store().user("community@example.com").get("userId").getAsString();
            // Clicking loadingView collects the content; the wait checks the server's official
            // collection for c1.
            detail.binding.loadingView.performClick();
            waitFor(() -> api.server.store().collections(userId, "official").contains("c1"));

            // Its one material goes straight to the print preview.
            detail.binding.actionButton.performClick();
            // Unlike the list's rows, the action button starts the print page as a plain activity.
            Intent toPrint = shadowOf(detail).getNextStartedActivity();
            assertEquals(CommunityPrintActivity.class.getName(), toPrint.getComponent().getClassName());
            CommunityPrintActivity print = api.track(Robolectric.buildActivity(CommunityPrintActivity.class, toPrint)).setup().visible().get();
            // Finds the preview fragment once it is added and has a view, since its print button
            // is clicked below.
            PreviewFragment<?> preview = await(() -> {
                for (Fragment f : print.getSupportFragmentManager().getFragments()) {
                    if (f instanceof PreviewFragment && f.isAdded() && f.getView() != null) return (PreviewFragment<?>) f;
                }
                return null;
            });
            // A tap before the preview is made finds nothing to print (the printer check answers no preview).
            waitFor(() -> print.viewModel.getPreview() != null);
            preview.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            // Exactly one page reaches the printer, for the content's one material.
            assertEquals(1, stand.pages().size());
        }
    }

    /** An image content's picture saved from its long-press sheet; of its two materials the one picked goes to print. */
    @Test
    public void anImageIsSavedAndAPickedMaterialGoesToPrint() {
        ContentListFragment tab = openList();
        // Position 2 is the content whose picture pager has one page while it carries two
        // materials.
        tab.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_divider).performClick();
        Intent toDetail = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        ImageDetailActivity detail = api.track(Robolectric.buildActivity(ImageDetailActivity.class, toDetail)).setup().visible().get();
        waitFor(() -> detail.viewModel.getContent() != null && detail.binding2.pager.getAdapter().getItemCount() == 1);
        assertEquals("Star stickers", detail.viewModel.getContent().title);

        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // The files already in Pictures are counted first. list() is null when the folder does not
        // exist, which counts as 0, and the save succeeds when the count grows.
        int saved = pictures.list() == null ? 0 : pictures.list().length;
        RecyclerView pages = (RecyclerView) detail.binding2.pager.getChildAt(0);
        BuiltActivities.layOut(pages);
        // The long click opens the sheet tagged SaveImageSheet. The await returns its
        // dialog_button only once the sheet has a view.
        pages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.view.View save = await(() -> {
            Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("SaveImageSheet");
            return sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.dialog_button);
        });
        save.performClick();
        waitFor(() -> pictures.list() != null && pictures.list().length > saved);

        detail.binding.actionButton.performClick();
        Intent toSelect = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.landarix.community.view.activity.MaterialSelectActivity.class.getName(), toSelect.getComponent().getClassName());
        com.landarix.community.view.activity.MaterialSelectActivity select =
                api.track(Robolectric.buildActivity(com.landarix.community.view.activity.MaterialSelectActivity.class, toSelect)).setup().visible().get();
        // Scrolling to position 1 and laying out makes that holder exist before the click. The
        // intent must then carry only that material, cm4.
        select.binding.materialList.scrollToPosition(1);
        BuiltActivities.layOut(select.binding.materialList);
        select.binding.materialList.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.binding.button.performClick();
        Intent toPrint = shadowOf(select).getNextStartedActivity();
        assertEquals(CommunityPrintActivity.class.getName(), toPrint.getComponent().getClassName());
        List<com.landarix.community.model.entity.ContentMaterial> picked = toPrint.getParcelableArrayListExtra(CommunityPrintActivity.MATERIAL_LIST_KEY);
        assertEquals(1, picked.size());
        assertEquals("cm4", picked.get(0).id);
    }

    /** The save sheet still open when the page is recreated (a rotation) saves the image. */
    @Test
    public void theSaveSheetKeptOverARotationSavesTheImage() {
        ContentListFragment tab = openList();
        tab.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_divider).performClick();
        Intent toDetail = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        // The controller is kept, not just the activity, so recreate can be called; page.get()
        // then returns the new instance.
        ActivityController<ImageDetailActivity> page = api.track(Robolectric.buildActivity(ImageDetailActivity.class, toDetail)).setup().visible();
        waitFor(() -> page.get().binding2.pager.getAdapter().getItemCount() == 1);
        RecyclerView pages = (RecyclerView) page.get().binding2.pager.getChildAt(0);
        BuiltActivities.layOut(pages);
        pages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> page.get().getSupportFragmentManager().findFragmentByTag("SaveImageSheet") != null);

        // recreate destroys and rebuilds the activity. The sheet found by tag afterwards is the
        // one the fragment manager restored, and its button must still save.
        page.recreate();
        waitFor(() -> page.get().binding2.pager.getAdapter().getItemCount() == 1);
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // The count is taken after the recreation and before the click, so only this save makes it
        // grow.
        int saved = pictures.list() == null ? 0 : pictures.list().length;
        page.get().getSupportFragmentManager().findFragmentByTag("SaveImageSheet").getView().findViewById(R.id.dialog_button).performClick();
        waitFor(() -> pictures.list() != null && pictures.list().length > saved);
    }
}

/*
 * Inflates each layout that the app's built sources refer to and checks, on a 360 x 640 dp phone
 * under Robolectric with native graphics, that the views the code wires with listeners can be seen
 * and reached. Sources first reads the Java and Kotlin files under src/main/java as text, skipping
 * those listed in build-excluded.txt. From them it derives which layouts are shown, which of those
 * are adapter rows, and which view ids each layout's code wires or fills. The test then lays out
 * each layout, either as a row at full width with free height or as a window through
 * BuiltActivities.layOut. It walks the tree with below and unseen and gathers faults per layout.
 * MEANT holds the layouts and views whose apparent faults are expected, and the system property
 * "layouts" narrows a run to names that match a regex.
 */
package com.landarix.phomemo;

import android.app.Application;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.auth.BuiltActivities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each layout that built code shows, laid out alone on a 360 x 640 dp phone (1080 x 1920 px) with native graphics, as
 * its window shows it: a dialog, panel, sheet, popup or screen, those that open with extras among them. Each view that
 * the code wires with a listener has a size, shows a word or a picture and lies on the screen or in something that
 * scrolls; no view of a window lies below the screen with nothing above it that scrolls. A list's row is laid out as
 * its list does, at the list's width and its own height, and only its wired views are checked. The layouts and the
 * views that the code wires or fills are found in the built sources as text (RouteTablesTest opens the routed screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsOnAPhoneTest {
    /**
     * Screen size in pixels: at xxhdpi one dp is 3 px, so 360 * 3 = 1080 and 640 * 3 = 1920. The
     * dp figures in fault messages divide by 3 again.
     */
    private static final int W = 1080, H = 1920;

    /**
     * What the code means, by layout and view id (or by layout alone: all its views), with why: views it fills or
     * shows later in a way the search misses, blank tap areas, and rows that an adapter shows whose name tells no list.
     */
    private static final Map<String, String> MEANT = new HashMap<>();
    static {
        // print and printer
        MEANT.put("print_setting_fragment npvPrintCount", "NumberPickerView, a plain View, draws its minus, value and plus itself (onDraw)");
        // A key is either "layout viewId" with one space, matched by meant against the view's
        // entry name, or a bare layout name. A bare name makes the test skip that layout entirely.
        // The shown code reads only the keys, never the reason strings.
        MEANT.put("text_size_panel_fragment sbTextSize", "ThemeSeekBar, a plain View, draws its track, thumb and min/max labels itself (onDraw)");
        MEANT.put("connect_way_activity layerBluetooth", "a Layer, the tap area and selected background over the Bluetooth card's icon, name, description and check, which show the words");
        MEANT.put("connect_way_activity layerWifi", "a Layer, the tap area and selected background over the Wi-Fi card's icon, name, description and check, which show the words");

        // label box and label workshop
        MEANT.put("label_history_activity", "its container names the history page (android:name LabelHistoryFragment), which nothing else"
                + " adds and which only LabelHistoryActivity, a FragmentActivity, can inflate");
        MEANT.put("label_edit_activity fcvPanel", "the panels' container at the editor's foot, empty and 0 high until FragmentSwitcher"
                + " adds a panel, which SlidePanelFragment raises into it by its bottom margin");
        MEANT.put("label_print_panel_fragment npv_print_count", "NumberPickerView draws its own minus, count and plus (onDraw)");
        MEANT.put("m Af", "ThemeSeekBar draws its own track, ticks and thumb (onDraw)");
        MEANT.put("sticker_style_fragment sbStickerRatio", "ThemeSeekBar draws its own track, ticks and thumb (onDraw)");
        MEANT.put("lw_text_style_fragment sb_text_size", "ThemeSeekBar draws its own track, ticks and thumb (onDraw)");

        // image, AI and tattoo
        MEANT.put("ai_cutout_edit_activity fcv", "the edit panel that the activity adds into it at start (AiCutoutEditPanelFragment.newInstance(manager, binding.fragmentContainer)) gives it its height");
        MEANT.put("ai_cutout_edit_activity fl_container", "the blank area around the cutouts' canvas: a tap there clears the selection (onFlipClick); the cutouts are items the code adds to v_edit, which draws them");
        MEANT.put("ai_draw_activity fcv_style_panel", "the prompt bar that onCreate puts in it (replace(binding.stylePanel.getId(), new InputFragment()))");
        MEANT.put("ai_draw_activity sl_message_list", "the pull-to-refresh around the message list, whose rows its adapter fills; a pull loads older messages (loadHistory)");
        MEANT.put("ai_iti_activity fcv_panel_container", "the style panel that onCreate adds into it (ItiStylePanelFragment.newInstance(..., binding.fcvPanelContainer, ...))");
        MEANT.put("ai_miti_generate_activity fcvPanelContainer", "the style panel that initViews adds into it (MutilStylePanelFragment.newInstance(..., panelContainer))");
        MEANT.put("ai_tattoo_home_activity fcv_style_panel", "the prompt bar that onCreate adds into it (TattooInputFragment.newInstance(pageHelper(), binding.stylePanel))");
        MEANT.put("ai_tattoo_home_activity srl_refresh", "the pull-to-refresh around the message list, whose rows AITattooMessageAdapter fills; a pull loads older messages (refreshChat)");
        MEANT.put("adjust_page_fragment brightness_seek_bar", "a ThemeSeekBar, which draws its own track, thumb and value (onDraw)");
        MEANT.put("adjust_page_fragment contrast_seek_bar", "a ThemeSeekBar, which draws its own track, thumb and value (onDraw)");
        MEANT.put("image_adjust_activity seekBar", "a ThemeSeekBar, which draws its own track, thumb and value (onDraw)");
        MEANT.put("tattoo_note_text_style_fragment sb_text_size", "a ThemeSeekBar, which draws its own track, thumb and value (onDraw)");
        MEANT.put("line_draft_fragment firstSeekBar", "a CenterAnchoredSeekBar, which draws its own track and thumb (onDraw)");
        MEANT.put("line_draft_fragment secondSeekBar", "a CenterAnchoredSeekBar, which draws its own track and thumb (onDraw)");
        MEANT.put("free_mode_fragment v_free_edit", "the free edit canvas: as tall as the pictures the code puts in it (vFreeEdit.setItems) or, for cards, the paper's ratio (setRatio); it draws them itself");
        MEANT.put("tattoo_cut_preview tattooEdit", "the tattoo canvas, sized by the photo's ratio that the code sets once the photo is loaded (tattooEdit.setRatio)");
        MEANT.put("tattoo_preview_activity v_tattoo_edit", "the tattoo canvas, sized by the photo's ratio that the code sets once the photo is loaded (vTattooEdit.setRatio)");
        MEANT.put("tattoo_edit tattooEdit", "the tattoo paper canvas, sized by the paper's ratio that initCutSize sets (tattooEdit.setRatio)");
        MEANT.put("wide_free_edit_activity v_free_edit", "the wide paper canvas, sized by the print preview's ratio that onCreate sets (freeEditView.setRatio)");
        MEANT.put("wide_free_edit_activity fl_container", "the blank area around the canvas: a tap there clears the selection (onUndoClick)");
        MEANT.put("tattoo_cut_edit_activity fcv", "the image panel that the activity adds into it (TattooImagePanelFragment.newInstance(manager, binding.fcv))");
        MEANT.put("tattoo_edit fragmentContainer", "the image panel that the activity adds into it (TattooImagePanelFragment.newInstance(manager, binding.fragmentContainer))");
        MEANT.put("tattoo_cut_print fragmentContainer", "the print settings sheet that initViews adds into it (PrintSettingFragment.newInstanceWithViewModel(..., container, ...)); it rises over the dimmed background");
        MEANT.put("wide_batch_print_activity fcv", "the image panel that the activity adds into it (ImagePanelFragment.newInstance(fm, binding.fragmentContainer))");
        MEANT.put("wide_free_edit_activity fcv", "the image panel that onCreate adds into it (ImagePanelFragment.newInstance(manager, binding.fragmentContainer))");
        MEANT.put("voice_to_image_small_activity iv_bg", "the full-screen background animation while recording; a tap on it is only reported (onTrackViewClick)");

        // documents, notes, scan, toolbox
        MEANT.put("doc_text_size_panel_fragment text_size_picker", "a NumberPickerView draws its value (an entry of textSizes) and its minus and plus icons itself in onDraw");
        MEANT.put("ruler_activity ruler_view", "the RulerView draws its scale and the length itself in onDraw; dragging it sets the length");
        MEANT.put("smart_image_enhance_activity fcv", "the bottom panel's container, empty until initViews adds MellaTorPanelFragment to it");
        MEANT.put("smart_scan_ocr_result_activity fcv", "the bottom panel's container, empty until initViews adds MellaTorPanelFragment to it and expandPanel opens it");
        MEANT.put("wide_smart_image_enhance_activity fcv", "the bottom panel's container, empty until MellaTorPanelFragment2.create adds the filter panel to it");
        MEANT.put("wide_smart_scan_ocr_result_activity fcv", "the bottom panel's container, empty until initViews adds SmartOcrPanelFragment to it and layoutActionBar opens it");
        MEANT.put("open_document_dialog open_document_second_view", "the tap area of the import-steps row: its picture and word are open_document_image_2 and _text_2 drawn over it");
        MEANT.put("smart_language_select_dialog v_top", "a blank tap area over the scan page's toolbar above the language sheet:"
                + " a tap closes the dialog (onConfirmClick, dismiss); setupContent sets its height to the toolbar's plus 24 dp");

        // materials, templates, community, education
        for (String[] panel : new String[][]{{"business_card_activity", "fragment_container", "TextAdjustHomeFragment"},
                {"decorative_frame_activity", "fragment_container", "TextAdjustHomeFragment"},
                {"greeting_card_activity", "fragment_container", "TextAdjustHomeFragment"},
                {"sticky_note_activity", "fragment_container", "TextAdjustHomeFragment"},
                {"todo_list_activity", "todo_panel_container", "TextAdjustHomeFragment"},
                {"greeting_card_edit_activity", "greeting_fragment_container", "TextStylePanelFragment"},
                {"todo_list_edit_activity", "fragment_container", "TextStylePanelFragment"},
                {"p_memo_activity", "fragment_container", "ImagePanelFragment"},
                {"postcard_custom_activity", "fragment_container", "ImagePanelFragment"}}) {
            MEANT.put(panel[0] + " " + panel[1], "the style panel's container, empty and 0 high at the screen's foot until "
                    + panel[2] + " opens in it (its FragmentSwitcher adds the panel), which then rises from there");
        }
        MEANT.put("business_card_activity card_view", "BusinessCardView is empty until refreshCardContent calls init(card, typeface)"
                + " with the first style the view model loads; it then sizes itself to the card's ratio at the screen's width");
        MEANT.put("greeting_card_edit_activity greeting_edit_text", "updateEditBounds sizes and places it on the card after the"
                + " first layout (width, height and margins from the card's edit bounds)");
        MEANT.put("todo_list_activity todo_content_layout", "the card canvas: applyBackgroundLayout sizes its images after the"
                + " first layout and the loaded frame bitmap fills them; a tap on it closes the style panel");
        MEANT.put("add_group_dialog v_et_name_click_area", "a blank tap area over the name box: AddGroupDialog opens the keyboard"
                + " for et_name when it is tapped");
        MEANT.put("content_item item_divider", "a blank tap area over the whole card: ContentListAdapter and IdContentListAdapter"
                + " open the content when it is tapped");
        MEANT.put("t1 c3", "its label qw is filled by HotMaterialAdapter (binding.textView.setText(material.getLabelVosStr()))");
        // A bare layout key, so everyShownLayoutFitsAPhone skips this layout before inflating it.
        MEANT.put("cast_collection_dialog", "no built code shows it: nothing calls CastCollectionDialog.show");

        // account, settings, help, credits, live chat
        MEANT.put("coupon_dialog bottom_layout", "the pay button's words are the coupon's own: CouponDialog.refreshCouponViews (from initViews, before the sheet shows) sets title_text and subtitle_text inside it from the coupon's button titles");

        // the shell and the older shell (G1)
        MEANT.put("home_fragment cv_1", "HomeFragment.bindTopModule fills the card's icon iv_1 and name tv_go_tips from the module it shows");
        MEANT.put("home_fragment cv_2", "HomeFragment.bindBottomModule fills the card's icon iv_6 and name tv_go_tutorial from the module it shows");
        MEANT.put("home_fragment vg", "HomeFragment.setBannerList gives the banner its pages (setDatas); with none it hides it for iv_2's default picture");
        MEANT.put("home_fragment v_home_function_banner_comp", "HomeFragment gives the module pager its pages (setDatas of the home modules)");
        MEANT.put("premium_home_fragment banner", "PremiumHomeFragment.showBanners gives the banner its pages (setDatas); with none it hides it for bannerPlaceholder's picture");
        MEANT.put("wide_home_fragment banner", "WideHomeFragment gives the banner its pages (setDatas); with none it hides it for defaultBannerImage's picture");
        MEANT.put("wide_home_fragment function_banner", "WideHomeFragment gives the module pager its pages (setDatas(moduleList))");
        MEANT.put("text_edit_fragment fragment_container", "the text style panel's container at the window's foot: TextStylePanelFragment.create puts the sliding panel in it, so it has no height until the panel opens");

    }

    /**
     * True when the whole layout is exempt or when the view's entry name is listed with it.
     * Callers pass name(view), so a view without a resource id arrives as "?" and is exempt only
     * through its whole layout.
     */
    private static boolean meant(String layout, String view) {
        return MEANT.containsKey(layout) || MEANT.containsKey(layout + " " + view);
    }

    /**
     * Inflates each shown layout on its own and collects, per layout, the views that lie off the
     * screen, have no size, or show neither a word nor a picture. The test fails with one message
     * listing every layout's faults.
     */
    @Test
    public void everyShownLayoutFitsAPhone() throws Exception {
        // Sources reads build-excluded.txt and src/main relative to the working directory, so the
        // test must run from the module's directory.
        Sources sources = new Sources();
        // A floor on the count catches a scan that finds almost nothing, such as a wrong working
        // directory or patterns that no longer match. Without it, such a scan would pass with no
        // faults.
        assertTrue("the built code's layouts were found", sources.shown.size() > 500);
        Application app = RuntimeEnvironment.getApplication();
        // Inflating through the app theme lets the theme attributes that the layouts use resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        // A TreeMap keeps faults in layout-name order, so the failure message is stable from run
        // to run.
        Map<String, List<String>> faults = new TreeMap<>();
        // Optional filter: with -Dlayouts=regex, only layouts whose whole name matches are
        // checked, because String.matches anchors at both ends. For example "home_.*" keeps
        // home_fragment but not wide_home_fragment.
        String only = System.getProperty("layouts");
        for (String layout : sources.shown) {
            // && binds tighter than ||, so the name filter applies only when the property is set,
            // while a bare MEANT key always skips.
            if (MEANT.containsKey(layout) || only != null && !layout.matches(only)) continue;
            List<String> found = new ArrayList<>();
            // Rows are the layouts that adapter-named files use; they are laid out and judged as
            // list rows, not as windows.
            boolean row = sources.rows.contains(layout);
            View root;
            try {
                // getIdentifier looks the layout up by name, and a miss makes inflate throw, which
                // lands in the catch below. Attaching to a fresh FrameLayout applies the layout's
                // own XML layout params. Because attachToRoot is true, inflate returns that
                // FrameLayout, so root is the wrapper, not the layout's top view.
                root = LayoutInflater.from(context).inflate(app.getResources().getIdentifier(layout, "layout", app.getPackageName()),
                        new FrameLayout(context), true);
                if (row) {
                    // A row is measured as a list measures it: exactly the screen's width and an
                    // unspecified height, so it takes its own height. It is then laid out from the
                    // top at that height.
                    root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    root.layout(0, 0, W, root.getMeasuredHeight());
                } else {
                    BuiltActivities.layOut(root);
                }
            } catch (RuntimeException e) {
                faults.put(layout, List.of("not inflated and laid out: " + e));
                continue;
            }
            // Rows are not checked for lying below the screen, because their list scrolls them. A
            // window is walked from the wrapper at offset 0.
            if (!row) below(layout, root, 0, false, found);
            // Only ids that Sources saw wired with a listener are checked. An id the code also
            // fills is skipped, because the layout may leave it blank until the code sets its word
            // or picture.
            for (String id : sources.wired.getOrDefault(layout, Set.of())) {
                if (sources.filled.getOrDefault(layout, Set.of()).contains(id)) continue;
                View view = root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
                // Sources credits found-by-id listeners to every layout a file uses, so an id can
                // be wired but absent from this layout; such ids are skipped.
                if (view == null) continue;
                List<View> controls = new ArrayList<>();
                // A RadioGroup's listener stands for its buttons, so each child button is judged
                // instead of the group.
                if (view instanceof RadioGroup) {
                    for (int i = 0; i < ((RadioGroup) view).getChildCount(); i++) controls.add(((RadioGroup) view).getChildAt(i));
                } else {
                    controls.add(view);
                }
                for (View control : controls) unseen(layout, root, control, row, found);
            }
            // Layouts without faults get no entry.
            if (!found.isEmpty()) faults.put(layout, found);
        }
        // Comparing with the empty string makes a failure print every fault, one "layout:
        // [faults]" line each, in layout order.
        assertEquals("views out of sight on a 360 x 640 dp phone", "", faults.entrySet().stream()
                .map(f -> f.getKey() + ": " + f.getValue()).collect(Collectors.joining("\n")));
    }

    /** A wired control that a user can't see, tell or reach, unless its layout hides it until the code shows it. */
    private static void unseen(String layout, View root, View control, boolean row, List<String> found) {
        // The control's offset from the top, summed from each ancestor's getTop without
        // subtracting scroll offsets.
        int y = 0;
        boolean inScroll = false;
        // Walks from the control up to and including root, and stops at root's parent, so root's
        // own top is added last.
        for (View v = control; v != root.getParent(); v = (View) v.getParent()) {
            // A GONE control or ancestor means the layout hides it until the code shows it, so
            // nothing about it is reported.
            if (v.getVisibility() == View.GONE) return;
            // The control itself scrolling does not count. Only a scrolling ancestor lets it lie
            // below the screen.
            inScroll |= v != control && scrolls(v);
            y += v.getTop();
        }
        String name = name(control);
        if (meant(layout, name)) return;
        // Three checks in order, so each control reports at most one fault: zero width or height
        // first, then (for windows) a bottom edge past 1920 px with no scrolling ancestor, then no
        // word or picture.
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            found.add(name + " no size");
        } else if (!row && !inScroll && y + control.getHeight() > H) {
            // y / 3 turns px into dp at density 3. For example, a control at y 2100 px reports
            // "below at 700 dp".
            found.add(name + " below at " + y / 3 + " dp");
        } else if (!(control instanceof EditText || control instanceof CheckBox) && !wordOrPicture(control)
                // a container that the layout leaves empty (tabs, a banner's pages, a list): the code fills it
                && !empty(control)) {
            // EditText and CheckBox controls skip this test, and so does a container holding only
            // empty containers, which the code fills.
            found.add(name + " no word or picture");
        }
    }

    /** Views of a window that lie below the screen, with nothing above them that scrolls. */
    private static void below(String layout, View view, int top, boolean inScroll, List<String> found) {
        // A GONE view and everything inside it are skipped.
        if (view.getVisibility() == View.GONE) return;
        // top is the parent's offset already reduced by the parent's scroll, so y is where the
        // view lies on the screen.
        int y = top + view.getTop();
        // Only views with an id are reported. Math.max counts a 0-high view as 1 px, so one that
        // starts exactly at the screen's foot still counts as below: y 1920 and height 0 give 1921
        // > 1920.
        if (!inScroll && view.getId() != View.NO_ID && y + Math.max(view.getHeight(), 1) > H && !meant(layout, name(view))) {
            found.add(name(view) + " below at " + y / 3 + " dp");
        }
        // The walk stops at lists and at ScrollingView containers (RecyclerView and
        // NestedScrollView among them), whose children are not checked. It goes on into a
        // ScrollView, whose children are marked as being in a scroll.
        if (view instanceof ViewGroup && !(view instanceof AbsListView || view instanceof ScrollingView && !(view instanceof ScrollView))) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child gets this view's offset minus its scroll, and it inherits inScroll
                // once any ancestor, this view included, scrolls.
                below(layout, ((ViewGroup) view).getChildAt(i), y - view.getScrollY(), inScroll || scrolls(view), found);
            }
        }
    }

    /**
     * Views that let content pass the screen's edge: vertical and horizontal scroll views,
     * androidx ScrollingView implementations, lists, and both kinds of pager.
     */
    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof ScrollingView
                || view instanceof AbsListView || view instanceof ViewPager || view instanceof ViewPager2;
    }

    /**
     * Resource ids carry the package in their top byte, while ids from View.generateViewId leave
     * it zero and have no entry name. Such views, and views without an id, are named "?".
     */
    private static String name(View view) {
        return view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "?";
    }

    /** A container with no view but empty containers inside it. */
    private static boolean empty(View view) {
        // A plain view is never empty. A group is empty when it has no children or only empty
        // groups inside.
        if (!(view instanceof ViewGroup)) return false;
        // Visibility is not consulted, so a group holding only a GONE TextView is not empty.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (!empty(((ViewGroup) view).getChildAt(i))) return false;
        return true;
    }

    /** A word (a text or hint) or a picture (a drawable, a background on a picture's view, a bar's track) in the view or a shown view inside it. */
    private static boolean wordOrPicture(View view) {
        // An ImageView counts if it has a drawable or any background.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        // A ProgressBar, SeekBar included, counts by its progress drawable, the bar's track.
        if (view instanceof ProgressBar) return ((ProgressBar) view).getProgressDrawable() != null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Compound drawables on any side count as a picture even with no text.
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            // Text or hint counts as a word. A MaterialButton's icon and a CompoundButton's button
            // drawable, such as a check box's or radio's box, count as pictures.
            return !TextUtils.isEmpty(text.getText()) || !TextUtils.isEmpty(text.getHint())
                    || view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null
                    || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null;
        }
        // Any other group counts if a VISIBLE child at any depth shows a word or picture.
        // INVISIBLE and GONE children are ignored, and the group's own background is not counted.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && wordOrPicture(child)) return true;
            }
        }
        // Any other plain View, such as one that draws in onDraw, has no word or picture here;
        // that is why such views are listed in MEANT.
        return false;
    }

    /**
     * The layouts that built code shows (named through R.layout, an id holder's field or a view binding), the rows among
     * them (shown by an adapter), and per layout the ids of the views that the code wires with a listener or fills with
     * a word or a picture (a binding's field, or a view found by id).
     */
    static final class Sources {
        /**
         * shown is sorted, so the test visits layouts in name order. rows holds the layouts used
         * by files whose names mark an adapter, holder or provider.
         */
        final Set<String> shown = new TreeSet<>(), rows = new HashSet<>();
        /**
         * wired and filled map a layout name to view-id names. wired's sorted sets fix the order
         * in which a layout's controls are checked.
         */
        final Map<String, Set<String>> wired = new HashMap<>(), filled = new HashMap<>();
        /**
         * From id holder classes: each constant's name maps to the layout or id names it stands
         * for. These maps are filled in the first pass, before any lookup uses them.
         */
        private final Map<String, Set<String>> holderLayouts = new HashMap<>(), holderIds = new HashMap<>();

        /**
         * Matches a constant such as static final int NAME = R.layout.x, or one with a
         * package-qualified R. Group 1 is the constant, group 2 is layout or id, and group 3 is
         * the resource name.
         */
        private static final Pattern HOLDER = Pattern.compile("static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*[\\w.]*?\\bR\\.(layout|id)\\.(\\w+)");
        /**
         * Matches .layout.x and also .LayoutSomething.x. Group 1 is the name that layoutsOf
         * resolves, either directly or through holderLayouts.
         */
        private static final Pattern LAYOUT_REF = Pattern.compile("\\.(?:layout|Layout\\w*)\\.(\\w+)");
        /**
         * Matches view binding's bind() code, where id = R.id.x; is followed on the next line by a
         * local named as the binding's field. Group 1 is the id expression and group 2 is that
         * name.
         */
        private static final Pattern BINDING_FIELD = Pattern.compile("id = ([\\w.]+);\\s*\\n\\s*(?:final\\s+)?\\w+(?:<[^>]*>)? (\\w+) = ");
        /**
         * Captures the receiver before a listener call: binding.btnOk.setOnClickListener gives
         * btnOk. The optional ? covers Kotlin's safe call, as in
         * binding.btnOk?.setOnClickListener.
         */
        private static final Pattern LISTEN = Pattern.compile("\\.(\\w+)\\??\\.(?:setOn\\w*Listener|addOnChangeListener|addOnTabSelectedListener)\\b");
        /**
         * The first alternative captures receivers given text, hint, image or background (Kotlin's
         * text = and hint = included) or passed to load. The second takes the last segment of an
         * into(...) argument: into(binding.ivCover) gives ivCover.
         */
        private static final Pattern FILL = Pattern.compile("\\.(\\w+)\\??\\.(?:setText|text\\s*=|setImage\\w*|setBackground\\w*|load|setHint|hint\\s*=)\\b"
                + "|\\binto\\(\\s*[\\w.]*?\\.(\\w+)\\s*\\)");
        /**
         * Listeners set straight on a findViewById result, with or without a cast's closing paren.
         * Group 1 is the id expression.
         */
        private static final Pattern FOUND_LISTEN = Pattern.compile("findViewById(?:<[^>]*>)?\\(\\s*([\\w.]+)\\s*\\)\\)?\\??\\.setOn\\w*Listener");
        /**
         * Group 1 catches fills on a findViewById result. Group 2 catches calls whose first
         * argument is an id expression, such as setText(R.id.title, ...).
         */
        private static final Pattern FOUND_FILL = Pattern.compile("findViewById(?:<[^>]*>)?\\(\\s*([\\w.]+)\\s*\\)\\)?\\??\\.(?:setText|setImage\\w*|setBackground\\w*|setHint)\\b"
                + "|\\.(?:setText|setImage\\w*|setBackground\\w*|setHint)\\(\\s*([\\w.]*(?:\\bR\\.id|Id\\w*|\\.id)\\.\\w+)\\s*,");
        /**
         * Marks adapter code by file name. matches() needs the whole name to fit, as in
         * MaterialListAdapter.kt or ItemHolder.java.
         */
        private static final Pattern ADAPTER = Pattern.compile("\\w*(Adapter|Holder|Provider)\\w*\\.(java|kt)");

        Sources() throws IOException {
            Set<String> excluded = new HashSet<>();
            // Strips # comments and surrounding blanks from each line. Entries are compared with
            // the full path string that Files.walk yields from src/main/java, so they must be
            // written in that same relative form.
            for (String line : Files.readAllLines(Paths.get("build-excluded.txt"))) excluded.add(line.replaceAll("\\s*#.*", "").trim());
            Set<String> layouts;
            try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
                // Layout names are the file names in res/layout without .xml.
                layouts = files.map(f -> f.getFileName().toString().replace(".xml", "")).collect(Collectors.toSet());
            }
            List<Path> built;
            try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
                built = walk.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))
                        .filter(f -> !excluded.contains(f.toString())).collect(Collectors.toList());
            }
            Map<Path, String> texts = new HashMap<>();
            for (Path f : built) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                texts.put(f, text);
                // First pass: every file's holder constants are gathered, so later passes can
                // resolve holder names whatever the file order.
                for (Matcher m = HOLDER.matcher(text); m.find(); ) {
                    (m.group(2).equals("layout") ? holderLayouts : holderIds).computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(3));
                }
            }
            // the bindings: the layout each inflates and the id behind each field
            Map<String, String> bindingLayouts = new HashMap<>();
            Map<String, Map<String, Set<String>>> bindingFields = new HashMap<>();
            // Second pass, over binding classes: each binding's first layout reference names the
            // layout it inflates, and its id assignments map field names to ids.
            for (Map.Entry<Path, String> file : texts.entrySet()) {
                String name = file.getKey().getFileName().toString();
                if (!name.endsWith("Binding.java")) continue;
                Matcher m = LAYOUT_REF.matcher(file.getValue());
                // Only the first layout reference in a binding is used. A binding that resolves to
                // no known layout is dropped, and files that mention it gain nothing through it.
                Set<String> layout = m.find() ? layoutsOf(m.group(1), layouts) : Set.of();
                if (layout.isEmpty()) continue;
                String binding = name.replace(".java", "");
                // layoutsOf can return several names through a holder; only the first in the set's
                // order is kept.
                bindingLayouts.put(binding, layout.iterator().next());
                Map<String, Set<String>> fields = new HashMap<>();
                for (Matcher f = BINDING_FIELD.matcher(file.getValue()); f.find(); ) fields.put(f.group(2), idsOf(f.group(1)));
                bindingFields.put(binding, fields);
            }
            for (Map.Entry<Path, String> file : texts.entrySet()) {
                String name = file.getKey().getFileName().toString();
                // Third pass, over every other file, including Binding.java files that did not
                // resolve to a layout.
                if (name.endsWith("Binding.java") && bindingLayouts.containsKey(name.replace(".java", ""))) continue;
                // Holder declarations are removed first, so a holder file's own R.layout constants
                // don't count as that file showing those layouts.
                String text = HOLDER.matcher(file.getValue()).replaceAll("");
                Set<String> used = new HashSet<>();
                // A layout counts as used when it is named directly, as in R.layout.home_fragment,
                // or through a holder constant that stands for it.
                for (Matcher m = LAYOUT_REF.matcher(text); m.find(); ) used.addAll(layoutsOf(m.group(1), layouts));
                Set<String> bindings = new HashSet<>();
                // Any mention of a known binding class's name, an import included, ties the file
                // to that binding's layout.
                for (Matcher m = Pattern.compile("\\b(\\w+Binding)\\b").matcher(text); m.find(); ) {
                    if (bindingLayouts.containsKey(m.group(1))) bindings.add(m.group(1));
                }
                for (String b : bindings) used.add(bindingLayouts.get(b));
                shown.addAll(used);
                // Every layout that such a file uses counts as a row.
                if (ADAPTER.matcher(name).matches()) rows.addAll(used);
                // Field names are matched alone, without the binding receiver. A field name shared
                // by two bindings that one file uses is therefore credited to both layouts.
                Set<String> listened = fieldsOf(LISTEN, text, 1), fills = fieldsOf(FILL, text, 1, 2);
                for (String b : bindings) {
                    String layout = bindingLayouts.get(b);
                    for (Map.Entry<String, Set<String>> field : bindingFields.get(b).entrySet()) {
                        if (listened.contains(field.getKey())) wired.computeIfAbsent(layout, k -> new TreeSet<>()).addAll(field.getValue());
                        if (fills.contains(field.getKey())) filled.computeIfAbsent(layout, k -> new HashSet<>()).addAll(field.getValue());
                    }
                }
                // A file with neither a layout reference nor a binding stops here, because its
                // found-by-id calls have no layout to go to.
                if (used.isEmpty()) continue;
                Set<String> foundListened = new HashSet<>(), foundFilled = new HashSet<>();
                for (Matcher m = FOUND_LISTEN.matcher(text); m.find(); ) foundListened.addAll(idsOf(m.group(1)));
                for (Matcher m = FOUND_FILL.matcher(text); m.find(); ) foundFilled.addAll(idsOf(m.group(1) != null ? m.group(1) : m.group(2)));
                // Found-by-id ids go to every layout the file uses, since the text doesn't show
                // which layout each call searches.
                for (String layout : used) {
                    wired.computeIfAbsent(layout, k -> new TreeSet<>()).addAll(foundListened);
                    filled.computeIfAbsent(layout, k -> new HashSet<>()).addAll(foundFilled);
                }
            }
        }

        /**
         * Collects the non-null captures of the given groups over every match. With FILL, each
         * match sets either group 1 or group 2, depending on which alternative matched.
         */
        private static Set<String> fieldsOf(Pattern pattern, String text, int... groups) {
            Set<String> fields = new HashSet<>();
            for (Matcher m = pattern.matcher(text); m.find(); ) {
                for (int g : groups) if (m.group(g) != null) fields.add(m.group(g));
            }
            return fields;
        }

        /** A layout's name as the code writes it: R.layout's, or an id holder's field for it. */
        private Set<String> layoutsOf(String name, Set<String> layouts) {
            // A layout file name wins. Otherwise a holder constant's layouts are used, and an
            // unknown name gives an empty set.
            if (layouts.contains(name)) return Set.of(name);
            return holderLayouts.getOrDefault(name, Set.of());
        }

        /** The ids behind an expression such as R.id.x or Holder.Id.x. */
        private Set<String> idsOf(String expression) {
            // The last dotted segment is the name, so R.id.btn_ok gives btn_ok. Holder.Id.X
            // resolves through holderIds when X is a known constant and stays X otherwise.
            String name = expression.substring(expression.lastIndexOf('.') + 1);
            return expression.matches(".*\\bR\\.id\\.\\w+") || !holderIds.containsKey(name) ? Set.of(name) : holderIds.get(name);
        }
    }
}

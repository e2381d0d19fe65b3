/*
 * Renders page components with the UI-kit page adapter in a RecyclerView inside a bare Robolectric
 * activity and checks what is shown. The first test fetches the home page through the API client,
 * joins the first component map's banners and grid items into one list, and checks both the views
 * and the click callback. The other tests build components from JSON with Gson to check empty item
 * lists and the line counts texts are given. showPage builds and lays out the list, and find
 * searches a view tree depth first for a TextView with the given text.
 */
package com.talmevia.bizuikit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.api.middle.MiddleResult;
import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.ComponentMap;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.talmevia.bizuikit.component.banner.QYBannerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api4.ApiManager;
import app.badge.ComponentClickListener;
import app.component.api.ComponentApi;
import app.dialog.PageConfig;
import app.auth.ApiServerRule;

/** A server-built page: the API stand-in's home page components shown by the UI-kit page adapter. */
@RunWith(RobolectricTestRunner.class)
public class UIKitPageTest {

    /**
     * Answers the page request matchBasePage makes in the first test.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void pageComponentsShowAndAGridItemClickReachesTheListener() {
        // blockingGet waits for the single response, so the page data is read synchronously.
        MiddleResult<PageBean<ComponentItemDetail>> page = ApiManager.createService(ComponentApi.class)
                .matchBasePage(Map.of("type", "0"), new int[]{0, 8}).blockingGet();
        ComponentMap<ComponentItemDetail> components = page.data.getComponents().get(0);
        // Banners come first, so the banner view is the list's child 0 and the grid is child 1.
        List<Object> items = new ArrayList<>(components.getBanners());
        items.addAll(components.getJingangs());

        List<String> clicked = new ArrayList<>();
        ComponentClickListener listener = new ComponentClickListener() {
            @Override
            public void onItemClick(ComponentBean<? extends ComponentItemDetail> bean, ComponentItemDetail data, int x, int y, int page) {
                // Records the component name, item title and the x,y passed with the click, so a
                // single assertion checks all three.
                clicked.add(bean.getComponentName() + ":" + data.getTitle() + "@" + x + "," + y);
            }
        };
        PageConfig theme = new PageConfig();
        theme.indicatorSelectedColor = Color.BLUE;
        theme.indicatorNormalColor = Color.LTGRAY;
        RecyclerView list = showPage(items, theme, listener);

        assertTrue(list.getChildAt(0) instanceof QYBannerView);
        TextView tool = find(list.getChildAt(1), "Photo print");
        assertNotNull("the grid shows its items", tool);
        assertNotNull(find(list.getChildAt(1), "Fonts"));
        View tile = tool;
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        // Exactly one click must be reported, naming the grid component, the item and position
        // 1,1.
        assertEquals(List.of("Tools:Photo print@1,1"), clicked);
    }

    @Test
    public void gridAndRowComponentsWithNoItemsShowEmpty() {
        // The server sends an intersecting grid (type 8) and a row (type 3) whose item lists are empty.
        Gson gson = new Gson();
        List<Object> items = new ArrayList<>();
        items.add(gson.fromJson("{\"componentType\":8,\"componentName\":\"Tools\",\"intersect\":true,\"detailDtoList\":[]}", ComponentBean.class));
        items.add(gson.fromJson("{\"componentType\":3,\"componentName\":\"Row\",\"detailDtoList\":[]}", ComponentBean.class));
        RecyclerView list = showPage(items, new PageConfig(), null);

        // Each component still gets its own cell, so two children are laid out even though neither
        // has items.
        assertEquals(2, list.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is broken into lines
    public void rowTextsTakeTheLineCountOfTheirOwnSeqGroup() {
        // A row (type 3) of two seq groups of three: the first item of group 1 has a description too long for one line.
        String longText = "Long description ".repeat(40);
        Gson gson = new Gson();
        // The TypeToken keeps the generic item type, so the detail list is parsed as
        // ComponentItemDetail objects rather than plain maps.
        ComponentBean<?> row = gson.fromJson("{\"componentType\":3,\"componentName\":\"Row\",\"intersect\":true,\"detailDtoList\":["
                + "{\"seq\":0,\"description\":\"A1\"},{\"seq\":0,\"description\":\"A2\"},{\"seq\":0,\"description\":\"A3\"},"
                + "{\"seq\":1,\"description\":\"" + longText + "\"},{\"seq\":1,\"description\":\"B2\"},{\"seq\":1,\"description\":\"B3\"}]}",
                new TypeToken<ComponentBean<ComponentItemDetail>>() {}.getType());
        RecyclerView list = showPage(List.of(row), new PageConfig(), null);

        // Each seq group is sized on its own. The long text makes group 1 take 2 lines, while
        // group 0 keeps 1.
        for (String text : List.of("A1", "A2", "A3")) assertEquals(text, 1, find(list, text).getMaxLines());
        for (String text : List.of(longText, "B2", "B3")) assertEquals(text, 2, find(list, text).getMaxLines());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is broken into lines
    public void gridTitlesWithoutSeqTakeTheirRowsLineCount() {
        // An intersecting grid (type 8) whose items carry no seq, as the API stand-in's are: one row of three.
        String longText = "Long title ".repeat(40);
        ComponentBean<?> grid = new Gson().fromJson("{\"componentType\":8,\"componentName\":\"Tools\",\"intersect\":true,\"detailDtoList\":["
                + "{\"title\":\"" + longText + "\"},{\"title\":\"G2\"},{\"title\":\"G3\"}]}",
                new TypeToken<ComponentBean<ComponentItemDetail>>() {}.getType());
        RecyclerView list = showPage(List.of(grid), new PageConfig(), null);

        // Without seq, the three items are expected to share their row's line count, so all three
        // take the long title's 2 lines.
        for (String text : List.of(longText, "G2", "G3")) assertEquals(text, 2, find(list, text).getMaxLines());
    }

    /** The page's components shown by the UI-kit page adapter in a 1080-wide list, laid out until its rows settle. */
    private static RecyclerView showPage(List<?> items, PageConfig theme, ComponentClickListener listener) {
        // A bare AppCompatActivity gives the views an AppCompat theme and a window to attach to.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The theme is passed as a supplier, which here returns the same PageConfig each time.
        UIKitPageAdapter adapter = new UIKitPageAdapter(() -> theme, listener);
        adapter.setItems(items);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Five rounds of idle, measure and layout let later passes pick up line counts set during
        // an earlier layout. Each round measures 1080 wide exactly, with the height capped at
        // 4000.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
        }
        return list;
    }

    private static TextView find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no TextView in the tree has exactly this text.
        return null;
    }
}

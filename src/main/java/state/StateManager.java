package state;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.yxslib.statepage.Page;
import com.landarix.yxslib.statepage.SimplePage;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one of several state pages (loading, empty, failed, ...) in place of a content view.
 * <p>
 * initPages registers the app-wide pages once, keyed by state. Each manager works on copies of
 * them (Page.copy), so a page's view and its settings belong to one screen; setStateLayout and
 * setStatePage replace a state's page for this manager only. The state "default" shows the
 * content view itself, with this manager's default page in front of it if one was set.
 * <p>
 * The pages are shown in a FrameLayout that takes the content view's place, while the content is
 * hidden: a sibling with a copy of its layout params where the parent allows more children, or
 * otherwise a wrapper that takes the content's slot and holds it.
 */
public class StateManager {

    public static final String DEFAULT = "default";

    private static final Map<String, Page> GLOBAL_PAGES = new HashMap<>();
    private static Page globalDefaultPage;

    private final Map<String, Page> pages = new HashMap<>();
    private Page defaultPage;

    private View contentView;
    private FrameLayout container;
    private boolean sibling;
    private String currentState = DEFAULT;

    /** Registers the app-wide state pages and the page of the "default" state. */
    public static synchronized void initPages(Map<String, ? extends Page> statePages, Page defaultStatePage) {
        GLOBAL_PAGES.clear();
        if (statePages != null) {
            GLOBAL_PAGES.putAll(statePages);
        }
        globalDefaultPage = defaultStatePage;
    }

    /** The view that the state pages cover. */
    public void bindView(View view) {
        contentView = view;
        container = null;
    }

    public void setDefaultLayout(int layoutResId) {
        defaultPage = new SimplePage(layoutResId);
    }

    public void setDefaultPage(Page page) {
        defaultPage = page;
    }

    public void setStateLayout(String state, int layoutResId) {
        pages.put(state, new SimplePage(layoutResId));
    }

    public void setStatePage(String state, Page page) {
        pages.put(state, page);
    }

    /** This manager's page for the state, copied from the app-wide one on first use, or null. */
    public Page getStatePage(String state) {
        if (DEFAULT.equals(state)) {
            return defaultPage != null ? defaultPage : globalDefaultPage;
        }
        Page page = pages.get(state);
        if (page == null) {
            Page global;
            synchronized (StateManager.class) {
                global = GLOBAL_PAGES.get(state);
            }
            if (global != null) {
                page = copyOf(global);
                pages.put(state, page);
            }
        }
        return page;
    }

    public String getCurrentState() {
        return currentState;
    }

    /** Back to the content view. */
    public void reset() {
        showState(DEFAULT);
    }

    public void showState(String state) {
        if (contentView == null) {
            return;
        }
        currentState = state;
        if (DEFAULT.equals(state)) {
            contentView.setVisibility(View.VISIBLE);
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
            // A default page set for this manager shows in front of the content.
            if (defaultPage != null && ensureContainer()) {
                showPage(defaultPage);
            }
            return;
        }
        Page page = getStatePage(state);
        if (page == null || !ensureContainer()) {
            return;
        }
        showPage(page);
        // In a LinearLayout the page takes the content's slot; elsewhere the content keeps its
        // space, so views placed against it stay where they are.
        contentView.setVisibility(sibling && contentView.getParent() instanceof LinearLayout ? View.GONE : View.INVISIBLE);
    }

    private void showPage(Page page) {
        page.bind(contentView.getContext());
        View pageView = page.getView();
        container.removeAllViews();
        if (pageView != null) {
            ViewParent oldParent = pageView.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(pageView);
            }
            container.addView(pageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.setVisibility(View.VISIBLE);
    }

    private static Page copyOf(Page page) {
        Page copy = page.copy();
        return copy != null ? copy : page;
    }

    private boolean ensureContainer() {
        if (container != null && container.getParent() != null) {
            return true;
        }
        ViewParent parent = contentView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        FrameLayout frame = new FrameLayout(contentView.getContext());
        if (allowsSibling(group)) {
            ViewGroup.LayoutParams copy = params instanceof ConstraintLayout.LayoutParams
                    ? pinnedTo(contentView) : copyParams(params);
            if (copy != null) {
                group.addView(frame, index + 1, copy);
                container = frame;
                sibling = true;
                return true;
            }
        }
        // The wrapper takes the content's slot and params, and holds the content and the pages.
        group.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(contentView.getContext());
        wrapper.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(wrapper, index, params);
        container = frame;
        sibling = false;
        return true;
    }

    /** Parents that lay out several children side by side or on top of each other. */
    private static boolean allowsSibling(ViewGroup parent) {
        if (parent instanceof ScrollView || parent instanceof HorizontalScrollView) {
            return false;
        }
        String name = parent.getClass().getName();
        if (name.contains("ScrollView") || name.contains("Refresh") || name.contains("ViewPager")) {
            return false;
        }
        return parent instanceof FrameLayout || parent instanceof LinearLayout || parent instanceof RelativeLayout
                || name.endsWith("ConstraintLayout") || name.endsWith("CoordinatorLayout");
    }

    /**
     * Params that lay the pages over the content in a ConstraintLayout, or null for content without an id. A copy
     * of the content's params won't do: it shares the content's solver widget, so the hidden pages hid the content.
     */
    private static ViewGroup.LayoutParams pinnedTo(View content) {
        int id = content.getId();
        if (id == View.NO_ID) {
            return null;
        }
        ConstraintLayout.LayoutParams pinned = new ConstraintLayout.LayoutParams(0, 0);
        pinned.leftToLeft = id;
        pinned.rightToRight = id;
        pinned.topToTop = id;
        pinned.bottomToBottom = id;
        return pinned;
    }

    /** A copy of the params of the same class, so constraints, rules and weights carry over. */
    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return null;
        }
        Class<?> type = params.getClass();
        Class<?>[] sources = {type, ViewGroup.MarginLayoutParams.class, ViewGroup.LayoutParams.class};
        for (Class<?> source : sources) {
            try {
                Constructor<?> constructor = type.getConstructor(source);
                return (ViewGroup.LayoutParams) constructor.newInstance(params);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Try the next copy constructor.
            }
        }
        return null;
    }
}

/*
 * Collects guide pages for an activity and shows them through editNoteDelete.GuideBuilder. show
 * adds a default page first. It then adds an anchor highlight with a close-button overlay to that
 * last page. It passes every collected page to the inner builder, anchored on the window's decor
 * view, and keeps the returned Controller. The guide's shown and removed events go to the
 * GuideListener given to show.
 */
package app.guide2;

import app.note.config.ResourceIds;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

import guide4.GuideListener;
import guide4.MultiClickOverlay;
import draft.GuideChangedListener;

/** @noinspection UnusedReturnValue*/
public class GuideBuilder {
    /**
     * Nothing here clears this list, so each show call appends another default page to the pages
     * from earlier calls.
     */
    public final List<GuidePage> highLights = new ArrayList<>();

    public final Activity activity;
    /**
     * Assigned by show from builder.show(); isShowing treats null as not showing.
     */
    public Controller controller;
    public GuideListener callback;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public final void addDefaultHighLight() {
        GuidePage page = new GuidePage();
        page.E(0xb204040f);
        page.G(false);

        highLights.add(page);
    }

    public final void addRelativeGuide(View anchor) {
        // An anchor highlight needs a page to attach to, so this is a no-op until
        // addDefaultHighLight has run.
        if (highLights.isEmpty()) {
            return;
        }

        if (anchor == null) {
            return;
        }

        MultiClickOverlay overlay = new MultiClickOverlay(ResourceIds.Layout2.editNoteDelete, Gravity.TOP, SystemBarUtils.dpToPx(8.0F));
        overlay.addClickListener(ResourceIds.Id.closeView, v -> {
            ClickUtil.handleClick(v);
            // controller is read when the close view is clicked, so this depends on show having
            // assigned it first.
            controller.l();
        });

        int direction_padding = SystemBarUtils.dpToPx(8.0F);

        // 取最后添加的一页
        GuidePage highLight = highLights.get(highLights.size() - 1);
        highLight.k(anchor, HighLight.Shape.ROUND_RECTANGLE, direction_padding, 0, overlay);
    }

    public boolean isShowing() {
        // Showing means a controller exists and its overlay view is still attached to a parent.
        return controller != null && controller.overlay.getParent() != null;
    }

    public void show(View anchor, GuideListener callback) {
        // The order matters: the default page must exist before addRelativeGuide, which returns
        // early on an empty list.
        addDefaultHighLight();

        addRelativeGuide(anchor);

        // Kept on the field because the anonymous listener below reads it only when the events
        // fire.
        this.callback = callback;
        editNoteDelete.GuideBuilder builder = new editNoteDelete.GuideBuilder(activity);
        builder.label = getClass().getName();
        builder.anchor = activity.getWindow().getDecorView();
        builder.alwaysShow = true;
        builder.onGuideChangedListener = new GuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                GuideBuilder.this.callback.onShow();
            }

            @Override
            public void onRemoved(Controller controller) {
                GuideBuilder.this.callback.onDismiss();
            }
        };

        builder.guidePages.addAll(highLights);
        controller = builder.show();
    }
}

/*
 * Builds a multi-page highlight guide over an activity. addStep opens a page, and addHighlight
 * attaches a rounded highlight with a text tip to the most recently opened page. show hands every
 * page to a ControllerBuilder and starts the controller it builds. The highlight click handlers
 * use that controller, so they only work after show has run. The listener is called when the guide
 * is shown and when it is removed.
 */
package guide4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.AnyRes;

import app.base2.MessageResources;
import app.core.AppContext;

import com.app.hubert.guide.model.HighLight;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import guidecore.ControllerBuilder;
import guidelistener.GuideChangeListener;
import guidelistener.HighlightDrawListener;
import guidetip.RelativeTip;

import java.util.ArrayList;
import java.util.List;

import resources.ResourceLoader;

public class GuideBuilder {

    /**
     * Pages in the order they are given to the controller; addHighlight always writes into the
     * last one.
     */
    public final List<com.app.hubert.guide.model.a_2> items = new ArrayList<>();
    public final Activity activity;
    public final String pageTag;
    /**
     * Assigned in show and read by the highlight click handlers.
     */
    public com.app.hubert.guide.core.a_2 controller;
    public GuideListener listener;

    public GuideBuilder(Activity act, String pageTag) {
        this.activity = act;
        this.pageTag = pageTag;
    }

    public GuideBuilder addStep() {
        com.app.hubert.guide.model.a_2 item = new com.app.hubert.guide.model.a_2();
        item.c = 0xB204040F;
        // Each page gets run as its callback, which receives the page view and the controller.
        item.f = this::run;
        items.add(item);

        return this;
    }

    // Keeps the guide layout clear of the navigation bar
    private void run(View view, com.app.hubert.guide.core.a_2 controller) {
        if (SystemBarUtils.isNavigationBarHidden(activity)) {
            // Adds the navigation bar height to the existing bottom padding. For example, 12px of
            // padding and a 48px bar give 60px.
            int paddingBottom = view.getPaddingBottom();
            ClickUtil.setPaddingBottom(view, SystemBarUtils.getNavigationBarHeight() + paddingBottom);
        }
    }

    public GuideBuilder addHighlight(View target, String desc, int gravity) {
        // Does nothing before the first addStep or for a null target, so the call chain simply
        // continues.
        if (items.isEmpty() || target == null) return this;

        // Uses a tip 10dp from the target, with its layout chosen by TextGuideOverlay from the
        // gravity.
        TextGuideOverlay anchor = new TextGuideOverlay(desc, gravity, SystemBarUtils.dpToPx(10.0F));
        // Corner icons in the order top-left, top-right, bottom-left, bottom-right; 0 means none
        int[] iconIds = {
                0,
                MessageResources.DrawableRes.guide_corner_top_right,
                MessageResources.DrawableRes.guide_corner_bottom_left,
                0,
        };
        // The same 8dp radius is used for the highlight shape and for the cleared and dashed
        // outline, so the two line up.
        int corner = SystemBarUtils.dpToPx(8.0F);
        items.get(items.size() - 1)
                .q(
                        target,
                        HighLight.Shape.ROUND_RECTANGLE,
                        corner,
                        0,
                        buildHighlight(anchor, corner, iconIds)
                );

        return this;
    }

    /**
     * Stores the tip, the click handler and the draw callback on builder.a and returns that same
     * object.
     */
    public final com.app.hubert.guide.model.b_2 buildHighlight(RelativeTip anchor, int corner, @AnyRes int[] iconIds) {
        com.app.hubert.guide.model.b_2.a_2 builder = new com.app.hubert.guide.model.b_2.a_2();
        builder.a.b = anchor;
        builder.a.a = new View.OnClickListener() {
            // Captured when the handler is created. items.size() at that point is the index just
            // after the page being built.
            public final int index = items.size();

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ClickUtil.onViewClicked(v);
                // If a later page exists by the time of the click, s is called with that index;
                // otherwise l is called.
                if (index < items.size()) {
                    controller.s(index);
                } else {
                    controller.l();
                }
            }
        };
        HighlightDrawListener paintCallbacks = new HighlightDrawListener() {
            public final Paint p = new Paint();

            @Override
            public void onDraw(Canvas canvas, RectF rect) {
                // The paint is reused across draws and reset for each pass. This first pass uses
                // CLEAR to erase the rounded area so it becomes transparent in the overlay.
                p.setAntiAlias(true);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                p.setStrokeWidth(0f);
                canvas.drawRoundRect(rect, corner, corner, p);

                float lineWidth = SystemBarUtils.dpToPxFloat(1.0F);
                float dashLength = SystemBarUtils.dpToPxFloat(2.0F);

                // The second pass draws a 1dp outline in normal mode, dashed as 2dp on and 2dp
                // off.
                p.setXfermode(null);
                p.setColor(AppContext.appContext.getColor(MessageResources.ColorRes.guide_dash_border));
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(lineWidth);
                p.setPathEffect(new DashPathEffect(new float[] { dashLength, dashLength }, 0));
                canvas.drawRoundRect(rect, corner, corner, p);

                // Entry i is placed just outside a corner of the rect. Even i goes left of the
                // rect and odd i goes right; i below 2 goes above it and the rest go below. For
                // example, i = 2 is drawn at (left - width, bottom). Zero entries, and drawables
                // that are not BitmapDrawable, are skipped.
                for (int i = 0; i < iconIds.length; i++) {
                    int iconId = iconIds[i];
                    if (iconId == 0) {
                        continue;
                    }
                    Drawable icon = ResourceLoader.getDrawable(
                            AppContext.appContext.getResources(),
                            iconId,
                            null
                    );
                    if (icon instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                        canvas.drawBitmap(
                                bitmap,
                                i % 2 == 0 ? rect.left - bitmap.getWidth() : rect.right,
                                i < 2 ? rect.top - bitmap.getHeight() : rect.bottom,
                                null
                        );
                    }
                }
            }
        };
        builder.a.c = paintCallbacks;

        return builder.a;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Each call builds a new controller from the current pages, anchored to the decor view,
        // and replaces the stored controller.
        ControllerBuilder builder = new ControllerBuilder(activity);
        builder.label = pageTag;
        builder.anchor = activity.getWindow().getDecorView();
        builder.alwaysShow = true;
        builder.listener = new GuideChangeListener() {
            @Override
            public void onShowed(com.app.hubert.guide.core.a_2 controller) {
                // Relies on listener having been set through setListener.
                listener.onShow();
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.a_2 controller) {
                listener.onDismiss();
            }
        };

        for (com.app.hubert.guide.model.a_2 item : items) {
            builder.addPage(item);
        }
        // The controller is stored before p is called, so the click handlers can reach it.
        controller = builder.build();
        controller.p();
    }

}

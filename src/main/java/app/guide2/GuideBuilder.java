package app.guide2;

import app.note.config.ResourceIds;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import com.app.hubert.guide.core.a_2;
import com.app.hubert.guide.model.HighLight;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

import guide4.GuideListener;
import guide4.MultiClickOverlay;

/** @noinspection UnusedReturnValue*/
public class GuideBuilder {
    public final List<com.app.hubert.guide.model.a_2> highLights = new ArrayList<>();

    public final Activity activity;
    public a_2 controller;
    public GuideListener callback;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends a page with no anchor yet; addRelativeGuide later attaches its anchor to whichever
     * page is last.
     */
    public final void addDefaultHighLight() {
        com.app.hubert.guide.model.a_2 page = new com.app.hubert.guide.model.a_2();
        page.c = 0xb204040f;
        page.b = false;

        // 导航栏隐藏时，为布局底部补上导航栏高度
        page.f = (v, c) -> {
            if (SystemBarUtils.isNavigationBarHidden(activity)) {
                ClickUtil.setPaddingBottom(v, v.getPaddingBottom() + SystemBarUtils.getNavigationBarHeight());
            }
        };

        highLights.add(page);
    }

    public final void addRelativeGuide(View anchor) {
        // The anchor goes on the last page, so without a page added first this call does nothing.
        if (highLights.isEmpty()) {
            return;
        }

        if (anchor == null) {
            return;
        }

        MultiClickOverlay overlay = new MultiClickOverlay(ResourceIds.Layout2.editNoteDelete, Gravity.TOP, SystemBarUtils.dpToPx(8.0F));
        overlay.addClickListener(ResourceIds.Id.closeView, v -> {
            ClickUtil.handleClick(v);
            // Runs on click, by which time show has assigned controller.
            controller.l();
        });

        int direction_padding = SystemBarUtils.dpToPx(8.0F);

        // 取最后添加的一页
        com.app.hubert.guide.model.a_2 highLight =
                (com.app.hubert.guide.model.a_2) androidx.appcompat.view.menu.d_2.a(highLights, 1);
        highLight.q(anchor, HighLight.Shape.ROUND_RECTANGLE, direction_padding, 0, buildGuidePage(overlay));
    }

    public final com.app.hubert.guide.model.b_2 buildGuidePage(M2.a_2 relativeGuide) {
        com.app.hubert.guide.model.b_2.a_2 builder = new com.app.hubert.guide.model.b_2.a_2();

        builder.a.b = relativeGuide;
        // 将高亮区域清空为透明
        builder.a.c = new L2.c_2() {
            // One Paint is reused for every draw, and its settings are reapplied on each call.
            private final Paint paint = new Paint();

            @Override
            public void a(Canvas c, RectF r) {
                paint.setAntiAlias(true);
                // With CLEAR the colour is ignored and the rect becomes fully transparent pixels.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0.0f);
                c.drawRect(r, paint);
            }
        };

        return builder.a;
    }

    public boolean isShowing() {
        // False until show has built a controller.
        return controller != null && controller.k();
    }

    /**
     * highLights is never cleared, so calling show again on this builder also re-adds the earlier
     * pages.
     */
    public void show(View anchor, GuideListener callback) {
        addDefaultHighLight();

        addRelativeGuide(anchor);

        // The listener reads this field when it fires, so it must be set before the guide is
        // shown; a null throws at that point.
        this.callback = callback;
        J2.a_2 builder = new J2.a_2(activity);
        builder.d = getClass().getName();
        builder.f = activity.getWindow().getDecorView();
        builder.e = true;
        builder.h = new L2.b_2() {
            @Override
            public void a(a_2 controller) {
                GuideBuilder.this.callback.onShow();
            }

            @Override
            public void b(a_2 controller) {
                GuideBuilder.this.callback.onDismiss();
            }
        };

        highLights.forEach(builder::a);

        controller = builder.d();
        controller.p();
    }
}

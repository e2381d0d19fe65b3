/*
 * Builds and shows an onboarding guide over an Activity. show clears the page list, adds a
 * full-page guide whose view gets extra bottom padding when SystemBarUtils reports the navigation
 * bar hidden, then tries to attach a highlight for a target view with a relative tip layout. The
 * pages go to a GuideBuilder anchored on the window's decor view, and the built a_2 is kept in
 * controller, which isShowing queries and the tip's dismiss button calls. Show and remove events
 * are forwarded to the GuideListener stored in callback.
 */
package guide3;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import kotlin.collections.CollectionsKt;

import com.app.hubert.guide.core.a_2;
import com.app.hubert.guide.model.HighLight;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import guide4.GuideListener;
import guide4.MultiClickOverlay;

import guidecore.GuideBuilder;

import guidelistener.GuideStateListener;
import guidelistener.HighlightPainter;

import guidemodel.RelativeTip;

import guideres.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导控制器
 */
public class GuideController {

    public final    Activity         activity;
    /**
     * Pages handed to the builder in list order; show clears and refills it on every call, so
     * after show it holds only that call's pages.
     */
    public final    List<com.app.hubert.guide.model.a_2> guides = new ArrayList<>();
    /**
     * Result of the last GuideBuilder.build in show; null until show runs, which isShowing checks
     * before calling k().
     */
    public a_2       controller;
    /**
     * The state listener reads this field when an event arrives instead of capturing it, so a
     * later show call also redirects events of an earlier controller to the new callback.
     */
    public GuideListener callback;

    public GuideController(Activity activity) {this.activity = activity;}

    /**
     * 整页引导：点击外部不关闭，布局加载后按导航栏状态补充底部内边距
     */
    public final void addPageGuide() {
        // Each call appends another page, so pages added outside show stay in the list until the
        // next show clears it.
        final com.app.hubert.guide.model.a_2 guide = new com.app.hubert.guide.model.a_2();
        guide.c = -1308359665;
        guide.b = false;
        // The lambda adds the bar height to the view's current bottom padding rather than
        // replacing it, e.g. 16px padding with a 48px bar becomes 64px.
        guide.f = (view, guideController) -> {
            if (SystemBarUtils.isNavigationBarHidden(activity)) {
                int paddingBottom = view.getPaddingBottom();
                ClickUtil.setPaddingBottom(view, paddingBottom + SystemBarUtils.getNavigationBarHeight());
            }
        };
        guides.add(guide);
    }

    /**
     * 在最后一页上高亮目标 View，并附带相对提示布局
     *
     * @param target
     */
    public final void addRelativeGuide(View target) {
        // Without a page in the list or a target, nothing is highlighted and the guide keeps only
        // its full-page step.
        if (guides.isEmpty() || target == null) return;
        MultiClickOverlay relativeGuide = new MultiClickOverlay(R.layout.guide_relative_tip, Gravity.TOP, SystemBarUtils.dpToPx(8.0F));
        // The lambda reads controller at click time; inside show the field is assigned only after
        // this method returns, so it cannot be captured here.
        relativeGuide.addClickListener(R.id.guide_dismiss, view -> {
            ClickUtil.onClick(view);
            controller.l();
        });
        // 8dp converted to pixels for the screen density, passed with the round-rectangle shape
        // when the target is registered on the element at index 1 of guides.
        int bottom = SystemBarUtils.dpToPx(8.0F);
        ((com.app.hubert.guide.model.a_2) CollectionsKt.getOrNull(guides, 1)).q(target, HighLight.Shape.ROUND_RECTANGLE, bottom, 0, buildRelativeConfig(relativeGuide));
    }

    /**
     * 高亮区域清除为透明
     */
    public final com.app.hubert.guide.model.b_2 buildRelativeConfig(RelativeTip relativeGuide) {
        // The options are filled in inside bd.a and that same object is returned, so the tip
        // layout and the painter end up on one b_2 instance.
        final com.app.hubert.guide.model.b_2.a_2 bd = new com.app.hubert.guide.model.b_2.a_2();
        bd.a.b = relativeGuide;
        // Fills rectF using CLEAR mode, which erases those pixels to transparent; under CLEAR the
        // white color has no effect on the result.
        HighlightPainter painter = new HighlightPainter() {
            // One Paint per painter, reconfigured on every draw call.
            public final Paint paint = new Paint();

            @Override
            public void drawHighlight(Canvas canvas, RectF rectF) {
                paint.setAntiAlias(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0);
                canvas.drawRect(rectF, paint);
            }
        };
        com.app.hubert.guide.model.b_2 options = bd.a;
        options.c = painter;
        return options;
    }

    public boolean isShowing() {
        // False before the first show; otherwise controller.k() decides.
        return controller != null && controller.k();
    }

    public void show(View relView, GuideListener callback) {
        // Each call starts from an empty list, so pages from earlier calls are not added to the
        // builder again.
        guides.clear();
        // Order matters: addRelativeGuide returns early on an empty list, so the full-page guide
        // must be added first.
        addPageGuide();
        addRelativeGuide(relView);
        // Stored before controller.p() runs, so a show event raised during that call already finds
        // the new callback.
        this.callback = callback;
        GuideBuilder builder = new GuideBuilder(activity);
        builder.label = getClass().getName();
        builder.anchor = activity.getWindow().getDecorView();
        builder.alwaysShow = true;
        builder.stateListener = new GuideStateListener() {
            @Override
            public void onShown(a_2 controller) {
                GuideController.this.callback.onShow();
            }

            @Override
            public void onRemoved(a_2 controller) {
                GuideController.this.callback.onDismiss();
            }
        };
        // Pages are added in list order, the full-page guide first.
        for (com.app.hubert.guide.model.a_2 guide : guides) {
            builder.addPage(guide);
        }
        controller = builder.build();
        // Runs only after controller is assigned, so isShowing and the dismiss lambda already see
        // this controller.
        controller.p();
    }

}

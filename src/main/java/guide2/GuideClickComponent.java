/*
 * Shows the content layout beside a highlighted guide area and turns a tap on its btn_know view
 * into a callback that receives the tapped view and the guide Controller, so the receiver decides
 * how the guide ends. adjustMargin always forces the margin to zero. The listener is optional;
 * without one, a tap only goes through ClickUtil and the click tracking.
 */
package guide2;

import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import guidemodel.AnchoredGuide;
import printer.sdk.AppResources;

/**
 * 引导页高亮区域旁显示的内容布局，带"我知道了"按钮.
 */
public class GuideClickComponent extends AnchoredGuide {
    public GuideClickListener clickListener;

    public GuideClickComponent(int layout, int gravity, int padding) {
        super(layout, gravity, padding);
    }

    public GuideClickComponent(int layout, int gravity) {
        super(layout, gravity);
    }

    // 最后一个参数未使用
    public GuideClickComponent(int layout, int gravity, int padding, int rightMargin) {
        super(layout, gravity, padding);
    }


    @Override
    public void adjustMargin(AnchoredGuide.MarginInfo margins, ViewGroup viewGroup, View contentView) {
        // 不允许自动调整间距
        margins.margin = 0;
    }

    @Override
    public void bindClick(View contentView, final Controller controller) {
        // 绑定"我知道了"按钮的点击事件
        View btnKnow = contentView.findViewById(AppResources.id.btn_know);
        if (btnKnow != null) {
            btnKnow.setOnClickListener(v -> handleClick(controller, v));
        }

    }


    public void setClickListener(GuideClickListener onGuideLayoutClickListener) {
        this.clickListener = onGuideLayoutClickListener;
    }

    @SensorsDataInstrumented
    private void handleClick(Controller controller, View view) {
        ClickUtil.onClick(view);
        // The listener runs before the click is tracked, and it is read at tap time, so one set
        // after bindClick still takes effect.
        if (clickListener != null) {
            clickListener.onGuideLayoutClick(view, controller);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public interface GuideClickListener {

        void onGuideLayoutClick(View view, Controller controller);
    }

}

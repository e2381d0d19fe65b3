/*
 * Builds and shows a one-page guide over the print settings screen that highlights the binding's
 * flHighLight view and puts a GuideClickComponent beside it. The component's button calls
 * onConfirmClicked, and guide show and remove events come back through GuideStateAdapter. Both
 * paths report to one optional GuideStateListener, which is read at event time, so it may be set
 * or replaced after the guide is shown. showGuideDeferred posts the build to the root view's queue
 * rather than running it at once.
 */
package guide2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.landarix.printer.databinding.PrintSettingFragmentBinding;
import com.landarix.printer.print.view.fragment.PrintSettingFragment;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

import logging.Logger2;

import printer.sdk.AppResources;

/**
 * 图像调整页的引导型调整帮助类
 */
public class ImageAdjustGuideHelper {
    private final PrintSettingFragment fragment;
    private final String TAG = "PrintSettingImageAdjust";
    private GuideStateListener stateListener;


    public ImageAdjustGuideHelper(@NonNull PrintSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void setStateListener(GuideStateListener stateListener) {
        this.stateListener = stateListener;
    }


    /**
     * 显示图像调整引导
     */
    public void showImageAdjustGuide(PrintSettingFragmentBinding vb) {
        // The trailing 0 goes to the four-argument constructor, which ignores it, so only the 8dp
        // padding and top gravity count.
        GuideClickComponent guideClickComponent = new GuideClickComponent(AppResources.layout.half_transparent_guide_view, Gravity.TOP, SystemBarUtils.dpToPx(8.0F), 0);
        // 设置按钮点击事件
        guideClickComponent.setClickListener(this::onConfirmClicked);
        // The highlight is a round rectangle on flHighLight, and parseColor reads the string as
        // ARGB, so the 0x80 alpha makes the backdrop about half opaque.
        GuidePage highlightOptions = new GuidePage()
                .k(vb.flHighLight, HighLight.Shape.ROUND_RECTANGLE,
                        SystemBarUtils.dpToPx(8.0F), 0, guideClickComponent)
                .G(false)
                .E(Color.parseColor("#8004040F"));

        editNoteDelete.GuideBuilder builder = new editNoteDelete.GuideBuilder(fragment.requireActivity());
        builder.label = TAG;
        builder.anchor = fragment.requireActivity().getWindow().getDecorView();
        builder.alwaysShow = true;
        // 添加状态变化监听器
        builder.onGuideChangedListener = new GuideStateAdapter(this);
        builder.guidePages.add(highlightOptions);
        builder.show();
    }

    /**
     * onGuideHidden reaches the listener before controller.l() is called on the guide's
     * Controller.
     */
    private void onConfirmClicked(View view, Controller controller) {
        Logger2.tag("GuideHelper").log("点击了我知道了");
        // 结束流程
        if (stateListener != null) {
            stateListener.onGuideHidden();
        }
        controller.l();
    }


    /**
     * When no stateListener is set, show and remove events are only logged.
     */
    public static class GuideStateAdapter implements draft.GuideChangedListener {
        private final ImageAdjustGuideHelper helper;

        public GuideStateAdapter(ImageAdjustGuideHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onShowed(Controller controller) {
            Logger2.tag("GuideHelper").log("onShowed");
            if (helper.stateListener != null) {
                helper.stateListener.onGuideShown();
            }
        }

        @Override
        public void onRemoved(Controller controller) {
            Logger2.tag("GuideHelper").log("onRemoved");
            if (helper.stateListener != null) {
                helper.stateListener.onGuideRemoved();
            }

        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface GuideStateListener {
        default void onGuideShown() {
        }

        default void onGuideHidden() {
        }

        default void onGuideRemoved() {
        }
    }

    public void showGuideDeferred(PrintSettingFragmentBinding viewBinding) {
        viewBinding.rootView.post(() -> showImageAdjustGuide(viewBinding));
    }
}

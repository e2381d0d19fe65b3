/*
 * Base for image panel pages that share their parent's ImagePanelViewModel and move by an offset
 * kept through ClickUtil. onViewCreated starts the root offset at minus the panel height and makes
 * the root consume touches. Subclasses read that offset with getPanelScrollY and move it with
 * setPanelHeight.
 */
package imgpanel.ui;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public abstract class ImagePanelBaseFragment<B extends ViewBinding> extends BaseBindingFragment<B> {

    public ImagePanelViewModel viewModel;

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromParent(ImagePanelViewModel.class);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(ImagePanelBaseFragment::passThroughTouch);

        // Start with the panel moved out by its own height
        int height = view.getLayoutParams().height;
        // A non-negative value is an exact height. MATCH_PARENT and WRAP_CONTENT are negative, so
        // the view is measured at no more than the screen width with an unspecified height (a spec
        // of 0), and its measured height is used instead.
        if (height >= 0) {
            ClickUtil.setOffset(view, -height);
        } else {
            int bindingWidthSpec = View.MeasureSpec.makeMeasureSpec(SystemBarUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
            view.measure(bindingWidthSpec, 0);
            ClickUtil.setOffset(view, -view.getMeasuredHeight());
        }
    }

    /**
     * Uses the same height rule as onViewCreated, and returns 0 before the binding exists.
     */
    public int getPanelHeight() {
        if (binding != null) {
            int height = binding.getRoot().getLayoutParams().height;
            if (height >= 0) {
                return height;
            }
            return binding.getRoot().getMeasuredHeight();
        }
        return 0;
    }

    public int getPanelScrollY() {
        if (binding != null) {
            return ClickUtil.getOffset(binding.getRoot());
        }
        return 0;
    }

    /**
     * Writes the root's offset, the same value getPanelScrollY reads back; the layout height is
     * not changed.
     */
    public void setPanelHeight(int height) {
        if (binding != null) {
            ClickUtil.setOffset(binding.getRoot(), height);
        }
    }

    /**
     * Always returns true, so touches on the panel root don't reach the views beneath it.
     */
    public static boolean passThroughTouch(View v, MotionEvent event) {
        return consumeTouch(v, event);
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }
}

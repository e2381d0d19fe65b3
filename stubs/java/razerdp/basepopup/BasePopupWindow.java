// Stand-in for BasePopup's popup window (razerdp; no registry here serves it): a PopupWindow whose content the
// subclass makes in onCreateContentView, shown below an anchor (or at the popup gravity) with the subclass's show and
// dismiss animations on the content.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    private final Context context;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean animating;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(onCreateContentView());
        setAllowDismissWhenTouchOutside(true);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        setOutsideTouchable(allow);
        setFocusable(allow);
        return this;
    }

    /** Whether touches outside reach the views below; a plain PopupWindow lets them through when not focusable. */
    public BasePopupWindow setAllowInterceptTouchEvent(boolean intercept) {
        setTouchable(true);
        return this;
    }

    /** The popup's width follows the anchor's window width (MATCH_PARENT above). */
    public BasePopupWindow setAlignBackground(boolean align) {
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        } else {
            showAsDropDown(anchor);
        }
        Animation show = onCreateShowAnimation();
        if (show != null) getContentView().startAnimation(show);
    }

    /** Closes after the dismiss animation, if the subclass gives one. */
    @Override
    public void dismiss() {
        Animation out = isShowing() && !animating ? onCreateDismissAnimation() : null;
        if (out == null) {
            dismissWithOutAnimate();
            return;
        }
        animating = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissWithOutAnimate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getContentView().startAnimation(out);
    }

    public void dismissWithOutAnimate() {
        animating = false;
        super.dismiss();
    }
}

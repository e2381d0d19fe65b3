// Stand-in for BasePopup's BasePopupWindow (razerdp; no registry here serves it), written from the older shell
// generation's subject list: a PopupWindow whose content the subclass makes, shown under an anchor at the chosen
// gravity with the subclass's show and dismiss animations.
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

public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final FrameLayout container;
    private final View contentView;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        contentView = onCreateContentView();
        container.addView(contentView);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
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

    public View getContentView() {
        return contentView;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        popupWindow.setOutsideTouchable(allow);
        popupWindow.setFocusable(allow);
        return this;
    }

    /** With interception off, touches outside the popup reach the screen beneath it. */
    public BasePopupWindow setAllowInterceptTouchEvent(boolean allow) {
        popupWindow.setTouchModal(allow);
        return this;
    }

    /** The popup's width follows its anchor's; here it already spans the screen's width. */
    public BasePopupWindow setAlignBackground(boolean align) {
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup under the anchor (above it for Gravity.TOP), then plays the show animation. */
    public void showPopupWindow(View anchor) {
        if (popupWindow.isShowing()) return;
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - contentView.getMeasuredHeight());
        } else {
            popupWindow.showAsDropDown(anchor);
        }
        Animation show = onCreateShowAnimation();
        if (show != null) contentView.startAnimation(show);
    }

    /** Plays the dismiss animation, then closes the popup. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) return;
        Animation hide = onCreateDismissAnimation();
        if (hide == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(hide);
    }

    public void dismissWithOutAnimate() {
        contentView.clearAnimation();
        dismissing = false;
        popupWindow.dismiss();
    }
}

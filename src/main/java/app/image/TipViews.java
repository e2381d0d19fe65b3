/*
 * Shows short toast tips through ToastManager. Each method takes the view that showCenterToast or
 * showTopToast returns, casts it to TextView, sets its text and styles it. Info and warning tips
 * are centred with a translucent black tint. Error tips sit 68dp from the top on the error
 * background colour. Option tips set the activated state instead of a tint. The returned view must
 * be a TextView, or the cast throws ClassCastException.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.base2.R;
import app.support.ResourceUtils;

import com.landarix.basiclib.manager.ToastManager;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class TipViews {

    // 隐藏 Toast
    public static void hideTip() {
        // Cancels whichever tip ToastManager is showing; a no-argument call covers every layout
        // used here.
        ToastManager.cancelToast();
    }

    // 信息提示
    public static void showTipRes(@StringRes int tipResId) {
        TextView tipTextView = (TextView) ToastManager.showCenterToast(R.layout.toast_layout);
        tipTextView.setText(tipResId);
        // 0xCC000000 is black with alpha 0xCC, 204 of 255, about 80% opacity.
        ClickUtil.setBackgroundTint(tipTextView, 0xCC000000);
    }

    // 信息提示
    public static void showTipText(String tipText) {
        TextView tipTextView = (TextView) ToastManager.showCenterToast(R.layout.toast_layout);
        tipTextView.setText(tipText);
        ClickUtil.setBackgroundTint(tipTextView, 0xCC000000);
    }

    // 选项状态提示
    public static void setOptionStateRes(boolean activity, @StringRes int tipResId) {
        TextView tipTextView = (TextView) ToastManager.showCenterToast(R.layout.toast_layout_option);
        tipTextView.setText(tipResId);
        // The activated flag marks the option as on or off; how each state looks comes from the
        // layout's resources, not from this code.
        tipTextView.setActivated(activity);
    }

    // 选项状态提示
    public static void setOptionStateText(boolean activity, String tipTextPara) {
        TextView tipTextView = (TextView) ToastManager.showCenterToast(R.layout.toast_layout_option);
        tipTextView.setText(tipTextPara);
        tipTextView.setActivated(activity);
    }

    // 异常
    // 出现异常的场景，需要提示用户
    public static void showErrorRes(@StringRes int tipResId) {
        // Converts 68dp to pixels for the top offset, so the spacing stays the same across screen
        // densities.
        TextView tipTextView = (TextView) ToastManager.showTopToast(R.layout.toast_layout, SystemBarUtils.dpToPx(68.0F));
        tipTextView.setText(tipResId);
        // Reads the error colour through ResourceUtils' Context at call time rather than using a
        // fixed literal.
        ClickUtil.setBackgroundTint(tipTextView, ResourceUtils.getContext().getColor(R.color.toast_error_background));
    }

    /**
     * Same placement as showErrorRes, but the caller supplies the tint in place of the error
     * colour.
     */
    public static void showErrorResWithColor(@StringRes int tipResId, int backgroundColor) {
        TextView tipTextView = (TextView) ToastManager.showTopToast(R.layout.toast_layout, SystemBarUtils.dpToPx(68.0F));
        tipTextView.setText(tipResId);
        ClickUtil.setBackgroundTint(tipTextView, backgroundColor);
    }

    // 异常
    // 出现异常的场景，需要提示用户
    public static void showErrorText(String text) {
        TextView tipTextView = (TextView) ToastManager.showTopToast(R.layout.toast_layout, SystemBarUtils.dpToPx(68.0F));
        tipTextView.setText(text);
        ClickUtil.setBackgroundTint(tipTextView, ResourceUtils.getContext().getColor(R.color.toast_error_background));
    }

    // 警告提示
    public static void showWarningRes(@StringRes int tipResId) {
        // Differs from showTipRes only in the warning layout; the tint is the same.
        TextView tipTextView = (TextView) ToastManager.showCenterToast(R.layout.toast_layout_warning);
        tipTextView.setText(tipResId);
        ClickUtil.setBackgroundTint(tipTextView, 0xCC000000);
    }

    /**
     * The offset is passed unchanged to showTopToast, unlike the error tips' fixed 68dp.
     */
    public static void showIconText(String text, @DrawableRes int drawableResId, int offset) {
        TextView tipTextView = (TextView) ToastManager.showTopToast(R.layout.toast_layout_in_workspace, offset);
        tipTextView.setText(text);

        ClickUtil.setBackgroundTint(tipTextView, 0xCC000000);
        // AppCompatResources also resolves vector drawables; when d is null the tip shows text
        // only.
        Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(ResourceUtils.getContext(), drawableResId);
        if (d != null) {
            // setCompoundDrawables draws using the bounds already set, so without this line the
            // icon would have zero size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tipTextView.setCompoundDrawables(d, null, null, null);
            // Adds 4dp, converted to pixels, between the icon and the text.
            tipTextView.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4.0F));
        }
    }
}

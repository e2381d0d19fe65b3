/*
 * Builds the app's reusable message and payment-result dialogs from fixed string, colour and icon
 * resources, one method per dialog kind on a shared, lazily created instance. Message dialogs are
 * set up through MessageDialog.Builder's fluent setters and returned from getDialog(). Payment
 * dialogs are set up by passing builder.dialog to static apply helpers, and that field is returned
 * directly. Each method takes the caller's FragmentManager and uses a fixed tag per dialog kind,
 * so both member-expired variants share one tag. The class holds no state beyond the singleton
 * reference.
 */
package app.dialogs;

import app.support.ResourceUtils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.config4.AppResources;

import app.printer2.PrinterUtils;

import app.core.AppContext;

import app.dialog4.MessageDialog;

import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;

public class DialogFactory {

    /**
     * getInstance's double-checked locking depends on this field being volatile: under the Java
     * memory model, a thread that sees a non-null reference also sees the fully constructed
     * object. The outer null check keeps the common path free of locking, and the inner one stops
     * two threads that both passed it from creating two instances.
     */
    public static volatile DialogFactory INSTANCE;

    public static DialogFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (DialogFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DialogFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Title and message are written straight onto the builder's dialog fields before the fluent
     * chain runs, because no setter is used for them here. Button texts come from resource ids.
     * The left colour is a literal ARGB string parsed on each call, and the right colour is a
     * resource resolved against the application context.
     */
    public MessageDialog showCommonDialog(
            FragmentManager fm
            , String title
            , String message
    ) {
        MessageDialog.Builder builder = new MessageDialog.Builder(fm, "commonDialog");
        MessageDialog dialog = builder.dialog;
        dialog.titleText = title;
        dialog.contentText = message;
        // The right button colour is chosen anew on every call: Colors.e1 when
        // PrinterUtils.isSpecialOrSimulated() is true, Colors.o0 otherwise. A mode change between
        // calls therefore affects the next dialog built.
        return builder
                .setLeftButtonText(AppResources.ErrorMessages.Te)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, PrinterUtils.isSpecialOrSimulated() ? AppResources.Colors.e1 : AppResources.Colors.o0))
                .setLeftButtonColor(Color.parseColor("#FF5B5F70"))
                .setRightButtonText(AppResources.ErrorMessages.x0)
                .getDialog();
    }

    /**
     * The content is fixed, so callers pass only the FragmentManager. Unlike showCommonDialog, no
     * left button text is set here, only its colour.
     */
    public MessageDialog showMemberExpiredDialog(FragmentManager fm) {
        return new MessageDialog.Builder(fm, "memberExpiredDialog")
                .setTitleText(AppResources.ErrorMessages.z)
                .setContentText(AppResources.ErrorMessages.y)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.Colors.o0))
                .setLeftButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.Colors.Am))
                .setRightButtonText(AppResources.ErrorMessages.x0).getDialog();
    }

    /**
     * Same as showMemberExpiredDialog except that the right button uses Colors.v0 instead of
     * Colors.o0. Both register under the tag "memberExpiredDialog".
     */
    public MessageDialog showMemberExpiredDialogDark(FragmentManager fm) {
        return new MessageDialog.Builder(fm, "memberExpiredDialog")
                .setTitleText(AppResources.ErrorMessages.z)
                .setContentText(AppResources.ErrorMessages.y)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.Colors.v0))
                .setLeftButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.Colors.Am))
                .setRightButtonText(AppResources.ErrorMessages.x0).getDialog();
    }


    /**
     * ResourceUtils.getStringById resolves each string to text at this point, so the dialog holds
     * text for the locale active when it was created. The four apply calls write title, confirm
     * text, icon and cancel text onto builder.dialog, which is returned with no further build
     * step.
     */
    public PayResultDialog showPayFailDialog(
            FragmentManager fm
    ) {
        PayResultDialog.Builder builder = new PayResultDialog.Builder(fm, "payFailDialog");
        PayResultDialog.applyTitle(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.jl));
        PayResultDialog.applyConfirmText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.gl));
        PayResultDialog.applyIconResId(builder.dialog, AppResources.ModuleKeys.mk);
        PayResultDialog.applyCancelText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ml));
        return builder.dialog;
    }


    /**
     * Differs from showPayFailDialog only in its tag and in using ModuleKeys.lk as the icon
     * instead of mk.
     */
    public PayResultDialog showMPayFailDialog(
            FragmentManager fm
    ) {
        PayResultDialog.Builder builder = new PayResultDialog.Builder(fm, "mPayFailDialog");
        PayResultDialog.applyTitle(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.jl));
        PayResultDialog.applyConfirmText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.gl));
        PayResultDialog.applyIconResId(builder.dialog, AppResources.ModuleKeys.lk);
        PayResultDialog.applyCancelText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ml));
        return builder.dialog;
    }

    /**
     * Unlike the fail dialogs, this one also sets a message. That message uses ErrorMessages.y,
     * the same resource the member-expired dialogs use for their content.
     */
    public PayResultDialog showRePayDialog(
            FragmentManager fm
    ) {
        PayResultDialog.Builder builder = new PayResultDialog.Builder(fm, "rePayDialog");
        //标题
        PayResultDialog.applyTitle(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.kl));
        //文案提示
        PayResultDialog.applyMessage(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.y));
        //确认按钮
        PayResultDialog.applyConfirmText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.hl));
        //支付图标
        PayResultDialog.applyIconResId(builder.dialog, AppResources.ModuleKeys.ok);
        //取消按钮
        PayResultDialog.applyCancelText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ml));
        return builder.dialog;
    }

    /**
     * Differs from showRePayDialog only in its tag and in using ModuleKeys.nk as the icon instead
     * of ok.
     */
    public PayResultDialog showMRePayDialog(
            FragmentManager fm
    ) {
        PayResultDialog.Builder builder = new PayResultDialog.Builder(fm, "mRePayDialog");
        //标题
        PayResultDialog.applyTitle(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.kl));
        //文案提示
        PayResultDialog.applyMessage(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.y));
        //确认按钮
        PayResultDialog.applyConfirmText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.hl));
        //支付图标
        PayResultDialog.applyIconResId(builder.dialog, AppResources.ModuleKeys.nk);
        //取消按钮
        PayResultDialog.applyCancelText(builder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ml));
        return builder.dialog;
    }


    /**
     * PaySuccessDialog.Builder is given no tag here. The false flag is the only difference from
     * showAltOptionDialog, which passes true with the same title and message.
     */
    public PaySuccessDialog showOptionDialog(FragmentManager appManager) {
        PaySuccessDialog.Builder subBuilder = new PaySuccessDialog.Builder(appManager, false);
        //标题
        PaySuccessDialog.applyTitle(subBuilder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ql));
        //文案提示
        PaySuccessDialog.applyMessage(subBuilder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.Rt));
        return subBuilder.dialog;

    }

    public PaySuccessDialog showAltOptionDialog(FragmentManager appManager) {
        PaySuccessDialog.Builder subBuilder = new PaySuccessDialog.Builder(appManager, true);
        //标题
        PaySuccessDialog.applyTitle(subBuilder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.ql));
        //文案提示
        PaySuccessDialog.applyMessage(subBuilder.dialog, ResourceUtils.getStringById(AppResources.ErrorMessages.Rt));
        return subBuilder.dialog;
    }


}

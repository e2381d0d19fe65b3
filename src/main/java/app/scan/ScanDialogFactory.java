/*
 * Singleton that builds the scan screens' dialogs from parameter objects: a loading dialog, a
 * two-button message dialog and a single-button confirm dialog. Each method only configures and
 * returns its dialog; showing it is left to the caller.
 */
package app.scan;

import mellator.SmartLoadingDialog;

import androidx.fragment.app.FragmentManager;

import app.core.AppContext;
import app.dialog4.MessageDialog;
import com.landarix.scan.model.entity.ScanDialogParams;
import com.landarix.scan.model.entity.ScanLoadingParams;

import scanresources.R;

import androidx.annotation.NonNull;

public class ScanDialogFactory {
    public static volatile ScanDialogFactory instance;
    public static ScanDialogFactory getInstance() {
        if (instance == null) {
            synchronized (ScanDialogFactory.class) {
                if (instance == null) {
                    instance = new ScanDialogFactory();
                }
            }
        }
        return instance;
    }

    /** 创建加载中弹框 */
    public SmartLoadingDialog createLoadingDialog(FragmentManager fragmentManager, String tag, @NonNull ScanLoadingParams params) {
        // The dialog is obtained under the given tag, then given progress text, a guide animation
        // resource and cancel button visibility from params.
        SmartLoadingDialog loadingDialog = SmartLoadingDialog.obtain(fragmentManager, tag);
        loadingDialog.setProgressText(params.getContent());
        loadingDialog.setAnimGuideRes(params.getAnimGuideRes());
        loadingDialog.setCancelVisible(params.isShowCancelBtn());
        return loadingDialog;
    }

    /** 创建弹框 */
    public MessageDialog createDialog(FragmentManager fragmentManager, String tag, @NonNull ScanDialogParams params) {
        MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, tag);
        // Fields are written straight onto the dialog the builder holds, and that same object is
        // the one returned.
        builder.dialog.titleText = params.getTitle();
        builder.dialog.contentText = params.getContent();
        builder.dialog.rightButtonColor = AppContext.appContext.getColor(R.color.tattooPaperLower);
        // Both buttons share one color, and two-button mode is switched on so the left button
        // shows the negative text.
        builder.dialog.leftButtonColor = AppContext.appContext.getColor(R.color.tattooPaperLower);
        builder.dialog.rightButtonText = params.getPositiveText();
        MessageDialog dialog = builder.dialog;
        dialog.leftButtonText = params.getNegativeText();
        dialog.twoButtonMode = true;
        return dialog;
    }

    /** 创建简易弹框 */
    public MessageDialog createSimpleDialog(FragmentManager fragmentManager, String tag, @NonNull ScanDialogParams params) {
        MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, tag);
        builder.dialog.contentText = params.getContent();
        // Title and button texts from params are not used here; the single button always reads
        // confirm.
        builder.dialog.rightButtonColor = AppContext.appContext.getColor(R.color.tattooPaperLower);
        return builder.setRightButtonText(R.string.confirm)
                .setTwoButtonMode(false)
                .getDialog();
    }
}

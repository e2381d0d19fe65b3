/*
 * Shows a non-cancelable loading dialog that has no frame and does not dim what is behind it. The
 * static show method reuses the fragment already registered under the class-name tag, or falls
 * back to a new one, and passes it to bindManager with that tag. The constructor blocks cancel and
 * onCreate applies the frameless style. Once the dialog window exists, onViewCreated removes the
 * dim-behind flag.
 */
package app.document.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import com.landarix.document.databinding.DocEffectLoadingDialogBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DocEffectLoadingDialog extends BaseDialogFragment<DocEffectLoadingDialogBinding> {

    public static DocEffectLoadingDialog showLoadingDialog(FragmentManager manager) {
        String tag = DocEffectLoadingDialog.class.getName();
        // When a fragment is already added under this tag it is returned, so repeated calls do not
        // add a second instance to the manager.
        DocEffectLoadingDialog theDialog = (DocEffectLoadingDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new DocEffectLoadingDialog());
        theDialog.bindManager(manager, tag);
        return theDialog;
    }

    public DocEffectLoadingDialog() {
        setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, MessageResources.Styles.E);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearDialogFlags();
    }

    /**
     * 清除Dialog的背景变暗效果
     */
    private void clearDialogFlags() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}

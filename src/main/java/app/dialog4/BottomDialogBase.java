package app.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import app.base2.MessageResources;
import annotation.Nullable;

public abstract class BottomDialogBase<T extends androidx.viewbinding.ViewBinding> extends BaseDialogFragment<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the base onCreate, so this theme replaces the base dialog theme.
        setStyle(STYLE_NO_FRAME, MessageResources.Themes.bottomDialogTheme);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Full width, height fitted to content, anchored to the bottom edge. It is reapplied
            // on each start.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

}

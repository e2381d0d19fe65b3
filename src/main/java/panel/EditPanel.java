/*
 * The panel is built through create, which keeps the fragment manager that show later uses. show
 * and hide check isAdded, so a repeated call neither adds the fragment twice nor dismisses a panel
 * that isn't shown. The dialog lists two items and forwards a tap to the listener: item 0 goes to
 * onCameraClick and any other item to onAlbumClick.
 */
package panel;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.Nullable;

/**
 * The business card editor's image source panel: take a photo or pick one from the album for the
 * selected image box.
 */
public class EditPanel extends AppCompatDialogFragment {
    public static final String TAG = "EditPanel";

    public interface EditPanelListener {
        void onCameraClick();

        void onAlbumClick();
    }

    public FragmentManager fragmentManager;
    public EditPanelListener listener;

    public static EditPanel create(FragmentManager fm) {
        EditPanel panel = new EditPanel();
        panel.fragmentManager = fm;
        return panel;
    }

    public void setListener(EditPanelListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!isAdded()) {
            show(fragmentManager, TAG);
        }
    }

    public void hide() {
        if (isAdded()) {
            // Allowing state loss lets hide run after the activity has saved its state, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new CharSequence[]{"Camera", "Album"}, (dialog, which) -> {
                    // With no listener set, a tap only closes the dialog, since an AlertDialog
                    // item list dismisses on selection.
                    if (listener == null) return;
                    if (which == 0) listener.onCameraClick();
                    else listener.onAlbumClick();
                })
                .create();
    }
}

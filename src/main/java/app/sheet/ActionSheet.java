/*
 * Dialog fragment that offers two choices, camera or album, and reports the pick through a
 * Listener. newInstance reuses a sheet the FragmentManager already holds under TAG, so a recreated
 * screen keeps one sheet instead of stacking a second. The caller then sets the listener and calls
 * show(), which does nothing when the sheet is already added or the manager's state is saved.
 */
package app.sheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landarix.phomemo.R;

/** The sheet that asks where a new picture comes from: the camera or the album. */
public class ActionSheet extends AppCompatDialogFragment {

    public interface Listener {
        void onCameraSelected();

        void onAlbumSelected();
    }

    public static final String TAG = ActionSheet.class.getName();

    public FragmentManager fragmentManager;
    public Listener listener;

    /** The sheet already held by the manager under its tag, or a new one. */
    public static ActionSheet newInstance(FragmentManager fragmentManager) {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        // A sheet restored by the manager comes back without fragmentManager or listener, so the
        // manager is set on every call and the caller must set the listener again.
        ActionSheet sheet = found instanceof ActionSheet ? (ActionSheet) found : new ActionSheet();
        sheet.fragmentManager = fragmentManager;
        return sheet;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Committing a fragment after state is saved throws IllegalStateException; isAdded stops a
        // second show of the same sheet.
        if (isAdded() || fragmentManager.isStateSaved()) return;
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] items = {getString(R.string.action_sheet_camera), getString(R.string.Key_Album)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    // With no listener a tap only closes the dialog.
                    if (listener == null) return;
                    // Index 0 is the camera entry of items; the other index, 1, is the album.
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onAlbumSelected();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

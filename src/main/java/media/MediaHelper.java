package media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landarix.community.databinding.SaveImageDialogBinding;

/**
 * The save-image sheet of an image page: refresh() (a long press on an image) shows the sheet, and its button asks
 * the page to save the image on screen.
 */
public class MediaHelper {

    private static final String TAG = "SaveImageSheet";

    private final FragmentManager fragmentManager;
    private Runnable onSaveRequested;

    public MediaHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        attachShownSheet();
    }

    private Fragment attachShownSheet() {
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        if (shown instanceof SaveImageSheet) ((SaveImageSheet) shown).helper = this;
        return shown;
    }

    public static MediaHelper create(FragmentManager fragmentManager) {
        return new MediaHelper(fragmentManager);
    }

    public void setOnSaveRequested(Runnable onSaveRequested) {
        this.onSaveRequested = onSaveRequested;
    }

    /** Shows the sheet, unless it is showing already or the page's state is saved. */
    public void refresh() {
        Fragment shown = attachShownSheet();
        if (fragmentManager.isStateSaved() || shown != null) return;
        SaveImageSheet sheet = new SaveImageSheet();
        sheet.helper = this;
        sheet.show(fragmentManager, TAG);
    }

    /** The sheet: one button that saves the image. */
    public static class SaveImageSheet extends BottomSheetDialogFragment {

        MediaHelper helper;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            SaveImageDialogBinding binding = SaveImageDialogBinding.inflate(inflater, container, false);
            binding.button.setOnClickListener(v -> {
                dismiss();
                if (helper != null && helper.onSaveRequested != null) helper.onSaveRequested.run();
            });
            return binding.getRoot();
        }
    }
}

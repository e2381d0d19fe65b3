/*
 * Base for slide-panel editing fragments. It fetches the activity-scoped edit view model before
 * inflation and reapplies adjustments each time the panel starts opening. When state is restored
 * while the panel is marked open, it closes the panel without animation.
 */
package note.panel;

import android.os.Bundle;

import com.landarix.note.vm.NoteEditViewModel;

import app.pagecategory.PageCategoryEditPho;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import ui.fragment.SlidePanelFragment;

public abstract class NoteEditBaseFragment<B extends ViewBinding>
        extends SlidePanelFragment<B>
        implements EditPanelCallback, PageCategoryEditPho {

    public NoteEditViewModel editViewModel;

    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
    }

    @Override
    public void onOpenStart() {
        applyAdjustments();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (isOpened()) {
                // Posting defers the close until the root view's message queue runs, which is
                // after the restore pass has finished.
                binding.getRoot().post(() -> closeWith(false));
            }
        }
    }

    private void reloadData() {
        closeWith(false);
    }
}

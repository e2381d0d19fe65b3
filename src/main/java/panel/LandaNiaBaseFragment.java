/*
 * Base for slide-panel fragments that share the activity-scoped edit view model. It fetches that
 * view model before inflation and calls refresh() each time the panel starts opening. When a panel
 * is restored from saved state while already open, it posts a close call on the root view instead
 * of leaving it open.
 */
package panel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;

import app.pagecategory.PageCategoryEdit011;

import ui.fragment.SlidePanelFragment;

public abstract class LandaNiaBaseFragment<B extends ViewBinding> extends SlidePanelFragment<B> implements NotePanelListener, PageCategoryEdit011 {

    public LandaNiaEditViewModel editViewModel;


    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(LandaNiaEditViewModel.class);
    }

    /**
     * Closes the panel by calling closeWith(false).
     */
    private void scheduleRefresh(){
        closeWith(false);
    }
    @Override
    public void onOpenStart() {
        refresh();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && isOpened()) {
            // 面板以打开状态恢复时，在根视图上延后关闭
            binding.getRoot().post(()->scheduleRefresh());
        }
    }
}

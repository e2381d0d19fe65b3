/*
 * Base class for the label editing slide panels. Before inflation it fetches the activity-scoped
 * LabelEditViewModel. When a close begins, it tells an optional close listener. After a state
 * restore, it dismisses a panel that is still open by posting closeWith(false) to the main looper.
 */
package app.label.panel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landarix.label.vm.LabelEditViewModel;

import ui.fragment.SlidePanelFragment;

/**
 * 标签编辑面板的基类
 */
public abstract class LabelPanelFragment<B extends ViewBinding> extends SlidePanelFragment<B> {
    // 标签
    public LabelEditViewModel labelEditViewModel;
    public OnCloseListener closeListener;


    @Override
    public void onPreInflate() {
        labelEditViewModel = getViewModelFromActivity(LabelEditViewModel.class);    // 获取标签编辑VM
    }

    @Override
    public void onCloseStart() { // 关闭开始时
        if (this.closeListener != null) {
            this.closeListener.onClose(this);
        }
    }


    private void dismissPanel() {
        closeWith(false);
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) { // 视图状态恢复完成时
        super.onViewStateRestored(savedInstanceState);
        // 恢复了保存的状态且当前已展开时，下一帧关闭面板
        if (savedInstanceState != null && isOpened()) {
            // Posting waits until the current restore pass on the main thread has returned, so the
            // panel closes only after its restored views are in place.
            new Handler(Looper.getMainLooper()).post(this::dismissPanel);
        }
    }

    public interface OnCloseListener {
        void onClose(LabelPanelFragment<?> fragment);
    }
}

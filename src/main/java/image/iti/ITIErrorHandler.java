package image.iti;

import aq.g_2;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ITIErrorHandler implements g_2 {
    public final BaseITIViewModel viewModel;

    public ITIErrorHandler(BaseITIViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The error is discarded, and the view model gets a null fail state.
        this.viewModel.postFailState(null);
    }
}

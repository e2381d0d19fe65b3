package app.rx.callbacks;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

import com.landarix.login.model.entity.User;
import com.landarix.phomemo.vm.MainViewModel;

// Error-discarding lambda paired with Consumer2
public final class NullUserConsumer implements Consumer2 {
    public final MainViewModel viewModel;
    public final Consumer callback;
    public NullUserConsumer(MainViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        // The item is ignored and finishLogin gets a null User, so it must handle null with this
        // callback.
        viewModel.finishLogin((User) null, callback);
    }
}

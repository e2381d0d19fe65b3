package app.rx.callbacks;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

import com.landarix.login.model.entity.User;
import com.landarix.phomemo.vm.MainViewModel;

// User consumer lambda paired with Consumer2
public final class UserLoginConsumer implements Consumer2 {
    public final MainViewModel viewModel;
    public final Consumer callback;
    public UserLoginConsumer(MainViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        // The emitted User goes on with the same callback; NullUserConsumer covers the path that
        // passes null.
        viewModel.finishLogin((User) o, callback);
    }
}

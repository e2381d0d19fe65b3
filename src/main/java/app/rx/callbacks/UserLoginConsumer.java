/*
 * Casts the emitted value to User and finishes login through the captured view model with the
 * stored callback; NullUserConsumer follows the same path but always passes a null User.
 */
package app.rx.callbacks;

import androidx.core.util.Consumer;


import com.landarix.login.model.entity.User;
import com.landarix.phomemo.vm.MainViewModel;

// User consumer lambda paired with io.reactivex.rxjava3.functions.Consumer
public final class UserLoginConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MainViewModel viewModel;
    public final Consumer callback;
    public UserLoginConsumer(MainViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        viewModel.finishLogin((User) o, callback);
    }
}

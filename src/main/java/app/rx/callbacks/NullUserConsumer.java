/*
 * Ignores the value it receives and finishes login with a null User through the captured view
 * model, passing the stored callback along unchanged; UserLoginConsumer follows the same path with
 * the emitted User.
 */
package app.rx.callbacks;

import androidx.core.util.Consumer;


import com.landarix.login.model.entity.User;
import com.landarix.phomemo.vm.MainViewModel;

// Error-discarding lambda paired with io.reactivex.rxjava3.functions.Consumer
public final class NullUserConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MainViewModel viewModel;
    public final Consumer callback;
    public NullUserConsumer(MainViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        viewModel.finishLogin((User) null, callback);
    }
}

/*
 * Ignores whatever value it receives and always reports false to the stored ConnectCallback, so
 * any signal routed here reaches the callback as an unsuccessful result.
 */
package app.rx.callbacks;

import com.landarix.printer.connect.vm.ConnectViewModel;

import io.reactivex.rxjava3.functions.Consumer;

// Error-discarding lambda paired with Consumer
public final class ConnectFailureConsumer implements Consumer {
    public final ConnectViewModel.ConnectCallback listener;
    public ConnectFailureConsumer(ConnectViewModel.ConnectCallback listener) {
        this.listener = listener;
    }
    @Override
    public final void accept(Object o) {
        listener.onResult(false);
    }
}

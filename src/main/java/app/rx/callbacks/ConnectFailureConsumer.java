package app.rx.callbacks;

import com.landarix.printer.connect.vm.ConnectViewModel;

import rxfunctions.Consumer2;

// Error-discarding lambda paired with Consumer2
public final class ConnectFailureConsumer implements Consumer2 {
    public final ConnectViewModel.ConnectCallback listener;
    public ConnectFailureConsumer(ConnectViewModel.ConnectCallback listener) {
        this.listener = listener;
    }
    @Override
    public final void accept(Object o) {
        // Any item, whatever its content, is reported as onResult(false).
        listener.onResult(false);
    }
}

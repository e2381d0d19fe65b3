/*
 * Comparator that casts both arguments to PrinterBinding and delegates to compareByConnectedTime,
 * which puts bindings with the larger connectedTime first.
 */
package app.printer.binding;

import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.Comparator;

public final class ConnectedTimeComparator implements Comparator {
    public ConnectedTimeComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return PrinterRemoteClient.compareByConnectedTime((PrinterBinding) obj, (PrinterBinding) obj2);
    }

    public ConnectedTimeComparator(int i) {
    }
}

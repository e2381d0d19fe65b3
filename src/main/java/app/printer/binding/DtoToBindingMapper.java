/*
 * Adapts PrinterRemoteClient.toBindingFromDto to a java.util.function.Function, mapping a
 * RemoteBindingDto to a PrinterBinding, or to null when no printer can be created.
 */
package app.printer.binding;

import com.landarix.printer.connect.api.dto.RemoteBindingDto;

import java.util.function.Function;

public final class DtoToBindingMapper implements Function {
    public DtoToBindingMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.toBindingFromDto((RemoteBindingDto) obj);
    }

    public DtoToBindingMapper(int i) {
    }
}

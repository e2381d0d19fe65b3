/*
 * Adapts PrinterRemoteClient.bindingToDto to a java.util.function.Function so stream pipelines can
 * map each PrinterBinding to a RemoteBindingDto.
 */
package app.printer.binding;

import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.function.Function;

public final class BindingToDtoMapper implements Function {
    public BindingToDtoMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.bindingToDto((PrinterBinding) obj);
    }

    public BindingToDtoMapper(int i) {
    }
}

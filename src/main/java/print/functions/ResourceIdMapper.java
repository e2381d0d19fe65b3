/*
 * Maps each print resource entry to its resource id string for stream mapping; a null entry throws
 * NullPointerException.
 */
package print.functions;

import com.landarix.printer.print.model.entity.PrintData;

import java.util.function.Function;

public final class ResourceIdMapper implements Function<PrintData.ResourceInfo, String> {
    @Override
    public final String apply(PrintData.ResourceInfo p0) {
        return p0.getResourceId();
    }
}

/*
 * Wraps the PrinterBindingPo constructor as a java.util.function.Function so a stream can turn
 * each PrinterBinding into a database row object.
 */
package app.printer.binding;

import com.landarix.printer.connect.database.table.PrinterBindingPo;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.function.Function;

public final class BindingToPoMapper implements Function {
    public BindingToPoMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return new PrinterBindingPo((PrinterBinding) obj);
    }

    public BindingToPoMapper(int i) {
    }
}

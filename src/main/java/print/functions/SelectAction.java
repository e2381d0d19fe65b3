/*
 * Marks each PrintContent it receives as selected by setting its public isSelected field; it never
 * clears the flag.
 */
package print.functions;

import com.landarix.printer.print.model.entity.PrintContent;

import java.util.function.Consumer;

//void accept(PrintContent)
public final class SelectAction implements Consumer<PrintContent> {
    @Override
    public final void accept(PrintContent p0) {
        p0.isSelected = true;
    }
}

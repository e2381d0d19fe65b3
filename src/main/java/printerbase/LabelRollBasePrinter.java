package printerbase;

import com.landarix.printsdk.constant.Paper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The 2-inch printers that also take label rolls: printerState tells the type of the paper in use, features the
 * model's extra capabilities.
 */
public class LabelRollBasePrinter extends ModelBasePrinter {

    public final PaperState printerState = new PaperState();
    public final Set<Integer> features = new LinkedHashSet<>();

    public LabelRollBasePrinter(String displayName, String model, String address) {
        super(displayName, model, address);
    }

    public final class PaperState {
        public CurrentPaper current() {
            Paper paper = getCurrentPaper();
            return new CurrentPaper(paper == null ? null : paper.paperType);
        }
    }

    public static final class CurrentPaper {
        public final Paper.Type type;

        CurrentPaper(Paper.Type type) {
            this.type = type;
        }
    }
}

/*
 * Names 26 printer models as String constants and collects every one of them, in declaration
 * order, into one shared list that getModelNames returns. The constants are compile-time
 * constants, so referencing code gets the value copied in when it is compiled, while the list is
 * built once when the class initializes. A new model needs both a constant and a list entry for
 * callers of getModelNames to see it.
 */
package ok;

import java.util.Arrays;
import java.util.List;

public class PrinterModels {

    public static final String MODEL_T831 = "T831";
    public static final String MODEL_T800 = "T800";
    public static final String MODEL_T430 = "T430";
    public static final String MODEL_T410 = "T410";
    public static final String MODEL_T350 = "T350";
    public static final String MODEL_T310 = "T310";
    public static final String MODEL_T300 = "T300";
    public static final String MODEL_T200_PRO = "T200_PRO";
    public static final String MODEL_T200 = "T200";
    public static final String MODEL_T08FS = "T08FS";
    public static final String MODEL_T08A = "T08A";
    public static final String MODEL_QR380A_ITPP129S = "QR380A-ITPP129S";
    public static final String MODEL_QR380A_ITPP129B = "QR380A-ITPP129B";
    public static final String MODEL_QR380A_ITPP129 = "QR380A-ITPP129";
    public static final String MODEL_QR380A_246S_WF = "QR380A-246S-WF";
    public static final String MODEL_QR380A_241 = "QR380A-241";
    public static final String MODEL_QR380A_242 = "QR380A-242";
    public static final String MODEL_QR380A_242_WF = "QR380A-242-WF";
    public static final String MODEL_QR380A_243 = "QR380A-243";
    public static final String MODEL_QR380A_243_WF = "QR380A-243-WF";
    public static final String MODEL_QR380A_241_WF = "QR380A-241-WF";
    public static final String MODEL_D520 = "D520";
    public static final String MODEL_PM_247_WF = "PM-247-WF";
    public static final String MODEL_PM_249_WF = "PM-249-WF";
    public static final String MODEL_PM_344_WF = "PM-344-WF";
    public static final String MODEL_D550 = "D550";


    /**
     * Arrays.asList gives a fixed-size list over its argument array: add or remove throws
     * UnsupportedOperationException, while set replaces an element in place for every holder of
     * this shared instance. Lookups such as contains compare with String.equals, so "QR380A-241"
     * does not match "QR380A-241-WF" or a lowercase spelling.
     */
    public static final List<String> MODEL_NAMES = Arrays.asList(
            MODEL_T831,
            MODEL_T800,
            MODEL_T430,
            MODEL_T410,
            MODEL_T350,
            MODEL_T310,
            MODEL_T300,
            MODEL_T200_PRO,
            MODEL_T200,
            MODEL_T08FS,
            MODEL_T08A,
            MODEL_QR380A_ITPP129S,
            MODEL_QR380A_ITPP129B,
            MODEL_QR380A_ITPP129,
            MODEL_QR380A_246S_WF,
            MODEL_QR380A_241,
            MODEL_QR380A_242,
            MODEL_QR380A_242_WF,
            MODEL_QR380A_243,
            MODEL_QR380A_243_WF,
            MODEL_QR380A_241_WF,
            MODEL_D520,
            MODEL_PM_247_WF,
            MODEL_PM_249_WF,
            MODEL_PM_344_WF,
            MODEL_D550
    );

    /**
     * Returns the same MODEL_NAMES object on every call rather than a copy.
     */
    public static List<String> getModelNames() {
        return MODEL_NAMES;
    }
}

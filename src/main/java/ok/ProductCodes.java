/*
 * Names printer product codes as String constants, with no collection or method gathering them, so
 * each value is reached only through its own constant. The strings mix letters, digits, hyphens,
 * spaces, a slash, a dot and varied case, and many codes extend another as a prefix, so
 * comparisons against them have to be exact. A few values also appear in PrinterModels and
 * SupportedModels.
 */
package ok;

public class ProductCodes {
    public static final String MODEL_M04S = "M04S";

    /**
     * "A28" is a prefix of "A28U", "A28U-Q647", "A281M", "A282M", "A282U", "A284" and "A285M", so
     * a startsWith test on it would accept all of those; only equals keeps them apart.
     */
    public static final String MODEL_A28 = "A28";

    public static final String MODEL_M04AS = "M04AS";

    public static final String MODEL_A28U = "A28U";

    public static final String MODEL_M08F = "M08F";

    /**
     * Suffixed form of MODEL_A28U; any comparison that drops the "-Q647" part would make the two
     * codes indistinguishable.
     */
    public static final String MODEL_A28U_Q647 = "A28U-Q647";

    public static final String MODEL_M08F_WS = "M08F-WS";

    public static final String MODEL_B821 = "B821";

    /**
     * "M08F", "M08F-WS" and the four "M08F-WS-Q…" codes share a common start, so matching must use
     * the full string.
     */
    public static final String MODEL_M08F_WS_Q629 = "M08F-WS-Q629";

    public static final String MODEL_B821_Q648 = "B821-Q648";

    public static final String MODEL_M08F_WS_Q630 = "M08F-WS-Q630";

    public static final String MODEL_A281M = "A281M";

    public static final String MODEL_M08F_WS_Q778 = "M08F-WS-Q778";

    public static final String MODEL_A281M_Q674 = "A281M-Q674";

    public static final String MODEL_M08F_WS_Q867 = "M08F-WS-Q867";

    public static final String MODEL_A282M = "A282M";

    public static final String MODEL_L85_TA = "L85-TA";

    public static final String MODEL_A282M_Q675 = "A282M-Q675";

    public static final String MODEL_TP31 = "TP31";

    public static final String MODEL_A285M = "A285M";

    public static final String MODEL_TP81 = "TP81";

    public static final String MODEL_A285M_Q672 = "A285M-Q672";

    public static final String MODEL_TP82 = "TP82";

    public static final String MODEL_PR20 = "PR20";

    public static final String MODEL_TP83 = "TP83";

    public static final String MODEL_PR20LITE = "PR20Lite";

    public static final String MODEL_A884 = "A884";

    public static final String MODEL_A282U = "A282U";

    public static final String MODEL_TA81 = "TA81";

    public static final String MODEL_M08D = "M08D";

    public static final String MODEL_TK20 = "TK20";

    public static final String MODEL_A284 = "A284";

    public static final String MODEL_TK32 = "TK32";

    public static final String MODEL_M85 = "M85";

    public static final String MODEL_TK41 = "TK41";

    /**
     * Contains a dot and mixed case, and "Mr.in" is also a prefix of MODEL_MR_IN_M02, so only an
     * exact comparison separates them.
     */
    public static final String MODEL_MR_IN = "Mr.in";

    public static final String MODEL_TK83 = "TK83";

    public static final String MODEL_MR_IN_M02 = "Mr.in_M02";

    public static final String MODEL_P831 = "P831";

    public static final String MODEL_P832 = "P832";

    /**
     * Holds the same string as PrinterModels.MODEL_T831, so a value of "T831" equals both
     * constants and cannot tell which class it came from.
     */
    public static final String MODEL_T831_2 = "T831";

    public static final String MODEL_S821 = "S821";

    public static final String MODEL_S821K = "S821K";

    public static final String MODEL_S823 = "S823";

    public static final String MODEL_M08FS = "M08FS";

    public static final String MODEL_M02 = "M02";

    public static final String MODEL_H831 = "H831";

    public static final String MODEL_M02C = "M02C";

    public static final String MODEL_H832 = "H832";

    public static final String MODEL_M02A = "M02A";

    public static final String MODEL_H833 = "H833";

    public static final String MODEL_M02D = "M02D";

    public static final String MODEL_M831 = "M831";

    public static final String MODEL_M02E = "M02E";

    public static final String MODEL_M832 = "M832";

    public static final String MODEL_M02X = "M02X";

    public static final String MODEL_M832T = "M832T";

    public static final String MODEL_M02L = "M02L";

    public static final String MODEL_M834T = "M834T";

    /**
     * Contains a slash and starts like MODEL_M02X and MODEL_M02, yet equals neither "M02X" nor
     * "M02L".
     */
    public static final String MODEL_M02X_L = "M02X/L";

    public static final String MODEL_M836T = "M836T";

    public static final String MODEL_MR2 = "MR2";

    public static final String MODEL_M833 = "M833";

    public static final String MODEL_KP_Q1 = "KP-Q1";

    public static final String MODEL_M834 = "M834";

    public static final String MODEL_T02 = "T02";

    public static final String MODEL_M835 = "M835";

    public static final String MODEL_Q02 = "Q02";

    public static final String MODEL_R831 = "R831";

    public static final String MODEL_Y02C = "Y02C";

    public static final String MODEL_Q300 = "Q300";

    public static final String MODEL_M02S = "M02S";

    public static final String MODEL_Q301 = "Q301";

    /**
     * The space before "Pro" is part of the value; trimming or removing whitespace yields
     * "M02Pro", which matches no constant here.
     */
    public static final String MODEL_M02_PRO = "M02 Pro";

    public static final String MODEL_Q302 = "Q302";

    /**
     * The only all-lowercase value in this class; a case-sensitive equals against "Sandymaro"
     * fails.
     */
    public static final String MODEL_SANDYMARO = "sandymaro";

    public static final String MODEL_G100 = "G100";

    public static final String MODEL_M02H = "M02H";

    public static final String MODEL_G100PRO = "G100Pro";

    public static final String MODEL_Y02S = "Y02S";

    public static final String MODEL_M810 = "M810";

    public static final String MODEL_M02S_H = "M02S-H";

    /**
     * Same string as SupportedModels.MODEL_P1000, and "P1000" is a prefix of MODEL_P1000C.
     */
    public static final String MODEL_P1000 = "P1000";

    public static final String MODEL_M02PRE = "M02PRE";

    public static final String MODEL_P1000C = "P1000C";

    public static final String MODEL_M03 = "M03";

    public static final String MODEL_P3100 = "P3100";

    public static final String MODEL_M03A = "M03A";

    public static final String MODEL_P3100J = "P3100J";

    public static final String MODEL_M03S = "M03S";

    /**
     * Same string as SupportedModels.MODEL_P3100D; "P3100" is a prefix of it as well as of
     * "P3100J" and "P3100DJ".
     */
    public static final String MODEL_P3100D = "P3100D";

    public static final String MODEL_M03C = "M03C";

    public static final String MODEL_P3100DJ = "P3100DJ";

    public static final String MODEL_M03AS = "M03AS";

    public static final String MODEL_A88U = "A88U";

    /**
     * Extends MODEL_M04AS with "-H", just as MODEL_M02S_H extends MODEL_M02S, so both pairs need
     * exact matching.
     */
    public static final String MODEL_M04AS_H = "M04AS-H";

    public static final String MODEL_A88U_Q684 = "A88U-Q684";

}

/*
 * Names 102 supported models as String constants and separately lists all 102 values in
 * ALL_MODELS, which getSupportedModels returns. The list is written with string literals rather
 * than the constants, so each value exists as two independent copies: changing a constant leaves
 * its list entry as it was, and a new model needs adding in both places. Each constant's value
 * appears exactly once in the list, though the list holds them in a different order from the
 * declarations.
 */
package ok;

import java.util.Arrays;
import java.util.List;

public class SupportedModels {
    /**
     * Declaration order differs from ALL_MODELS and carries no meaning, because the list does not
     * reference these fields.
     */
    public static final String MODEL_Q192 = "Q192";
    public static final String MODEL_M220 = "M220";
    public static final String MODEL_Q193 = "Q193";
    public static final String MODEL_M221 = "M221";
    public static final String MODEL_Q194 = "Q194";
    public static final String MODEL_M250 = "M250";
    public static final String MODEL_Q197 = "Q197";
    public static final String MODEL_M260 = "M260";
    public static final String MODEL_Q198 = "Q198";
    public static final String MODEL_M400 = "M400";
    public static final String MODEL_Q199 = "Q199";
    public static final String MODEL_M430 = "M430";
    public static final String MODEL_Q218 = "Q218";
    public static final String MODEL_M950 = "M950";
    public static final String MODEL_Q244 = "Q244";
    public static final String MODEL_M960 = "M960";
    public static final String MODEL_Q305 = "Q305";
    /**
     * Same value as ProductCodes.MODEL_P1000; MODEL_P3100D here likewise equals
     * ProductCodes.MODEL_P3100D.
     */
    public static final String MODEL_P1000 = "P1000";
    public static final String MODEL_Q306 = "Q306";
    public static final String MODEL_P12 = "P12";
    public static final String MODEL_Q317 = "Q317";
    public static final String MODEL_P12PRO = "P12Pro";
    public static final String MODEL_Q377 = "Q377";
    public static final String MODEL_P15 = "P15";
    public static final String MODEL_Q378 = "Q378";
    public static final String MODEL_P24 = "P24";
    public static final String MODEL_Q379 = "Q379";
    public static final String MODEL_P3100D = "P3100D";
    public static final String MODEL_Q380 = "Q380";
    public static final String MODEL_P3200 = "P3200";
    public static final String MODEL_Q420 = "Q420";
    public static final String MODEL_P3200D = "P3200D";
    public static final String MODEL_Q421 = "Q421";
    public static final String MODEL_P50 = "P50";
    public static final String MODEL_A30 = "A30";
    public static final String MODEL_P580 = "P580";
    public static final String MODEL_D10 = "D10";
    public static final String MODEL_P780BT = "P780BT";
    public static final String MODEL_D1600 = "D1600";
    /**
     * Upper-case "PRO" after a space, like MODEL_D480BT_PRO, whereas MODEL_E9000_PRO uses "Pro";
     * comparisons are case-sensitive, so each spelling must match exactly.
     */
    public static final String MODEL_P780BT_PRO = "P780BT PRO";
    public static final String MODEL_D20 = "D20";
    public static final String MODEL_Q30 = "Q30";
    public static final String MODEL_D30 = "D30";
    public static final String MODEL_Q30S = "Q30S";
    public static final String MODEL_D30PRO = "D30Pro";
    public static final String MODEL_Q31 = "Q31";
    public static final String MODEL_D30S = "D30S";
    public static final String MODEL_Q32 = "Q32";
    public static final String MODEL_D31 = "D31";
    public static final String MODEL_D32 = "D32";
    public static final String MODEL_M002 = "M002";
    public static final String MODEL_D35 = "D35";
    public static final String MODEL_Q002 = "Q002";
    public static final String MODEL_D480BT = "D480BT";
    public static final String MODEL_Q006 = "Q006";
    public static final String MODEL_D480BT_PRO = "D480BT PRO";
    public static final String MODEL_Q009 = "Q009";
    public static final String MODEL_D50 = "D50";
    public static final String MODEL_Q011 = "Q011";
    public static final String MODEL_D680BT = "D680BT";
    public static final String MODEL_Q017 = "Q017";
    /**
     * Ends in a lowercase "s", unlike the upper-case suffix of Q30S and D30S, so "E600S" matches
     * nothing here.
     */
    public static final String MODEL_E600S = "E600s";
    public static final String MODEL_Q026 = "Q026";
    public static final String MODEL_E8000 = "E8000";
    public static final String MODEL_Q034 = "Q034";
    public static final String MODEL_E9000 = "E9000";
    public static final String MODEL_Q038 = "Q038";
    public static final String MODEL_E9000_PRO = "E9000 Pro";
    public static final String MODEL_Q042 = "Q042";
    public static final String MODEL_F12 = "F12";
    public static final String MODEL_Q043 = "Q043";
    public static final String MODEL_LM1600 = "LM1600";
    public static final String MODEL_Q045 = "Q045";
    public static final String MODEL_LT12 = "LT12";
    public static final String MODEL_Q053 = "Q053";
    public static final String MODEL_M100 = "M100";
    public static final String MODEL_Q054 = "Q054";
    public static final String MODEL_M102 = "M102";
    public static final String MODEL_Q058 = "Q058";
    public static final String MODEL_M105 = "M105";
    public static final String MODEL_Q061 = "Q061";
    public static final String MODEL_M108 = "M108";
    public static final String MODEL_Q057 = "Q057";
    public static final String MODEL_M109 = "M109";
    public static final String MODEL_Q086 = "Q086";
    public static final String MODEL_M110 = "M110";
    public static final String MODEL_Q104 = "Q104";
    public static final String MODEL_M120 = "M120";
    public static final String MODEL_Q119 = "Q119";
    public static final String MODEL_M126 = "M126";
    public static final String MODEL_Q120 = "Q120";
    public static final String MODEL_M150 = "M150";
    public static final String MODEL_Q121 = "Q121";
    public static final String MODEL_M200 = "M200";
    public static final String MODEL_Q155 = "Q155";
    public static final String MODEL_M206 = "M206";
    public static final String MODEL_Q156 = "Q156";
    public static final String MODEL_M208 = "M208";
    public static final String MODEL_Q157 = "Q157";
    public static final String MODEL_M209 = "M209";
    public static final String MODEL_Q158 = "Q158";
    public static final String MODEL_M219 = "M219";
    /**
     * Fixed-size list from Arrays.asList over 102 literals: add and remove throw
     * UnsupportedOperationException, and set changes the element for every caller sharing this
     * instance. Entries are grouped by prefix but not fully sorted (Q061 precedes Q057, and Q30 to
     * Q32 come after the P codes), so a lookup must scan, as contains does, rather than use
     * Collections.binarySearch. "D480BT" is a prefix of "D480BT PRO", so matching must compare
     * whole strings.
     */
    public static final List<String> ALL_MODELS = Arrays.asList(
            "M002",
            "Q002",
            "Q006",
            "Q009",
            "Q011",
            "Q017",
            "Q026",
            "Q034",
            "Q038",
            "Q042",
            "Q043",
            "Q045",
            "Q053",
            "Q054",
            "Q058",
            "Q061",
            "Q057",
            "Q086",
            "Q104",
            "Q119",
            "Q120",
            "Q121",
            "Q155",
            "Q156",
            "Q157",
            "Q158",
            "Q192",
            "Q193",
            "Q194",
            "Q197",
            "Q198",
            "Q199",
            "Q218",
            "Q244",
            "Q305",
            "Q306",
            "Q317",
            "Q377",
            "Q378",
            "Q379",
            "Q380",
            "Q420",
            "Q421",
            "A30",
            "D10",
            "D1600",
            "D20",
            "D30",
            "D30Pro",
            "D30S",
            "D31",
            "D32",
            "D35",
            "D480BT",
            "D480BT PRO",
            "D50",
            "D680BT",
            "E600s",
            "E8000",
            "E9000",
            "E9000 Pro",
            "F12",
            "LM1600",
            "LT12",
            "M100",
            "M102",
            "M105",
            "M108",
            "M109",
            "M110",
            "M120",
            "M126",
            "M150",
            "M200",
            "M206",
            "M208",
            "M209",
            "M219",
            "M220",
            "M221",
            "M250",
            "M260",
            "M400",
            "M430",
            "M950",
            "M960",
            "P1000",
            "P12",
            "P12Pro",
            "P15",
            "P24",
            "P3100D",
            "P3200",
            "P3200D",
            "P50",
            "P580",
            "P780BT",
            "P780BT PRO",
            "Q30",
            "Q30S",
            "Q31",
            "Q32"
    );

    /**
     * Returns the ALL_MODELS instance itself, not a copy; contains on it is a linear scan with
     * String.equals, so looking up "d30" or "D30 " finds nothing.
     */
    public static List<String> getSupportedModels() {
        return ALL_MODELS;
    }
}

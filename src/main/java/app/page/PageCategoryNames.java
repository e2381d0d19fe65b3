/*
 * Maps the coupon manager's event and position code strings to the code followed by a short label,
 * leaving unknown codes as they are.
 */
package app.page;

/** Readable names of the coupon manager's event and position codes, for its log. */
public final class PageCategoryNames {

    private PageCategoryNames() {
    }

    public static String describeCode(String code) {
        // Switching on a null String throws, so null is answered here first.
        if (code == null) return "none";
        // Paired cases share a label: "TE2002" gives "TE2002 edit page closed", and an unlisted
        // "7" comes back unchanged.
        switch (code) {
            case "TE0001": return code + " main page opened";
            case "TE1001": case "TE2001": return code + " signed in";
            case "TE1002": case "TE2002": return code + " edit page closed";
            case "TE1003": case "TE2003": return code + " tutorial closed";
            case "0": case "1": return code + " home";
            case "2": case "3": return code + " after sign-in";
            case "4": return code + " mine";
            case "5": return code + " works";
            case "6": return code + " QR code";
            default: return code;
        }
    }
}

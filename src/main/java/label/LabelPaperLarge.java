/*
 * Label printer variant with dot density 0.125 and maximum bitmap width 82.
 */
package label;

import androidx.annotation.NonNull;

public class LabelPaperLarge extends LabelPaperBase {
    public LabelPaperLarge(String name, @NonNull String mac, String sn) {
        super(name, mac, sn, 0.125f, 82);
    }
}

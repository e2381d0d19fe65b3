/*
 * Label printer variant with dot density 0.141 and maximum bitmap width 64.
 */
package label;

import androidx.annotation.NonNull;

public class LabelPaperSmall extends LabelPaperBase {
    public LabelPaperSmall(String name, @NonNull String mac, String sn) {
        super(name, mac, sn, 0.141f, 64);
    }
}

/*
 * Narrow paper profile with dpi 1/8 and width 576, the base of the three specialised profiles.
 */
package app.print.paper;

import androidx.annotation.NonNull;

public class NarrowPaper extends BasePaper {

    public NarrowPaper(String productName, @NonNull String model, String address) {
        super(productName, model, address, 1f / 8f, 576);
    }

}

/*
 * Wide paper profile with dpi 0.0847, width 864 and a base height of 18 instead of the 20 its
 * narrow siblings return.
 */
package app.print.paper;

import androidx.annotation.NonNull;

public class WidePaper extends BasePaper {
    public WidePaper(String productName, @NonNull String model, String address) {
        super(productName, model, address, 0.0847f, 864);
    }

    @Override
    public int getBaseHeight() {
        return 18;
    }
}

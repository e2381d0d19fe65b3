/*
 * Immutable option with a nullable label, a nullable Boolean enabled flag that can be null as well
 * as true or false, and a float weight.
 */
package app.model2;

import androidx.annotation.Nullable;

public class OptionItem {
    @Nullable
    public final String label;

    @Nullable
    public final Boolean enabled;

    public final float weight;

    /**
     * This two-argument form sets weight to 0.
     */
    public OptionItem(@Nullable Boolean enabled, @Nullable String label) {
        this.enabled = enabled;
        this.label = label;
        this.weight = 0;
    }

    public OptionItem(@Nullable Boolean enabled, @Nullable String label, float weight) {
        this.enabled = enabled;
        this.label = label;
        this.weight = weight;
    }
}

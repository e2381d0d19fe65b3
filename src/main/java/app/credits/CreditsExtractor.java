/*
 * Maps a StyleCredits entry to its credits value for getCreditsByType, where a null value counts
 * as 0.0.
 */
package app.credits;

import com.landarix.image.ai.common.model.entity.StyleCredits;

import java.util.function.Function;

public final class CreditsExtractor implements Function<StyleCredits, Double> {
    @Override
    public final Double apply(StyleCredits credits) {
        return credits.getCredits();
    }
}

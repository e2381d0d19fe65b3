/*
 * Stream predicate keeping non-wide papers; PaperManager.getPapers applies it for the SMALL_ROLL
 * type.
 */
package paper.policy;

import com.landarix.printsdk.constant.Paper;

import java.util.function.Predicate;

public final class SmallRollFilter implements Predicate {
    @Override
    public final boolean test(Object paper) {
        return PaperManager.isNotSelvoLia((Paper) paper);
    }
}

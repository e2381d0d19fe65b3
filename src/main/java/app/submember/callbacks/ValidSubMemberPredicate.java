package app.submember.callbacks;

import com.landarix.payment.vm.SubMemberViewModel;

import java.util.function.Predicate;

/**
 * Predicate delegating to SubMemberViewModel.isNotEmpty
 */
public final class ValidSubMemberPredicate implements Predicate<String> {
    public ValidSubMemberPredicate() {}

    @Override
    public boolean test(String subMemberNo) {
        // Passes the value through unchanged; null handling is left to hasText.
        return SubMemberViewModel.hasText(subMemberNo);
    }

    /**
     * The int argument is unused, so this behaves the same as the no-argument constructor.
     */
    public ValidSubMemberPredicate(int i) {}
}

/*
 * Stream predicate that casts its argument to `Fragment` and passes it when
 * `WebsiteListFragment.isWebsiteListFragment` accepts it.
 */
package app.web2;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentTargetFilter implements Predicate {
    public FragmentTargetFilter() {
    }

    public FragmentTargetFilter(int i) {
    }

    @Override
    public final boolean test(Object fragment) {
        return WebsiteListFragment.isWebsiteListFragment((Fragment) fragment);
    }
}

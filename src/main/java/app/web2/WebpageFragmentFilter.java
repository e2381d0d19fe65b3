/*
 * Stream predicate that passes a fragment when it is a `WebpageBrowseFragment`; `findInActivity`
 * applies it before `WebpageFragmentMapper`.
 */
package app.web2;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class WebpageFragmentFilter implements Predicate {
    public WebpageFragmentFilter() {
    }

    public WebpageFragmentFilter(int i) {
    }

    @Override
    public final boolean test(Object fragment) {
        return WebpageBrowseFragment.isWebpageFragment((Fragment) fragment);
    }
}

/*
 * Stream mapping function that casts its argument to `Fragment` and converts it with
 * `WebsiteListFragment.asWebsiteListFragment`.
 */
package app.web2;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class FragmentTargetMapper implements Function {
    public FragmentTargetMapper() {
    }

    public FragmentTargetMapper(int i) {
    }

    @Override
    public final Object apply(Object fragment) {
        return WebsiteListFragment.asWebsiteListFragment((Fragment) fragment);
    }
}

/*
 * Stream mapping function that casts a fragment to `WebpageBrowseFragment`; `findInActivity`
 * applies it after `WebpageFragmentFilter` has kept only such instances.
 */
package app.web2;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class WebpageFragmentMapper implements Function {
    public WebpageFragmentMapper() {
    }

    public WebpageFragmentMapper(int i) {
    }

    @Override
    public final Object apply(Object fragment) {
        return WebpageBrowseFragment.castFragment((Fragment) fragment);
    }
}

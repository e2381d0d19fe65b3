package app.ui.panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

import java.util.Collection;
import java.util.stream.Stream;

public class FragmentStreams {
    /**
     * Returns a raw Stream, matching the raw FragmentPredicate and FragmentFunction.
     */
    public static Stream streamFragments(q_2 host) {
        Collection<Fragment> fragments = host.C0().J0();
        return fragments.stream();
    }
}

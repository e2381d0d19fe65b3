package app.ui.panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.stream.Stream;

public class FragmentStreams {
    /**
     * Returns a raw Stream, matching the raw FragmentPredicate and FragmentFunction.
     */
    public static Stream streamFragments(FragmentActivity host) {
        Collection<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        return fragments.stream();
    }
}

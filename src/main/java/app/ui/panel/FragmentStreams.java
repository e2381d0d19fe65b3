/*
 * Returns a stream over the fragments that the host activity's support fragment manager holds,
 * taken from a single getFragments call.
 */
package app.ui.panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.stream.Stream;

public class FragmentStreams {
    public static Stream<Fragment> streamFragments(FragmentActivity host) {
        Collection<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        return fragments.stream();
    }
}

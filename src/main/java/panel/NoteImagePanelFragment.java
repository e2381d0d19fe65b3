/*
 * Provides the note editor's image panel as a TattooImagePanelFragment subclass. Its factory
 * prefers an instance that FragmentSwitcher already finds and wires that instance to the switcher.
 * Its setup hook raises a fixed set of bound views above their siblings.
 */
package panel;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.common.FragmentSwitcher;
import app.pagecategory.PageCategoryEdit011;
import app.image.NullFallback;

import com.landarix.imgpanel.view.fragment.TattooImagePanelFragment;

public class NoteImagePanelFragment extends TattooImagePanelFragment implements PageCategoryEdit011 {
    public static NoteImagePanelFragment create(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher fragmentHelper = new FragmentSwitcher(fm, container);
        NoteImagePanelFragment fragment = NullFallback.firstNonNull(
                fragmentHelper.findFragment(NoteImagePanelFragment.class),
                new NoteImagePanelFragment());
        // The switcher built over fm and container becomes the callback, so a found instance is
        // rebound to the current container as well.
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onBeforeSetup() {
        // Each listed view is drawn above its siblings before the base setup continues.
        bringViewsToFront(
                binding.textView1,
                binding.textView5,
                binding.constraintLayout1,
                binding.textView3,
                binding.constraintLayout,
                binding.textView,
                binding.textView6
        );
    }
}

/*
 * Provides the two pages of the history screen, each a HistoryListFragment for its type: saved
 * entries at position 0 and printed entries at position 1. Titles use the same position-to-type
 * mapping. applyStateToFragments passes the manage mode to every history fragment currently held
 * by the host's child fragment manager.
 */
package label.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.label.model.entity.History;

import fragment.HistoryListFragment;

import androidx.annotation.NonNull;

import app.label.AppResources;

public class HistoryPagerAdapter extends FragmentStateAdapter {

    public final FragmentManager fragmentManager;

    public HistoryPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        fragmentManager = fragment.getChildFragmentManager();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return HistoryListFragment.newInstance(getHistoryType(position));
    }

    public void applyStateToFragments(boolean manageMode) {
        // Only fragments that already exist get the mode; pages created later do not receive it
        // from here.
        fragmentManager.getFragments().forEach(fragment -> applyFragmentState(manageMode, fragment));
    }

    private static void applyFragmentState(boolean manageMode, Fragment fragment) {
        if (fragment instanceof HistoryListFragment) {
            ((HistoryListFragment) fragment).onLoadResult(manageMode);
        }
    }

    public int getTitleRes(int position) {
        switch (getHistoryType(position)) {
            case PRINT:
                return AppResources.string.history_print;
            case SAVE:
                return AppResources.string.history_save;
        }
        // Reached only when the type matches neither case.
        return 0;
    }

    public History.Type getHistoryType(int position) {
        return position == 0 ? History.Type.SAVE : History.Type.PRINT;
    }
}

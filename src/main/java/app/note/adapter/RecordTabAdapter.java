/*
 * Supplies the two ViewPager2 pages of the record screen: a draft list at position 0 and a history
 * list at every other position, each a RecordListFragment created for that record type. After
 * records load, notifyAllFragments passes the success flag to every RecordListFragment currently
 * held by the activity's fragment manager and skips fragments of other types.
 */
package app.note.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.note.model.entity.NoteRecord;

import app.note.config.ResourceIds;
import note.panel.RecordListFragment;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class RecordTabAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;

    public RecordTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public static void notifyFragment(boolean isSuccess, Fragment fragment) {
        if (fragment instanceof RecordListFragment) {
            ((RecordListFragment) fragment).onRecordsLoaded(isSuccess);
        }
    }

    @StringRes
    public int getTitleRes(int position) {
        NoteRecord.Type type = getRecordType(position);
        switch (type) {
            case DRAFT:
                return ResourceIds.Strings.draftTitle;
            case HISTORY:
            // Any type other than DRAFT falls through to the history title.
            default:
                return ResourceIds.Strings.historyTitle;
        }
    }

    public NoteRecord.Type getRecordType(int position) {
        return position == 0 ? NoteRecord.Type.DRAFT : NoteRecord.Type.HISTORY;
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, matching getRecordType: 0 is DRAFT and 1 is HISTORY.
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RecordListFragment.newInstance(getRecordType(position));
    }

    public void notifyAllFragments(boolean isSuccess) {
        fragmentManager.getFragments().forEach(fragment -> notifyFragment(isSuccess, fragment));
    }
}

/*
 * Creates one LandaNiaTypefaceListFragment page per typeface group and records each created
 * fragment by position. This lets refreshFragment ask a page to refresh its current font.
 */
package app.tattoo2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import panel.LandaNiaTypefaceListFragment;

import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import androidx.annotation.NonNull;

public class TypefaceGroupPagerAdapter extends FragmentStateAdapter {
    /**
     * refreshFragment looks fragments up by page position. createFragment replaces the entry at position
     * when the list already reaches it, otherwise it appends.
     */
    public final List<LandaNiaTypefaceListFragment> fragments = new ArrayList<>();
    @Getter
    public List<TattooTypefaceGroup> groups;

    public TypefaceGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void refreshFragment(int position) {
        // Positions with no recorded fragment are ignored.
        if (position >= 0 && fragments.size() > position) {
            fragments.get(position).refreshCurrentFont();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<TattooTypefaceGroup> groups) {
        this.groups = groups;
        // Replacing the groups redraws all pages.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The boolean argument is true only for the page at index 1.
        LandaNiaTypefaceListFragment f = LandaNiaTypefaceListFragment.newInstance(groups.get(position).getCategoryId(), position == 1,position);
        if (fragments.size() > position) {
            fragments.set(position, f);
        } else {
            fragments.add(f);
        }

        return f;
    }


    @Override
    public int getItemCount() {
        // A null group list gives zero pages.
        return groups == null ? 0 : groups.size();
    }
}

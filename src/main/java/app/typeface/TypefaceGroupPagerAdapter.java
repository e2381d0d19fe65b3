/*
 * Pager adapter with one typeface list page per group. setGroups replaces the groups and reloads
 * every page, and each created page is also recorded in fragments at its position.
 */
package app.typeface;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.textstyle.data.model.TypefaceGroup;

import java.util.ArrayList;
import java.util.List;

import app.textstyle.home.TypefaceListFragment;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

public class TypefaceGroupPagerAdapter extends FragmentStateAdapter {
    /**
     * Grows as pages are created; setGroups does not clear it.
     */
    public final List<TypefaceListFragment> fragments = new ArrayList<>();

    /**
     * Null until setGroups is called, and while null the pager reports no pages.
     */
    public List<TypefaceGroup> groups;

    public TypefaceGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public List<TypefaceGroup> getGroups() {
        return groups;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<TypefaceGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page is built from its group's category id and its own position.
        TypefaceListFragment fragment = TypefaceListFragment.newInstance(groups.get(position).getCategoryId(), position);
        // A position inside the current size replaces the entry there; any other
        // position is appended.
        if (position < fragments.size()) {
            fragments.set(position, fragment);
        } else {
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }
}

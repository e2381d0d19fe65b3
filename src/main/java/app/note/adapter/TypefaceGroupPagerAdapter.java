/*
 * Pages through typeface groups in a ViewPager2, with one NoteTypefaceListFragment per group built
 * from the group's category id and page index. Each fragment it creates is also stored by position
 * in fragments, so refreshFragmentAt can later call onTextElementSelected on that page.
 * setTypefaceGroups must run before any page is created, because createFragment reads typeGroups
 * without a null check.
 */
package app.note.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.note.model.entity.TypefaceGroup;

import note.panel.NoteTypefaceListFragment;

import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

public class TypefaceGroupPagerAdapter extends FragmentStateAdapter {
    public List<TypefaceGroup> typeGroups;
    public final List<NoteTypefaceListFragment> fragments = new ArrayList<>();

    public TypefaceGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public List<TypefaceGroup> getTypefaceGroups() {
        return typeGroups;
    }

    public void refreshFragmentAt(int position) {
        // Positions with no stored fragment, such as pages not yet created, are ignored.
        if (position >= 0 && fragments.size() > position) {
            NoteTypefaceListFragment fragment = fragments.get(position);
            fragment.onTextElementSelected();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTypefaceGroups(List<TypefaceGroup> typeGroups) {
        this.typeGroups = typeGroups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        NoteTypefaceListFragment fragment = NoteTypefaceListFragment.newInstance(typeGroups.get(position).getCategoryId(), position);
        // Replaces the entry at the position when the list already reaches it, otherwise appends.
        // Entries are never removed.
        if (fragments.size() > position) {
            fragments.set(position, fragment);
        } else {
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Zero pages until setTypefaceGroups supplies a list.
        return typeGroups == null ? 0 : typeGroups.size();
    }
}

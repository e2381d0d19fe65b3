/*
 * Supplies the first-level category pages for a ViewPager2. Page 0 is always the hot-material
 * page, and each later page is the group fragment for the group at that index. Page ids come from
 * group ids, and containsItem checks an id against the current list. After setGroups, this lets
 * the pager keep fragments whose group is still present and recreate the others.
 */
package app.material.adapter;

import app.material.fragment.HotMaterialFragment;
import app.material.fragment.NewMaterialGroupFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.material.model.entity.NewMaterialGroup;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import android.annotation.SuppressLint;

/**
 * 一级分类pager
 */
public class GroupPagerAdapter extends FragmentStateAdapter {

    //默认为false
    public boolean showAllTab;
    public List<NewMaterialGroup> groups;

    public GroupPagerAdapter(@NonNull Fragment fragment, boolean showAllTab) {
        super(fragment);
        this.showAllTab = showAllTab;
    }

    public GroupPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<NewMaterialGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            // Page 0 does not read groups.get(0), so the first group entry only adds to the page
            // count.
            return HotMaterialFragment.newInstance(showAllTab);
        }
        String groupId = groups.get(position).id;
        return NewMaterialGroupFragment.newInstance(groupId);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        // The hot page keeps its own id; the other pages are known by their group id.
        return position == 0 ? Long.MIN_VALUE : Objects.hashCode(groups.get(position).id);
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            // Linear scan over all pages. An id counts as present only if getItemId gives it for
            // some position in the current groups.
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }
}

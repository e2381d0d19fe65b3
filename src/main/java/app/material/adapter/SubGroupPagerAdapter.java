/*
 * Supplies one MaterialListFragment page per sub-group of the current MaterialGroup, each built
 * from the group id and that sub-group's id. setGroup replaces the group and refreshes the pager.
 * Page ids are hashes of the group id and sub-group id pair, so containsItem lets the pager keep
 * fragments whose pair is still present.
 */
package app.material.adapter;

import app.material.fragment.MaterialListFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.material.model.entity.MaterialGroup;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

/**
 * 二级分类pager
 */
public class SubGroupPagerAdapter extends FragmentStateAdapter {

    public MaterialGroup group;

    public SubGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * The int argument is ignored.
     */
    public SubGroupPagerAdapter(Fragment fragment, int i) {
        super(fragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroup(MaterialGroup group) {
        this.group = group;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String groupId = group.id;
        String subGroupId = group.subGroupList.get(position).id;
        return MaterialListFragment.newInstance(groupId, subGroupId);
    }

    @Override
    public int getItemCount() {
        if (group == null) {
            return 0;
        }
        return group.subGroupList == null ? 0 : group.subGroupList.size();
    }

    @Override
    public long getItemId(int position) {
        // With group id a and sub-group id b, the id is the String hashCode of "a/b" widened to
        // long.
        return (group.id + "/" + group.subGroupList.get(position).id).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }
}

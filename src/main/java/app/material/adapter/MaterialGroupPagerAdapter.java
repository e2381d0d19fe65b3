/*
 * Supplies one MaterialGroupFragment per material group to a ViewPager2, built only from the
 * group's id. Item ids come from the hash of the group id, and containsItem answers by the same
 * rule. After setGroups, a group that keeps its id keeps its fragment, while fragments whose ids
 * are gone are dropped and rebuilt.
 */
package app.material.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.material.fragment.MaterialGroupFragment;

import com.landarix.material.model.entity.MaterialGroup;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

public class MaterialGroupPagerAdapter extends FragmentStateAdapter {
    public List<MaterialGroup> groups;

    public MaterialGroupPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public MaterialGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Behaves like the one-argument Fragment constructor; the int is ignored.
     */
    public MaterialGroupPagerAdapter(Fragment fragment, int unused) {
        super(fragment);
    }

    public MaterialGroupPagerAdapter(FragmentActivity activity, int unused) {
        super(activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<MaterialGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MaterialGroup group = groups.get(position);
        return MaterialGroupFragment.newInstance(group.id);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        // Requires groups to be set; the pager asks only for positions below getItemCount.
        return itemIdOf(groups.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan of the current list. An id whose group is no longer present returns false,
        // so its saved fragment is discarded.
        if (groups == null) {
            return false;
        }
        for (MaterialGroup group : groups) {
            if (itemIdOf(group) == itemId) {
                return true;
            }
        }
        return false;
    }

    private static long itemIdOf(MaterialGroup group) {
        // Objects.hashCode gives 0 for a null id.
        return Objects.hashCode(group.id);
    }
}

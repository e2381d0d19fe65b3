/*
 * Feeds a ViewPager2 with one page per frame group, each page a FrameListFragment built only from
 * its page index. The list given to setGroups sets the page count, which is 0 until a list is set,
 * and supplies tab names through getGroupName.
 */
package label.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.label.model.entity.FrameGroup;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;

import app.label.panel.FrameListFragment;

public class FrameGroupAdapter extends FragmentStateAdapter {

    public List<FrameGroup> groups;

    public FrameGroupAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FrameGroupAdapter(Fragment fragment, int i) {
        super(fragment);
    }

    /**
     * Expects that setGroups has supplied a list and that position lies inside it.
     */
    public String getGroupName(int position) {
        return groups.get(position).name;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<FrameGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return FrameListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }
}

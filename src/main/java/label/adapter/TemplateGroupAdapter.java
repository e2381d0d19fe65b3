/*
 * Supplies one ViewPager2 page per template group. Each page is a TemplateListFragment that
 * receives only its index, not the group object. setGroups swaps the list and notifies the pager.
 */
package label.adapter;

import fragment.TemplateListFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.label.model.entity.TemplateGroup;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.List;

/** 标签模板分组 adapter */
public class TemplateGroupAdapter extends FragmentStateAdapter {

    /**
     * Null means zero pages.
     */
    public List<TemplateGroup> groups;

    public TemplateGroupAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Default item ids are positions, so pages whose positions still exist keep their fragments.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<TemplateGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TemplateListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * The int argument is ignored.
     */
    public TemplateGroupAdapter(Fragment fragment, int i) {
        super(fragment);
    }
}

/*
 * Supplies ViewPager2 pages: one TemplateListFragment per template group, indexed by position,
 * followed by one extra BusinessCardListFragment page. With three groups getItemCount returns 4,
 * so positions 0 to 2 get template lists and position 3 gets the business cards.
 */
package app.template2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.template.fragment.BusinessCardListFragment;
import app.template.fragment.TemplateListFragment;
import com.landarix.template.model.entity.TemplateGroup;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.List;

public class TemplateGroupAdapter extends FragmentStateAdapter {

    public List<TemplateGroup> groups;

    public TemplateGroupAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * The int argument is not used, so this behaves like the single-argument constructor.
     */
    public TemplateGroupAdapter(FragmentActivity activity, int ignored) {
        super(activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<TemplateGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position < groups.size()) {
            return TemplateListFragment.newInstance(position);
        } else {
            return new BusinessCardListFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Null groups yields no pages, so createFragment is not called before setGroups.
        return null == groups ? 0 : groups.size() + 1;
    }
}

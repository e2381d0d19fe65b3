package app.template2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.template.fragment.BusinessCardListFragment;
import app.template.fragment.TemplateListFragment;
import com.landarix.template.model.entity.TemplateGroup;
import f.a_2;
import m.N_2;

import java.util.List;

public class TemplateGroupAdapter extends FragmentStateAdapter {

    public List<TemplateGroup> groups;

    public TemplateGroupAdapter(@N_2 FragmentActivity activity) {
        super(activity);
    }

    public TemplateGroupAdapter(FragmentActivity activity, int ignored) {
        super(activity);
    }

    @a_2("NotifyDataSetChanged")
    public void setGroups(List<TemplateGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @N_2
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
        return null == groups ? 0 : groups.size() + 1;
    }
}

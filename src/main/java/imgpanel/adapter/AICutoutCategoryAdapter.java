/*
 * Supplies a ViewPager2 with one AiCutoutTemplateFragment page per template category, built from
 * the id of the category at that position. setCategories replaces the whole list and refreshes all
 * pages.
 */
package imgpanel.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;

import imgpanel.ui.AiCutoutTemplateFragment;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

import java.util.List;

public class AICutoutCategoryAdapter extends FragmentStateAdapter {

    public List<AICutoutTemplateCategory>  categories;

    public AICutoutCategoryAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCategories( List<AICutoutTemplateCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pages, so createFragment is never asked to index into a list
        // that has not been set.
        return categories == null ? 0 : categories.size();
    }

    @NonNull
    @Override
    public  Fragment createFragment(int position) {
        return AiCutoutTemplateFragment.newInstance(categories.get(position).id);
    }

    public AICutoutCategoryAdapter(Fragment fragment, int index) {
        super(fragment);
    }
}

/*
 * Builds one page fragment per TattooMaterialCategory for a ViewPager2: the category whose id is
 * the recent-use sentinel gets a RecentTattooListFragment and every other category a
 * TattooPanelListFragment, and both receive the current page info through setFilter. Page info is
 * handed over only inside createFragment, so pages created before setPageInfo keep the values they
 * were given. Pages are identified by a hash of the category id rather than by position.
 */
package app.material.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.image.NullFallback;
import app.material.fragment.RecentTattooListFragment;
import app.material.fragment.TattooPanelListFragment;

import com.landarix.material.model.entity.TattooMaterialCategory;

import java.util.List;
import java.util.Objects;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 素材面板 Tab 的 FragmentStateAdapter
public class TattooCategoryAdapter extends FragmentStateAdapter {
    public List<TattooMaterialCategory> categories;
    @Nullable
    public String pageCode;
    @Nullable
    public String pageName;
    @Nullable
    public String pageTitle;

    public TattooCategoryAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCategories(List<TattooMaterialCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setPageInfo(@Nullable String pageCode, @Nullable String pageName, @Nullable String pageTitle) {
        this.pageCode = pageCode;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TattooMaterialCategory category = categories.get(position);
        
        // 检查是否是最近使用 Tab
        if ("__tattoo_panel_recent__".equals(category.id)) {
            RecentTattooListFragment fragment = RecentTattooListFragment.newInstance();
            fragment.setFilter(pageCode, pageName, pageTitle);
            return fragment;
        }
        
        // 标签页编码，兜底-1
        int tabCode = NullFallback.firstNonNull(category.tabCode, -1).intValue();
        TattooPanelListFragment fragment =
                TattooPanelListFragment.newInstance(category.id, tabCode, category.name, position);
        fragment.setFilter(pageCode, pageName, pageTitle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the category id string, with a null id hashing to 0, so ViewPager2
        // can match pages to categories across setCategories calls instead of by index.
        return Objects.hashCode(categories.get(position).id);
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter relies on containsItem agreeing with getItemId, so this scans the
        // current categories; with a null list getItemCount is 0 and every id is reported absent.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    public TattooCategoryAdapter(Fragment fragment, int i) {
        super(fragment);
    }
}

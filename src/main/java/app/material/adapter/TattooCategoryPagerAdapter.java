/*
 * Feeds a ViewPager2 with one fragment per tattoo category. The recent-items category gets a
 * TattooMaterialListFragment2, and every other category gets a TattooMaterialListFragment set up
 * with its id, tab code and tab name. Each created fragment is recorded by position as a weak
 * reference, so refreshFragments can scroll the live ones back to the top. Item ids pack a
 * generation counter together with the position, and setCategories bumps the counter, so every
 * fragment from an earlier list is treated as gone and rebuilt.
 */
package app.material.adapter;

import app.material.fragment.TattooMaterialListFragment;
import app.material.fragment.TattooMaterialListFragment2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.material.model.entity.TattooMaterialCategory;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

import ui.fragment.BaseBindingFragment;

public class TattooCategoryPagerAdapter extends FragmentStateAdapter {

    /**
     * Eight names used in place of category names when useDefaultTabNames is set. They are indexed
     * by a category's position among the non-recent categories.
     */
    public static final List<String> defaultTabNames = Arrays.asList("植物", "动物", "庆祝", "节日", "神秘", "文字", "童话幻想", "宇宙");

    public List<TattooMaterialCategory> categories;
    public boolean useDefaultTabNames = false;
    /**
     * Weak references let detached fragments be garbage-collected. Keys are pager positions in the
     * current generation.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    private int generation = 0;

    public TattooCategoryPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public TattooCategoryPagerAdapter(@NonNull Fragment fragment, boolean useDefaultTabNames) {
        super(fragment);
        this.useDefaultTabNames = useDefaultTabNames;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCategories(List<TattooMaterialCategory> categories) {
        this.categories = categories;
        // Bumped before notifying, so old item ids fail containsItem. The position map is cleared
        // because its entries belong to the old list.
        generation++;
        fragmentRefs.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取不包含最近使用在内的非最近使用 position
     */
    public final int getNonRecentPosition(int position) {
        if (categories == null || position < 0 || position >= categories.size()) {
            return -1;
        }
        // Counts the non-null, non-recent categories before position. Example: [recent, A, B] at
        // position 2 gives 1. An out-of-range position and the recent category itself both give
        // -1.
        int nonRecentPosition = 0;
        for (int i = 0; i < position; i++) {
            TattooMaterialCategory category = categories.get(i);
            if (category != null && !"__tattoo_panel_recent__".equals(category.id)) {
                ++nonRecentPosition;
            }
        }
        if ("__tattoo_panel_recent__".equals(categories.get(position).id)) {
            return -1;
        }
        return nonRecentPosition;
    }

    public void refreshFragments() {
        for (int i = 0; i < fragmentRefs.size(); i++) {
            int key = fragmentRefs.keyAt(i);
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(key);
            if (fragmentRef != null) {
                Fragment fragment = fragmentRef.get();
                // Cleared references and fragments not attached to a host are skipped.
                if (fragment != null && fragment.isAdded()) {
                    if (fragment instanceof TattooMaterialListFragment) {
                        ((TattooMaterialListFragment) fragment).scrollToTop();
                    } else if (fragment instanceof TattooMaterialListFragment2) {
                        ((TattooMaterialListFragment2) fragment).scrollToTop();
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TattooMaterialCategory category = categories.get(position);
        BaseBindingFragment fragment;
        if ("__tattoo_panel_recent__".equals(category.id)) {
            fragment = TattooMaterialListFragment2.newInstance(position);
        } else {
            int nonRecentPosition = getNonRecentPosition(position);
            // A null tabCode becomes Integer.MIN_VALUE and a null name becomes an empty string.
            // With default names on, [recent, A] at position 1 gets defaultTabNames.get(0). A
            // ninth non-recent category falls back to its own name.
            fragment = TattooMaterialListFragment.newInstance(
                    category.id,
                    Optional.ofNullable(category.tabCode).orElse(Integer.MIN_VALUE),
                    useDefaultTabNames && nonRecentPosition >= 0 && nonRecentPosition < defaultTabNames.size()
                            ? defaultTabNames.get(nonRecentPosition)
                            : Optional.ofNullable(category.name).orElse(""),
                    useDefaultTabNames,
                    position
            );
        }
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The generation fills the high 32 bits and the position the low 32 bits. The mask stops a
        // negative int from sign-extending over the generation. Example: generation 2 and position
        // 5 give 8589934597.
        return ((long) generation << 32) | (position & 0xFFFFFFFFL);
    }

    @Override
    public boolean containsItem(long itemId) {
        // The unsigned shift recovers the generation. An id is valid only for the current
        // generation and for a position inside the current list.
        return (int) (itemId >>> 32) == generation && (itemId & 0xFFFFFFFFL) < getItemCount();
    }
}

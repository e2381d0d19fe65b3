/*
 * Supplies a ViewPager2 with one content-list fragment per content group, built from the group's
 * id. Each item id packs a generation counter into its high 32 bits and the page position into its
 * low bits. Each setGroups call bumps the counter, so every page gets a new id and the state
 * adapter drops fragments made for the old list instead of reusing them.
 */
package app.content;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.landarix.community.model.entity.ContentGroup;

import community.fragment.ContentListFragment;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 内容组页面列表适配器
 */
public class ContentGroupPagerAdapter extends FragmentStateAdapter {

    public List<ContentGroup> groups;

    /**
     * Starts at 0 and goes up by one on each setGroups call.
     */
    private long generation;

    public ContentGroupPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<ContentGroup> groups) {
        this.groups = groups;
        generation++;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only called for positions below getItemCount, so groups is non-null here.
        return ContentListFragment.newInstance(groups.get(position).id);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        // Example: generation 2 and position 3 give 2×2^32+3 = 8589934595.
        return (generation << 32) + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id is accepted only if it was made in the current generation and its position is
        // still below the item count. Ids from earlier lists, or past the end of a shorter list,
        // are rejected.
        return (itemId >>> 32) == generation && (itemId & 0xffffffffL) < getItemCount();
    }

    public ContentGroupPagerAdapter(FragmentActivity fragmentActivity, int unused) {
        super(fragmentActivity);
    }
}

/*
 * Gives a ViewPager2 one sticker-collection page per series and builds each page from the series
 * id. Item ids are the hash of the id's string form. containsItem recomputes the same hash across
 * the current list, so after setSeries the pager can tell which saved pages still belong to the
 * data.
 */
package app.note.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import note.panel.StickerCollectFragment2;

import com.landarix.material.model.entity.CollectSerialMaterial;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;

public class CollectSeriesAdapter extends FragmentStateAdapter {
    public List<CollectSerialMaterial> series;

    @SuppressLint("NotifyDataSetChanged")
    public void setSeries(List<CollectSerialMaterial> series) {
        this.series = series;
        notifyDataSetChanged();
    }

    public CollectSeriesAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return StickerCollectFragment2.newInstance(series.get(position).id);
    }

    @Override
    public int getItemCount() {
        return series == null ? 0 : series.size();
    }

    @Override
    public long getItemId(int position) {
        // Must stay in step with the hashing in containsItem, because pages are kept or dropped by
        // this value when the list changes.
        return String.valueOf(series.get(position).id).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        if (series != null) {
            for (CollectSerialMaterial item : series) {
                if (String.valueOf(item.id).hashCode() == itemId) return true;
            }
        }
        return false;
    }

    public CollectSeriesAdapter(Fragment fragment, int variant) {
        super(fragment);
    }
}

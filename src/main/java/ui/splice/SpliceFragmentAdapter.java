/*
 * Supplies the pages of a ViewPager2 for multi-image editing, with the template page first, the
 * splice page second when requested, and the free page last when requested. The constructor builds
 * the page list once, reusing fragments the activity's fragment manager restored and creating the
 * rest. Border-state and template-select events from the template page are forwarded to listener
 * fields read at event time, so the listeners can be set after construction. loadBitmap asks the
 * page at a position to capture its content.
 */
package ui.splice;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.edit.fragment.FreeModeFragment;
import app.edit.fragment.MultiImageEditFragment;
import app.edit.fragment.SpliceModeFragment;
import app.edit.fragment.TemplateModeFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class SpliceFragmentAdapter extends FragmentStateAdapter {
    public final List<MultiImageEditFragment<?>> fragments = new ArrayList<>();
    public TemplateModeFragment.OnBorderStateListener stateListener;
    public TemplateModeFragment.OnTemplateSelectListener templateListener;

    public TemplateModeFragment fragment;
    public FreeModeFragment freeFragment;
    public SpliceModeFragment spliceFragment;

    public SpliceFragmentAdapter(@NonNull FragmentActivity fragmentActivity, boolean hasSplice, boolean hasFree) {
        super(fragmentActivity);
        // Reuse fragments restored by the fragment manager
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof TemplateModeFragment) {
                // A TemplateModeFragment is reused whatever the flags are; if several are found,
                // the last one wins.
                this.fragment = (TemplateModeFragment) f;
            } else if (hasFree && f instanceof FreeModeFragment) {
                this.freeFragment = (FreeModeFragment) f;
            } else if (hasSplice && f instanceof SpliceModeFragment) {
                this.spliceFragment = (SpliceModeFragment) f;
            }
        }

        if (fragment == null) {
            fragment = new TemplateModeFragment();
        }
        fragment.setBorderStateListener(state -> {
            if (stateListener != null) {
                stateListener.onBorderChanged(state);
            }
        });
        fragment.setSelectTemplateListener((style, layout) -> {
            if (templateListener != null) {
                templateListener.onSelect(style, layout);
            }
        });
        this.fragments.add(fragment);

        if (hasFree) {
            if (freeFragment == null) {
                freeFragment = new FreeModeFragment();
            }
            this.fragments.add(freeFragment);
        }

        if (hasSplice) {
            if (spliceFragment == null) {
                spliceFragment = new SpliceModeFragment();
            }
            // Inserted at index 1 after the free page was appended, so with both flags the order
            // is template, splice, free.
            this.fragments.add(1, spliceFragment);
        }
    }

    public void setStateListener(TemplateModeFragment.OnBorderStateListener onBroderStateListener) {
        this.stateListener = onBroderStateListener;
    }

    public void setTemplateListener(TemplateModeFragment.OnTemplateSelectListener onSelectTemplateListener) {
        this.templateListener = onSelectTemplateListener;
    }

    public void loadBitmap(int position, Consumer<Bitmap> callback) {
        // The position must be a valid page index.
        fragments.get(position).captureBitmap(callback);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same stored instance on every call rather than a new fragment.
        return fragments.get(position);
    }

    public TemplateModeFragment getMainFragment() {
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

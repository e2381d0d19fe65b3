/*
 * Backs a ViewPager2 with a single page, a TattooRecordListFragment of the HISTORY type, created
 * with the manage flag fixed at construction. The static show and hide handlers are used through
 * the consumers by showAllPages and hideAllPages. Those walk every fragment in the activity's
 * fragment manager, and the handlers act only on record list fragments: showing calls scrollToTop
 * and hiding calls refreshRecords.
 */
package app.tattoo.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.image.tattoo.model.entity.TattooRecordEntity;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;

import app.config4.AppResources;
import app.tattoo5.TattooRecordListFragment;

public class TattooRecordPagerAdapter extends FragmentStateAdapter {

    public final boolean manageMode;
    public final FragmentManager fragmentManager;

    public TattooRecordPagerAdapter(@NonNull FragmentActivity fragmentActivity, boolean manage) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        manageMode = manage;
    }

    public static void onShowFragment(Fragment fragment) {
        dispatchShow(fragment);
    }

    public static void onHideFragment(Fragment fragment) {
        dispatchHide(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TattooRecordListFragment.newInstance(getPageType(position), manageMode);
    }

    public TattooRecordEntity.Type getPageType(int position) {
        // Every position maps to HISTORY, so getPageLayout returns the
        // AppResources.ErrorMessages.on id for all pages.
        return TattooRecordEntity.Type.HISTORY;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @AnyRes
    public int getPageLayout(int position) {
        return switch (getPageType(position)) {
            case WORK -> 0;
            default -> AppResources.ErrorMessages.on;
        };
    }

    public static void dispatchShow(Fragment fragment) {
        if (fragment instanceof TattooRecordListFragment) {
            ((TattooRecordListFragment) fragment).scrollToTop();
        }
    }

    public static void dispatchHide(Fragment fragment) {
        if (fragment instanceof TattooRecordListFragment) {
            ((TattooRecordListFragment) fragment).refreshRecords();
        }
    }

    public void showAllPages() {
        // Walks all fragments held by the activity's manager, not only this pager's pages;
        // fragments that are not record lists are skipped by dispatchShow.
        fragmentManager.getFragments().forEach(new ShowFragmentConsumer(0));
    }

    public void hideAllPages() {
        // Same walk as showAllPages, with each record list fragment reloading its records instead.
        fragmentManager.getFragments().forEach(new HideFragmentConsumer(0));
    }
}

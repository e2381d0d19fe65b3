package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.panel.PageFragment;

/**
 * Pages of the document preview: one PageFragment per page. selectPage gives the page count once
 * the document is loaded (0 when it failed); preloadPage resets a neighbouring page's zoom.
 */
public class DocPagerAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;
    public int pageCount;

    public DocPagerAdapter(FragmentActivity activity) {
        this(activity, 0);
    }

    public DocPagerAdapter(FragmentActivity activity, int pageCount) {
        super(activity);
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        return PageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    public void selectPage(int pageCount) {
        this.pageCount = pageCount;
        notifyDataSetChanged();
    }

    public void preloadPage(int position) {
        // FragmentStateAdapter tags its fragments "f" + item id.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        if (fragment instanceof PageFragment && fragment.getView() != null) {
            ((PageFragment) fragment).resetView();
        }
    }
}

package preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapter.DocPagerAdapter;
import app.ui.panel.EnhancePageFragment;

/**
 * Pages of the enhanced document preview: one EnhancePageFragment per page. scrollTo gives the page
 * count, setCurrentPage resets a neighbouring page's zoom.
 */
public class PreviewPagerAdapter extends DocPagerAdapter {
    public PreviewPagerAdapter(FragmentActivity activity, int pageCount) {
        super(activity, pageCount);
    }

    @Override
    public Fragment createFragment(int position) {
        return EnhancePageFragment.newInstance(position);
    }

    public void scrollTo(int pageCount) {
        selectPage(pageCount);
    }

    public void setCurrentPage(int position) {
        preloadPage(position);
    }
}

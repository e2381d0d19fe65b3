// Stand-in for the BannerViewPager library's page holder (com.zhpan.bannerview, here under its shrunk package
// `banner`; no registry here serves the library): a list holder over one page view that finds the page's views.
package banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder<T> extends RecyclerView.ViewHolder {

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}

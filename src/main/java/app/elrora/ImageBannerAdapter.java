/*
 * Feeds a banner with drawable resource ids. Every view type uses the same layout, and each page
 * view gets an ImageHolder that finds its CornerImageView once. Binding a page puts the id's image
 * in that view, with its corners rounded by 8 dp converted to pixels.
 */
package app.elrora;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.image.wide.view.widget.CornerImageView;
import com.landarix.yxslib.util.SystemBarUtils;

import banner.BannerViewHolder;

import androidx.annotation.NonNull;

import app.config4.R;

public class ImageBannerAdapter extends com.zhpan.bannerview.a_2<Integer> {

    @Override
    public BannerViewHolder<Integer> c(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new ImageHolder(itemView);
    }

    @Override
    public int e(int viewType) {
        return R.layout.image_paper_banner_image;
    }

    @Override
    public void b(BannerViewHolder<Integer> holder, Integer data, int index, int pageSize) {
        // Holders of other types are skipped. The data is unboxed for setImageResource, so a null
        // id throws.
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.imageView.setImageResource(data);
            imageHolder.imageView.setRoundCorner(SystemBarUtils.dpToPx(8.0F));
        }
    }

    public class ImageHolder extends BannerViewHolder<Integer> {
        public CornerImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (CornerImageView) findView(R.id.banner_image_view);
        }
    }
}
